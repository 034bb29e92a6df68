/*
 * Saves and lists the rows of the entrega table for one user. Unlike the day-only tables, the date
 * here is written and parsed with "dd/MM/yyyy HH:mm:ss", so the time survives the round trip down
 * to the second, though milliseconds are dropped. ins binds seven values, all(int) selects one
 * user's rows, and del clears the whole table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Entrega;

public class EntregaDAO extends ConexaoDados implements DAO<Entrega> {
    public EntregaDAO(Context context) {
        super(context);
    }

    @Override
    public Entrega ins(Entrega item) {
        // This pattern must stay identical to the one used to parse the date in all(int), or every
        // stored row will fail to parse.
        DateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date data = item.getData();

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO entrega(");
        sql.append("usuario,data, numnota, rca,codcli,cliente,valor ) VALUES (");


        // Seven placeholders in the order of the column list above and of the par array below.
        sql.append("?,?,?,?,?,?,? ");
        sql.append(");");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getUsuario()),
                formatoData.format(data),
                String.valueOf(item.getNumNota()),
                String.valueOf(item.getRca()),
                String.valueOf(item.getCodCli()),
                String.valueOf(item.getCliente()),
                String.valueOf(item.getValor())};


        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), par);
        return item;
    }

    @Override
    public void upd(Entrega item) {

    }

    @Override
    public void del(Integer usuario) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so the argument is ignored and every row is removed.
        sql.append("DELETE FROM entrega");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public ArrayList<Entrega> all() {

        return null;
    }

    public  ArrayList<Entrega> all(int usuario) {
        ArrayList<Entrega> lista = new ArrayList<>();
        // The cursor indices 0 to 6 below follow this array, which matches the insert order.
        String[] colunas = new String[]{"usuario","data","numnota","rca","codcli","cliente","valor"};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // usuario is an int, so concatenating it always yields a numeric clause such as
            // "usuario = 7".
            cursor = db.query("entrega", colunas, "usuario = "+usuario, null, null, null, null);

            while (cursor.moveToNext()) {
                Entrega e = new Entrega();
                e.setUsuario(cursor.getInt(0));
                SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                // If the stored text lacks the time part or otherwise fails to parse, the
                // exception skips to the catch, and only the earlier rows are returned.
                e.setData( new Date(date.parse(cursor.getString(1)).getTime()));
                e.setNumNota(cursor.getString(2));
                e.setRca(cursor.getString(3));
                e.setCodCli(cursor.getInt(4));
                e.setCliente(cursor.getString(5));
                e.setValor(cursor.getDouble(6));

                lista.add(e);
            }
        }catch (Exception ex){
            // Failures are logged and swallowed, so the method always returns a list, possibly
            // partial or empty.
            Log.e("ERRO",""+ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return lista;
    }

    @Override
    public Entrega get(Integer codigo) {
        return null;
    }


}
