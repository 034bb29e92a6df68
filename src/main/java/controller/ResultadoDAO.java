/*
 * Holds result lines in the SQLite table fstresultados. Each row carries a user, a tipo and a
 * descricao. It also carries the code and name of every level in a sales hierarchy, plus four
 * amounts: objetivo, realizado, projetado and refdia. ins writes one Resultado per call, and del
 * empties the table. The all overloads read the rows for one usuario, optionally narrowed by tipo,
 * by a hierarchy column chosen from tipo and the gerencia flag, and by descricao. Every read maps
 * the same nineteen columns by index into a Resultado.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.Resultado;

public class ResultadoDAO extends ConexaoDados implements DAO<Resultado> {

    public ResultadoDAO(Context context) {
        super(context);
    }

    @Override
    public Resultado ins(Resultado o) {

        Resultado obj = o;
        StringBuffer str = new StringBuffer();
        // Name and description fields go through DatabaseUtils.sqlEscapeString, which quotes them
        // and doubles any single quote inside. Codes, tipo and the four amounts are wrapped in
        // quotes unchanged. A null name is stored as the text null. Each value is tied to its
        // column only by its position, so the two lists must be edited together.
        str.append("INSERT INTO fstresultados(")
                .append("usuario,tipo, descricao, gernac,nomegernac," +
                        "codgerente,gerente,codcoordenador,coordenador,codsupervisor,supervisor," +
                        "codmonitor,nomemonitor,codusur,nome,")
                .append("objetivo,realizado,projetado, refdia ) VALUES (")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getUsuario())) + ",")
                .append("'" + obj.getTipo() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getDescricao())) + ",")
                .append("'" + obj.getGernac() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getNomegernac())) + ",")
                .append("'" + obj.getCodgerente() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getGerente())) + ",")
                .append("'" + obj.getCodcoordenador() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getCoordenador())) + ",")
                .append("'" + obj.getCodsupervisor() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getSupervisor())) + ",")
                .append("'" + obj.getCodmonitor() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getNomemonitor())) + ",")
                .append("'" + obj.getCodusur() + "',")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(obj.getNome())) + ",")
                .append("'" + obj.getObjetivo() + "',")
                .append("'" + obj.getRealizado() + "',")
                .append("'" + obj.getProjetado() + "',")
                .append("'" + obj.getRefdia() + "' );");

        getWritableDatabase().execSQL(str.toString());

        return o;
    }

    @Override
    public void del(Integer id) {
        StringBuffer str = new StringBuffer();
        // Clears every row of fstresultados.
        str.append("DELETE FROM fstresultados");

        getWritableDatabase().execSQL(str.toString());
    }

    @Override
    public void upd(Resultado o) {

    }

    @Override
    public ArrayList<Resultado> all() {
        return null;
    }

    /**
     * Returns every row for one usuario, sorted by descricao. The usuario value is joined into the
     * filter as a bare number, so usuario 12 gives the filter usuario = 12.
     */
    public ArrayList<Resultado> all(int usuario) {
        ArrayList<Resultado> lista = new ArrayList<Resultado>();

        try {

            SQLiteDatabase banco = getReadableDatabase();
            // "nomegernac" + "" is simply nomegernac. The array order fixes the indices used by
            // the setters below, from 0 (usuario) to 18 (refdia), so any change here must be
            // mirrored there.
            String[] campos = new String[]{"usuario", "tipo", "descricao", "gernac","nomegernac" +
                    "","codgerente","gerente","codcoordenador","coordenador",
                    "codsupervisor","supervisor","codmonitor","nomemonitor",
                    "codusur","nome","objetivo","realizado","projetado", "refdia"};

            Cursor cursor = banco.query("fstresultados", campos, "usuario = " + usuario,
                    null, null, null, "descricao");

            while (cursor.moveToNext()) {

                Resultado p = new Resultado();
                p.setUsuario(cursor.getString(0));
                p.setTipo(cursor.getInt(1));
                p.setDescricao(cursor.getString(2));
                p.setGernac(cursor.getInt(3));
                p.setNomegernac(cursor.getString(4));
                p.setCodgerente(cursor.getInt(5));
                p.setGerente(cursor.getString(6));
                p.setCodcoordenador(cursor.getInt(7));
                p.setCoordenador(cursor.getString(8));
                p.setCodsupervisor(cursor.getInt(9));
                p.setSupervisor(cursor.getString(10));
                p.setCodmonitor(cursor.getInt(11));
                p.setNomemonitor(cursor.getString(12));
                p.setCodusur(cursor.getInt(13));
                p.setNome(cursor.getString(14));
                p.setObjetivo(cursor.getDouble(15));
                p.setRealizado(cursor.getDouble(16));
                p.setProjetado(cursor.getDouble(17));
                p.setRefdia(cursor.getDouble(18));

                // Each row is also logged under the tag RESULTADO, using the text that Resultado's
                // toString produces.
                Log.e("RESULTADO", String.valueOf(p));

                lista.add(p);
            }
            cursor.close();
        } catch (Exception ex) {
            // Rows added before a failure stay in the list, so the caller receives a partial
            // result and the error appears only in the log.
            Log.e("ERRO", "" + ex.getMessage());
        }

        return lista;
    }

    public ArrayList<Resultado> all(int usuario, int tipo, int codigo, boolean gerencia) {
        //05 = GERNAC || 04 = GERENTE || 03 = COORDENADOR || 02 = SUPERVISOR || 01 = MONITOR
        String campoHierarquia = "codsupervisor";

        // When gerencia is true, tipo values 5 down to 1 map directly to gernac, codgerente,
        // codcoordenador, codsupervisor and codmonitor, and any other tipo maps to codusur. Both
        // branches assign a value, so the initial codsupervisor is always replaced.
        if (gerencia == true) {

            if (tipo == 5) {
                campoHierarquia = "gernac";
            } else if (tipo == 4) {
                campoHierarquia = "codgerente";
            } else if (tipo == 3) {
                campoHierarquia = "codcoordenador";
            } else if (tipo == 2) {
                campoHierarquia = "codsupervisor";
            } else if (tipo == 1) {
                campoHierarquia = "codmonitor";
            } else {
                campoHierarquia = "codusur";
            }
        } else {

            // When gerencia is false, the mapping shifts up one level: tipo 4 maps to gernac, 3 to
            // codgerente, 2 to codcoordenador, 1 to codsupervisor, and any other value to
            // codmonitor. For example, usuario 12, tipo 2 and codigo 7 give the filter usuario =
            // 12 and tipo = 2 and codcoordenador = 7.
            if (tipo == 4) {
                campoHierarquia = "gernac";
            } else if (tipo == 3) {
                campoHierarquia = "codgerente";
            } else if (tipo == 2) {
                campoHierarquia = "codcoordenador";
            } else if (tipo == 1) {
                campoHierarquia = "codsupervisor";
            } else {
                campoHierarquia = "codmonitor";
            }

        }


        ArrayList<Resultado> lista = new ArrayList<Resultado>();

        try {

            SQLiteDatabase banco = getReadableDatabase();
            String[] campos = new String[]{"usuario", "tipo", "descricao", "gernac","nomegernac" +
                    "","codgerente","gerente","codcoordenador","coordenador",
                    "codsupervisor","supervisor","codmonitor","nomemonitor",
                    "codusur","nome","objetivo","realizado","projetado", "refdia"};

            // usuario, tipo and codigo are joined into the filter as numbers. No ordering is
            // requested, so the rows come back in the order SQLite returns them.
            Cursor cursor = banco.query("fstresultados", campos, "usuario = " + usuario+
                            " and tipo = " + tipo + " and " + campoHierarquia + " = " + codigo,
                    null, null, null, null);

            while (cursor.moveToNext()) {

                Resultado p = new Resultado();
                p.setUsuario(cursor.getString(0));
                p.setTipo(cursor.getInt(1));
                p.setDescricao(cursor.getString(2));
                p.setGernac(cursor.getInt(3));
                p.setNomegernac(cursor.getString(4));
                p.setCodgerente(cursor.getInt(5));
                p.setGerente(cursor.getString(6));
                p.setCodcoordenador(cursor.getInt(7));
                p.setCoordenador(cursor.getString(8));
                p.setCodsupervisor(cursor.getInt(9));
                p.setSupervisor(cursor.getString(10));
                p.setCodmonitor(cursor.getInt(11));
                p.setNomemonitor(cursor.getString(12));
                p.setCodusur(cursor.getInt(13));
                p.setNome(cursor.getString(14));
                // The four amounts occupy indices 15 to 18 and are read as doubles, in the same
                // order ins writes them.
                p.setObjetivo(cursor.getDouble(15));
                p.setRealizado(cursor.getDouble(16));
                p.setProjetado(cursor.getDouble(17));
                p.setRefdia(cursor.getDouble(18));

                lista.add(p);
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("ERRO", "" + ex.getMessage());
        }

        return lista;
    }


    public ArrayList<Resultado> all(int usuario, int tipo, int codigo, boolean gerencia, String descricao) {
        //05 = GERNAC || 04 = GERENTE || 03 = COORDENADOR || 02 = SUPERVISOR || 01 = MONITOR
        String campoHierarquia = "codsupervisor";

        // The column choice is the same as in the four-argument overload, so a tipo or gerencia
        // change must be made in both places to keep them consistent.
        if (gerencia == true) {

            if (tipo == 5) {
                campoHierarquia = "gernac";
            } else if (tipo == 4) {
                campoHierarquia = "codgerente";
            } else if (tipo == 3) {
                campoHierarquia = "codcoordenador";
            } else if (tipo == 2) {
                campoHierarquia = "codsupervisor";
            } else if (tipo == 1) {
                campoHierarquia = "codmonitor";
            } else {
                campoHierarquia = "codusur";
            }
        } else {

            if (tipo == 4) {
                campoHierarquia = "gernac";
            } else if (tipo == 3) {
                campoHierarquia = "codgerente";
            } else if (tipo == 2) {
                campoHierarquia = "codcoordenador";
            } else if (tipo == 1) {
                campoHierarquia = "codsupervisor";
            } else {
                campoHierarquia = "codmonitor";
            }

        }


        ArrayList<Resultado> lista = new ArrayList<Resultado>();

        try {

            SQLiteDatabase banco = getReadableDatabase();
            String[] campos = new String[]{"usuario", "tipo", "descricao", "gernac","nomegernac" +
                    "","codgerente","gerente","codcoordenador","coordenador",
                    "codsupervisor","supervisor","codmonitor","nomemonitor",
                    "codusur","nome","objetivo","realizado","projetado", "refdia"};

            // descricao is bound through the ? placeholder, so it is matched as plain text.
            // String.valueOf turns a null descricao into the text null, which matches only rows
            // stored with that text. Results are sorted by descricao, although the exact match
            // leaves a single descricao per result.
            Cursor cursor = banco.query("fstresultados", campos, "usuario = " + usuario+
                            " and tipo = " + tipo + " and " + campoHierarquia + " = " + codigo +
                            " and descricao = ?",
                    new String[]{String.valueOf(descricao)}, null, null, "descricao");

            while (cursor.moveToNext()) {

                Resultado p = new Resultado();
                p.setUsuario(cursor.getString(0));
                p.setTipo(cursor.getInt(1));
                p.setDescricao(cursor.getString(2));
                p.setGernac(cursor.getInt(3));
                p.setNomegernac(cursor.getString(4));
                p.setCodgerente(cursor.getInt(5));
                p.setGerente(cursor.getString(6));
                p.setCodcoordenador(cursor.getInt(7));
                p.setCoordenador(cursor.getString(8));
                p.setCodsupervisor(cursor.getInt(9));
                p.setSupervisor(cursor.getString(10));
                p.setCodmonitor(cursor.getInt(11));
                p.setNomemonitor(cursor.getString(12));
                p.setCodusur(cursor.getInt(13));
                p.setNome(cursor.getString(14));
                p.setObjetivo(cursor.getDouble(15));
                p.setRealizado(cursor.getDouble(16));
                p.setProjetado(cursor.getDouble(17));
                p.setRefdia(cursor.getDouble(18));

                lista.add(p);
            }
            cursor.close();
        } catch (Exception ex) {
            // As in the other overloads, rows read before a failure are still returned and the
            // error is only logged.
            Log.e("ERRO", "" + ex.getMessage());
        }

        return lista;
    }


    @Override
    public Resultado get(Integer id) {
        return null;
    }


}
