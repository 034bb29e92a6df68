/*
 * Stores Arvore entries, each with a user, code, name, parent code (codsuperior) and type, in the
 * arvore table. Two readers return them by user and type, one of them narrowed to a single parent.
 * The readers fill only code, name and type in each object. del clears the table whatever id it
 * receives.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.Arvore;

public class ArvoreDAO extends ConexaoDados implements DAO<Arvore> {

    public ArvoreDAO(Context context) {
        super(context);
    }

    @Override
    public ArrayList<Arvore> all() {
        // Returns null rather than a list, so callers must check for null.
        return null;
    }

    @Override
    public Arvore get(Integer id) {
        return null;
    }

    @Override
    public Arvore ins(Arvore object) {
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO arvore(");
        sql.append("usuario,codigo, nome, ");
        sql.append("codsuperior,tipo)");
        sql.append(" VALUES (?,?,?,?,? );");

        // All five values are bound as text through String.valueOf, so a null name is stored as
        // the word null.
        getWritableDatabase().execSQL(sql.toString(), new Object[] {
                String.valueOf(object.getUsuario()),
                String.valueOf(object.getCodigo()),
                String.valueOf(object.getNome()),
                String.valueOf(object.getCodSuperior()),
                String.valueOf(object.getTipo())});
        return object;
    }

    @Override
    public void upd(Arvore object) {

    }

    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM arvore");

        getWritableDatabase().execSQL(sql.toString());
    }
    public ArrayList<Arvore> all(String usuario, int tipo) {
        ArrayList<Arvore> rows = new ArrayList<Arvore>();
        try{
            // usuario is passed as a bound argument while tipo is concatenated as a number; rows
            // of every parent are returned.
            Cursor cursor = getReadableDatabase().query("arvore", new String[] {"codigo","nome","tipo","codsuperior"},"usuario = ? and tipo = "+tipo, new String[] {String.valueOf(usuario)}, null, null, null);
            while(cursor.moveToNext()){
                Arvore tabela = new Arvore();
                tabela.setCodigo(cursor.getInt(0));
                tabela.setNome(cursor.getString(1));
                tabela.setTipo(cursor.getInt(2));
                rows.add(tabela);
            }
            cursor.close();
        }catch(Exception ex){
            // Errors are only logged, and whatever rows were read before the failure are returned.
            Log.e("ERRO", ""+ex.getMessage());
        }
        return rows;
    }
    public ArrayList<Arvore> all(String usuario, int tipo, int codsuperior) {
        ArrayList<Arvore> rows = new ArrayList<Arvore>();
        try{
            // Adds a parent filter, e.g. codsuperior 3 returns only the rows whose codsuperior
            // column equals 3.
            Cursor cursor = getReadableDatabase().query("arvore", new String[] {"codigo","nome","tipo","codsuperior"},"usuario = ? and tipo = "+tipo+" and codsuperior = "+codsuperior, new String[] {String.valueOf(usuario)}, null, null, null);
            while(cursor.moveToNext()){
                Arvore tabela = new Arvore();
                tabela.setCodigo(cursor.getInt(0));
                tabela.setNome(cursor.getString(1));
                tabela.setTipo(cursor.getInt(2));
                rows.add(tabela);
            }
            cursor.close();
        }catch(Exception ex){
            Log.e("ERRO", ""+ex.getMessage());
        }
        return rows;
    }
}
