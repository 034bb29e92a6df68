/*
 * Stores and reads Ruptura records in the ruptura table, using the database connection inherited
 * from ConexaoDados. ins writes one row per call and stores the date as dd/MM/yyyy text.
 * all(String) reads back every row of one tipo and parses that text with the same pattern. del
 * empties the whole table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Ruptura;

public class RupturaDAO extends ConexaoDados implements DAO<Ruptura> {

    public RupturaDAO(Context cont) {
        super(cont);
    }

    @Override
    public Ruptura ins(Ruptura o) {
        Ruptura dado = o;
        // This pattern must match the one all(String) parses with, because a date stored in any
        // other format makes that parse throw and ends the read.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ruptura(");
        sql.append("tipo, produto,similar,alternativo,diaent,diasestoque, data ) VALUES (");
        // sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so a
        // product name with an apostrophe still forms valid SQL.
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getTipo()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getProduto()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getSimilar()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getAlternativo()))+",");
        // diaent and diasestoque are quoted but not escaped, and all(String) reads them back with
        // getInt.
        sql.append( "'"+dado.getDiaent()+"\',");
        sql.append( "'"+dado.getDiasestoque()+"\',");
        // Only the day is kept. Reading it back gives midnight of that day in the default time
        // zone, and getData must be non-null for format to run.
        sql.append( '\''+df.format(dado.getData())+"\' );");
        this.getWritableDatabase().execSQL(sql.toString());
        return dado;
    }
    @Override
    public void upd(Ruptura o) {

    }

    @Override
    public void del(Integer valor) {
        StringBuffer sql = new StringBuffer();
        // With no WHERE clause, every row of ruptura is removed.
        sql.append("DELETE FROM ruptura");
        this.getWritableDatabase().execSQL(sql.toString());
    }

    @Override
    public ArrayList<Ruptura> all() {
        return null;
    }
    public ArrayList<Ruptura> all(String complemento) {
        ArrayList<Ruptura> result = new ArrayList<>();
        Cursor consulta = null;

        try{
            // tipo is bound as a parameter rather than concatenated, and a null complemento
            // becomes the text null through String.valueOf.
            consulta = this.getReadableDatabase().query(
                    "ruptura",
                    new String[]{"tipo", "produto","similar","alternativo","diaent","diasestoque", "data"},
                    "tipo = ?",
                    new String[]{String.valueOf(complemento)},
                    null,
                    null,
                    null);

            // Cursor indices are positions in the projection array above, so reordering that array
            // means renumbering every getter in this loop.
            while(consulta.moveToNext()){
                Ruptura dado = new Ruptura();
                dado.setTipo(consulta.getString(0));  /**O número representa o campo na tabela*/
                dado.setProduto(consulta.getString(1));
                dado.setSimilar(consulta.getString(2));
                dado.setAlternativo(consulta.getString(3));
                dado.setDiaent(consulta.getInt(4));
                dado.setDiasestoque(consulta.getInt(5));
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                Date data = new Date(df.parse(consulta.getString(6)).getTime());
                dado.setData(data);

                result.add(dado);
            }
        }catch (Exception e){
            // Any exception, such as an unparseable date, stops the loop. It is logged, and the
            // rows already added are still returned.
            Log.e("ERRO", ""+e.getMessage());
        }finally {
            // The cursor is closed whether reading finished or failed.
            if (consulta != null) {
                consulta.close();
            }
        }
        return result;
    }

    @Override
    public Ruptura get(Integer valor) {
        return null;
    }
}
