package tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import controller.ClientePotencialDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.ClientePotencial;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Synchronises the potential clients (table fstvendadiagestao), started by RecebimentoDadosService:
 * <ol>
 * <li>the rows justified on the device (ClientePotencialDAO.getListToSync) go to
 * POST /potencial/justificativa as one array of {codcli, dtanalise, codusur, justificativa, obs};</li>
 * <li>GET /potencial/{tipo}/{codigo} for the logged-in user, and the table is refilled with the
 * answer (del, then ins of every row), which now carries the justifications just sent.</li>
 * </ol>
 * When the send fails the table is not refilled, so the local justifications are kept and go out
 * on the next run. The refill runs in one transaction: an error leaves the previous rows in place.
 * get() gives true when both steps worked.
 */
public class JustificativaAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;

    public JustificativaAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        SharedPreferences pref = context.getSharedPreferences("usuario", Context.MODE_APPEND);
        String usuario = pref.getString("codigo", null);
        String tipo = pref.getString("tipo", null);

        if (usuario == null || tipo == null) {
            Log.e("ERRO NA JUSTIFICATIVA", "NENHUM USUÁRIO LOGADO");
            return false;
        }

        ClientePotencialDAO clientePotencialDAO = new ClientePotencialDAO(context);

        try {
            return sincronizar(clientePotencialDAO, usuario, tipo);
        } finally {
            clientePotencialDAO.close();
        }
    }

    private Boolean sincronizar(ClientePotencialDAO clientePotencialDAO, String usuario, String tipo) {

        // 1. ENVIA AS JUSTIFICATIVAS FEITAS NO APARELHO
        try {

            ArrayList<ClientePotencial> justificados = clientePotencialDAO.getListToSync();

            if (justificados.size() > 0) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                JSONArray jsonArray = new JSONArray();

                for (ClientePotencial c : justificados) {
                    JSONObject json = new JSONObject();
                    json.put("codcli", ConexaoServidor.nulo(c.getCodcli()));
                    json.put("dtanalise", sdf.format(c.getDtanalise()));
                    json.put("codusur", ConexaoServidor.nulo(c.getCodusur()));
                    json.put("justificativa", ConexaoServidor.nulo(c.getJustificativa()));
                    // the DAO keeps a missing obs as the text "null"
                    String obs = c.getObs();
                    json.put("obs", obs == null || obs.equals("null") ? JSONObject.NULL : obs);
                    jsonArray.put(json);
                }

                ConexaoServidor.enviar("POST", "/potencial/justificativa", jsonArray.toString());

                Log.i("JUSTIFICATIVA", justificados.size() + " JUSTIFICATIVAS ENVIADAS");
            }

        } catch (Exception e) {

            Log.e("ERRO AO ENVIAR JUSTIFICATIVAS", "" + e.getMessage());
            return false;

        }

        // 2. RECARREGA OS CLIENTES POTENCIAIS
        try {

            String retorno = ConexaoServidor.get("/potencial/" + ConexaoServidor.tipoNumero(tipo)
                    + "/" + ConexaoServidor.codificar(usuario));

            JSONArray jsonArray = new JSONArray(retorno);

            ArrayList<ClientePotencial> clientes = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                try {

                    clientes.add(lerCliente(jsonArray.getJSONObject(i)));

                } catch (Exception e) {

                    Log.e("ERRO NO CLIENTE POTENCIAL", "" + e.getMessage());

                }
            }

            SQLiteDatabase db = clientePotencialDAO.getWritableDatabase();
            db.beginTransaction();
            try {

                clientePotencialDAO.del(0);

                for (ClientePotencial c : clientes) {
                    clientePotencialDAO.ins(c);
                }

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }

            return true;

        } catch (Exception e) {

            Log.e("ERRO NOS CLIENTES POTENCIAIS", "" + e.getMessage());
            return false;

        }
    }

    /**
     * One row of GET /potencial; the keys are the column names of fstvendadiagestao. A JSON null
     * (or a missing key) becomes a Java null, which the DAO stores as the text "null"; for
     * justificativa that is how it tells the rows still to be justified.
     */
    private ClientePotencial lerCliente(JSONObject json) throws Exception {

        ClientePotencial c = new ClientePotencial();

        c.setCodusur(inteiro(json, "codusur"));
        c.setNomerca(texto(json, "nomerca"));
        c.setCodcli(inteiro(json, "codcli"));
        c.setCliente(texto(json, "cliente"));
        c.setBairrocob(texto(json, "bairrocob"));
        c.setMuniccob(texto(json, "municcob"));
        c.setTelent(texto(json, "telent"));
        c.setDiasemana(texto(json, "diasemana"));
        c.setVendamesbase(decimal(json, "vendamesbase"));
        c.setQtpedmesbase(decimal(json, "qtpedmesbase"));
        c.setVlvendasemana(decimal(json, "vlvendasemana"));
        c.setVendadia(decimal(json, "vendadia"));
        c.setVendageraldia(decimal(json, "vendageraldia"));
        c.setVendageraldiager(decimal(json, "vendageraldiager"));
        c.setFreqvisita(inteiro(json, "freqvisita"));
        c.setTendenciasem(decimal(json, "tendenciasem"));
        c.setTendenciafat(decimal(json, "tendenciafat"));
        c.setTipo(texto(json, "tipo"));
        c.setTendenciapotencial(texto(json, "tendenciapotencial"));
        c.setPotencial(texto(json, "potencial"));
        c.setJustificativa(texto(json, "justificativa"));
        c.setObs(texto(json, "obs"));
        c.setDiasemanaselecao(texto(json, "diasemanaselecao"));

        // required: the DAO cannot write a row without its analysis date
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date dtanalise = sdf.parse(json.getString("dtanalise"));
        c.setDtanalise(dtanalise);

        c.setDia(inteiro(json, "dia"));
        c.setCodgerente(inteiro(json, "codgerente"));
        c.setCodsupervisor(inteiro(json, "codsupervisor"));
        c.setMediames(decimal(json, "mediames"));
        c.setMediamesbase(decimal(json, "mediamesbase"));
        c.setEstcob(texto(json, "estcob"));
        c.setVendageraldiaspv(decimal(json, "vendageraldiaspv"));
        c.setVendames(decimal(json, "vendames"));
        c.setQtdpedmes(decimal(json, "qtdpedmes"));
        c.setQtdpedbasesem(decimal(json, "qtdpedbasesem"));
        c.setQtdpedmessem(decimal(json, "qtdpedmessem"));
        c.setClientevendasemana(texto(json, "clientevendasemana"));

        return c;
    }

    private static String texto(JSONObject json, String campo) throws Exception {
        return json.isNull(campo) ? null : json.getString(campo);
    }

    private static Integer inteiro(JSONObject json, String campo) throws Exception {
        return json.isNull(campo) ? null : json.getInt(campo);
    }

    private static Double decimal(JSONObject json, String campo) throws Exception {
        return json.isNull(campo) ? null : json.getDouble(campo);
    }
}
