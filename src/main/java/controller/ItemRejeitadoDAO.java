/*
 * Saves ItemRejeitado rows into itemrejeitado and reads back the items of one order for one
 * usuario. ins binds all six fields as text and lets SQL errors reach the caller. all(int, String)
 * returns an empty or partial list instead of throwing. del clears the whole table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.ItemRejeitado;

public class ItemRejeitadoDAO extends ConexaoDados implements DAO<ItemRejeitado> {

    public ItemRejeitadoDAO(Context context) {
        super(context);
    }


    //INSERT NORMAL
    @Override
    public ItemRejeitado ins(ItemRejeitado c) {

        StringBuffer sql = new StringBuffer();
        // Column names differ from the model: obs holds getObservacao, valor holds getPreco and
        // qtde holds getQuantidade, in the same order as the placeholders.
        sql.append("INSERT INTO itemrejeitado(")
                .append("usuario,")
                .append("numped,codprod, obs,valor,qtde) VALUES (")
                .append("?,?,?,?,?,? );");

        // valores gravados como texto, passados como parametros
        Object[] valores = new Object[]{
                String.valueOf(c.getUsuario()),
                String.valueOf(c.getNumPed()),
                String.valueOf(c.getCodProd()),
                String.valueOf(c.getObservacao()),
                String.valueOf(c.getPreco()),
                String.valueOf(c.getQuantidade())};

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), valores);
        return c;
    }

    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so every rejected item row is deleted.
        sql.append("DELETE FROM itemrejeitado");

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public void upd(ItemRejeitado c) {

    }

    @Override
    public ItemRejeitado get(Integer id) {
        return null;
    }

    @Override
    public ArrayList<ItemRejeitado> all() {

        return null;
    }

    /**
     * usuario is concatenated as a number and numped is bound as text. E.g. 7 and 1234 match rows
     * with usuario 7 whose numped equals the text 1234; a null numped becomes the text null.
     */
    public ArrayList<ItemRejeitado> all(int usuario, String numped) {

        ArrayList<ItemRejeitado> lista = new ArrayList<>();

        try {
            SQLiteDatabase db = getReadableDatabase();

            String[] colunas = new String[]{"usuario", "numped", "codprod", "obs", "valor", "qtde"};
            String where = "usuario = "+usuario+" and numped = ?"; //filtrar por usuario e pedido
            String[] parametros = new String[]{String.valueOf(numped)};
            String orderby = null;
            String groupby = null;
            String having = null;

            Cursor cursor = db.query("itemrejeitado", colunas, where, parametros, groupby, having, orderby);
            try {
            while (cursor.moveToNext()) {

                // Indexes follow colunas: numped is read as text and codprod as an int, with valor
                // and qtde as doubles.
                ItemRejeitado c = new ItemRejeitado();
                c.setUsuario(cursor.getString(0));
                c.setNumPed(cursor.getString(1));
                c.setCodProd(cursor.getInt(2));
                c.setObservacao(cursor.getString(3));
                c.setPreco(cursor.getDouble(4));
                c.setQuantidade(cursor.getDouble(5));

                lista.add(c);
            }
            } finally {
                // The cursor is closed even if a getter throws; that exception is then logged by
                // the outer catch.
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());

        }

        return lista;
    }

}
