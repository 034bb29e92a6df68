/*
 * Saves and lists the rows of the extratocom table. ins writes nine values, with dtvenc and dtpag
 * as day/month/year text. all(String) returns the rows whose datavalida equals the argument,
 * parsing both dates back into Date objects. del clears the table whatever code it receives.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.ExtratoCom;

public class ExtratoComDAO extends  ConexaoDados implements DAO<ExtratoCom> {
    public ExtratoComDAO(Context context) {
        super(context);
    }

    @Override
    public ExtratoCom ins(ExtratoCom item) {
        // Both getDtVenc() and getDtPag() must return dates for format to work, and both are
        // stored only to the day.
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO extratocom(");
        sql.append("codusur,numnota,cliente,venda,dtvenc,dtpag,comissaobruta,percom,datavalida ) VALUES (");


        // Nine placeholders; the fourth fills the column venda with getVlvenda(), so the column
        // list and par must keep this pairing.
        sql.append("?,?,?,?,?,?,?,?,? ");
        sql.append(");");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getCodusur()),
                String.valueOf(item.getNumNota()),
                String.valueOf(item.getCliente()),
                String.valueOf(item.getVlvenda()),
                date.format(item.getDtVenc()),
                date.format(item.getDtPag()),
                String.valueOf(item.getComissaobruta()),
                String.valueOf(item.getPercom()),
                String.valueOf(item.getDatavalida())};


        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), par);
        return item;
    }

    @Override
    public void upd(ExtratoCom item) {

    }

    @Override
    public void del(Integer codigo) {
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so every row goes and codigo is unused.
        sql.append("DELETE FROM extratocom");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    public ArrayList<ExtratoCom> all(String datavalida) {

        ArrayList<ExtratoCom> lista = new ArrayList<>();
        String[] colunas = new String[]{"codusur","numnota","cliente","venda","dtvenc","dtpag","comissaobruta","percom","datavalida"};

        try {
            SQLiteDatabase db = getReadableDatabase();
            // Exact text equality through a bind argument, so datavalida must match the stored
            // form exactly.
            Cursor cursor = db.query("extratocom", colunas, "datavalida = ?", new String[]{String.valueOf(datavalida)}, null, null, null);
            // This inner try ensures the cursor is closed even when a row fails to decode; the
            // outer catch only logs.
            try {

            while (cursor.moveToNext()) {
                ExtratoCom c = new ExtratoCom();
                c.setCodusur(cursor.getInt(0));
                c.setNumNota(cursor.getString(1));
                c.setCliente(cursor.getString(2));
                c.setVlvenda(cursor.getDouble(3));
                SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
                // Both dates are parsed before either is set. If either fails, the row is not
                // added and the loop stops, leaving the rows read before it.
                Date vencimento = new Date(date.parse(cursor.getString(4)).getTime());
                Date pagamento = new Date(date.parse(cursor.getString(5)).getTime());
                c.setDtVenc(vencimento);
                c.setDtPag(pagamento);
                c.setComissaobruta(cursor.getDouble(6));
                c.setPercom(cursor.getDouble(7));
                c.setDatavalida(cursor.getString(8));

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
    public ArrayList<ExtratoCom> all() {
        return null;
    }

    @Override
    public ExtratoCom get(Integer codigo) {
        return null;
    }
}
