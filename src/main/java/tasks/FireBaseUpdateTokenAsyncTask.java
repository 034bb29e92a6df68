package tasks;

import android.os.AsyncTask;
import android.util.Log;

import model.FireBaseToken;

import org.json.JSONObject;

/**
 * Replaces the push token of an existing matricula: PUT /token with {"matricula","token","tipo",
 * "imei"}. get() gives true when the server updated it (HTTP 200), false on any error, including
 * the 404 the server answers when the matricula has no row.
 */
public class FireBaseUpdateTokenAsyncTask extends AsyncTask<FireBaseToken, Void, Boolean> {

    @Override
    protected Boolean doInBackground(FireBaseToken... tokens) {

        try {

            FireBaseToken token = tokens[0];

            JSONObject json = new JSONObject();
            json.put("matricula", token.getMatricula());
            json.put("token", ConexaoServidor.nulo(token.getFirebaseToken()));
            json.put("tipo", ConexaoServidor.nulo(token.getTipo()));
            json.put("imei", ConexaoServidor.nulo(token.getImeiToken()));

            ConexaoServidor.enviar("PUT", "/token", json.toString());

            return true;

        } catch (Exception e) {

            Log.e("ERRO AO ATUALIZAR TOKEN", "" + e.getMessage());
            return false;

        }
    }
}
