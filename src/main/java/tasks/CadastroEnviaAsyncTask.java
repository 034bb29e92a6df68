package tasks;

import android.os.AsyncTask;
import android.util.Log;

import model.Regularizador;

import org.json.JSONObject;

/**
 * Sends a client's updated registration (CadastroReg): POST /regularizador/cadastro with
 * {"codcli","contato","telefone","email","freqvisita","visita","numseq"}. get() gives true when
 * the server stored it, false on any error.
 * <p>
 * Runs on AsyncTask's default serial executor, so it reaches the server before the
 * RegularizadorPorClienteAsyncTask that CadastroReg starts right after it.
 */
public class CadastroEnviaAsyncTask extends AsyncTask<Regularizador, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Regularizador... regularizadores) {

        try {

            Regularizador regularizador = regularizadores[0];

            JSONObject json = new JSONObject();
            json.put("codcli", regularizador.getCodCli());
            json.put("contato", ConexaoServidor.nulo(regularizador.getContato()));
            json.put("telefone", ConexaoServidor.nulo(regularizador.getTelefone()));
            json.put("email", ConexaoServidor.nulo(regularizador.getEmail()));
            json.put("freqvisita", regularizador.getFreqVisita());
            json.put("visita", ConexaoServidor.nulo(regularizador.getVisita()));
            json.put("numseq", regularizador.getNumSeq());

            ConexaoServidor.enviar("POST", "/regularizador/cadastro", json.toString());

            return true;

        } catch (Exception e) {

            Log.e("ERRO NO CADASTRO", "" + e.getMessage());
            return false;

        }
    }
}
