/*
 * Persists user access and click log entries in the local logacesso table and reads them back as
 * LogUsuario objects. Dates are written as text with day, month, year and time to the second, and
 * both list methods parse them with the same pattern, so the insert and the reads must keep that
 * pattern in step. Writes go through the writable database and reads through the readable one,
 * both supplied by ConexaoDados. SalvarLogClick takes a separate path: it builds a Usuario from
 * saved preferences and the device identifier and hands it to a background task instead of calling
 * ins.
 */
package controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.Settings;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.LogUsuario;
import model.Usuario;

import tasks.LogClickAsyncTask;

public class LogDAO extends ConexaoDados implements DAO<LogUsuario>{



    public LogDAO(Context c) {

        super(c);
    }

    @Override
    public LogUsuario ins(LogUsuario usuario) {
        // This pattern must match the one used to parse the data column in both all methods. A
        // stored value has a two-digit day and month, a four-digit year, then hours, minutes and
        // seconds.
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date data = usuario.getData();

        // The user code is wrapped in plain quotes, so its text form is stored; the all methods
        // read it back with getInt. Prefixing a value with "" turns a null name or IMEI into the
        // text "null" before escaping, so nulls are stored as that word rather than as SQL NULL.
        StringBuffer SQL = new StringBuffer()
                .append("INSERT INTO logacesso(")
                .append("codigo, nome, imei,data,tipo")
                .append(") VALUES (")
                .append("'"+usuario.getUsuario() + "',")
                .append(DatabaseUtils.sqlEscapeString("" + usuario.getNome()) + ",")
                .append(DatabaseUtils.sqlEscapeString("" + usuario.getImei()) + ",")
                .append("'"+formatador.format(data) + "',")
                .append("'"+usuario.getTipo() + "' );");

        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());
        // Logs the inserted object's string form at error level under the USUARIO tag on every
        // insert.
        Log.e("USUARIO", String.valueOf(usuario));
        return usuario;
    }


    @Override
    public void del(Integer i) {
        // Clears every row of logacesso in one statement.
        StringBuffer SQL = new StringBuffer()
                .append("DELETE FROM logacesso");
        // executa ddl (create table ... ou drop table ...),
        // insert... ou update....
        getWritableDatabase().execSQL(SQL.toString());
    }

    @Override
    public LogUsuario get(Integer i) {
        return null;
    }



    @Override
    public ArrayList<LogUsuario> all() {
        ArrayList<LogUsuario> lista = new ArrayList<LogUsuario>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase().query(
                    "logacesso",        // tabela
                    new String[]{"codigo","data","nome","imei","tipo"}, // colunas
                    null    ,    // Cláusula where

                    null    , // where binds : where i = ?
                    null    , // group by
                    null    , // having (filtro para grupos)
                    null
            );

            // Column indexes follow the projection array order (codigo, data, nome, imei, tipo),
            // not the insert column order, so the projection and the getters must change together.
            while (qrLista.moveToNext()) {
                LogUsuario u = new LogUsuario();
                u.setUsuario(qrLista.getInt(0));


                SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                // A data value that does not fit the pattern makes parse throw. The catch below
                // logs it and the loop stops, so the returned list holds only the rows read before
                // that one.
                u.setData(new Date(formatador.parse(qrLista.getString(1)).getTime()));//Convertendo de String para Date no banco de dados...
                u.setNome(qrLista.getString(2));

                u.setImei(qrLista.getString(3));

                u.setTipo(qrLista.getInt(4));


                lista.add(u);
            }
        } catch (Exception e) {
            Log.e("ERRO", "" + e.getMessage());
        } finally {
            if (qrLista != null) {
                qrLista.close();
            }
        }
        // Never null: on an empty table or any failure the list is empty or partial.
        return lista;
    }


    /**
     * Same read as all(), limited to rows whose tipo and codigo equal the given numbers. Both
     * numbers are written into the where text, so tipo 2 and codigo 15 give the clause tipo = 2
     * and codigo = 15.
     */
    public ArrayList<LogUsuario> all(int tipo, int codigo) {
        ArrayList<LogUsuario> lista = new ArrayList<LogUsuario>();
        Cursor qrLista = null;
        try {
            // SQL para seleção projetada ...
            // select i1, i2, ... from table.
            qrLista = getReadableDatabase().query(
                    "logacesso",        // tabela
                    new String[]{"codigo","data","nome","imei","tipo"}, // colunas
                    "tipo = "+tipo+" and codigo = "+codigo,    // Cláusula where

                    null    , // where binds : where i = ?
                    null    , // group by
                    null    , // having (filtro para grupos)
                    null
            );

            while (qrLista.moveToNext()) {
                LogUsuario u = new LogUsuario();
                u.setUsuario(qrLista.getInt(0));


                SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                u.setData(new Date(formatador.parse(qrLista.getString(1)).getTime()));//Convertendo de String para Date no banco de dados...
                u.setNome(qrLista.getString(2));

                u.setImei(qrLista.getString(3));

                u.setTipo(qrLista.getInt(4));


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

    @Override
    public void upd(LogUsuario logUsuario) {

    }


    public void SalvarLogClick(Context context, String nome){
        try {
            // A fresh task is made on every call because an Android AsyncTask instance can be
            // executed only once.
            LogClickAsyncTask task = new LogClickAsyncTask();

            // SharedPreferences armazena dados pequenos em arquivo...
            SharedPreferences p =
                    context.getSharedPreferences("usuario",
                            Context.MODE_APPEND);

            Usuario usuario = new Usuario();

            // Missing keys yield null, so a user who never saved preferences produces a Usuario
            // with a null name, login and type.
            usuario.setNome(p.getString("nome",null));
            usuario.setLogin(p.getString("codigo",null));
            // The IMEI field is filled with the Settings.Secure ANDROID_ID value, not a hardware
            // IMEI.
            usuario.setImei(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The nome parameter is the label of the click and is stored as the click type; the
            // user's name comes from the preferences above.
            usuario.setTipoClick(nome);
            usuario.setTipo(p.getString("tipo", null));
            // execute passes the Usuario to the task's background work; Android requires this call
            // to be made from the main thread.
            task.execute(usuario);

        }catch (Exception e){
            // Any failure while building or starting the task is only logged, so callers never
            // receive an exception.
            Log.e("erro", e.getMessage());
        }

    }
}
