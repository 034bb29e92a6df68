/*
 * Keeps Aviso notices in the aviso table. ins writes one row per call, del clears the table
 * whatever id it gets, and two readers return either every notice or those of one user. The titulo
 * column carries the object's descricao in both directions. Only the per-user reader fills
 * objetivo and realizado.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.Aviso;

public class AvisoDAO extends ConexaoDados implements DAO<Aviso> {
    public AvisoDAO(Context context) {
        super(context);
    }

    @Override
    public ArrayList<Aviso> all() {
        ArrayList<Aviso> rows = new ArrayList<Aviso>();
        // Declared outside the try so the finally block can close it; the null check covers a
        // query that failed before returning a cursor.
        Cursor cursor = null;
        try{
            cursor = getReadableDatabase().query("aviso", new String[] {"usuario","titulo","tipo","objetivo","realizado"}, null, null, null, null, null);
            while(cursor.moveToNext()){
                Aviso tabela = new Aviso();
                tabela.setUsuario(cursor.getInt(0));
                tabela.setDescricao(cursor.getString(1));
                tabela.setTipo(cursor.getString(2));
                rows.add(tabela);
            }
        }catch(Exception ex){
            // Errors are only logged; rows read before the failure are still returned.
            Log.e("ERRO", ""+ex.getMessage());
        }finally{
            if(cursor != null) cursor.close();
        }
        return rows;
    }

    @Override
    public Aviso get(Integer id) {
        // Returns null; no lookup by id is done.
        return null;
    }

    @Override
    public Aviso ins(Aviso object) {
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO aviso(");
        sql.append("usuario,titulo,tipo,objetivo, ");
        sql.append("realizado)");
        sql.append(" VALUES (?,?,?,?,? );");

        // Values are bound as text via String.valueOf, so objetivo and realizado are written as
        // their string forms.
        getWritableDatabase().execSQL(sql.toString(), new Object[] {
                String.valueOf(object.getUsuario()),
                String.valueOf(object.getDescricao()),
                String.valueOf(object.getTipo()),
                String.valueOf(object.getObjetivo()),
                String.valueOf(object.getRealizado())});
        return object;
    }

    @Override
    public void upd(Aviso object) {

    }

    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM aviso");

        getWritableDatabase().execSQL(sql.toString());
    }

    public ArrayList<Aviso> all(int usuario) {
        ArrayList<Aviso> rows = new ArrayList<Aviso>();
        Cursor cursor = null;
        try{
            // usuario is concatenated into the where clause as a number, and objetivo and
            // realizado are read back as doubles.
            cursor = getReadableDatabase().query("aviso", new String[] {"usuario","titulo","tipo","objetivo","realizado"},"usuario = "+usuario, null, null, null, null);
            while(cursor.moveToNext()){
                Aviso tabela = new Aviso();
                tabela.setUsuario(cursor.getInt(0));
                tabela.setDescricao(cursor.getString(1));
                tabela.setTipo(cursor.getString(2));
                tabela.setObjetivo(cursor.getDouble(3));
                tabela.setRealizado(cursor.getDouble(4));
                rows.add(tabela);
            }
        }catch(Exception ex){
            Log.e("ERRO", ""+ex.getMessage());
        }finally{
            if(cursor != null) cursor.close();
        }
        return rows;
    }
}
