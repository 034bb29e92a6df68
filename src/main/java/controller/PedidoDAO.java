/*
 * Stores per-user order position counts in the local pedidoposicao table and lists them for one
 * user. Each row holds a user code, a position label and a quantity, mapped to the Pedido fields
 * codRCA, posicao and valor. del empties the table, and all(int) reads back the rows whose usuario
 * matches.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.util.ArrayList;

import model.Pedido;

public class PedidoDAO extends ConexaoDados implements DAO<Pedido> {

    public PedidoDAO(Context c){
        super(c);
    }

    @Override
    public Pedido ins(Pedido obj) {
        // The qtped column is filled from getValor, and all(int) reads it back into setValor with
        // getDouble, so valor carries the quantity through the table.
        StringBuffer SQL = new StringBuffer()
                .append("INSERT INTO pedidoposicao(")
                .append("usuario,posicao, qtped")
                .append(") VALUES (")
                .append("'"+obj.getCodRCA()+ "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getPosicao()) + ",")
                .append("'"+obj.getValor()+ "' );");
        getWritableDatabase().execSQL(SQL.toString());
        return obj;
    }

    @Override
    public void del(Integer integer) {
        StringBuffer SQL = new StringBuffer()
                .append("DELETE FROM pedidoposicao");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());

    }

    @Override
    public Pedido get(Integer integer) {return null;}


    /**
     * The user number is written into the where text, so all(7) runs usuario = 7; when nothing
     * matches, the list is empty.
     */
    public ArrayList<Pedido> all(int i) {
        ArrayList<Pedido> lista = new ArrayList<Pedido>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase().query(
                    "pedidoposicao",        // tabela
                    new String[]{"usuario",
                            "posicao",
                            "qtped"}, // colunas
                    "usuario = "+ i,    // Cláusula where

                    null    , // where binds : where i = ?
                    null    , // group by
                    null    , // having (filtro para grupos)
                    null
            );

            while (qrLista.moveToNext()) {
                Pedido u = new Pedido();
                // Indexes follow the projection order: usuario, posicao, qtped.
                u.setCodRCA(qrLista.getInt(0));
                u.setPosicao(qrLista.getString(1));
                u.setValor(qrLista.getDouble(2));

                lista.add(u);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        } finally {
            if (qrLista != null) {
                qrLista.close();
            }
        }
        // Never null; on a query failure the error is logged and the list is empty.
        return lista;
    }

    @Override
    public void upd(Pedido o) {

    }

    @Override
    public ArrayList<Pedido> all() {
        return null;
    }
}
