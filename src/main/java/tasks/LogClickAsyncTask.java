package tasks;

import android.os.AsyncTask;
import android.util.Log;

import model.Usuario;

import org.json.JSONObject;

/**
 * Records which screen the user opened (LogDAO.SalvarLogClick): POST /logacesso with
 * {"usuario": login as a number, "nome", "imei", "tipo", "tipoclick"}. get() gives true when the
 * server stored it, false on any error (for example no logged-in user in the preferences).
 */
public class LogClickAsyncTask extends AsyncTask<Usuario, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Usuario... usuarios) {

        try {

            Usuario usuario = usuarios[0];

            JSONObject json = new JSONObject();
            json.put("usuario", Integer.parseInt(usuario.getLogin()));
            json.put("nome", ConexaoServidor.nulo(usuario.getNome()));
            json.put("imei", ConexaoServidor.nulo(usuario.getImei()));
            json.put("tipo", ConexaoServidor.nulo(usuario.getTipo()));
            json.put("tipoclick", ConexaoServidor.nulo(usuario.getTipoClick()));

            ConexaoServidor.enviar("POST", "/logacesso", json.toString());

            return true;

        } catch (Exception e) {

            Log.e("ERRO NO LOG DE CLIQUE", "" + e.getMessage());
            return false;

        }
    }
}
