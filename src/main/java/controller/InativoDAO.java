/*
 * Persists ClienteInativo records in the clienteinativo table and reads them back for one codusur.
 * ins stores every field as text, with data in dd/MM/yyyy form, and all(int) parses that date with
 * the same pattern. del removes every row of the table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.ClienteInativo;

public class InativoDAO extends ConexaoDados implements DAO<ClienteInativo> {

    public InativoDAO(Context context) {
        super(context);
    }


    //INSERT NORMAL
    @Override
    public ClienteInativo ins(ClienteInativo c) {

        // A null data makes format throw before the INSERT runs. The pattern is the one all(int)
        // parses with.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date data = c.getData();

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO clienteinativo(")
                .append("usuario,")
                .append("data, codusur, codcli,cliente,tipo,valor ) VALUES (")
                .append("?,?,?,?,?,?,? );");

        // valores gravados como texto, passados como parametros
        Object[] valores = new Object[]{
                String.valueOf(c.getUsuario()),
                sdf.format(data),
                String.valueOf(c.getCodUsur()),
                String.valueOf(c.getCodCli()),
                String.valueOf(c.getCliente()),
                String.valueOf(c.getTipo()),
                String.valueOf(c.getValor())};

        // Errors from execSQL are not caught here and reach the caller.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), valores);
        return c;
    }

    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM clienteinativo");

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public void upd(ClienteInativo c) {

    }

    @Override
    public ClienteInativo get(Integer id) {
        return null;
    }

    @Override
    public ArrayList<ClienteInativo> all() {

        return null;
    }

    /**
     * Filters only on codusur, written into the SQL as a number, so rows of every usuario with
     * that code are returned. On any error the list holds the rows read before it.
     */
    public ArrayList<ClienteInativo> all(int codusur) {

        ArrayList<ClienteInativo> lista = new ArrayList<>();

        try {
            SQLiteDatabase db = getReadableDatabase();

            // valor comes before tipo here, the reverse of the INSERT order, so index 5 is read as
            // a double and 6 as a string.
            String[] colunas = new String[]{"usuario", "data", "codusur", "codcli", "cliente", "valor", "tipo"};
            String where = "codusur = "+codusur;
            String[] parametros = null;
            String orderby = null;
            String groupby = null;
            String having = null;

            Cursor cursor = db.query("clienteinativo", colunas, where, parametros, groupby, having, orderby);
            try {
            while (cursor.moveToNext()) {
                ClienteInativo cli = new ClienteInativo();
                cli.setUsuario(cursor.getString(0));
                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                // A date that is not dd/MM/yyyy throws ParseException, ending the loop. The
                // finally closes the cursor and the catch logs the message.
                Date ini = new Date(f.parse(cursor.getString(1)).getTime());
                cli.setData(ini);
                cli.setCodUsur(cursor.getInt(2));
                cli.setCodCli(cursor.getInt(3));
                cli.setCliente(cursor.getString(4));
                cli.setValor(cursor.getDouble(5));
                cli.setTipo(cursor.getString(6));

                lista.add(cli);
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
