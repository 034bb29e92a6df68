package tasks;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Downloads the home image (GET /foto/inicial) to DCIM/plvendas.jpg, the file the Home screen
 * shows. The DCIM folder is created when missing. get() gives true when the file was written;
 * on an error the previous image is kept and the answer is false.
 */
public class FotoInicialAsyncTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Void... voids) {

        File pasta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File arquivo = new File(pasta, "plvendas.jpg");

        boolean baixou = ConexaoServidor.baixar("/foto/inicial", arquivo);

        if (!baixou) {
            Log.e("ERRO FOTO INICIAL", "NÃO FOI POSSÍVEL BAIXAR " + arquivo);
        }

        return baixou;
    }
}
