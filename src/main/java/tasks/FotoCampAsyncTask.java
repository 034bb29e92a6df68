package tasks;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Downloads the campaign banner (GET /foto/campanha) to DCIM/campanhas.png, the file the Campanhas
 * screen shows. The DCIM folder is created when missing. get() gives true when the file was
 * written; on an error the previous banner is kept and the answer is false.
 */
public class FotoCampAsyncTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Void... voids) {

        File pasta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File arquivo = new File(pasta, "campanhas.png");

        boolean baixou = ConexaoServidor.baixar("/foto/campanha", arquivo);

        if (!baixou) {
            Log.e("ERRO FOTO CAMPANHA", "NÃO FOI POSSÍVEL BAIXAR " + arquivo);
        }

        return baixou;
    }
}
