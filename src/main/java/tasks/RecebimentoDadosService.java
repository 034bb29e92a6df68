/*
 * Downloads the signed-in user's data from an HTTP server and hands each dataset to a local DAO in
 * one pass. It reads the user code and type from the "usuario" preferences, maps the type to a
 * numeric position and, only when the device reports connectivity, visits ten endpoints in a fixed
 * order as "/<endpoint>/<position>/<code>". Each endpoint gets a probe connection, then a GET
 * whose single response line is parsed as a JSON array, mapped to model objects and passed as one
 * list to that DAO's recarregar. Each step has its own try, so one failure is logged and later
 * endpoints still run; JustificativaAsyncTask is started last.
 */
package tasks;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import controller.AvisoDAO;
import controller.DevolucaoDAO;
import controller.EntregaDAO;
import controller.IndicadorDAO;
import controller.ItemRejeitadoDAO;
import controller.LogDAO;
import controller.PedRejeitadoDAO;
import controller.PedidoAvisoDAO;
import controller.PedidoDAO;
import controller.TituloDAO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.Aviso;
import model.Devolucao;
import model.Entrega;
import model.Indicador;
import model.ItemRejeitado;
import model.LogUsuario;
import model.Pedido;
import model.PedidoAviso;
import model.PedidoRejeitado;
import model.Titulo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As an IntentService, each start request is queued and handled one at a time on a worker thread,
 * so the blocking network calls in onHandleIntent do not run on the main thread.
 */
public class RecebimentoDadosService extends IntentService {

    public static final int UPDATE_PROGRESS = 8344;

    /**
     * Base address for every request. Each path below starts with "/" and is concatenated
     * directly, so a value ending in "/" would produce a double slash. It is a public, non-final
     * instance field, so it can be changed on a given instance before onHandleIntent runs.
     */
    public String URLmaua = "http://servidor.example:3000";

    /**
     * IntentService needs a public no-argument constructor so the system can create the service;
     * the string passed to super names its worker thread.
     */
    public RecebimentoDadosService() {
        super("RecebimentoDadosService");
    }

    /**
     * Runs the whole download sequence for one start request. The endpoints are processed strictly
     * in order, and each GET finishes parsing and calls its DAO before the next endpoint is
     * contacted.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent makes the method return without reading preferences or touching the
        // network.
        if (intent != null) {

            Log.i("INICIO", "START DO SERVIÇO");

            // Holds the raw response line of the current GET block. It is reused by every block
            // and overwritten before each parse, so it never carries data from one endpoint into
            // the next.
            String retorno = "";
            // Shared by all ten GET blocks. Each block assigns its own connection here and
            // disconnects it in finally. The variable is not reset between blocks, so it keeps
            // pointing at the previous connection until the next openConnection succeeds.
            HttpURLConnection conn = null;

            // Used only for the connectivity check that gates every network step below.
            ConexaoInternet conexaoInternet = new ConexaoInternet(this);

            // DADOS DO USUÁRIO
            SharedPreferences pref = getSharedPreferences("usuario", Context.MODE_APPEND);
            // The user code is added to every URL path and, for most entities, is also parsed with
            // Integer.parseInt. A non-numeric or missing code makes those parses throw, so the
            // batches that parse it are abandoned, while indicadores, rejeitadocab and
            // rejeitadoitem store the code as a string.
            String usuario = pref.getString("codigo", null);
            // A switch on a String calls hashCode on it, so a missing "tipo" (null) throws
            // NullPointerException here. That exception is not caught in this method, so no
            // endpoint is contacted.
            String tipo = pref.getString("tipo", null);
            int selectPos = 0;

            // Maps the user type to the position segment of every URL: R→0, MT→1, S→2, C→3, G→4,
            // N→5. For example, type "C" with code 123 requests "/avisos/3/123".
            switch (tipo) {
                case "R":
                    selectPos = 0;
                    break;
                case "MT":
                    selectPos = 1;
                    break;
                case "S":
                    selectPos = 2;
                    break;
                case "C":
                    selectPos = 3;
                    break;
                case "G":
                    selectPos = 4;
                    break;
                case "N":
                    selectPos = 5;
                    break;
                // Any unrecognised type string falls back to 0, the same position as "R", so the
                // server receives the R position for it.
                default:
                    selectPos = 0;
                    break;
            }

            // VALIDA INTERNET
            if (conexaoInternet.isConnectingToInternet()) {

                // TESTA A CONEXÃO COM O SERVIDOR; FALHAS SÃO IGNORADAS
                try {

                    // Opens and immediately closes a connection to "/login" without reading a
                    // response. Its outcome does not gate anything, so every endpoint below is
                    // still tried even when this probe throws.
                    String Url = URLmaua + "/login";

                    URL url = new URL(Url);
                    URLConnection urlConnection = url.openConnection();
                    // This timeout only limits establishing the connection on this probe. The GET
                    // blocks below do not set a timeout of their own.
                    urlConnection.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnection.connect();
                    ((HttpURLConnection) urlConnection).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Probe for the avisos endpoint, using the same URL as the GET block that
                    // follows. Any exception is swallowed, and the GET runs either way.
                    String UrlVerifica = URLmaua + "/avisos/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Every GET block builds its path the same way:
                    // "/<endpoint>/<selectPos>/<usuario>".
                    String Url = URLmaua + "/avisos/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    // Any status other than 200 is turned into an exception caught by this block's
                    // catch. That skips parsing and the recarregar call for this entity, and logs
                    // the status code.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    // Only the first line of the body is read, so the server must send the whole
                    // JSON array on a single line. A body split across lines would leave an
                    // incomplete array, and the JSONArray constructor would throw.
                    retorno = br.readLine();

                    AvisoDAO avisoDAO = new AvisoDAO(this);

                    // The array must hold objects. Each element is read as a string and parsed
                    // again into a JSONObject inside the loop.
                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<Aviso> avisos = new java.util.ArrayList<Aviso>();

                    // Any missing field, wrong type or bad number inside the loop throws out of
                    // the whole try. A single malformed element therefore discards the entire
                    // avisos batch, not just that element.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        String avisoJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(avisoJSON);

                        Aviso aviso = new Aviso();

                        aviso.setDescricao(jsonObject.getString("aviso"));
                        aviso.setTipo(jsonObject.getString("tipo"));
                        // realizado and objetivo are read as doubles. org.json accepts numeric
                        // strings here, but throws if either key is absent.
                        aviso.setRealizado(jsonObject.getDouble("realizado"));
                        aviso.setObjetivo(jsonObject.getDouble("objetivo"));
                        // Every aviso is tagged with the user code from preferences, parsed as an
                        // int. This is not taken from the JSON.
                        aviso.setUsuario(Integer.parseInt(usuario));

                        avisos.add(aviso);

                    }

                    // The list is handed over only after every element has parsed. The DAO
                    // therefore receives either the complete batch or nothing at all, and an empty
                    // JSON array reaches it as an empty list.
                    avisoDAO.recarregar(avisos);

                } catch (Exception e) {

                    // Concatenating with "" turns a null exception message into the text "null"
                    // before it is logged.
                    Log.e("ERRO NOS AVISOS", "" + e.getMessage());

                } finally {
                    // Closes this block's connection whether parsing succeeded or not, before the
                    // next endpoint reuses the variable.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the access-log endpoint; failures are ignored, just like the
                    // earlier probes.
                    String UrlVerifica = URLmaua + "/logacesso/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the access-log entries for the same position and user code.
                    String Url = URLmaua + "/logacesso/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    LogDAO logDAO = new LogDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<LogUsuario> logs = new java.util.ArrayList<LogUsuario>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String logJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(logJSON);

                        LogUsuario logUsuario = new LogUsuario();

                        // Unlike avisos, the user and type of each log entry come from the JSON as
                        // ints, not from the preferences.
                        logUsuario.setUsuario(jsonObject.getInt("usuario"));
                        logUsuario.setTipo(jsonObject.getInt("tipo"));
                        logUsuario.setNome(jsonObject.getString("nome"));
                        logUsuario.setImei(jsonObject.getString("imei"));

                        // Log timestamps must match day/month/year hour:minute:second exactly.
                        // SimpleDateFormat is lenient by default, so out-of-range fields roll over
                        // instead of failing. It parses in the device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        java.util.Date dateDate = sdf.parse(jsonObject.getString("data"));
                        // Builds a new Date from the parsed millisecond value, so utilDate holds
                        // the same instant as dateDate.
                        java.util.Date utilDate = new java.util.Date(dateDate.getTime());

                        logUsuario.setData(utilDate);

                        logs.add(logUsuario);

                    }

                    // All parsed log entries go to LogDAO in a single call, only after the whole
                    // array has been read.
                    logDAO.recarregar(logs);

                } catch (Exception e) {

                    Log.e("ERRO NOS LOGS", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the returns endpoint; its result does not affect the GET below.
                    String UrlVerifica = URLmaua + "/devolucao/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the returns (devolução) records for this user.
                    String Url = URLmaua + "/devolucao/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    DevolucaoDAO devolucaoDAO = new DevolucaoDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<Devolucao> devolucoes = new java.util.ArrayList<Devolucao>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String devolJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(devolJSON);

                        Devolucao devolucao = new Devolucao();

                        devolucao.setNumNota(jsonObject.getString("numnota"));
                        // Removes every apostrophe from the client name. For example, "A'B" is
                        // stored as "AB". The titles, orders, deliveries, indicators and rejected
                        // orders apply the same replace to their text fields.
                        devolucao.setCliente(jsonObject.getString("cliente").replace("'", ""));
                        // The stored value comes from "vltotal", and the item count comes from
                        // "qtitensdevol".
                        devolucao.setValor(jsonObject.getDouble("vltotal"));
                        devolucao.setQtItem(jsonObject.getDouble("qtitensdevol"));
                        devolucao.setCodCli(jsonObject.getInt("codcli"));
                        devolucao.setArvore(jsonObject.getString("arvore"));
                        devolucao.setMotivo(jsonObject.getString("motivo"));

                        // Returns use a date-only pattern, day/month/year. A value that also
                        // carries a time still parses, because parse reads only the leading text
                        // it needs.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        java.util.Date dateDate = sdf.parse(jsonObject.getString("data"));
                        java.util.Date utilDate = new java.util.Date(dateDate.getTime());

                        devolucao.setData(utilDate);

                        // The owning user is the code from preferences, parsed as an int. A
                        // non-numeric code aborts the whole returns batch.
                        devolucao.setUsuario(Integer.parseInt(usuario));

                        devolucoes.add(devolucao);

                    }

                    // The returns list reaches DevolucaoDAO only if every element parsed.
                    devolucaoDAO.recarregar(devolucoes);

                } catch (Exception e) {

                    Log.e("ERRO NAS DEVOLUÇÕES", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the titles endpoint.
                    String UrlVerifica = URLmaua + "/titulo/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the titles (título) for this user.
                    String Url = URLmaua + "/titulo/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    TituloDAO tituloDAO = new TituloDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<Titulo> titulos = new java.util.ArrayList<Titulo>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String tituloJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(tituloJSON);

                        Titulo titulo = new Titulo();

                        // The title number is stored through setNumNota from the "duplic" field.
                        titulo.setNumNota(jsonObject.getString("duplic"));
                        titulo.setCliente(jsonObject.getString("cliente").replace("'", ""));
                        titulo.setValor(jsonObject.getDouble("valor"));
                        titulo.setCodCli(jsonObject.getInt("codcli"));
                        titulo.setArvore(jsonObject.getString("arvore"));

                        // Date-only pattern, the same as for returns.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        java.util.Date dateDate = sdf.parse(jsonObject.getString("data"));
                        java.util.Date utilDate = new java.util.Date(dateDate.getTime());

                        titulo.setData(utilDate);

                        titulo.setUsuario(Integer.parseInt(usuario));

                        titulos.add(titulo);

                    }

                    // All parsed titles are passed to TituloDAO at once.
                    tituloDAO.recarregar(titulos);

                } catch (Exception e) {

                    Log.e("ERRO NOS TITULOS", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the "/pedido" endpoint. Its data goes to PedidoAvisoDAO, not to
                    // PedidoDAO, which is used later for "/pedidosposicao".
                    String UrlVerifica = URLmaua + "/pedido/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the order records that are stored as PedidoAviso.
                    String Url = URLmaua + "/pedido/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    PedidoAvisoDAO pedidoDAO = new PedidoAvisoDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<PedidoAviso> pedidos = new java.util.ArrayList<PedidoAviso>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String pedidoJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(pedidoJSON);

                        PedidoAviso pedido = new PedidoAviso();

                        pedido.setNumPed(jsonObject.getString("numped"));
                        pedido.setCliente(jsonObject.getString("cliente").replace("'", ""));
                        pedido.setValor(jsonObject.getDouble("vltotal"));
                        // The delay is read as an int. getInt on a fractional number truncates it,
                        // for example 2.7 becomes 2.
                        pedido.setAtraso(jsonObject.getInt("atraso"));
                        pedido.setCodCli(jsonObject.getInt("codcli"));
                        pedido.setFilial(jsonObject.getString("filial"));
                        pedido.setRca(jsonObject.getString("rca"));

                        // Order dates use the date-only pattern.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        java.util.Date dateDate = sdf.parse(jsonObject.getString("data"));
                        java.util.Date utilDate = new java.util.Date(dateDate.getTime());

                        pedido.setData(utilDate);

                        pedido.setUsuario(Integer.parseInt(usuario));

                        pedidos.add(pedido);

                    }

                    // The order list goes to PedidoAvisoDAO in one call.
                    pedidoDAO.recarregar(pedidos);

                } catch (Exception e) {

                    Log.e("ERRO NOS PEDIDOS", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the deliveries endpoint.
                    String UrlVerifica = URLmaua + "/entrega/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the deliveries (entrega) for this user.
                    String Url = URLmaua + "/entrega/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    EntregaDAO entregaDAO = new EntregaDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<Entrega> entregas = new java.util.ArrayList<Entrega>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String entregaJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(entregaJSON);

                        Entrega entrega = new Entrega();

                        entrega.setNumNota(jsonObject.getString("numnota"));
                        entrega.setCliente(jsonObject.getString("cliente").replace("'", ""));
                        entrega.setValor(jsonObject.getDouble("vltotal"));
                        entrega.setCodCli(jsonObject.getInt("codcli"));
                        entrega.setRca(jsonObject.getString("rca"));

                        // Delivery dates must include the time, in the same pattern as the access
                        // logs. A date without the time part throws ParseException and discards
                        // the whole batch.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        java.util.Date dateDate = sdf.parse(jsonObject.getString("data"));
                        java.util.Date utilDate = new java.util.Date(dateDate.getTime());

                        entrega.setData(utilDate);

                        entrega.setUsuario(Integer.parseInt(usuario));

                        entregas.add(entrega);

                    }

                    // The delivery list is passed to EntregaDAO only after every element parsed.
                    entregaDAO.recarregar(entregas);

                } catch (Exception e) {

                    Log.e("ERRO NAS ENTREGAS", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the indicators endpoint.
                    String UrlVerifica = URLmaua + "/indicadores/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the indicators, one record per row of the server's hierarchy data.
                    String Url = URLmaua + "/indicadores/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    IndicadorDAO indicadorDAO = new IndicadorDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<Indicador> indicadores = new java.util.ArrayList<Indicador>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String indicadorJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(indicadorJSON);

                        Indicador indicador = new Indicador();

                        // The date is parsed first, so a bad "data" value aborts the batch before
                        // any other field is read.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        java.util.Date dateDate = sdf.parse(jsonObject.getString("data"));
                        java.util.Date utilDate = new java.util.Date(dateDate.getTime());

                        indicador.setData(utilDate);
                        // The user code is stored here as the raw preference string, with no int
                        // parse. A non-numeric code therefore does not abort this batch.
                        indicador.setUsuario(usuario);
                        indicador.setTipo(jsonObject.getInt("tipo"));
                        indicador.setDescricao(jsonObject.getString("descricao").replace("'", ""));
                        // Each level of the hierarchy (gernac, gerente, coordenador, supervisor,
                        // monitor, usur) arrives as an int code plus a name. All of these names
                        // have their apostrophes removed.
                        indicador.setGernac(jsonObject.getInt("gernac"));
                        indicador.setNomegernac(jsonObject.getString("nomegernac").replace("'", ""));
                        indicador.setCodgerente(jsonObject.getInt("codgerente"));
                        indicador.setGerente(jsonObject.getString("gerente").replace("'", ""));
                        indicador.setCodcoordenador(jsonObject.getInt("codcoordenador"));
                        indicador.setCoordenador(jsonObject.getString("coordenador").replace("'", ""));
                        indicador.setCodsupervisor(jsonObject.getInt("codsupervisor"));
                        indicador.setSupervisor(jsonObject.getString("supervisor").replace("'", ""));
                        indicador.setCodmonitor(jsonObject.getInt("codmonitor"));
                        indicador.setNomemonitor(jsonObject.getString("nomemonitor").replace("'", ""));
                        indicador.setCodusur(jsonObject.getInt("codusur"));
                        indicador.setNome(jsonObject.getString("nome").replace("'", ""));
                        // The last three values are read as doubles, and each one must be present
                        // in every element.
                        indicador.setObjfatdia(jsonObject.getDouble("objfatdia"));
                        indicador.setRealfatdia(jsonObject.getDouble("realfatdia"));
                        indicador.setFatdef(jsonObject.getDouble("fatdef"));

                        indicadores.add(indicador);

                    }

                    // The complete list is handed to IndicadorDAO in a single call.
                    indicadorDAO.recarregar(indicadores);

                } catch (Exception e) {

                    Log.e("ERRO NOS INIDCADORES", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the rejected-order header endpoint.
                    String UrlVerifica = URLmaua + "/rejeitadocab/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the headers of rejected orders. Their items come separately from
                    // "/rejeitadoitem" in the next step.
                    String Url = URLmaua + "/rejeitadocab/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    PedRejeitadoDAO pedRejeitadoDAO = new PedRejeitadoDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<PedidoRejeitado> rejeitados = new java.util.ArrayList<PedidoRejeitado>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String rejeitadoJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(rejeitadoJSON);

                        PedidoRejeitado pedidoRejeitado = new PedidoRejeitado();

                        // The order number comes from "numpedrca". The item step below fills
                        // numPed from the same field, so headers and items carry matching values.
                        pedidoRejeitado.setNumPed(jsonObject.getString("numpedrca"));
                        pedidoRejeitado.setCliente(jsonObject.getString("cliente").replace("'", ""));
                        pedidoRejeitado.setCodCli(jsonObject.getInt("codcli"));
                        pedidoRejeitado.setVendedor(jsonObject.getString("vendedor"));
                        pedidoRejeitado.setCobranca(jsonObject.getString("codcob"));
                        pedidoRejeitado.setAcao(jsonObject.getString("acao"));
                        pedidoRejeitado.setObsPedido(jsonObject.getString("obspedido"));
                        pedidoRejeitado.setCodPlano(jsonObject.getInt("codplpag"));

                        // One formatter parses both the opening and the closing timestamps. Both
                        // must be present and include the time, or the whole batch is discarded.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        java.util.Date dateDate = sdf.parse(jsonObject.getString("dtabertura"));
                        java.util.Date utilDate = new java.util.Date(dateDate.getTime());
                        java.util.Date dateDate2 = sdf.parse(jsonObject.getString("dtfechamento"));
                        java.util.Date utilDate2 = new java.util.Date(dateDate2.getTime());

                        pedidoRejeitado.setDtAbertura(utilDate);
                        pedidoRejeitado.setDtFecha(utilDate2);

                        // Like the indicators, the user code is stored as a string without
                        // parsing.
                        pedidoRejeitado.setUsuario(usuario);

                        rejeitados.add(pedidoRejeitado);

                    }

                    // The rejected-order headers go to PedRejeitadoDAO in one call.
                    pedRejeitadoDAO.recarregar(rejeitados);

                } catch (Exception e) {

                    Log.e("ERRO NOS REJEITADOS", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the rejected-item endpoint.
                    String UrlVerifica = URLmaua + "/rejeitadoitem/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the items of the rejected orders fetched in the previous step.
                    String Url = URLmaua + "/rejeitadoitem/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    ItemRejeitadoDAO itemRejeitadoDAO = new ItemRejeitadoDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<ItemRejeitado> itens = new java.util.ArrayList<ItemRejeitado>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String itemJSON = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(itemJSON);

                        ItemRejeitado itemRejeitado = new ItemRejeitado();

                        itemRejeitado.setNumPed(jsonObject.getString("numpedrca"));
                        // The product code is read as an int, while the quantity "qt" and the
                        // price "pvenda" are read as doubles.
                        itemRejeitado.setCodProd(jsonObject.getInt("codprod"));
                        itemRejeitado.setQuantidade(jsonObject.getDouble("qt"));
                        itemRejeitado.setPreco(jsonObject.getDouble("pvenda"));
                        itemRejeitado.setObservacao(jsonObject.getString("obsitem"));

                        // The user code is stored as a string here too.
                        itemRejeitado.setUsuario(usuario);

                        itens.add(itemRejeitado);

                    }

                    // All items are passed to ItemRejeitadoDAO at once.
                    itemRejeitadoDAO.recarregar(itens);

                } catch (Exception e) {

                    Log.e("ERRO NOS ITENS", "" + e.getMessage());

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Probe for the order-position endpoint, the last one before the justification
                    // task.
                    String UrlVerifica = URLmaua + "/pedidosposicao/" + selectPos + "/" + usuario;

                    URL urlV = new URL(UrlVerifica);
                    URLConnection urlConnectionAviso = urlV.openConnection();
                    urlConnectionAviso.setConnectTimeout(ConexaoServidor.TEMPO_CONEXAO);
                    urlConnectionAviso.connect();
                    ((HttpURLConnection) urlConnectionAviso).disconnect();

                } catch (Exception e) {

                }

                try {

                    // Downloads the order totals for each position, stored through PedidoDAO.
                    String Url = URLmaua + "/pedidosposicao/" + selectPos + "/" + usuario;

                    URL url = new URL(Url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Accept", "application/json");

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException("Failed : HTTP error code : "
                                + conn.getResponseCode());
                    }

                    InputStream inStream = conn.getInputStream();
                    InputStreamReader inStream2 = new InputStreamReader(inStream);
                    BufferedReader br = new BufferedReader(inStream2);

                    retorno = br.readLine();

                    PedidoDAO pedidoDAO = new PedidoDAO(this);

                    JSONArray jsonArray = new JSONArray(retorno);

                    java.util.List<Pedido> pedidos = new java.util.ArrayList<Pedido>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        String pedidoJson = jsonArray.getString(i);

                        JSONObject jsonObject = new JSONObject(pedidoJson);

                        Pedido pedido = new Pedido();

                        // setValor receives the "qtped" field, and setPosicao receives the
                        // "posicao" string. No other Pedido fields are set from the JSON.
                        pedido.setValor(jsonObject.getDouble("qtped"));
                        pedido.setPosicao(jsonObject.getString("posicao"));

                        // The user code is parsed as an int and stored as the RCA code. A
                        // non-numeric code aborts this batch.
                        pedido.setCodRCA(Integer.parseInt(usuario));

                        pedidos.add(pedido);

                    }

                    pedidoDAO.recarregar(pedidos);

                } catch (Exception e) {

                    // Besides the log line, this block also prints the stack trace.
                    Log.e("ERRO", "" + e.getMessage());

                    e.printStackTrace();

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {

                    // Starts the justification download as an AsyncTask, using this service as its
                    // context. execute() returns at once, so the next line runs without waiting
                    // for the task to finish.
                    JustificativaAsyncTask buscarJustificativa = new JustificativaAsyncTask(RecebimentoDadosService.this);
                    buscarJustificativa.execute();

                } catch (Exception e) {

                    Log.e("ERRO NAS ENTREGAS", "" + e.getMessage());

                }

                // This line is reached only when the connectivity check passed. Without
                // connectivity, the method ends without logging it.
                Log.i("FIM", "FIM DO SERVIÇO");
            }

        }
    }

}
