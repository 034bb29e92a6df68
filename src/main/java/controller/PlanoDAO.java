/*
 * Saves action plans per user and type in the local fstprovidencia table and lists them for one
 * type and user code. ins writes fourteen columns in a single INSERT, storing numbers as quoted
 * text and the plan date as day/month/year. all(String, int) selects the same fourteen columns
 * with both filters bound as arguments. It rebuilds each Plano by column position and parses the
 * date with the same pattern. del empties the table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Plano;

public class PlanoDAO extends ConexaoDados implements DAO<Plano> {

    public PlanoDAO(Context c){
        super(c);
    }

    @Override
    public Plano ins(Plano obj) {
        // Only the calendar day is stored; all(String, int) parses with this same pattern, so the
        // two must match.
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        // cria um StringBuffer para montar a SQL de inserção....
        StringBuffer SQL = new StringBuffer()
                .append("INSERT INTO fstprovidencia(")
                .append("codusur, nome,mes,tipo,descricao,objetivo, realizadomes, realizadomedia, " +
                        "mixtotal, mixreal, clireal, dtprovidencia, providencia, " +
                        "providenciager ")
                .append(") VALUES (")
                .append("'"+obj.getCodusur()+ "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getNome()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getMes()) + ",")
                .append("'"+obj.getTipo()+ "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getDescricao()) + ",")
                .append("'"+obj.getObjetivo()+ "',")
                .append("'"+obj.getRealizadoMes() + "',")
                .append("'"+obj.getRealizadoMedia() + "',")
                .append("'"+obj.getMixTotal() + "',")
                .append("'"+obj.getMixReal() + "',")
                .append("'"+obj.getQtCli() + "',")
                .append("'"+formatador.format(obj.getDtProvidencia()) + "',")

                .append(DatabaseUtils.sqlEscapeString("" + obj.getProvidencia()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getProvidenciaGer()) + " );");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());
        return obj;
    }

    @Override
    public void del(Integer integer) {
        StringBuffer SQL = new StringBuffer()
                .append("DELETE FROM fstprovidencia");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());
    }

    @Override
    public Plano get(Integer integer) {
        return null;
    }

    /**
     * Both filters are bound, so they are passed as text: codsupervisor 12 becomes the argument
     * "12", which is matched against codusur.
     */
    public ArrayList<Plano> all(String tipo, int codsupervisor) {
        ArrayList<Plano> lista = new ArrayList<Plano>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase().query(
                    "fstprovidencia",        // tabela
                    new String[]{"codusur","nome","mes","tipo","descricao",
                                        "objetivo", //6
                                    "realizadomes",
                                    "realizadomedia",
                                    "mixtotal",
                                    "mixreal",
                                    "clireal",
                            "dtprovidencia",
                                    "providencia",
                    "providenciager" }, // colunas
                    "tipo = ? AND codusur = ?",    // Cláusula where

                    new String[]{String.valueOf(tipo), String.valueOf(codsupervisor)}, // where binds : where i = ?
                    null    , // group by
                    null    , // having (filtro para grupos)
                    null
            );

            while (qrLista.moveToNext()) {
                Plano u = new Plano();
                // Indexes 0 to 13 follow the projection array; objetivo is read at index 5 and
                // dtprovidencia at index 11.
                u.setCodusur(qrLista.getInt(0));
                u.setNome(qrLista.getString(1));
                u.setMes(qrLista.getString(2));
                u.setTipo(qrLista.getInt(3));

                u.setDescricao(qrLista.getString(4));
                u.setObjetivo(qrLista.getDouble(5));
                u.setRealizadoMes(qrLista.getDouble(6));
                u.setRealizadoMedia(qrLista.getDouble(7));
                u.setMixTotal(qrLista.getInt(8));
                u.setMixReal(qrLista.getInt(9));
                u.setQtCli(qrLista.getInt(10));

                SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
                // A dtprovidencia value that does not parse throws; the catch logs it and the list
                // keeps only the earlier rows.
                u.setDtProvidencia(new Date(formatador.parse(qrLista.getString(11)).getTime()));

                u.setProvidencia(qrLista.getString(12));
                u.setProvidenciaGer(qrLista.getString(13));




                lista.add(u);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        } finally {
            if (qrLista != null) {
                qrLista.close();
            }
        }
        // Never null; the list is empty when nothing matches or when the query fails.
        return lista;
    }

    @Override
    public void upd(Plano o) {

    }

    @Override
    public ArrayList<Plano> all() {
        return null;
    }
}
