package tasks;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the photos of the user's whole team: execute(tipo, codigo) with tipo the role number
 * (R 0, MT 1, S 2, C 3, G 4, N 5) and codigo the login. GET /foto/equipe/{tipo}/{codigo} lists
 * every person with a photo ({"tipo":2,"codigo":15,"versao":".."}); each photo comes from
 * GET /foto/{tipo}/{codigo} and is saved as DCIM/<tipo><codigo>.jpg (for example DCIM/215.jpg),
 * the name the screens look for.
 * <p>
 * A photo that fails is skipped and the others still download. get() gives the number of photos
 * written, or 0 when the list could not be read.
 */
public class FotoAsyncTask extends AsyncTask<Integer, Void, Integer> {

    @Override
    protected Integer doInBackground(Integer... params) {

        int baixadas = 0;

        try {

            int tipo = params[0];
            int codigo = params[1];

            String retorno = ConexaoServidor.get("/foto/equipe/" + tipo + "/" + codigo);

            JSONArray jsonArray = new JSONArray(retorno);

            File pasta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            for (int i = 0; i < jsonArray.length(); i++) {

                try {

                    JSONObject jsonFoto = jsonArray.getJSONObject(i);

                    int tipoFoto = jsonFoto.getInt("tipo");
                    int codigoFoto = jsonFoto.getInt("codigo");

                    File arquivo = new File(pasta, tipoFoto + "" + codigoFoto + ".jpg");

                    if (ConexaoServidor.baixar("/foto/" + tipoFoto + "/" + codigoFoto, arquivo)) {
                        baixadas++;
                    }

                } catch (Exception e) {

                    Log.e("ERRO NA FOTO", "" + e.getMessage());

                }
            }

        } catch (Exception e) {

            Log.e("ERRO NAS FOTOS", "" + e.getMessage());

        }

        return baixadas;
    }
}
