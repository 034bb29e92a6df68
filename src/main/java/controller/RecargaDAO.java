package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Recarga;

/**
 * Stores recarga records in the local recarga table and lists all of them. Each record pairs
 * supervisor and user codes and names with origin order data and recarga order data. dataorigem is
 * formatted as day/month/year and parsed back with the same pattern, while datarecarga is stored
 * and returned as the text it already holds. all() applies no filter, and del empties the table.
 */
public class RecargaDAO extends ConexaoDados implements DAO<Recarga> {
    public RecargaDAO(Context context) {
        super(context);
    }

    @Override
    public Recarga ins(Recarga obj) {
        // This pattern applies only to dataorigem; all() parses it with the same pattern.
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        // datarecarga is escaped as text rather than formatted, so whatever string the object
        // holds is stored unchanged and read back with getString. A null becomes the text null.
        StringBuffer SQL = new StringBuffer()
                .append("INSERT INTO recarga(")
                .append("codsupervisor, codusur,supervisor,nome,dataorigem,numpedorigem,cliente," +
                        "codcli,datarecarga,numpedrecarga ")
                .append(") VALUES (")
                .append("'" + obj.getCodSuperv() + "',")
                .append("'" + obj.getCodUsur() + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getNomeSuperv()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getNomerca()) + ",")
                .append("'" + formatador.format(obj.getDataorigem()) + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getNumpedorigem()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getCliente()) + ",")
                .append("'" + obj.getCodCli() + "',")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getDatarecarga()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + obj.getNumpedrecarga()) + " );");


        getWritableDatabase().execSQL(SQL.toString());
        return obj;
    }

    @Override
    public void del(Integer integer) {
        StringBuffer SQL = new StringBuffer()
                .append("DELETE FROM recarga");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());
    }

    @Override
    public Recarga get(Integer integer) {
        return null;
    }

    @Override
    public void upd(Recarga o) {

    }

    /**
     * Returns every row with no filter or ordering. The result is never null: it is empty on an
     * empty table or a failed query.
     */
    @Override
    public ArrayList<Recarga> all() {
        ArrayList<Recarga> lista = new ArrayList<Recarga>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase().query(
                    "recarga",        // tabela
                    new String[]{"codsupervisor", "codusur",
                            "supervisor",
                            "nome",
                            "dataorigem",
                            "numpedorigem",
                            "cliente",
                            "codcli",
                            "datarecarga",
                            "numpedrecarga"}, // colunas
                    null,    // Cláusula where

                    null, // where binds : where i = ?
                    null, // group by
                    null, // having (filtro para grupos)
                    null
            );

            while (qrLista.moveToNext()) {
                Recarga u = new Recarga();

                // Indexes 0 to 9 follow the projection array, which matches the insert column
                // order.
                u.setCodSuperv(qrLista.getInt(0));
                u.setCodUsur(qrLista.getInt(1));
                u.setNomeSuperv(qrLista.getString(2));
                u.setNomerca(qrLista.getString(3));
                SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
                // Only dataorigem is parsed. A value that does not fit the pattern throws, and the
                // catch keeps only the rows already read.
                java.util.Date dtorigem = new Date(formatador.parse(qrLista.getString(4)).getTime());
                u.setDataorigem(dtorigem);
                u.setNumpedorigem(qrLista.getString(5));
                u.setCliente(qrLista.getString(6));
                u.setCodCli(qrLista.getInt(7));
                // datarecarga stays text, so no parse can fail on it.
                u.setDatarecarga(qrLista.getString(8));
                u.setNumpedrecarga(qrLista.getString(9));

                lista.add(u);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        } finally {
            if (qrLista != null) {
                qrLista.close();
            }
        }
        return lista;
    }
}
