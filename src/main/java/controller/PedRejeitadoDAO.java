/*
 * Stores rejected orders in the local pedidorejeitado table and lists them for one user. ins
 * builds a single INSERT with the opening and closing dates as text to the second. all(int) reads
 * the same eleven columns back and parses both dates with the same pattern. del empties the whole
 * table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.PedidoRejeitado;

public class PedRejeitadoDAO extends ConexaoDados implements DAO<PedidoRejeitado> {

    public PedRejeitadoDAO(Context c) {
        super(c);
    }

    @Override
    public PedidoRejeitado ins(PedidoRejeitado obj) {
        // Dates are written as day/month/year hour:minute:second. all(int) parses them with the
        // identical pattern, so changing one requires changing the other.
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Text fields go through sqlEscapeString after "" + value, so a null becomes the word null
        // stored as text. codcli and plano are quoted raw, so their text form is stored and later
        // read back with getInt.
        StringBuffer SQL = new StringBuffer()
                .append("INSERT INTO pedidorejeitado(")
                .append("usuario,dtabertura, dtfecha,numped,rca, codcli,cliente,cob, plano, obs,acao ")
                .append(") VALUES (")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getUsuario()) + ",")
                .append("'" + formatador.format(obj.getDtAbertura()) + "',")
                .append("'" + formatador.format(obj.getDtFecha()) + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getNumPed()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getVendedor()) + ",")
                .append("'" + obj.getCodCli() + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getCliente()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getCobranca()) + ",")
                .append("'" + obj.getCodPlano() + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getObsPedido()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getAcao()) + " );");
        getWritableDatabase().execSQL(SQL.toString());
        return obj;
    }

    @Override
    public void del(Integer integer) {
        StringBuffer SQL = new StringBuffer()
                .append("DELETE FROM pedidorejeitado");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());

    }

    @Override
    public PedidoRejeitado get(Integer integer) {
        return null;
    }


    /**
     * Returns the rejected orders whose usuario equals i. The number is written straight into the
     * where text, so i = 7 gives usuario = 7.
     */
    public ArrayList<PedidoRejeitado> all(int i) {
        ArrayList<PedidoRejeitado> lista = new ArrayList<PedidoRejeitado>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase().query(
                    "pedidorejeitado",        // tabela
                    new String[]{"usuario",
                            "dtabertura",
                            "dtfecha",
                            "numped",
                            "rca",
                            "codcli",
                            "cliente",
                            "cob",
                            "plano",
                            "obs",
                            "acao"}, // colunas
                    "usuario = " + i,    // Cláusula where

                    null, // where binds : where i = ?
                    null, // group by
                    null, // having (filtro para grupos)
                    null
            );

            while (qrLista.moveToNext()) {
                PedidoRejeitado u = new PedidoRejeitado();
                u.setUsuario(qrLista.getString(0));

                SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                // Both dates must parse. A malformed value throws, the catch logs it, and the list
                // keeps only the rows already added.
                java.util.Date dataini = new Date(formatador.parse(qrLista.getString(1)).getTime());
                java.util.Date datafim = new Date(formatador.parse(qrLista.getString(2)).getTime());

                u.setDtAbertura(dataini);
                u.setDtFecha(datafim);
                u.setNumPed(qrLista.getString(3));
                u.setVendedor(qrLista.getString(4));
                // Indexes 0 to 10 follow the projection array order, which matches the insert
                // column order.
                u.setCodCli(qrLista.getInt(5));
                u.setCliente(qrLista.getString(6));
                u.setCobranca(qrLista.getString(7));
                u.setCodPlano(qrLista.getInt(8));
                u.setObsPedido(qrLista.getString(9));
                u.setAcao(qrLista.getString(10));
                
                lista.add(u);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        } finally {
            if (qrLista != null) {
                qrLista.close();
            }
        }
        // Returns an empty list, never null, when nothing matches or the first row fails.
        return lista;
    }

    @Override
    public void upd(PedidoRejeitado o) {

    }

    @Override
    public ArrayList all() {
        return null;
    }
}
