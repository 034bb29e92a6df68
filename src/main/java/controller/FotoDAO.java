/*
 * Tracks a version string per codigo and tipo pair in the fotoVersao table. ins adds a pair with
 * its versao. upd changes versao on the rows matching both keys. get(int, int) reads the pair
 * back, returning null when no row exists for it.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.FotoVersao;

public class FotoDAO  extends ConexaoDados implements DAO<FotoVersao> {
    public FotoDAO(Context context) {
        super(context);
    }

    @Override
    public FotoVersao ins(FotoVersao item) {

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO fotoVersao(");
        sql.append("codigo,tipo, versao) VALUES (");


        // Three placeholders in the order codigo, tipo, versao, matching the par array below.
        sql.append("?,?,? ");

        sql.append(");");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getCodigo()),
                String.valueOf(item.getTipo()),
                String.valueOf(item.getVersao())};


        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), par);
        return item;
    }

    @Override
    public void upd(FotoVersao item) {

        // Only versao changes, and tipo and codigo select the rows. If none match, the UPDATE
        // changes nothing, and execSQL reports no count, so the caller is not told.
        StringBuffer sql = new StringBuffer();
        sql.append("UPDATE fotoVersao SET ");
        sql.append("versao = ");

        sql.append("? ");
        sql.append("WHERE TIPO = ");
        sql.append("? ");
        sql.append("AND codigo = ");
        sql.append("? ");
        sql.append(";");

        // values are bound as text, exactly as they would appear between quotes
        String[] par = new String[]{
                String.valueOf(item.getVersao()),
                String.valueOf(item.getTipo()),
                String.valueOf(item.getCodigo())};

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), par);

    }

    @Override
    public void del(Integer codigo) {

    }

    @Override
    public ArrayList<FotoVersao> all() {
        return null;
    }

    @Override
    public FotoVersao get(Integer codigo) {
        return null;
    }

    public FotoVersao get(int codigo,int tipo){

        FotoVersao item = null;
        String[] colunas = new String[]{"codigo","tipo","versao"};

        try {
            SQLiteDatabase db = getReadableDatabase();
            // Both keys are ints concatenated into the selection, giving a clause such as "codigo
            // = 5 and tipo = 2".
            Cursor cursor = db.query("fotoVersao", colunas, "codigo = "+codigo+" and tipo = "+tipo, null, null, null, null);

            // Each matching row replaces item, so when several match, the last one the cursor
            // yields is returned; with no match, item stays null.
            while (cursor.moveToNext()) {
                 item  = new FotoVersao();
                 item.setCodigo(cursor.getInt(0));
                 item.setTipo(cursor.getInt(1));
                 item.setVersao(cursor.getString(2));
            }
            cursor.close();
        }catch (Exception ex){
            // On failure the error is logged and whatever item held is returned, which may be
            // null.
            Log.e("ERRO",""+ex.getMessage());
        }


        return item;
    }
}
