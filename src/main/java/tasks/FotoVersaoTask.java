package tasks;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;

/**
 * Newest photo stamp of the user's team: execute(tipo, codigo) with tipo the role number
 * (R 0, MT 1, S 2, C 3, G 4, N 5) and codigo the login. GET /foto/versao/{tipo}/{codigo}, answer
 * [{"versao":"<stamp>"}] or []. get() gives the stamp, or null when the answer is empty or on any
 * error. Login compares it with the "dtVersao" preference to decide whether FotoAsyncTask runs.
 */
public class FotoVersaoTask extends AsyncTask<Integer, Void, String> {

    @Override
    protected String doInBackground(Integer... params) {

        try {

            int tipo = params[0];
            int codigo = params[1];

            String retorno = ConexaoServidor.get("/foto/versao/" + tipo + "/" + codigo);

            JSONArray jsonArray = new JSONArray(retorno);

            if (jsonArray.length() == 0) {
                return null;
            }

            return jsonArray.getJSONObject(0).getString("versao");

        } catch (Exception e) {

            Log.e("ERRO VERSAO FOTOS", "" + e.getMessage());
            return null;

        }
    }
}
