/*
 * Stores and reads Triunfo records in the fsttriunfo table through the connection inherited from
 * ConexaoDados. ins writes one row per call. del clears the table. Two all overloads read rows for
 * one usuario and one tipo. The four-argument overload picks which hierarchy column (gernac,
 * codgerente, codcoordenador, codsupervisor, codmonitor or codusur) to match against valor from
 * cargo and gerencial. The six-argument overload always matches codsupervisor and also narrows by
 * descricao and ref. Both map the same sixteen projected columns into a Triunfo.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.util.ArrayList;

import model.Triunfo;

public class TriunfoDAO extends ConexaoDados implements DAO<Triunfo> {

    public TriunfoDAO(Context cont) {
        super(cont);
    }

    @Override
    public Triunfo ins(Triunfo o) {
        Triunfo dado = o;

        StringBuffer sql = new StringBuffer();
        // The column list spans two appends and the values below follow the same order, so adding
        // a column means editing both lists at the same position.
        sql.append("INSERT INTO fsttriunfo(");
        sql.append("usuario,tipo, descricao, gernac,codgerente,codcoordenador,codsupervisor,codmonitor,codusur,nomerca, ");
        sql.append("ref,objetivo,realizado,refdia,possivel,premio ) VALUES (");
        // usuario, descricao and nomerca go through sqlEscapeString. The numeric codes and amounts
        // are only wrapped in quotes.
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getUsuario()))+",");
        sql.append( "'"+dado.getTipo()+"\',");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getDescricao()))+",");
        sql.append( "'"+dado.getGernac()+"\',");
        sql.append( "'"+dado.getCodgerente()+"\',");
        sql.append( "'"+dado.getCodcoordenador()+"\',");
        sql.append( "'"+dado.getCodsupervisor()+"\',");
        sql.append( "'"+dado.getCodmonitor()+"\',");
        sql.append( "'"+dado.getCodusur()+"\',");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dado.getNomerca()))+",");
        sql.append( "'"+dado.getRef()+"\',");
        sql.append( "'"+dado.getObjetivo()+"\',");
        sql.append( "'"+dado.getRealizado()+"\',");
        sql.append( "'"+dado.getRefdia()+"\',");
        sql.append( "'"+dado.getPossivel()+"\',");
        // premio is the last value and closes the statement.
        sql.append( "'"+dado.getPremio()+"\' );");
        this.getWritableDatabase().execSQL(sql.toString());
        return dado;
    }
    @Override
    public void upd(Triunfo dados) {

    }

    @Override
    public void del(Integer valor) {
        StringBuffer sql = new StringBuffer();
        // With no WHERE clause, every row of fsttriunfo is removed.
        sql.append("DELETE FROM fsttriunfo");
        this.getWritableDatabase().execSQL(sql.toString());
    }

    @Override
    public ArrayList<Triunfo> all() {
        return null;
    }
    /**
     * Returns the rows whose usuario equals usuario, whose tipo equals cargo, and whose chosen
     * hierarchy column equals valor.
     */
    public ArrayList<Triunfo> all(int usuario,int cargo, int valor, boolean gerencial) {
        String coluna = "";
        // When gerencial is true, cargo maps onto the column of the same level: 5 gernac, 4
        // codgerente, 3 codcoordenador, 2 codsupervisor, 1 codmonitor, and any other value
        // codusur. For example, cargo 2 selects codsupervisor.
        if(gerencial){
            switch (cargo){
                case 5:
                    coluna = "gernac";
                    break;
                case 4:
                    coluna = "codgerente";
                    break;
                case 3:
                    coluna = "codcoordenador";
                    break;
                case 2:
                    coluna = "codsupervisor";
                    break;
                case 1:
                    coluna = "codmonitor";
                    break;
                default:
                    coluna = "codusur";
                    break;
            }
        }else{
            // When gerencial is false, each cargo maps one level higher: 4 gernac down to 1
            // codsupervisor, and any other value codmonitor. For example, cargo 2 selects
            // codcoordenador here instead of codsupervisor.
            switch (cargo){
                case 4:
                    coluna = "gernac";
                    break;
                case 3:
                    coluna = "codgerente";
                    break;
                case 2:
                    coluna = "codcoordenador";
                    break;
                case 1:
                    coluna = "codsupervisor";
                    break;
                default:
                    coluna = "codmonitor";
                    break;
            }
        }
        ArrayList<Triunfo> result = new ArrayList<>();
        Cursor consulta = null;

        try{
            // The filter is concatenated. For example, usuario 7, cargo 2, valor 15 and gerencial
            // true give usuario = 7 and tipo = 2 and codsupervisor = 15. coluna always comes from
            // the fixed names above.
            consulta = this.getReadableDatabase().query(
                    "fsttriunfo",
                    new String[]{"usuario", "tipo", "descricao","gernac", "codgerente",
                            "codcoordenador","codsupervisor", "codmonitor", "codusur",
                            "ref", "objetivo","realizado","refdia", "possivel", "premio","nomerca"},
                    "usuario = "+usuario+" and tipo = "+cargo+" and "+coluna+" = "+valor,
                    null,
                    null,
                    null,
                    null);

            // Indices are positions in the projection array, not the insert order, so nomerca is
            // read at 15 although it is inserted before ref.
            while(consulta.moveToNext()){
                Triunfo dado = new Triunfo();
                dado.setUsuario(consulta.getString(0));  /**O número representa o campo na tabela*/
                dado.setTipo(consulta.getInt(1));
                dado.setDescricao(consulta.getString(2));
                dado.setGernac(consulta.getInt(3));
                dado.setCodgerente(consulta.getInt(4));
                dado.setCodcoordenador(consulta.getInt(5));
                dado.setCodsupervisor(consulta.getInt(6));
                dado.setCodmonitor(consulta.getInt(7));
                dado.setCodusur(consulta.getInt(8));
                // Indices 9 to 14 are the amounts ref, objetivo, realizado, refdia, possivel and
                // premio, all read as doubles.
                dado.setRef(consulta.getDouble(9));
                dado.setObjetivo(consulta.getDouble(10));
                dado.setRealizado(consulta.getDouble(11));
                dado.setRefdia(consulta.getDouble(12));
                dado.setPossivel(consulta.getDouble(13));
                dado.setPremio(consulta.getDouble(14));
                dado.setNomerca(consulta.getString(15));

                result.add(dado);
            }
        }catch (Exception e){
            // Any failure is logged, and the rows collected up to that point are returned.
            Log.e("ERRO", ""+e.getMessage());
        }finally {
            // The cursor is closed whether or not the loop completed.
            if(consulta != null) consulta.close();
        }
        return result;
    }
    /**
     * Matches codsupervisor directly against valor, regardless of cargo, and adds exact matches on
     * descricao and ref.
     */
    public ArrayList<Triunfo> all(int usuario,int cargo, int valor, boolean gerencial
    ,String descricao,double referencia) {
        ArrayList<Triunfo> result = new ArrayList<>();
        Cursor consulta = null;

        try{
            // For example, usuario 7, cargo 2, valor 15 and referencia 1.5 give usuario = 7 and
            // tipo = 2 and codsupervisor = 15 and descricao = ? and ref = 1.5. descricao is bound,
            // and a null becomes the text null.
            consulta = this.getReadableDatabase().query(
                    "fsttriunfo",
                    new String[]{"usuario", "tipo", "descricao","gernac", "codgerente",
                            "codcoordenador","codsupervisor", "codmonitor", "codusur",
                            "ref", "objetivo","realizado","refdia", "possivel", "premio","nomerca"},
                    "usuario = "+usuario+" and tipo = "+cargo+" and codsupervisor = "+valor
                            +" and descricao = ? and ref = "+referencia,
                    new String[]{String.valueOf(descricao)},
                    null,
                    null,
                    null);

            // This mapping repeats the one in the four-argument overload, so a column change must
            // be made in both loops.
            while(consulta.moveToNext()){
                Triunfo dado = new Triunfo();
                dado.setUsuario(consulta.getString(0));  /**O número representa o campo na tabela*/
                dado.setTipo(consulta.getInt(1));
                dado.setDescricao(consulta.getString(2));
                dado.setGernac(consulta.getInt(3));
                dado.setCodgerente(consulta.getInt(4));
                dado.setCodcoordenador(consulta.getInt(5));
                dado.setCodsupervisor(consulta.getInt(6));
                dado.setCodmonitor(consulta.getInt(7));
                dado.setCodusur(consulta.getInt(8));
                dado.setRef(consulta.getDouble(9));
                dado.setObjetivo(consulta.getDouble(10));
                dado.setRealizado(consulta.getDouble(11));
                dado.setRefdia(consulta.getDouble(12));
                dado.setPossivel(consulta.getDouble(13));
                dado.setPremio(consulta.getDouble(14));
                dado.setNomerca(consulta.getString(15));

                result.add(dado);
            }
        }catch (Exception e){
            // Any failure is logged, and the partial list is returned.
            Log.e("ERRO", ""+e.getMessage());
        }finally {
            // The cursor is closed on both paths.
            if(consulta != null) consulta.close();
        }
        return result;
    }
    @Override
    public Triunfo get(Integer valor) {
        return null;
    }
}
