/*
 * Stores and reads login records in the login table through the connection inherited from
 * ConexaoDados. ins writes one row stamped with the current time as dd/MM/yyyy HH:mm:ss text.
 * all() returns every stored row and parses that stamp back into a Date. del empties the table.
 */
package controller;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Usuario;

public class UsuarioDAO extends ConexaoDados implements DAO<Usuario> {

    public UsuarioDAO(Context cont) {
        super(cont);
    }

    @Override
    public Usuario ins(Usuario o) {
        Usuario dados = o;

        // Seconds are kept here, unlike the day-only dates in the other tables, and all() parses
        // with this same pattern.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // The data column records the moment of insertion and is not taken from the Usuario
        // object.
        Date dataSql = new Date();

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO login(");
        sql.append("usuario,nome,senha,tipousuario, versao,codgrupo, codfilial, du, dt, data) VALUES (");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dados.getLogin()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dados.getNome()))+",");
        sql.append( DatabaseUtils.sqlEscapeString(String.valueOf(dados.getSenha()))+",");
        // getTipo must be non-null because it is upper-cased before escaping, so all() always
        // returns tipousuario in upper case.
        sql.append( DatabaseUtils.sqlEscapeString(dados.getTipo().toUpperCase())+",");
        // versao, the codes and the day counts are quoted but not escaped, and all() reads them
        // back with getInt.
        sql.append( "'"+dados.getVersao()+"\',");
        sql.append( "'"+dados.getCodGrupo()+"\',");
        sql.append( "'"+dados.getCodFilial()+"\',");
        sql.append( "'"+dados.getDiasUteis()+"\',");
        sql.append( "'"+dados.getDiasTrabalhados()+"\',");
        sql.append( '\''+df.format(dataSql)+"\' );");
        this.getWritableDatabase().execSQL(sql.toString());
        // Logs the inserted object's toString under the Usuário tag.
        Log.i("Usuário", dados.toString());
        return dados;
    }

    @Override
    public void upd(Usuario dados) {

    }

    @Override
    public void del(Integer valor) {
        StringBuffer sql = new StringBuffer();
        // With no WHERE clause, every row of login is removed.
        sql.append("DELETE FROM login");
        this.getWritableDatabase().execSQL(sql.toString());
    }

    @Override
    public ArrayList<Usuario> all() {
        ArrayList<Usuario> result = new ArrayList<>();
        Cursor consulta = null;

        try{
            // Null selection and null arguments return every row of login.
            consulta = this.getReadableDatabase().query(
                    "login",
                    new String[]{"usuario", "nome", "senha", "tipousuario", "versao", "codgrupo", "codfilial", "du", "dt", "data"},
                    null,
                    null,
                    null,
                    null,
                    null);

            // Indices are positions in the projection array, so the timestamp is at 9. Reordering
            // that array means renumbering the getters.
            while(consulta.moveToNext()){
                Usuario dados = new Usuario();
                dados.setLogin(consulta.getString(0));  /**O número representa o campo na tabela*/
                dados.setNome(consulta.getString(1));
                dados.setSenha(consulta.getString(2));
                dados.setTipo(consulta.getString(3));
                dados.setVersao(consulta.getInt(4));
                dados.setCodGrupo(consulta.getInt(5));
                dados.setCodFilial(consulta.getInt(6));
                dados.setDiasUteis(consulta.getInt(7));
                dados.setDiasTrabalhados(consulta.getInt(8));

                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                // A stamp missing the time part fails this parse and ends the loop through the
                // catch.
                Date data = new Date(df.parse(consulta.getString(9)).getTime());
                dados.setData(data);

                result.add(dados);
            }
        }catch (Exception e){
            // The error is logged, and the rows read before it are returned.
            Log.e("ERRO", ""+e.getMessage());
        }finally {
            // The cursor is released even after a failure.
            if (consulta != null) {
                consulta.close();
            }
        }
        return result;
    }

    @Override
    public Usuario get(Integer valor) {
        return null;
    }
}
