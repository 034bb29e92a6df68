/*
 * Saves and lists the rows of the devolucaocom table. ins binds seven values and formats dtestorno
 * as day/month/year text. del removes every row regardless of its argument. all(String) returns
 * the rows whose datavalida text equals the argument and parses dtestorno back into a Date. The
 * round trip works only because storing and reading use the same "dd/MM/yyyy" pattern.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.DevolucaoCom;

public class DevolucaoComDAO  extends ConexaoDados implements DAO<DevolucaoCom> {
    public DevolucaoComDAO(Context context) {
        super(context);
    }

    @Override
    public DevolucaoCom ins(DevolucaoCom item) {
        // dtestorno is kept only to the day, and getDtEstorno() must return a date because format
        // needs one.
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");


        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO devolucaocom(");
        sql.append("codusur,numnota,cliente,vldevolucao,vlestorno,dtestorno,datavalida ) VALUES (");


        // Seven placeholders in the same order as the column list above and as the par array
        // below.
        sql.append("?,?,?,?,?,?,? ");
        sql.append(");");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getCodusur()),
                String.valueOf(item.getNumNota()),
                String.valueOf(item.getCliente()),
                String.valueOf(item.getVldevolucao()),
                String.valueOf(item.getVlestorno()),
                date.format(item.getDtEstorno()),
                String.valueOf(item.getDatavalida())};


        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), par);
        return item;
    }

    @Override
    public void upd(DevolucaoCom item) {

    }

    @Override
    public void del(Integer codigo) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so the whole table is emptied and codigo is ignored.
        sql.append("DELETE FROM devolucaocom");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    public ArrayList<DevolucaoCom> all(String datavalida) {

        ArrayList<DevolucaoCom> lista = new ArrayList<>();
        String[] colunas = new String[]{"codusur","numnota","cliente","vldevolucao","vlestorno","dtestorno","datavalida"};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // The filter is exact text equality through a bind argument, so the argument must be
            // written exactly as datavalida was stored.
            cursor = db.query("devolucaocom", colunas, "datavalida = ?", new String[]{String.valueOf(datavalida)}, null, null, null);

            while (cursor.moveToNext()) {
                DevolucaoCom c = new DevolucaoCom();
                c.setCodusur(cursor.getInt(0));
                c.setNumNota(cursor.getString(1));
                c.setCliente(cursor.getString(2));
                c.setVldevolucao(cursor.getDouble(3));
                c.setVlestorno(cursor.getDouble(4));
                // A stored dtestorno that is not in dd/MM/yyyy makes parse throw. The catch logs
                // the error, and the list returned holds only the rows decoded before that one.
                SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
                c.setDtEstorno(new Date(date.parse(cursor.getString(5)).getTime()));
                c.setDatavalida(cursor.getString(6));

                lista.add(c);
            }
        }catch (Exception ex){
            Log.e("ERRO",""+ex.getMessage());
        } finally {
            // Closes the cursor whenever the query opened it, including after a failed parse.
            if (cursor != null) cursor.close();
        }


        return lista;
    }

    @Override
    public ArrayList<DevolucaoCom> all() {
        return null;
    }

    @Override
    public DevolucaoCom get(Integer codigo) {
        return null;
    }
}
