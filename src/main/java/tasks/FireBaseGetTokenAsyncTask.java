package tasks;

import android.os.AsyncTask;
import android.util.Log;

import model.FireBaseToken;

import org.json.JSONArray;

/**
 * Asks whether the server already keeps a push token for the matricula: GET /token/{matricula},
 * answer [] or one row. get() gives true when there is a row, so Login updates it
 * (FireBaseUpdateTokenAsyncTask), and false otherwise, so Login inserts it
 * (FireBaseInsertTokenAsyncTask). Never null: an error also gives false, because Login unboxes the
 * answer.
 */
public class FireBaseGetTokenAsyncTask extends AsyncTask<FireBaseToken, Void, Boolean> {

    @Override
    protected Boolean doInBackground(FireBaseToken... tokens) {

        try {

            FireBaseToken token = tokens[0];

            String retorno = ConexaoServidor.get("/token/" + token.getMatricula());

            JSONArray jsonArray = new JSONArray(retorno);

            return jsonArray.length() > 0;

        } catch (Exception e) {

            Log.e("ERRO NO TOKEN", "" + e.getMessage());
            return false;

        }
    }
}
