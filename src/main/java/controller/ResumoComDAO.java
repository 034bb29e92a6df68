/*
 * Stores commission summaries in the SQLite table resumocom, one row per insert, with the period
 * held as text in datavalida. ins writes one ResumoCom per call, and del empties the table.
 * getPeriodos lists the distinct periods present, and all(periodo) returns the rows of one period.
 * A value returned by getPeriodos can be passed unchanged to all(periodo), because both use the
 * stored text exactly.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.ResumoCom;

public class ResumoComDAO  extends ConexaoDados implements DAO<ResumoCom> {

    public ResumoComDAO (Context context) {
        super(context);
    }


    @Override
    public ResumoCom ins(ResumoCom o) {
        ResumoCom obj = o;
        StringBuffer str = new StringBuffer();
        // Only datavalida goes through DatabaseUtils.sqlEscapeString. The count and the amounts
        // are wrapped in quotes unchanged. A null datavalida is stored as the text null, and that
        // text then appears among the periods.
        str.append("INSERT INTO resumocom(")
                .append("codusur,qtnf,vlvenda,comissaobruta,credito,debito," +
                        "imposto,estornodevolucao,datavalida ) VALUES (")
                .append("'" + obj.getCodusur() + "',")
                .append("'" + obj.getQtnf() + "',")
                .append("'" + obj.getVlvenda() + "',")
                .append("'" + obj.getComissaobruta() + "',")
                .append("'" + obj.getCredito() + "',")
                .append("'" + obj.getDebito() + "',")
                .append("'" + obj.getImposto() + "',")
                .append("'" + obj.getEstornodevolucao() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getDatavalida())) + " );");

        getWritableDatabase().execSQL(str.toString());

        return o;
    }


    @Override
    public void del(Integer id) {

        StringBuffer str = new StringBuffer();
        // Clears every row of resumocom.
        str.append("DELETE FROM resumocom");

        getWritableDatabase().execSQL(str.toString());
    }

    public ArrayList<String> getPeriodos() {

        ArrayList<String> valor = new ArrayList<String>();

        try {
            SQLiteDatabase banco = getReadableDatabase();
            // DISTINCT keeps one entry for each stored period text. The inner finally closes the
            // cursor even if reading a row fails, and the outer catch logs the error and returns
            // whatever was collected.
            Cursor cursor = banco.rawQuery("SELECT DISTINCT datavalida from resumocom ", null);

            try {
                while (cursor.moveToNext()) {
                    valor.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("ERRO", "" + ex.getMessage());
        }

        return valor;
    }

    @Override
    public void upd(ResumoCom o) {

    }

    public ArrayList<ResumoCom> all(String periodo) {
        ArrayList<ResumoCom> lista = new ArrayList<ResumoCom>();

        try {
            SQLiteDatabase banco = getReadableDatabase();
            String[] campos = new String[]{"codusur", "qtnf", "vlvenda", "comissaobruta", "credito", "debito","imposto","estornodevolucao", "datavalida"};

            // The period is bound through the ? placeholder and must equal the stored datavalida
            // text exactly. The campos order fixes the indices read below, from 0 (codusur) to 8
            // (datavalida).
            Cursor cursor = banco.query("resumocom", campos, "datavalida = ?", new String[]{String.valueOf(periodo)}, null, null, null);

            while (cursor.moveToNext()) {

                ResumoCom p = new ResumoCom();
                p.setCodusur(cursor.getInt(0));
                p.setQtnf(cursor.getInt(1));
                p.setVlvenda(cursor.getDouble(2));
                p.setComissaobruta(cursor.getDouble(3));
                p.setCredito(cursor.getDouble(4));
                p.setDebito(cursor.getDouble(5));
                p.setImposto(cursor.getDouble(6));
                p.setEstornodevolucao(cursor.getDouble(7));
                p.setDatavalida(cursor.getString(8));

                lista.add(p);
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("ERRO", "" + ex.getMessage());
        }

        return lista;
    }

    @Override
    public ResumoCom get(Integer id) {
        return null;
    }

    @Override
    public ArrayList<ResumoCom> all() {
        return null;
    }
}
