package tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import model.Pergunta;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Questions of a consultation type (Regularizador.getTipoConsulta()):
 * GET /regularizador/perguntas/{tipoConsulta}, answer [{"id":1,"pergunta":".."}, ...].
 * get() gives the questions in the server's order, with id and pergunta filled (the screen sets
 * codcli and resposta). Never null: on an error the list is empty.
 */
public class PesquisaAsyncTask extends AsyncTask<String, Void, ArrayList<Pergunta>> {

    @Override
    protected ArrayList<Pergunta> doInBackground(String... tipos) {

        ArrayList<Pergunta> perguntas = new ArrayList<>();

        try {

            String tipoConsulta = tipos[0];

            String retorno = ConexaoServidor.get("/regularizador/perguntas/"
                    + ConexaoServidor.codificar(tipoConsulta));

            JSONArray jsonArray = new JSONArray(retorno);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonPergunta = jsonArray.getJSONObject(i);

                Pergunta pergunta = new Pergunta();
                pergunta.setId(jsonPergunta.getInt("id"));
                pergunta.setPergunta(jsonPergunta.getString("pergunta"));

                perguntas.add(pergunta);
            }

        } catch (Exception e) {

            Log.e("ERRO NAS PERGUNTAS", "" + e.getMessage());
            // a partial answer is not shown as if it were complete
            perguntas.clear();

        }

        return perguntas;
    }
}
