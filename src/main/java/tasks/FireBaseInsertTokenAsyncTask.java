package tasks;

import android.os.AsyncTask;
import android.util.Log;

import model.FireBaseToken;

import org.json.JSONObject;

/**
 * Stores a new push token: POST /token with {"matricula","token","tipo","imei"}. get() gives true
 * when the server accepted it (HTTP 200), false on any error.
 */
public class FireBaseInsertTokenAsyncTask extends AsyncTask<FireBaseToken, Void, Boolean> {

    @Override
    protected Boolean doInBackground(FireBaseToken... tokens) {

        try {

            FireBaseToken token = tokens[0];

            JSONObject json = new JSONObject();
            json.put("matricula", token.getMatricula());
            json.put("token", ConexaoServidor.nulo(token.getFirebaseToken()));
            json.put("tipo", ConexaoServidor.nulo(token.getTipo()));
            json.put("imei", ConexaoServidor.nulo(token.getImeiToken()));

            ConexaoServidor.enviar(metodo(), "/token", json.toString());

            return true;

        } catch (Exception e) {

            Log.e("ERRO AO ENVIAR TOKEN (" + metodo() + ")", "" + e.getMessage());
            return false;

        }
    }

    /** POST inserts; FireBaseUpdateTokenAsyncTask sends the same body with PUT. */
    protected String metodo() {
        return "POST";
    }
}
