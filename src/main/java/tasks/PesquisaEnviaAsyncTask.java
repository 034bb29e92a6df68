package tasks;

import android.os.AsyncTask;
import android.util.Log;

import model.Pergunta;

import org.json.JSONObject;

/**
 * Sends one answer of the questionnaire: POST /regularizador/resposta with
 * {"codcli","id","resposta"}. get() gives true when the server stored it, false on any error.
 * <p>
 * Runs on AsyncTask's default serial executor, so the answers sent by Perguntas reach the server
 * before the RegularizadorPorClienteAsyncTask started right after them.
 */
public class PesquisaEnviaAsyncTask extends AsyncTask<Pergunta, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Pergunta... perguntas) {

        try {

            Pergunta pergunta = perguntas[0];

            JSONObject json = new JSONObject();
            json.put("codcli", pergunta.getCodcli());
            json.put("id", pergunta.getId());
            json.put("resposta", ConexaoServidor.nulo(pergunta.getResposta()));

            ConexaoServidor.enviar("POST", "/regularizador/resposta", json.toString());

            return true;

        } catch (Exception e) {

            Log.e("ERRO NA RESPOSTA", "" + e.getMessage());
            return false;

        }
    }
}
