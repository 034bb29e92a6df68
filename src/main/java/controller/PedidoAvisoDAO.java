/*
 * Keeps order notices in the local pedido table and lists them for one user and branch. Dates are
 * written as day/month/year only, so any time of day on the Date is lost on insert and comes back
 * as midnight of that day in the default time zone. all(int, String) filters by user with a number
 * written into the clause and by branch with a bound argument. del empties the whole table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.PedidoAviso;

public class PedidoAvisoDAO extends ConexaoDados implements DAO<PedidoAviso> {

    public PedidoAvisoDAO(Context c){
        super(c);
    }

    @Override
    public PedidoAviso ins(PedidoAviso obj) {
        // Only day, month and year are kept; all(int, String) parses with this same pattern.
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        Date data = obj.getData();
        // usuario, codcli, valor and atraso are quoted raw, so their text forms are stored. A
        // valor of 12.5 is written as '12.5' and read back with getDouble.
        StringBuffer SQL = new StringBuffer()
                .append("INSERT INTO pedido(")
                .append("usuario,data, numped, rca,filial,codcli,cliente,valor,atraso ")
                .append(") VALUES (")
                .append("'"+obj.getUsuario() + "',")
                .append("'"+formatador.format(data) + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getNumPed()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getRca()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getFilial()) + ",")
                .append("'"+obj.getCodCli() + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getCliente()) + ",")
                .append("'"+obj.getValor() + "',")
                .append("'"+ obj.getAtraso() + "' );");
        getWritableDatabase().execSQL(SQL.toString());
        return obj;
    }

    @Override
    public void del(Integer integer) {
        StringBuffer SQL = new StringBuffer()
                .append("DELETE FROM pedido");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());

    }

    @Override
    public PedidoAviso get(Integer integer) {
        return null;
    }


    /**
     * filial is passed as a bound argument and matched as text, while i is written directly into
     * the where text.
     */
    public ArrayList<PedidoAviso> all(int i, String filial) {
        ArrayList<PedidoAviso> lista = new ArrayList<PedidoAviso>();
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            Cursor qrLista = getReadableDatabase().query(
                    "pedido",        // tabela
                    new String[]{"usuario",
                            "data",
                            "numped", "rca",
                            "filial",
                            "codcli",
                            "cliente",
                            "valor",
                            "atraso"}, // colunas
                    "usuario = " + i +" and filial = ?",    // Cláusula where

                    new String[]{String.valueOf(filial)}, // where binds : where i = ?
                    null, // group by
                    null, // having (filtro para grupos)
                    null
            );

            // The inner try closes the cursor even when a row fails to parse. If the query itself
            // throws, the outer catch logs it and no cursor exists to close.
            try {
            while (qrLista.moveToNext()) {
                PedidoAviso u = new PedidoAviso();
                u.setUsuario(qrLista.getInt(0));

                SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
                // A date text that does not match the pattern throws, which ends the loop with
                // only the rows read so far.
                java.util.Date data = new Date(formatador.parse(qrLista.getString(1)).getTime());

                u.setData(data);
                u.setNumPed(qrLista.getString(2));
                u.setRca(qrLista.getString(3));
                u.setFilial(qrLista.getString(4));
                u.setCodCli(qrLista.getInt(5));
                u.setCliente(qrLista.getString(6));
                u.setValor(qrLista.getDouble(7));
                u.setAtraso(qrLista.getInt(8));

                lista.add(u);
            }
            } finally {
                qrLista.close();
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        }
        // Never null; the list is empty when nothing matches or when the query fails.
        return lista;
    }

    @Override
    public void upd(PedidoAviso o) {

    }

    @Override
    public ArrayList<PedidoAviso> all() {
        return null;
    }
}
