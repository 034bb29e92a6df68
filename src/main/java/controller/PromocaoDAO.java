/*
 * Holds promotions in the local promocao table and lists them by branch and type. ins writes one
 * row with start and end dates as day/month/year text. all(String, String) reads the matching rows
 * and parses both dates with the same pattern. getFiliais returns the distinct branch values
 * present in the table, and del empties the table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Promocao;

public class PromocaoDAO extends ConexaoDados implements DAO<Promocao> {


    public PromocaoDAO(Context c) {
        super(c);
    }

    @Override
    public Promocao ins(Promocao obj) {
        // Start and end dates keep only day, month and year; all(String, String) parses with the
        // same pattern.
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        // codprod and filial are quoted raw, so their text forms are stored and later read back
        // with getInt. tipo and descricao are escaped, and a null becomes the word null.
        StringBuffer SQL = new StringBuffer()
                .append("INSERT INTO promocao(")
                .append("tipo, codprod, descricao, dtinicio, dtfim, filial ")
                .append(") VALUES (")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getTipo()) + ",")
                .append("'" + obj.getCodProd() + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getDescricao()) + ",")
                .append("'" + formatador.format(obj.getDtInicio()) + "',")
                .append("'" + formatador.format(obj.getDtFim()) + "',")
                .append("'" + obj.getFilial() + "' );");

        getWritableDatabase().execSQL(SQL.toString());
        return obj;
    }

    @Override
    public void del(Integer integer) {
        StringBuffer SQL = new StringBuffer()
                .append("DELETE FROM promocao");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());
    }

    @Override
    public Promocao get(Integer integer) {
        return null;
    }


    /**
     * Returns each filial value once, in whatever order SQLite produces since no ORDER BY is
     * given. The list is empty when the table is empty or the query fails.
     */
    public ArrayList<String> getFiliais() {
        ArrayList<String> lista = new ArrayList<String>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase()
                    .rawQuery(
                            "SELECT DISTINCT filial from promocao "

                            , null);

            while (qrLista.moveToNext()) {

                // Index 0 is the only column the DISTINCT query returns.
                lista.add(qrLista.getString(0));
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        } finally {
            if (qrLista != null) qrLista.close();
        }
        return lista;
    }


    /**
     * Both filters are bound arguments rather than written into the clause; no match gives an
     * empty list, never null.
     */
    public ArrayList<Promocao> all(String filial, String tipo) {
        ArrayList<Promocao> lista = new ArrayList<Promocao>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase().query(
                    "promocao",        // tabela
                    new String[]{"tipo", "codprod", "descricao",
                            "dtinicio",
                            "dtfim",
                            "filial"}, // colunas
                    "filial = ? AND tipo = ?",    // Cláusula where

                    new String[]{String.valueOf(filial), String.valueOf(tipo)}, // where binds : where i = ?
                    null, // group by
                    null, // having (filtro para grupos)
                    null
            );

            while (qrLista.moveToNext()) {
                Promocao u = new Promocao();
                u.setTipo(qrLista.getString(0));

                u.setCodProd(qrLista.getInt(1));
                u.setDescricao(qrLista.getString(2));

                SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
                // Either date failing to parse throws; the catch logs it and the list keeps only
                // the earlier rows.
                java.util.Date dataini = new Date(formatador.parse(qrLista.getString(3)).getTime());
                java.util.Date datafim = new Date(formatador.parse(qrLista.getString(4)).getTime());

                u.setDtInicio(dataini);
                u.setDtFim(datafim);

                // filial is read back as an int, although all takes it as a text filter.
                u.setFilial(qrLista.getInt(5));


                lista.add(u);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        } finally {
            if (qrLista != null) qrLista.close();
        }
        return lista;
    }

    @Override
    public void upd(Promocao o) {

    }

    @Override
    public ArrayList<Promocao> all() {
        return null;
    }
}
