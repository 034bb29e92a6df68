/*
 * Writes Indicador rows to the fstindicadores table and reads them back, either all rows of one
 * usuario ordered by descricao or narrowed by tipo and by a code column chosen from the hierarchy.
 * ins clamps three numeric figures at zero, stores every field as text with data in dd/MM/yyyy,
 * and lets errors reach the caller. The readers share one 19-column list and index mapping and
 * parse data with the same pattern. They return an empty or partial list instead of throwing. del
 * empties the table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Indicador;

public class IndicadorDAO extends ConexaoDados implements DAO<Indicador> {

    public IndicadorDAO(Context context) {
        super(context);
    }


    //INSERT NORMAL
    @Override
    public Indicador ins(Indicador c) {

        // Formatting needs a non-null data; a null one throws when format runs, after the clamps
        // and before the insert.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date data = c.getData();

        // Negative values are replaced in c itself, so the caller's object changes too: realfatdia
        // -150.0 is stored as 0.0 and getRealfatdia returns 0.0 afterwards. NaN is not less than
        // zero and passes unchanged.
        if(c.getObjfatdia() < 0){
            c.setObjfatdia(0.0);
        }
        if(c.getFatdef() < 0){
            c.setFatdef(0.0);
        }
        if(c.getRealfatdia() < 0 ) {
            c.setRealfatdia(0.0);
        }


        StringBuffer sql = new StringBuffer();
        // The 19 placeholders line up one to one with the column list and with valores, so adding
        // a column means changing all three together.
        sql.append("INSERT INTO fstindicadores(")
                .append("usuario,")
                .append("tipo, descricao, gernac,nomegernac,codgerente,gerente,codcoordenador,coordenador,codsupervisor,supervisor,codmonitor,nomemonitor,codusur,nome,data,")
                .append("objfatdia,realfatdia,fatdef ) VALUES (")
                .append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? );");

        // valores gravados como texto, passados como parametros
        Object[] valores = new Object[]{
                String.valueOf(c.getUsuario()),
                String.valueOf(c.getTipo()),
                String.valueOf(c.getDescricao()),
                String.valueOf(c.getGernac()),
                String.valueOf(c.getNomegernac()),
                String.valueOf(c.getCodgerente()),
                String.valueOf(c.getGerente()),
                String.valueOf(c.getCodcoordenador()),
                String.valueOf(c.getCoordenador()),
                String.valueOf(c.getCodsupervisor()),
                String.valueOf(c.getSupervisor()),
                String.valueOf(c.getCodmonitor()),
                String.valueOf(c.getNomemonitor()),
                String.valueOf(c.getCodusur()),
                String.valueOf(c.getNome()),
                sdf.format(data),
                String.valueOf(c.getObjfatdia()),
                String.valueOf(c.getRealfatdia()),
                String.valueOf(c.getFatdef())};

        // execSQL errors are not caught, so a failed insert throws to the caller after c has
        // already been clamped.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString(), valores);
        return c;
    }


    @Override
    public void del(Integer id) {
        StringBuffer sql = new StringBuffer();
        // Without a WHERE clause this removes every indicator row.
        sql.append("DELETE FROM fstindicadores");

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.toString());
    }

    @Override
    public void upd(Indicador c) {

    }

    @Override
    public Indicador get(Integer id) {
        return null;
    }

    @Override
    public ArrayList<Indicador> all() {

        return null;
    }

    /**
     * Returns every row of one usuario sorted by descricao; usuario enters the SQL as a number.
     */
    public ArrayList<Indicador> all(int usuario) {

        ArrayList<Indicador> lista = new ArrayList<>();
        // Declared outside the try so the finally can close it. It stays null if
        // getReadableDatabase or query throws, hence the null check.
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();

            String[] colunas = new String[]{"usuario","tipo", "descricao", "gernac", "nomegernac", "codgerente", "gerente", "codcoordenador","coordenador",
                    "codsupervisor", "supervisor", "codmonitor", "nomemonitor", "codusur", "nome", "data", "objfatdia", "realfatdia", "fatdef"};
            String where = "usuario = "+usuario;

            String[] parametros = null;
            String orderby = "descricao";
            String groupby = null;
            String having = null;

            cursor = db.query("fstindicadores", colunas, where, parametros, groupby, having, orderby);
            while (cursor.moveToNext()) {

                Indicador i = new Indicador();
                // Indexes 0 to 18 follow colunas; data is 15 and the three figures are 16 to 18.
                i.setUsuario(cursor.getString(0));
                i.setTipo(cursor.getInt(1));
                i.setDescricao(cursor.getString(2));
                i.setGernac(cursor.getInt(3));
                i.setNomegernac(cursor.getString(4));
                i.setCodgerente(cursor.getInt(5));
                i.setGerente(cursor.getString(6));
                i.setCodcoordenador(cursor.getInt(7));
                i.setCoordenador(cursor.getString(8));
                i.setCodsupervisor(cursor.getInt(9));
                i.setSupervisor(cursor.getString(10));
                i.setCodmonitor(cursor.getInt(11));
                i.setNomemonitor(cursor.getString(12));
                i.setCodusur(cursor.getInt(13));
                i.setNome(cursor.getString(14));

                // A data text not in dd/MM/yyyy throws ParseException, which ends the loop and
                // leaves the rows already added in the returned list.
                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                Date data = new Date(f.parse(cursor.getString(15)).getTime());

                i.setData(data);
                i.setObjfatdia(cursor.getDouble(16));
                i.setRealfatdia(cursor.getDouble(17));
                i.setFatdef(cursor.getDouble(18));

                lista.add(i);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lista;
    }

    /**
     * Narrows one usuario and tipo to the rows whose chosen code column equals codigo; hierarquia
     * decides which column that is.
     */
    public ArrayList<Indicador> all(int usuario, int tipo, int codigo, boolean hierarquia) {

        ArrayList<Indicador> lista = new ArrayList<>();
        Cursor cursor = null;
        // This starting value is always replaced, since both switches below have a default.
        String campoFiltro = "codsupervisor";

        // Example: tipo 3 with hierarquia filters on codcoordenador. The same tipo without it
        // filters on codgerente, the column hierarquia uses for tipo 4. With hierarquia, any tipo
        // outside 1 to 5, such as 0, filters on codusur.
        if (hierarquia) {
            switch (tipo) {
                case 5: campoFiltro = "gernac"; break;
                case 4: campoFiltro = "codgerente"; break;
                case 3: campoFiltro = "codcoordenador"; break;
                case 2: campoFiltro = "codsupervisor"; break;
                case 1: campoFiltro = "codmonitor"; break;
                default: campoFiltro = "codusur"; break;

            }
        }else{
            // sem hierarquia o filtro usa o nivel acima do tipo
            switch (tipo) {
                case 4: campoFiltro = "gernac"; break;
                // deve-se usar o gerente
                case 3: campoFiltro = "codgerente"; break;
                // deve-se usar o coordenador
                case 2: campoFiltro = "codcoordenador"; break;
                // Any tipo without a case here, 5 and 0 included, reaches the default below and
                // filters on codmonitor.
                case 1: campoFiltro = "codsupervisor"; break;
                // deve-se usar o monitor
                default: campoFiltro = "codmonitor"; break;

            }
        }

        try {
            SQLiteDatabase db = getReadableDatabase();

            String[] colunas = new String[]{"usuario","tipo", "descricao", "gernac", "nomegernac", "codgerente", "gerente", "codcoordenador","coordenador",
                    "codsupervisor", "supervisor", "codmonitor", "nomemonitor", "codusur", "nome", "data", "objfatdia", "realfatdia", "fatdef"};
            // campoFiltro is always one of the fixed names above, and the other values are ints.
            // E.g. usuario 7, tipo 2, codigo 15 and no hierarquia give usuario = 7 and tipo = 2
            // and codcoordenador = 15.
            String where = "usuario = "+usuario+" and tipo = "+tipo+" and "+campoFiltro+" = "+codigo;

            String[] parametros = null;
            String orderby = null;
            String groupby = null;
            String having = null;

            // There is no ORDER BY, so rows come back in the order SQLite picks.
            cursor = db.query("fstindicadores", colunas, where, parametros, groupby, having, orderby);
            while (cursor.moveToNext()) {

                Indicador i = new Indicador();
                // Same index mapping as all(int): positions 0 to 18 in colunas order.
                i.setUsuario(cursor.getString(0));
                i.setTipo(cursor.getInt(1));
                i.setDescricao(cursor.getString(2));
                i.setGernac(cursor.getInt(3));
                i.setNomegernac(cursor.getString(4));
                i.setCodgerente(cursor.getInt(5));
                i.setGerente(cursor.getString(6));
                i.setCodcoordenador(cursor.getInt(7));
                i.setCoordenador(cursor.getString(8));
                i.setCodsupervisor(cursor.getInt(9));
                i.setSupervisor(cursor.getString(10));
                i.setCodmonitor(cursor.getInt(11));
                i.setNomemonitor(cursor.getString(12));
                i.setCodusur(cursor.getInt(13));
                i.setNome(cursor.getString(14));

                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                Date data = new Date(f.parse(cursor.getString(15)).getTime());

                i.setData(data);
                i.setObjfatdia(cursor.getDouble(16));
                i.setRealfatdia(cursor.getDouble(17));
                i.setFatdef(cursor.getDouble(18));

                lista.add(i);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lista;
    }

    /**
     * Same column choice as the four-argument overload, plus an exact match of descricao against
     * txtFiltro. A null txtFiltro is bound as the text null.
     */
    public ArrayList<Indicador> all(int usuario, int tipo, int codigo, boolean hierarquia, String txtFiltro) {

        ArrayList<Indicador> lista = new ArrayList<>();
        Cursor cursor = null;
        String campoFiltro = "codsupervisor";

        // This switch pair matches the one in the four-argument overload, so a change to the
        // mapping has to be made in both.
        if (hierarquia) {
            switch (tipo) {
                case 5: campoFiltro = "gernac"; break;
                case 4: campoFiltro = "codgerente"; break;
                case 3: campoFiltro = "codcoordenador"; break;
                case 2: campoFiltro = "codsupervisor"; break;
                case 1: campoFiltro = "codmonitor"; break;
                default: campoFiltro = "codusur"; break;

            }
        }else{
            // sem hierarquia o filtro usa o nivel acima do tipo
            switch (tipo) {
                case 4: campoFiltro = "gernac"; break;
                // deve-se usar o gerente
                case 3: campoFiltro = "codgerente"; break;
                // deve-se usar o coordenador
                case 2: campoFiltro = "codcoordenador"; break;
                case 1: campoFiltro = "codsupervisor"; break;
                // deve-se usar o monitor
                default: campoFiltro = "codmonitor"; break;

            }
        }

        try {
            SQLiteDatabase db = getReadableDatabase();

            String[] colunas = new String[]{"usuario","tipo", "descricao", "gernac", "nomegernac", "codgerente", "gerente", "codcoordenador","coordenador",
                    "codsupervisor", "supervisor", "codmonitor", "nomemonitor", "codusur", "nome", "data", "objfatdia", "realfatdia", "fatdef"};
            // descricao uses = rather than LIKE, so only identical text matches, with no
            // wildcards. The other values are concatenated as in the overload above.
            String where = "usuario = "+usuario+ " and tipo = "+tipo+" and "+campoFiltro+" = "+codigo+" and descricao = ?"; //filtrar por descricao e codigo

            String[] parametros = new String[]{String.valueOf(txtFiltro)};
            // Every returned row has the same descricao, so this ordering leaves their relative
            // order to SQLite.
            String orderby = "descricao";
            String groupby = null;
            String having = null;

            cursor = db.query("fstindicadores", colunas, where, parametros, groupby, having, orderby);
            while (cursor.moveToNext()) {

                Indicador i = new Indicador();
                i.setUsuario(cursor.getString(0));
                i.setTipo(cursor.getInt(1));
                i.setDescricao(cursor.getString(2));
                i.setGernac(cursor.getInt(3));
                i.setNomegernac(cursor.getString(4));
                i.setCodgerente(cursor.getInt(5));
                i.setGerente(cursor.getString(6));
                i.setCodcoordenador(cursor.getInt(7));
                i.setCoordenador(cursor.getString(8));
                i.setCodsupervisor(cursor.getInt(9));
                i.setSupervisor(cursor.getString(10));
                i.setCodmonitor(cursor.getInt(11));
                i.setNomemonitor(cursor.getString(12));
                i.setCodusur(cursor.getInt(13));
                i.setNome(cursor.getString(14));

                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                // Unparseable data ends the loop with ParseException. The catch logs it and the
                // finally closes the cursor.
                Date data = new Date(f.parse(cursor.getString(15)).getTime());

                i.setData(data);
                i.setObjfatdia(cursor.getDouble(16));
                i.setRealfatdia(cursor.getDouble(17));
                i.setFatdef(cursor.getDouble(18));

                lista.add(i);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lista;
    }

}
