package tasks;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;

/**
 * Version stamp of the campaign banner: GET /foto/versao/campanha, answer [{"versao":"<stamp>"}].
 * get() gives the stamp, or null when the answer is empty or on any error. Login compares it with
 * the "dtCampanha" preference to decide whether FotoCampAsyncTask must download the banner again.
 */
public class FotoCampanhaVersaoTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {

        try {

            String retorno = ConexaoServidor.get("/foto/versao/campanha");

            JSONArray jsonArray = new JSONArray(retorno);

            if (jsonArray.length() == 0) {
                return null;
            }

            return jsonArray.getJSONObject(0).getString("versao");

        } catch (Exception e) {

            Log.e("ERRO VERSAO CAMPANHA", "" + e.getMessage());
            return null;

        }
    }
}
