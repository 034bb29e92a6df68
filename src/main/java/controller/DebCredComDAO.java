/*
 * Keeps the rows of the debcredcom table. ins writes one entry as four text parameters, and del
 * empties the table. all(String) reads back only the entries whose datavalida equals the given
 * text exactly. Because the filter is plain equality on stored text, the caller must pass
 * datavalida in the same form that ins stored it.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.DebCredCom;

public class DebCredComDAO extends ConexaoDados implements DAO<DebCredCom> {
    public DebCredComDAO(Context context) {
        super(context);
    }

    @Override
    public DebCredCom ins(DebCredCom item) {
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO debcredcom(");
        sql.append("codusur,historico,valor,datavalida ) VALUES (");


        // Four placeholders in the order codusur, historico, valor, datavalida; the par array
        // below follows that order.
        sql.append("?,?,?,? ");
        sql.append(");");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getCodusur()),
                String.valueOf(item.getHistorico()),
                String.valueOf(item.getValor()),
                String.valueOf(item.getDatavalida())};


        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), par);
        return item;
    }

    @Override
    public void upd(DebCredCom item) {

    }

    @Override
    public void del(Integer codigo) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so every entry is deleted whatever codigo is.
        sql.append("DELETE FROM debcredcom");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    public ArrayList<DebCredCom> all(String datavalida) {

        ArrayList<DebCredCom> lista = new ArrayList<>();
        String[] colunas = new String[]{"codusur","historico","valor","datavalida"};

        try {
            SQLiteDatabase db = getReadableDatabase();
            // datavalida is a String, so String.valueOf turns a null argument into the text
            // "null", which matches only rows storing that literal text.
            Cursor cursor = db.query("debcredcom", colunas, "datavalida = ?", new String[]{String.valueOf(datavalida)}, null, null, null);

            // The inner finally closes the cursor even when reading a row throws. The outer catch
            // then logs the error and the method returns the rows read so far.
            try {
                while (cursor.moveToNext()) {
                    DebCredCom c = new DebCredCom();
                    c.setCodusur(cursor.getInt(0));
                    c.setHistorico(cursor.getString(1));
                    c.setValor(cursor.getDouble(2));
                    c.setDatavalida(cursor.getString(3));

                    lista.add(c);
                }
            } finally {
                cursor.close();
            }
        }catch (Exception ex){
            Log.e("ERRO",""+ex.getMessage());
        }


        return lista;
    }

    @Override
    public ArrayList<DebCredCom> all() {
        return null;
    }

    @Override
    public DebCredCom get(Integer codigo) {
        return null;
    }
}
