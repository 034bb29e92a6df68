/*
 * Stores Beaba rows in the fstbeaba table, each carrying a chain of hierarchy code and name
 * columns (gernac, codgerente, codcoordenador, codsupervisor, codmonitor, codusur) plus numeric
 * goal and point columns. The two readers choose which hierarchy code column to filter on from
 * tipo and the nacional flag. They match that column against codigo together with usuario and
 * tipo, and the five-argument reader also requires an exact descricao. ins appends one row per
 * call, and del empties the table whatever id it gets.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.Beaba;

public class BeabaDAO extends ConexaoDados implements DAO<Beaba> {

    public BeabaDAO(Context context) {
        super(context);
    }

    @Override
    public ArrayList<Beaba> all() {
        // Returns null, not a list; callers must use the filtered readers or check for null.
        return null;
    }

    @Override
    public Beaba get(Integer id) {
        return null;
    }

    @Override
    public Beaba ins(Beaba object) {
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO fstbeaba(");
        sql.append("usuario,tipo, descricao, gernac,nomegernac,");
        sql.append("codgerente,gerente,codcoordenador,coordenador,codsupervisor,supervisor,codmonitor,nomemonitor,codusur,nome,");
        sql.append("metacli,totcli,metapeso,pesorealiz,ptpossivel,ptalcancados )");
        // Twenty-one placeholders match the twenty-one columns; the values below must keep the
        // same order.
        sql.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? );");

        // Every value is bound as text via String.valueOf, so null names are stored as the word
        // null.
        getWritableDatabase().execSQL(sql.toString(), new Object[] {
                String.valueOf(object.getUsuario()),
                String.valueOf(object.getTipo()),
                String.valueOf(object.getDescricao()),
                String.valueOf(object.getGernac()),
                String.valueOf(object.getNomegernac()),
                String.valueOf(object.getCodgerente()),
                String.valueOf(object.getGerente()),
                String.valueOf(object.getCodcoordenador()),
                String.valueOf(object.getCoordenador()),
                String.valueOf(object.getCodsupervisor()),
                String.valueOf(object.getSupervisor()),
                String.valueOf(object.getCodmonitor()),
                String.valueOf(object.getNomemonitor()),
                String.valueOf(object.getCodusur()),
                String.valueOf(object.getNome()),
                String.valueOf(object.getMetacli()),
                String.valueOf(object.getTotcli()),
                String.valueOf(object.getMetapeso()),
                String.valueOf(object.getPesorealiz()),
                String.valueOf(object.getPtpossivel()),
                String.valueOf(object.getPtalcancados())});
        return object;
    }

    @Override
    public void upd(Beaba object) {

    }

    @Override
    public void del(Integer id) {
        // The id is ignored; every row of fstbeaba is removed.
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM fstbeaba");

        getWritableDatabase().execSQL(sql.toString());
    }
    public ArrayList<Beaba> all(int usuario,int tipo,int codigo,boolean nacional) {
      // This starting value is never used, because each switch below ends in a default that
      // assigns campo.
      String campo = "codsupervisor";
      // With nacional, tipo 5 down to 1 selects gernac, codgerente, codcoordenador, codsupervisor
      // and codmonitor, and any other value, 0 or negative included, falls to codusur.
      if(nacional){
          switch (tipo){
              case 5:
                  campo = "gernac";
                  break;
              case 4:
                  campo = "codgerente";
                  break;
              case 3:
                  campo = "codcoordenador";
                  break;
              case 2:
                  campo = "codsupervisor";
                  break;
              case 1:
                  campo = "codmonitor";
                  break;
              default:
                  campo = "codusur";

          }

      }else{
          // Without nacional the mapping shifts one level: tipo 4 down to 1 selects gernac through
          // codsupervisor and anything else codmonitor, e.g. tipo 3 picks codgerente here but
          // codcoordenador when nacional.
          switch (tipo){
              case 4:
                  campo = "gernac";
                  break;
              case 3:
                  campo = "codgerente";
                  break;
              case 2:
                  campo = "codcoordenador";
                  break;
              case 1:
                  campo = "codsupervisor";
                  break;

              default:
                  campo = "codmonitor";

          }
      }
        ArrayList<Beaba> rows = new ArrayList<Beaba>();
        try{
            // usuario, tipo and codigo are concatenated as numbers, and campo comes only from the
            // fixed names above. tipo both picks the column and filters the tipo column, e.g.
            // usuario 7, tipo 2, codigo 40 with nacional gives usuario = 7 and tipo = 2 and
            // codsupervisor = 40.
            Cursor cursor = getReadableDatabase().query("fstbeaba", new String[] {"usuario","tipo", "descricao", "gernac","nomegernac",
                    "codgerente","gerente","codcoordenador","coordenador","codsupervisor","supervisor","codmonitor","nomemonitor","codusur","nome",
                    "metacli","totcli","metapeso","pesorealiz","ptpossivel","ptalcancados"}, "usuario = "+usuario+" and tipo = "+tipo+" and "+campo+" = "+codigo, null, null, null, null);
            try{
            while(cursor.moveToNext()){
                Beaba fstbeaba = new Beaba();
                // usuario is read back as a string even though it is filtered numerically.
                fstbeaba.setUsuario(cursor.getString(0));
                fstbeaba.setTipo(cursor.getInt(1));
                fstbeaba.setDescricao(cursor.getString(2));
                fstbeaba.setGernac(cursor.getInt(3));
                fstbeaba.setNomegernac(cursor.getString(4));
                fstbeaba.setCodgerente(cursor.getInt(5));
                fstbeaba.setGerente(cursor.getString(6));
                fstbeaba.setCodcoordenador(cursor.getInt(7));
                fstbeaba.setCoordenador(cursor.getString(8));
                fstbeaba.setCodsupervisor(cursor.getInt(9));
                fstbeaba.setSupervisor(cursor.getString(10));
                fstbeaba.setCodmonitor(cursor.getInt(11));
                fstbeaba.setNomemonitor(cursor.getString(12));
                fstbeaba.setCodusur(cursor.getInt(13));
                fstbeaba.setNome(cursor.getString(14));
                // The six goal and point columns are read as doubles.
                fstbeaba.setMetacli(cursor.getDouble(15));
                fstbeaba.setTotcli(cursor.getDouble(16));
                fstbeaba.setMetapeso(cursor.getDouble(17));
                fstbeaba.setPesorealiz(cursor.getDouble(18));
                fstbeaba.setPtpossivel(cursor.getDouble(19));
                fstbeaba.setPtalcancados(cursor.getDouble(20));
                rows.add(fstbeaba);
            }
            }finally{
                // Closed in finally so a failed row still releases the cursor before the outer
                // catch logs it.
                cursor.close();
            }
        }catch(Exception ex){
            // Errors are only logged and the rows read before them are returned.
            Log.e("ERRO", ""+ex.getMessage());
        }
        return rows;
    }
    /**
     * Same lookup as the four-argument reader with an extra exact match on descricao.
     */
    public ArrayList<Beaba> all(int usuario,int tipo,int codigo,boolean nacional, String descricao) {
      String campo = "codsupervisor";
      // Duplicates the column mapping above, so a change to one switch must be repeated here to
      // keep both readers consistent.
      if(nacional){
          switch (tipo){
              case 5:
                  campo = "gernac";
                  break;
              case 4:
                  campo = "codgerente";
                  break;
              case 3:
                  campo = "codcoordenador";
                  break;
              case 2:
                  campo = "codsupervisor";
                  break;
              case 1:
                  campo = "codmonitor";
                  break;
              default:
                  campo = "codusur";

          }

      }else{
          switch (tipo){
              case 4:
                  campo = "gernac";
                  break;
              case 3:
                  campo = "codgerente";
                  break;
              case 2:
                  campo = "codcoordenador";
                  break;
              case 1:
                  campo = "codsupervisor";
                  break;

              default:
                  campo = "codmonitor";

          }
      }
        ArrayList<Beaba> rows = new ArrayList<Beaba>();
        try{
            // descricao is a bound argument converted with String.valueOf, so a null matches only
            // rows whose descricao is the text null; the other conditions are built as in the
            // four-argument reader.
            Cursor cursor = getReadableDatabase().query("fstbeaba", new String[] {"usuario","tipo", "descricao", "gernac","nomegernac",
                    "codgerente","gerente","codcoordenador","coordenador","codsupervisor","supervisor","codmonitor","nomemonitor","codusur","nome",
                    "metacli","totcli","metapeso","pesorealiz","ptpossivel","ptalcancados"}, "usuario = "+usuario+" and tipo = "+tipo+" and "+campo+" = "+codigo+" and descricao = ?", new String[] {String.valueOf(descricao)}, null, null, null);
            try{
            while(cursor.moveToNext()){
                Beaba fstbeaba = new Beaba();
                fstbeaba.setUsuario(cursor.getString(0));
                fstbeaba.setTipo(cursor.getInt(1));
                fstbeaba.setDescricao(cursor.getString(2));
                fstbeaba.setGernac(cursor.getInt(3));
                fstbeaba.setNomegernac(cursor.getString(4));
                fstbeaba.setCodgerente(cursor.getInt(5));
                fstbeaba.setGerente(cursor.getString(6));
                fstbeaba.setCodcoordenador(cursor.getInt(7));
                fstbeaba.setCoordenador(cursor.getString(8));
                fstbeaba.setCodsupervisor(cursor.getInt(9));
                fstbeaba.setSupervisor(cursor.getString(10));
                fstbeaba.setCodmonitor(cursor.getInt(11));
                fstbeaba.setNomemonitor(cursor.getString(12));
                fstbeaba.setCodusur(cursor.getInt(13));
                fstbeaba.setNome(cursor.getString(14));
                fstbeaba.setMetacli(cursor.getDouble(15));
                fstbeaba.setTotcli(cursor.getDouble(16));
                fstbeaba.setMetapeso(cursor.getDouble(17));
                fstbeaba.setPesorealiz(cursor.getDouble(18));
                fstbeaba.setPtpossivel(cursor.getDouble(19));
                fstbeaba.setPtalcancados(cursor.getDouble(20));
                rows.add(fstbeaba);
            }
            }finally{
                cursor.close();
            }
        }catch(Exception ex){
            // Failures are logged and partial results returned, as in the other reader.
            Log.e("ERRO", ""+ex.getMessage());
        }
        return rows;
    }
}
