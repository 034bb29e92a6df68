/*
 * Keeps the list of justificativa codes and descriptions in fstjustificativa. ins adds one code
 * and description bound as text, del removes every row, and all() reads the whole table back.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.Justificativa;

public class JustificativaDAO extends ConexaoDados implements DAO<Justificativa> {

    public JustificativaDAO(Context context) {
        super(context);
    }

    //INSERT NORMAL
    @Override
    public Justificativa ins(Justificativa c) {

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO fstjustificativa(")

                .append("codigo,descricao) VALUES (")
                .append("?,? );");

        // valores gravados como texto, passados como parametros
        Object[] valores = new Object[]{
                String.valueOf(c.getCodigo()),
                String.valueOf(c.getDescricao())};

        // Errors from execSQL are not caught and reach the caller.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), valores);
        return c;
    }


    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so the whole list is deleted.
        sql.append("DELETE FROM fstjustificativa");

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public void upd(Justificativa c) {

    }

    @Override
    public Justificativa get(Integer id) {
        return null;
    }

    /**
     * Returns every row with no filter or ORDER BY, so the order is whatever SQLite yields. An
     * error is logged and leaves an empty or partial list, never null.
     */
    @Override
    public ArrayList<Justificativa> all() {

        ArrayList<Justificativa> lista = new ArrayList<>();

        try {
            SQLiteDatabase db = getReadableDatabase();

            String[] colunas = new String[]{"codigo", "descricao"};
            String where = null;

            String[] parametros = null;
            String orderby = null;
            String groupby = null;
            String having = null;

            Cursor cursor = db.query("fstjustificativa", colunas, where, parametros, groupby, having, orderby);
            try {
                while (cursor.moveToNext()) {
                    Justificativa c = new Justificativa();
                    // getInt converts the stored text to a number, e.g. the text 12 gives 12.
                    c.setCodigo(cursor.getInt(0));
                    c.setDescricao(cursor.getString(1));

                    lista.add(c);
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
