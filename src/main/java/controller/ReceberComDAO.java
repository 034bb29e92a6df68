/*
 * Stores receivable-commission rows in the SQLite table recebercom, using the database handles
 * inherited from ConexaoDados. ins writes one ReceberCom per call as a literal INSERT, and all
 * reads every row back into ReceberCom objects. Two aggregate queries total the title values and
 * the gross commission across the table. del empties the table so that it can be reloaded. The due
 * date is stored as dd/MM/yyyy text, so ins and all must use the same pattern.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.ReceberCom;

public class ReceberComDAO extends ConexaoDados implements DAO<ReceberCom> {

    public ReceberComDAO(Context context) {
        super(context);
    }

    @Override
    public ReceberCom ins(ReceberCom o) {
        ReceberCom obj = o;
        // The due date is written as day/month/four-digit-year text, and all() parses it back with
        // the same pattern, so changing only one of the two breaks every read. A null due date
        // makes format throw before any SQL runs.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        StringBuffer str = new StringBuffer();
        // DatabaseUtils.sqlEscapeString wraps each text field in quotes and doubles any single
        // quote inside it. Numeric fields are placed inside quotes unchanged. Because of
        // String.valueOf, a null text field is stored as the word null. The value from getVlvenda
        // is written to valortitulo.
        str.append("INSERT INTO recebercom(")
                .append("codusur,numnota,codcli,cliente,valortitulo,dtvenc,diasatraso,posicao,comissaobruta,percom ) VALUES (")
                .append("'" + obj.getCodusur() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getNumNota())) + ",")
                .append("'" + obj.getCodCli() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getCliente())) + ",")
                .append("'" + obj.getVlvenda() + "',")
                .append("'" + simpleDateFormat.format(obj.getDtVenc()) + "',")
                .append("'" + obj.getDiasatraso() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getPosicao())) + ",")
                .append("'" + obj.getComissaobruta() + "',")
                .append("'" + obj.getPercom() + "' );");

        getWritableDatabase().execSQL(str.toString());

        return o;
    }

    @Override
    public void del(Integer id) {

        StringBuffer str = new StringBuffer();
        // Clears every row of recebercom.
        str.append("DELETE FROM recebercom");

        getWritableDatabase().execSQL(str.toString());
    }

    @Override
    public void upd(ReceberCom o) {

    }

    public ArrayList<Double> getValorTitAberto() {

        ArrayList<Double> valor = new ArrayList<>();

        try {

            SQLiteDatabase banco = getReadableDatabase();
            // An aggregate with no GROUP BY returns a single row, so the list normally holds one
            // total. It stays empty only when an exception is caught and logged.
            Cursor cursor = banco.rawQuery("SELECT SUM(valortitulo) from recebercom ", null);

            while (cursor.moveToNext()) {
                valor.add(cursor.getDouble(0));
            }
            cursor.close();

        } catch (Exception ex) {
            Log.e("ERRO", "" + ex.getMessage());
        }

        return valor;
    }

    public ArrayList<Double> getValorComAberto() {

        ArrayList<Double> valor = new ArrayList<>();

        try {

            SQLiteDatabase banco = getReadableDatabase();
            // Same as getValorTitAberto, but it sums comissaobruta.
            Cursor cursor = banco.rawQuery("SELECT SUM(comissaobruta) from recebercom ", null);

            while (cursor.moveToNext()) {
                valor.add(cursor.getDouble(0));
            }
            cursor.close();

        } catch (Exception ex) {
            Log.e("ERRO", "" + ex.getMessage());
        }

        return valor;
    }

    @Override
    public ArrayList<ReceberCom> all() {
        ArrayList<ReceberCom> lista = new ArrayList<ReceberCom>();
        Cursor cursor = null;

        try {
            SQLiteDatabase banco = getReadableDatabase();
            // This order fixes the indices read below, from 0 (codusur) to 9 (percom). The getter
            // calls must be changed with it.
            String[] campos = new String[]{"codusur", "numnota", "codcli", "cliente",
                    "valortitulo", "dtvenc", "diasatraso", "posicao", "comissaobruta", "percom"};

            cursor = banco.query("recebercom", campos, null, null, null, null, null);

            while (cursor.moveToNext()) {

                ReceberCom p = new ReceberCom();
                p.setCodusur(cursor.getInt(0));
                p.setNumNota(cursor.getString(1));
                p.setCodCli(cursor.getInt(2));
                p.setCliente(cursor.getString(3));
                p.setVlvenda(cursor.getDouble(4));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // A null or badly formed date throws here, and the catch then ends the loop. The
                // rows already read are returned and the remaining rows are dropped.
                Date dtVenc = new Date(simpleDateFormat.parse(cursor.getString(5)).getTime());
                p.setDtVenc(dtVenc);
                p.setDiasatraso(cursor.getInt(6));
                p.setPosicao(cursor.getString(7));
                p.setComissaobruta(cursor.getDouble(8));
                p.setPercom(cursor.getDouble(9));

                lista.add(p);
            }
        } catch (Exception ex) {
            Log.e("ERRO", "" + ex.getMessage());
        } finally {
            // The cursor is closed in finally, so it is released even when a parse failure cuts
            // the loop short.
            if (cursor != null) {
                cursor.close();
            }
        }

        return lista;
    }

    @Override
    public ReceberCom get(Integer codigo) {
        return null;
    }
}
