package tasks;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;

/**
 * Version stamp of the home image: GET /foto/versao/inicial, answer [{"versao":"<stamp>"}].
 * get() gives the stamp, or null when the answer is empty or on any error. Login compares it with
 * the "dtInicial" preference to decide whether FotoInicialAsyncTask must download the image again.
 */
public class FotoInicialVersaoTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {

        try {

            String retorno = ConexaoServidor.get("/foto/versao/inicial");

            JSONArray jsonArray = new JSONArray(retorno);

            if (jsonArray.length() == 0) {
                return null;
            }

            return jsonArray.getJSONObject(0).getString("versao");

        } catch (Exception e) {

            Log.e("ERRO VERSAO FOTO INICIAL", "" + e.getMessage());
            return null;

        }
    }
}
