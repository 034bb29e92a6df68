package tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.Usuario;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Online login: GET /login/{login}/{senha}/{tipo}/{imei}. The server answers one row for a valid
 * login, password and role, or [] otherwise.
 * <p>
 * get() gives a new Usuario filled from the answer, with senha and imei copied from the input (the
 * server does not send them back), or null when the answer is empty or on any error.
 */
public class LoginAsyncTask extends AsyncTask<Usuario, Void, Usuario> {

    @Override
    protected Usuario doInBackground(Usuario... usuarios) {

        try {

            Usuario entrada = usuarios[0];

            String caminho = "/login/"
                    + ConexaoServidor.codificar(entrada.getLogin()) + "/"
                    + ConexaoServidor.codificar(entrada.getSenha()) + "/"
                    + ConexaoServidor.codificar(entrada.getTipo()) + "/"
                    + ConexaoServidor.codificar(entrada.getImei());

            String retorno = ConexaoServidor.get(caminho);

            JSONArray jsonArray = new JSONArray(retorno);

            if (jsonArray.length() == 0) {
                Log.e("LOGIN", "USUÁRIO, SENHA OU TIPO NÃO CONFEREM");
                return null;
            }

            JSONObject jsonUsuario = jsonArray.getJSONObject(0);

            Usuario usuario = new Usuario();

            usuario.setLogin(jsonUsuario.getString("login"));
            usuario.setNome(jsonUsuario.getString("nome"));
            usuario.setTipo(jsonUsuario.getString("tipo"));
            usuario.setCodGrupo(jsonUsuario.getInt("codgrupo"));
            usuario.setCodFilial(jsonUsuario.getInt("codfilial"));
            usuario.setVersao(jsonUsuario.getInt("versao"));
            usuario.setDiasUteis(jsonUsuario.getInt("du"));
            usuario.setDiasTrabalhados(jsonUsuario.getInt("dt"));

            // data is the server's "now"; the offline login compares it with today's date
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date data;
            try {
                data = sdf.parse(jsonUsuario.getString("data"));
            } catch (ParseException e) {
                Log.e("LOGIN", "DATA INVÁLIDA: " + e.getMessage());
                data = new Date();
            }
            usuario.setData(data);

            usuario.setSenha(entrada.getSenha());
            usuario.setImei(entrada.getImei());

            return usuario;

        } catch (Exception e) {

            Log.e("ERRO NO LOGIN", "" + e.getMessage());
            return null;

        }
    }
}
