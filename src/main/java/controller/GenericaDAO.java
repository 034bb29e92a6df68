/*
 * Stores Generica records in the fstgenerica SQLite table and reads them back, using the database
 * handles inherited from ConexaoDados. ins turns every field into text, with dates as dd/MM/yyyy,
 * and binds them into one INSERT. The two filtered all overloads read rows back and parse the
 * dates with the same pattern. They return an empty or partial list rather than null when nothing
 * matches or a read fails. del removes every row at once.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Generica;

public class GenericaDAO extends ConexaoDados implements DAO<Generica> {

    public GenericaDAO(Context context) {
        super(context);
    }


    //INSERT NORMAL
    @Override
    public Generica ins(Generica c) {

        // The pattern must match the one all uses to parse inicio and fim back. A null start or
        // end date makes format throw before anything is written.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date ini = c.getInicio();
        Date fim = c.getFim();

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO fstgenerica(")
                .append("usuario,")
                .append("codgrupo, grupo, supervisor,")
                .append("codusur,nomerca,inicio,fim,")
                .append("objetivogeral,realizado, ")
                .append("projetado," +
                        "carteira,descricao, qtcligeral ) VALUES (")
                .append("?,?,?,?,?,?,?,?,?,?,?,?,?,? );");

        // valores gravados como texto, passados como parametros
        Object[] valores = new Object[]{
                String.valueOf(c.getUsuario()),
                String.valueOf(c.getCodgrupo()),
                String.valueOf(c.getGrupo()),
                String.valueOf(c.getSupervisor()),
                String.valueOf(c.getCodusur()),
                String.valueOf(c.getNomerca()),
                sdf.format(ini),
                sdf.format(fim),
                String.valueOf(c.getObjetivogeral()),
                String.valueOf(c.getRealizado()),
                String.valueOf(c.getProjetado()),
                String.valueOf(c.getCarteira()),
                String.valueOf(c.getDescricao()),
                String.valueOf(c.getQtcligeral())};

        // Unlike the readers, ins catches nothing, so an SQLException from execSQL reaches the
        // caller. The returned object is the same c that was passed in.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), valores);
        return c;
    }

    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so every row of fstgenerica is deleted in one statement.
        sql.append("DELETE FROM fstgenerica");

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public void upd(Generica c) {

    }

    @Override
    public Generica get(Integer id) {
        return null;
    }

    @Override
    public ArrayList<Generica> all() {

        return null;
    }

    /**
     * Returns the rows for one usuario and grupo whose descricao matches the pattern. usuario is
     * written into the SQL as a number, while grupo and descricao are bound; String.valueOf turns
     * a null argument into the text null.
     */
    public ArrayList<Generica> all(int usuario, String grupo, String descricao) {

        ArrayList<Generica> lista = new ArrayList<>();

        try {
            SQLiteDatabase db = getReadableDatabase();

            String[] colunas = new String[]{"usuario", "codgrupo", "grupo", "supervisor","codusur",
                    "nomerca", "inicio", "fim", "objetivogeral", "realizado", "projetado", "carteira","qtcligeral"};
            // LIKE treats % and _ in descricao as wildcards. With neither, it matches the whole
            // text, ignoring case for ASCII letters as SQLite does by default.
            String where = "usuario = "+usuario+" and grupo = ? and descricao LIKE ?"; //filtrar por usuario, grupo e descricao
            String[] parametros = new String[]{String.valueOf(grupo), String.valueOf(descricao)};
            String orderby = null;
            String groupby = null;
            String having = null;

            Cursor cursor = db.query("fstgenerica", colunas, where, parametros, groupby, having, orderby);
            try {
            Log.i("Qtde linhas", cursor.getCount()+"");
            while (cursor.moveToNext()) {

                // A value that does not parse as dd/MM/yyyy throws ParseException, which leaves
                // the loop. The catch below logs it and the rows built so far are returned.
                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                Date ini = new Date(f.parse(cursor.getString(6)).getTime());
                Date fim = new Date(f.parse(cursor.getString(7)).getTime());

                Generica generica = new Generica();
                // Each index follows the position in colunas, e.g. 6 is inicio and 12 is
                // qtcligeral; inserting a column shifts every index after it.
                generica.setUsuario(cursor.getString(0));
                generica.setCodgrupo(cursor.getInt(1));
                generica.setGrupo(cursor.getString(2));
                generica.setSupervisor(cursor.getString(3));
                generica.setCodusur(cursor.getInt(4));
                generica.setNomerca(cursor.getString(5));
                generica.setInicio(ini);
                generica.setFim(fim);
                generica.setObjetivogeral(cursor.getDouble(8));
                generica.setRealizado(cursor.getDouble(9));
                generica.setProjetado(cursor.getDouble(10));
                generica.setCarteira(cursor.getDouble(11));
                generica.setQtcligeral(cursor.getDouble(12));

                lista.add(generica);
            }
            } finally {
                // Closing in finally releases the cursor even when a date parse aborts the loop.
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());

        }

        return lista;
    }

    /**
     * Lists each grupo once for the given usuario among rows whose descricao matches the LIKE
     * pattern, in whatever order SQLite returns them.
     */
    public ArrayList<String> all(int usuario, String descricao) {

        ArrayList<String> lista = new ArrayList<>();

        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "SELECT DISTINCT grupo from fstgenerica WHERE usuario = "+usuario+" and descricao like ?";

            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(descricao)});
            try {
            while (cursor.moveToNext()) {
                String grupo = cursor.getString(0);
                lista.add(grupo);
            }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());

        }

        return lista;
    }

}
