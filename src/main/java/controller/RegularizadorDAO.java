/*
 * Keeps client regularization records in the SQLite table fstregularizador, and tags each record
 * with its codes in a sales hierarchy that runs from gernac down to codusur. ins adds one
 * Regularizador per call as a literal INSERT. all returns every row, all(nivelHierarquia, codigo)
 * returns the rows under one hierarchy member, and getSelected returns a single client. del
 * removes one client's rows or the whole table. Every read builds Regularizador objects by column
 * index, so each campos array must stay aligned with its getter calls.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.Regularizador;

public class RegularizadorDAO extends ConexaoDados implements DAO<Regularizador> {

    public RegularizadorDAO(Context context) {
        super(context);
    }

    @Override
    public Regularizador ins(Regularizador o) {

        Regularizador obj = o;
        StringBuffer str = new StringBuffer();
        // The free-text fields (cliente, contato, telefone, email, visita and tipoconsulta) pass
        // through DatabaseUtils.sqlEscapeString, which quotes them and doubles any single quote
        // inside. Codes and counters are wrapped in quotes unchanged. A null text field is stored
        // as the text null because of String.valueOf. The column list and the value list are
        // matched only by position.
        str.append("INSERT INTO fstregularizador(")
                .append("gernac, codgerente, codcoordenador, codsupervisor, codmonitor, codusur, " +
                        "codcli, cliente, contato, telefone, email, freqvisita, visita " +
                        ", numseq, tipoconsulta, cadastro, resposta ) VALUES (")
                .append("'" + obj.getGernac() + "',")
                .append("'" + obj.getCodGerente() + "',")
                .append("'" + obj.getCodCoordenador() + "',")
                .append("'" + obj.getCodSupervisor() + "',")
                .append("'" + obj.getCodMonitor() + "',")
                .append("'" + obj.getCodUsur() + "',")
                .append("'" + obj.getCodCli() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getCliente())) + ",")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getContato())) + ",")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getTelefone())) + ",")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getEmail())) + ",")
                .append("'" + obj.getFreqVisita() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getVisita())) + ",")
                .append("'" + obj.getNumSeq() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getTipoConsulta())) + ",")
                .append("'" + obj.getCadastro() + "',")
                .append("'" + obj.getResposta() + "')");

        getWritableDatabase().execSQL(str.toString());

        return o;
    }

    @Override
    public void del(Integer id) {

        try {
            StringBuffer str = new StringBuffer();

            // A positive id is treated as a client code, and only that client's rows are deleted.
            // For example, id 1520 gives DELETE FROM fstregularizador where codcli = 1520. A zero
            // or negative id clears the whole table. A null id throws during unboxing inside the
            // try, and the catch absorbs it, so nothing is deleted.
            if (id > 0) {
                str.append("DELETE FROM fstregularizador where codcli = " + id);
            } else {
                str.append("DELETE FROM fstregularizador");
            }

            getWritableDatabase().execSQL(str.toString());
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void upd(Regularizador o) {

    }

    @Override
    public ArrayList<Regularizador> all() {
        ArrayList<Regularizador> lista = new ArrayList<Regularizador>();

        try {
            SQLiteDatabase banco = getReadableDatabase();
            String[] campos = new String[]{"codcli", "cliente", "contato", "telefone", "email",
                    "freqvisita", "visita", "numseq", "tipoconsulta", "cadastro", "resposta", "codusur"};

            // The selection 1=1 matches every row. Columns are read by position, and codusur is
            // appended last at index 11.
            Cursor cursor = banco.query("fstregularizador", campos, "1=1", null, null, null, null);

            while (cursor.moveToNext()) {
                Regularizador p = new Regularizador();
                p.setCodCli(cursor.getInt(0));
                p.setCliente(cursor.getString(1));
                p.setContato(cursor.getString(2));
                p.setTelefone(cursor.getString(3));
                p.setEmail(cursor.getString(4));
                p.setFreqVisita(cursor.getInt(5));
                p.setVisita(cursor.getString(6));
                p.setNumSeq(cursor.getInt(7));
                p.setTipoConsulta(cursor.getString(8));
                p.setCadastro(cursor.getInt(9));
                p.setResposta(cursor.getInt(10));
                p.setCodUsur(cursor.getInt(11));

                lista.add(p);
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("ERRO", "" + ex.getMessage());
        }
        return lista;
    }

    public ArrayList<Regularizador> all(int nivelHierarquia, int codigo) {
        //05 = GERNAC || 04 = GERENTE || 03 = COORDENADOR || 02 = SUPERVISOR || 01 = MONITOR

        String campoHierarquia = "";

        // Levels 5 down to 1 select the column for the matching hierarchy code: gernac,
        // codgerente, codcoordenador, codsupervisor and codmonitor. Any other level falls back to
        // codusur. For example, level 3 with codigo 42 gives the filter codcoordenador = 42. The
        // column name and the code are joined straight into the selection text.
        if (nivelHierarquia == 5) {
            campoHierarquia = "gernac";
        } else if (nivelHierarquia == 4) {
            campoHierarquia = "codgerente";
        } else if (nivelHierarquia  == 3) {
            campoHierarquia = "codcoordenador";
        } else if (nivelHierarquia  == 2) {
            campoHierarquia = "codsupervisor";
        } else if (nivelHierarquia  == 1) {
            campoHierarquia = "codmonitor";
        } else {
            campoHierarquia = "codusur";
        }

        ArrayList<Regularizador> lista = new ArrayList<Regularizador>();

        try {
            SQLiteDatabase banco = getReadableDatabase();
            // codusur is not selected here, so each returned object keeps whatever codUsur a new
            // Regularizador starts with. Indices 0 to 10 follow this array.
            String[] campos = new String[]{"codcli", "cliente", "contato", "telefone", "email",
                    "freqvisita", "visita", "numseq", "tipoconsulta", "cadastro", "resposta"};

            Cursor cursor = banco.query("fstregularizador", campos, campoHierarquia + " = " + codigo,
                    null, null, null, null);

            while (cursor.moveToNext()) {
                Regularizador p = new Regularizador();
                p.setCodCli(cursor.getInt(0));
                p.setCliente(cursor.getString(1));
                p.setContato(cursor.getString(2));
                p.setTelefone(cursor.getString(3));
                p.setEmail(cursor.getString(4));
                p.setFreqVisita(cursor.getInt(5));
                p.setVisita(cursor.getString(6));
                p.setNumSeq(cursor.getInt(7));
                p.setTipoConsulta(cursor.getString(8));
                p.setCadastro(cursor.getInt(9));
                p.setResposta(cursor.getInt(10));

                lista.add(p);
            }
            cursor.close();
        } catch (Exception ex) {
            // Rows added before a failure stay in the list, so a partial result is returned and
            // the error is only logged.
            Log.e("ERRO", "" + ex.getMessage());
        }

        return lista;
    }

    public Regularizador getSelected(int id) {
        // A fresh Regularizador is returned even when no row has this codcli. Callers therefore
        // always get an object, and a missing client cannot be detected by checking for null.
        Regularizador p = new Regularizador();

        try {
            SQLiteDatabase banco = getReadableDatabase();
            String[] campos = new String[]{"codcli", "cliente", "contato", "telefone", "email",
                    "freqvisita", "visita", "numseq", "tipoconsulta", "cadastro", "resposta"};

            Cursor cursor = banco.query("fstregularizador", campos, "codcli = " + id, null, null, null, null);

            // Each matching row replaces p, so when several rows share the client code, the last
            // one read is returned.
            while (cursor.moveToNext()) {
                p = new Regularizador();
                p.setCodCli(cursor.getInt(0));
                p.setCliente(cursor.getString(1));
                p.setContato(cursor.getString(2));
                p.setTelefone(cursor.getString(3));
                p.setEmail(cursor.getString(4));
                p.setFreqVisita(cursor.getInt(5));
                p.setVisita(cursor.getString(6));
                p.setNumSeq(cursor.getInt(7));
                p.setTipoConsulta(cursor.getString(8));
                p.setCadastro(cursor.getInt(9));
                p.setResposta(cursor.getInt(10));

            }
            cursor.close();
        } catch (Exception ex) {
            // If the query or a read fails, the error is logged and p is returned as it stood:
            // either the initial empty object or the last row completed.
            Log.e("ERRO", "" + ex.getMessage());
        }

        return p;
    }

    @Override
    public Regularizador get(Integer codigo) {
        return null;
    }
}
