/*
 * Stores and reads Titulo records in the titulo table through the connection inherited from
 * ConexaoDados. ins writes one row per call with the date as dd/MM/yyyy text. all(int) returns
 * every row of one usuario, parsing that text with the same pattern. del clears the table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Titulo;

public class TituloDAO extends ConexaoDados implements DAO<Titulo> {

    public TituloDAO(Context cont) {
        super(cont);
    }

    @Override
    public Titulo ins(Titulo o) {
        Titulo dado = o;

        // Only day precision is kept, and all(int) parses with this same pattern.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date dataSql = dado.getData();

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO titulo(");
        sql.append("usuario,data, duplic, codcli,cliente,arvore,valor ) VALUES (");
        // usuario, codcli and valor are quoted but not escaped. Only duplic, cliente and arvore
        // pass through sqlEscapeString.
        sql.append( "'"+dado.getUsuario()+"\',");
        sql.append( '\''+df.format(dataSql)+"\',");
        // The duplic column receives getNumNota, and all(int) maps duplic back into setNumNota.
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getNumNota()))+",");
        sql.append( "'"+dado.getCodCli()+"\',");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getCliente()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getArvore()))+",");
        sql.append( "'"+dado.getValor()+"\' );");
        this.getWritableDatabase().execSQL(sql.toString());
        return dado;
    }
    @Override
    public void upd(Titulo dados) {

    }

    @Override
    public void del(Integer valor) {
        StringBuffer sql = new StringBuffer();
        // With no WHERE clause, every row of titulo is deleted.
        sql.append("DELETE FROM titulo");
        this.getWritableDatabase().execSQL(sql.toString());
    }

    @Override
    public ArrayList<Titulo> all() {
        return null;
    }
    public ArrayList<Titulo> all(int complemento) {
        ArrayList<Titulo> result = new ArrayList<>();
        Cursor consulta = null;

        try{
            // The filter is built by concatenation. For example, complemento 12 gives usuario =
            // 12, and the int parameter keeps it to digits and a sign.
            consulta = this.getReadableDatabase().query(
                    "titulo",
                    new String[]{"usuario", "data", "duplic","codcli", "cliente","arvore", "valor"},
                    "usuario = "+complemento,
                    null,
                    null,
                    null,
                    null);

            while(consulta.moveToNext()){
                Titulo dado = new Titulo();
                // Indices follow the projection array, so the date is at 1 and valor at 6.
                // Changing that array requires matching changes here.
                dado.setUsuario(consulta.getInt(0));  /**O número representa o campo na tabela*/
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                // A date that does not fit dd/MM/yyyy throws here and ends the loop through the
                // catch below.
                Date data = new Date(df.parse(consulta.getString(1)).getTime());
                dado.setData(data);
                dado.setNumNota(consulta.getString(2));
                dado.setCodCli(consulta.getInt(3));
                dado.setCliente(consulta.getString(4));
                dado.setArvore(consulta.getString(5));
                dado.setValor(consulta.getDouble(6));

                result.add(dado);
            }
        }catch (Exception e){
            // The error is logged and the rows read before the failure are still returned.
            Log.e("ERRO", ""+e.getMessage());
        }finally {
            // The cursor is closed on both the normal path and the error path.
            if (consulta != null) consulta.close();
        }
        return result;
    }

    @Override
    public Titulo get(Integer valor) {
        return null;
    }
}
