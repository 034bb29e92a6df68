package tasks;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Fresh copy of one client's regularizador record: execute(tipo, codusr, codcli) with tipo the role
 * number (R 0, MT 1, S 2, C 3, G 4, N 5). GET /regularizador/clientes/{tipo}/{codusr}/{codcli}.
 * <p>
 * get() gives the raw JSON text of the answer (an array with upper-case keys, parsed by Perguntas
 * and CadastroReg). On an error it gives "[]", so the callers keep the record they already have and
 * still move on to the next screen.
 */
public class RegularizadorPorClienteAsyncTask extends AsyncTask<Integer, Void, String> {

    @Override
    protected String doInBackground(Integer... params) {

        try {

            int tipo = params[0];
            int codusr = params[1];
            int codcli = params[2];

            String retorno = ConexaoServidor.get("/regularizador/clientes/"
                    + tipo + "/" + codusr + "/" + codcli);

            if (retorno == null) {
                return "[]";
            }

            return retorno;

        } catch (Exception e) {

            Log.e("ERRO NO REGULARIZADOR", "" + e.getMessage());
            return "[]";

        }
    }
}
