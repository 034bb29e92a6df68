/*
 * Stores and reads campaign rows (codigo, nome) in the campanha table, using databases obtained
 * from ConexaoDados. ins writes one row with bound parameters, and upd renames the rows found by
 * the entity's current name. del empties the table, and all reads every row back into a list.
 */
package controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.Campanha;

public class CampanhaDAO extends ConexaoDados implements DAO<Campanha>{
	public CampanhaDAO(Context ctx) {
		super(ctx);
	}
	public Campanha ins(Campanha e){
		StringBuffer sql=new StringBuffer();
		sql.append("INSERT INTO campanha(");
		sql.append("codigo,nome) VALUES (");				
		sql.append("?,");
		sql.append("? );");				
		// Both values are bound as text through String.valueOf, so a null name is stored as the
		// four-letter string "null".
		getWritableDatabase().execSQL(sql.toString(), new Object[]{String.valueOf(e.getCodigo()), String.valueOf(e.getNome())});
		return e;		
	}
	public void upd(Campanha e) {		
		ContentValues values = new ContentValues();
		values.put("nome", "Campanha Super Pr\u00eamios");
		// Every row whose nome equals the entity's name gets the fixed name above; the entity's
		// codigo is not part of the match.
		getWritableDatabase().update("campanha", values, "nome = ?", new String[]{e.getNome()});
	}
	public void del(Integer id) {
		StringBuffer sql=new StringBuffer();
		sql.append("DELETE FROM campanha");
		getWritableDatabase().execSQL(sql.toString());
	}
	public Campanha get(Integer id) {
		return null;
	}
	/**
	 * Builds one Campanha per row, with codigo from column 0 and nome from column 1; an empty
	 * table gives an empty list, not null.
	 */
	public ArrayList<Campanha> all() {
		final ArrayList<Campanha> out=new ArrayList<Campanha>();
		Campanha e;
		Cursor cursor=null;
		try {
			cursor=getReadableDatabase().query("campanha",
						new String[]{"codigo", "nome"}, 
						null, 
						null, 
						null, 
						null, 
						null);
			while(cursor.moveToNext()){
			   e=new Campanha(); 
			   e.setCodigo(cursor.getInt(0));
			   e.setNome(cursor.getString(1));
			   out.add(e);
			}			
		}catch(Exception ex){
		   // A failure is only logged under the tag ERRO, and the rows read before it are still
		   // returned; the finally block closes the cursor either way.
		   Log.e("ERRO",""+ex.getMessage());		
		}finally{
		   if(cursor!=null) cursor.close();
		}
	    return out;		
	}
}
