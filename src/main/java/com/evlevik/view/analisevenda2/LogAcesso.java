/*
 * Runs the data refresh behind the start screen. An activity shows a list of progress lines while
 * an AsyncTask downloads a series of JSON feeds from one HTTP server and hands each parsed list to
 * its own DAO. onCreate builds the list and a hidden start button, offers to uninstall another
 * package if it is installed, and then launches DownloadDados. doInBackground reads the user code,
 * role letter and group code from the "usuario" preferences and turns the role into a number used
 * in most URLs. It runs each feed in its own try block, and progress text travels through
 * publishProgress to onProgressUpdate on the UI thread. When the task ends, onPostExecute starts
 * the photo service and shows the button to MainActivity.
 */
package com.evlevik.view.analisevenda2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import controller.AgendaDAO;
import controller.ArvoreDAO;
import controller.AtivaJaDAO;
import controller.AvisoDAO;
import controller.BeabaDAO;
import controller.CampanhaDAO;
import controller.ClienteDAO;
import controller.CorteDAO;
import controller.DebCredComDAO;
import controller.DevolucaoComDAO;
import controller.DevolucaoDAO;
import controller.EntregaDAO;
import controller.ExtratoComDAO;
import controller.GenericaDAO;
import controller.InativoDAO;
import controller.IndicadorDAO;
import controller.ItemRejeitadoDAO;
import controller.JustificativaDAO;
import controller.LogDAO;
import controller.PedRejeitadoDAO;
import controller.PedidoAvisoDAO;
import controller.PedidoDAO;
import controller.PlanoDAO;
import controller.PromocaoDAO;
import controller.RecargaDAO;
import controller.ReceberComDAO;
import controller.RegularizadorDAO;
import controller.ResultadoDAO;
import controller.ResumoComDAO;
import controller.RupturaDAO;
import controller.TituloDAO;
import controller.TriunfoDAO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import model.Arvore;
import model.AtivaJa;
import model.Aviso;
import model.Beaba;
import model.Campanha;
import model.Cliente;
import model.ClienteInativo;
import model.Corte;
import model.DebCredCom;
import model.Devolucao;
import model.DevolucaoCom;
import model.Entrega;
import model.Evento;
import model.ExtratoCom;
import model.Generica;
import model.Indicador;
import model.ItemRejeitado;
import model.Justificativa;
import model.LogUsuario;
import model.Pedido;
import model.PedidoAviso;
import model.PedidoRejeitado;
import model.Plano;
import model.Promocao;
import model.Recarga;
import model.ReceberCom;
import model.Regularizador;
import model.Resultado;
import model.ResumoCom;
import model.Ruptura;
import model.Titulo;
import model.Triunfo;

import org.json.JSONArray;
import org.json.JSONObject;

import tasks.ConexaoInternet;
import tasks.DownloadFotosService;

/**
 * Screen that hosts the refresh. Its view fields and the logs list are shared with the inner
 * DownloadDados task, which changes them only from its UI-thread callbacks (onPreExecute,
 * onProgressUpdate, onPostExecute) and never from doInBackground.
 */
public class LogAcesso extends Activity {

    /**
     * Base address for every request in DownloadDados. Each feed appends its own path, usually
     * "/<feed>/<tipoUsuario>/<codigo>", so changing this value moves all feeds at once, including
     * the login probe.
     */
    private String URLmaua = "http://servidor-vendas.example:3000";

    private ListView lsvAcesso;
    private Button btnIniciar;
    private ProgressBar barAcesso;
    /**
     * Text lines shown in lsvAcesso. The adapter wraps this same list object, so a change here
     * reaches the screen only after adapter.notifyDataSetChanged(), which onProgressUpdate calls
     * after each edit.
     */
    private ArrayList<String> logs;
    /**
     * Raw ArrayAdapter built over the logs list itself and not over a copy. Edits go straight to
     * logs rather than through adapter.add, so the adapter must be told about them explicitly.
     */
    private ArrayAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must define lsvAcesso, btnIniciar and barAcesso. findViewById returns null
        // for an id that is not in the inflated layout, and the calls that follow on these fields
        // would then throw.
        setContentView(R.layout.logacesso);

        lsvAcesso = (ListView) findViewById(R.id.lsvAcesso);
        btnIniciar = (Button) findViewById(R.id.btnIniciar);
        barAcesso = (ProgressBar) findViewById(R.id.barAcesso);

        logs = new ArrayList<>();
        adapter = new ArrayAdapter(LogAcesso.this, android.R.layout.simple_list_item_1, logs);
        lsvAcesso.setAdapter(adapter);

        // The button stays hidden until onPostExecute shows it. The user can therefore move on to
        // MainActivity only after the refresh task has finished, whether its feeds succeeded or
        // not.
        btnIniciar.setVisibility(View.GONE);

        // AÇÃO BOTÃO INICIAR
        btnIniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity and then finishes this activity, so pressing Back there does
                // not return to the refresh screen or start the download again.
                Intent i = new Intent(LogAcesso.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        //------------- FORMA DE DESINSTALAR UMA APLICAÇÃO ----------------------//
        final String appListPackageName = "com.evlevik.view.analisevenda";
        // If that package is installed, an ACTION_DELETE intent with a "package:" URI asks the
        // system to show its uninstall prompt. startActivity returns immediately, so the download
        // task below starts whether the user confirms, cancels or ignores the prompt.
        if (appInstalledOrNot(appListPackageName)) {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + appListPackageName));
            startActivity(intent);
        }

        // DOWNLOAD DOS DADOS PELO SERVIDOR
        new DownloadDados().execute();


    }//--------------------------------- FIM DO ONCREATE ----------------------//


    //------------------------------ MÉTODO PARA VERIFICAR SE A APLICAÇÃO ESTÁ INSTALADA -----------//
    private boolean appInstalledOrNot(String uri) {
        // The result depends only on whether the lookup throws. getPackageInfo raises
        // NameNotFoundException when no package with this name is installed, and that exception is
        // the only path to false. The returned PackageInfo and the activity list that
        // GET_ACTIVITIES requests are never read. For example, "com.evlevik.view.analisevenda"
        // present on the device gives true, and absent gives false.
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed even for the expected not-installed case, which happens
            // on every launch where the package is absent. Then false is returned.
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }

    //**************************************************************************
    // CLASSE DE DOWNLOAD DE DADOS DO SERVIDOR
    //**************************************************************************
    public class DownloadDados extends AsyncTask<Integer, String, String> {

        /**
         * Runs on the UI thread before doInBackground starts, so this greeting is always the first
         * line of logs. Because it guarantees the list is not empty, a later replace-last-line
         * update always has a line to remove.
         */
        @Override
        protected void onPreExecute() {
            logs.add("Iniciando Atualização de Dados...");
        }

        /**
         * Runs on the UI thread once doInBackground returns, and the result string is not read. It
         * runs on every path, including when no connection was found and no feed ran, so the photo
         * service always starts and the button always appears.
         */
        @Override
        protected void onPostExecute(String result) {
            // CHAMANDO SERVIÇO DE DOWNLOAD DE FOTOS
            Intent i = new Intent(LogAcesso.this, DownloadFotosService.class);
            // The photo download service starts only here, after every feed step has finished or
            // failed, so it never overlaps the feed downloads run by this task.
            startService(i);

            // Reveals the button that was hidden in onCreate, and with it the only way forward to
            // MainActivity from this screen.
            btnIniciar.setVisibility(View.VISIBLE);
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // Two calling forms are in use. (label, percent) appends a new line. (label, percent,
            // suffix) removes the last line and appends label plus suffix. For example,
            // ("Cortes...", "10") adds "Cortes...", and then ("Cortes...", "12", "OK") replaces it
            // with "Cortes...OK". The replace form works on whatever line is last, so when no
            // matching two-value call came just before, an earlier step's line is the one
            // replaced.
            if (progress.length != 2){
                int indice = logs.size();
                // Removes the most recent entry. With logs holding three lines, indice is 3 and
                // index 2 is removed. onPreExecute's first line keeps the size at one or more.
                logs.remove(indice - 1);

                // The label and suffix are joined with no space: "Avisos..." plus "OK" gives
                // "Avisos...OK".
                logs.add(progress[0] + progress[2]);
            }else{
                logs.add(progress[0]);
            }

            // Required because logs was changed directly rather than through the adapter. Without
            // this call the ListView keeps drawing the old rows.
            adapter.notifyDataSetChanged();

            // SETANDO O PROGRESSO MANUALMENTE
            int teste = Integer.parseInt(progress[1]);
            barAcesso.setProgress(teste);
        }

        /**
         * Runs on a background thread, so the network and DAO work stay off the UI thread, and
         * screen changes happen only through publishProgress. Each feed follows the same steps:
         * build the URL, open an HttpURLConnection with 5-second connect and read timeouts, send a
         * GET with Accept: application/json, read the first line of the body, parse it as a JSON
         * array, map each element to a model object, and pass the full list to the DAO's
         * recarregar. Any exception inside a feed is logged and the next feed still runs.
         */
        @Override
        protected String doInBackground(Integer... integers) {

            // VERIFICAR SE EXISTE INTERNET
            ConexaoInternet conexaoInternet = new ConexaoInternet(LogAcesso.this);

            // RECUPERANDO SESSÃO LOGADA
            SharedPreferences sharedPreferences = getSharedPreferences("usuario", Context.MODE_APPEND);
            // Stored user code, read as text with null as the default. It forms the last path
            // segment of most URLs. Several feeds also run Integer.parseInt on it, so those feeds
            // store nothing unless the code is numeric.
            String usuario = sharedPreferences.getString("codigo", null);
            // Role letter. The switch below reads it to pick tipoUsuario, and the regularizador
            // step near the end compares it again by exact string equality.
            String tipo = sharedPreferences.getString("tipo", null);
            // Group code stored as an int, read with 0 as the default when absent. Apart from the
            // log line below, it is used only to build the /generica/ URL.
            int gernac = sharedPreferences.getInt("codgrupo", 0);

            // Writes the group code to the log at error level under the tag PREF, once per
            // refresh.
            Log.e("PREF", String.valueOf(gernac));

            // Numeric role sent in the URLs: R is 0, MT 1, S 2, C 3, G 4 and N 5. A letter not
            // listed keeps the initial 0, the same value as R, so the five commission feeds that
            // test tipoUsuario == 0 also run for it. For example, tipo "S" with code 57 gives the
            // avisos path "/avisos/2/57".
            int tipoUsuario = 0;
            switch (tipo) {
                case "R":
                    tipoUsuario = 0;
                    break;
                case "MT":
                    tipoUsuario = 1;
                    break;
                case "S":
                    tipoUsuario = 2;
                    break;
                case "C":
                    tipoUsuario = 3;
                    break;
                case "G":
                    tipoUsuario = 4;
                    break;
                case "N":
                    tipoUsuario = 5;
                    break;
            }

            // When no connection is detected, every feed is skipped and control falls straight to
            // return "OK". The progress list then holds only the greeting line, and the bar never
            // moves.
            if (conexaoInternet.isConnectingToInternet()){

                // One connection variable shared by all feeds. Each feed assigns a new connection
                // to it and disconnects in its own finally block, and url is likewise reassigned
                // feed by feed.
                HttpURLConnection c = null;
                URL url;

                // TESTE DE CONEXÃO COM O SERVIDOR; UMA FALHA AQUI NÃO INTERROMPE A ATUALIZAÇÃO
                try{
                    // Opens a plain connection to the login path with a 5-second connect timeout.
                    // Nothing is read from it, and any exception is dropped here, so the feeds
                    // below run whether this succeeds or not.
                    url = new URL(URLmaua + "/login");

                    Log.e("URL", String.valueOf(url));

                    URLConnection connection = url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.connect();
                }catch (Exception e){
                    // falha ignorada
                }


                // APAGA E RECARREGA O RESUMO DE COMISSÕES, SOMENTE PARA RCA
                if (tipoUsuario == 0) {

                    try {
                        // Adds the "Comissões..." line with the bar at 0. All five commission
                        // feeds share this one entry, and only the last of them, the receber feed,
                        // turns it into "Comissões...OK".
                        publishProgress("Comissões...", "0");

                        // url webservice
                        try {
                            // Probe step repeated before every feed: a connect attempt on the same
                            // address with a 5-second timeout. Whether it connects or throws, url
                            // ends up holding the same URL, so control always reaches the real
                            // request below. The probe connection is never read or disconnected
                            // here.
                            url = new URL(URLmaua + "/comissao/resumo/" + usuario);

                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(5000);
                            connection.connect();

                            url = new URL(URLmaua + "/comissao/resumo/" + usuario);
                        } catch (Exception e) {
                            url = new URL(URLmaua + "/comissao/resumo/" + usuario);
                        }

                        // fazer a conexão
                        c = (HttpURLConnection) url.openConnection();
                        // Connect and read each wait at most 5000 ms. A timeout raises an
                        // IOException, which the outer catch logs, and this feed is skipped
                        // without reaching recarregar.
                        c.setConnectTimeout(5000);
                        c.setReadTimeout(5000);
                        c.setRequestMethod("GET");
                        c.setRequestProperty("Accept", "application/json");

                        // getResponseCode sends the request and waits for the status. Only exactly
                        // 200 is accepted, so other 2xx codes such as 204 also take the else
                        // branch and skip the feed.
                        if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            InputStream inputStream = c.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            // Reads only up to the first line break. The server must send the
                            // whole JSON array on a single line, and anything after it is ignored.
                            // The reader is closed before parsing starts.
                            String webservice = bufferedReader.readLine();
                            bufferedReader.close();

                            // The DAO is created only after a 200 response has been read, so a
                            // failed request never creates it.
                            ResumoComDAO cDAO = new ResumoComDAO(LogAcesso.this);
                            // new JSONArray throws JSONException when the line is not a JSON
                            // array, which skips the feed before any element is mapped.
                            JSONArray jsonResumo = new JSONArray(webservice);

                            ArrayList<ResumoCom> resumos = new ArrayList<>();
                            for (int i = 0; i < jsonResumo.length(); i++) {
                                // Each element is fetched as text and parsed again into a
                                // JSONObject, so an element that is not an object fails at this
                                // point and aborts the feed.
                                String jsonComissao = jsonResumo.getString(i);
                                JSONObject jsonObject = new JSONObject(jsonComissao);

                                ResumoCom resumoCom = new ResumoCom();
                                // getInt and getDouble throw JSONException when a key is missing
                                // or its value is not numeric. A single bad element therefore ends
                                // the loop early, and recarregar is not called for this feed at
                                // all.
                                resumoCom.setCodusur(jsonObject.getInt("codusur"));
                                resumoCom.setQtnf(jsonObject.getInt("qtnf"));
                                resumoCom.setVlvenda(jsonObject.getDouble("vlvenda"));
                                resumoCom.setComissaobruta(jsonObject.getDouble("comissaobruta"));
                                resumoCom.setCredito(jsonObject.getDouble("credito"));
                                resumoCom.setDebito(jsonObject.getDouble("debito"));
                                resumoCom.setImposto(jsonObject.getDouble("imposto"));
                                resumoCom.setEstornodevolucao(jsonObject.getDouble("estornodevolucao"));
                                // The "datavalida" value is stored as received, as text, without
                                // date parsing.
                                resumoCom.setDatavalida(jsonObject.getString("datavalida"));

                                resumos.add(resumoCom);
                            }

                            // Called once with the complete list, only after every element has
                            // been mapped. An empty JSON array passes an empty list here.
                            cDAO.recarregar(resumos);
                        } else {
                            // Turns a non-200 status into an exception that carries the code, for
                            // example "Failed : HTTP error code : 500". The same catch then logs
                            // it along with network and parse errors.
                            throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                        }

                    } catch (Exception e) {
                        // Appending "" turns a null exception message into the text "null", so
                        // Log.e always receives a string. Execution then continues with the next
                        // feed.
                        Log.e("ERRO NAS COMISSÕES", e.getMessage() + "");
                    } finally {
                        // Releases the connection after success or failure alike, before the next
                        // feed reuses the variable.
                        if (c != null) {
                            c.disconnect();
                        }
                    }
                }


                // APAGA E RECARREGA O EXTRATO DE COMISSÕES, SOMENTE PARA RCA
                if (tipoUsuario == 0) {
                    try {
                        // url webservice
                        try {
                            // Commission statement feed for role 0. It has no progress call of its
                            // own, so the screen still shows "Comissões..." and the bar stays at 0
                            // while it runs.
                            url = new URL(URLmaua + "/comissao/extrato/" + usuario);

                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(5000);
                            connection.connect();

                            url = new URL(URLmaua + "/comissao/extrato/" + usuario);
                        } catch (Exception e) {
                            url = new URL(URLmaua + "/comissao/extrato/" + usuario);
                        }

                        // fazer a conexão
                        c = (HttpURLConnection) url.openConnection();
                        c.setConnectTimeout(5000);
                        c.setReadTimeout(5000);
                        c.setRequestMethod("GET");
                        c.setRequestProperty("Accept", "application/json");

                        if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            InputStream inputStream = c.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            String webservice = bufferedReader.readLine();
                            bufferedReader.close();

                            ExtratoComDAO cDAO = new ExtratoComDAO(LogAcesso.this);
                            JSONArray jsonResumo = new JSONArray(webservice);

                            ArrayList<ExtratoCom> extratos = new ArrayList<>();
                            for (int i = 0; i < jsonResumo.length(); i++) {
                                String jsonComissao = jsonResumo.getString(i);
                                JSONObject jsonObject = new JSONObject(jsonComissao);

                                ExtratoCom extratoCom = new ExtratoCom();
                                extratoCom.setCodusur(jsonObject.getInt("codusur"));
                                // The note number is kept as text, so values with leading zeros or
                                // letters pass through unchanged.
                                extratoCom.setNumNota(jsonObject.getString("numnota"));
                                // The sale value comes from the key "venda" here, while the
                                // summary feed reads "vlvenda".
                                extratoCom.setVlvenda(jsonObject.getDouble("venda"));
                                extratoCom.setComissaobruta(jsonObject.getDouble("comissaobruta"));
                                extratoCom.setPercom(jsonObject.getDouble("percom"));
                                extratoCom.setCliente(jsonObject.getString("cliente"));

                                // Dates arrive as day/month/year text. parse throws ParseException
                                // when the text cannot be read in this pattern, and that skips the
                                // whole feed. A new formatter is created for each element.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                long time = simpleDateFormat.parse(jsonObject.getString("dtpag")).getTime();
                                // Rebuilds a Date from the parsed milliseconds. With a date-only
                                // pattern the time of day is midnight in the device's default time
                                // zone.
                                extratoCom.setDtPag(new Date(time));

                                long time1 = simpleDateFormat.parse(jsonObject.getString("dtvenc")).getTime();
                                extratoCom.setDtVenc(new Date(time1));
                                // Unlike the two parsed dates above, "datavalida" stays text.
                                extratoCom.setDatavalida(jsonObject.getString("datavalida"));

                                extratos.add(extratoCom);
                            }

                            // Receives the statement rows only if both dates of every element
                            // parsed.
                            cDAO.recarregar(extratos);

                        } else {
                            throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                        }

                    } catch (Exception e) {
                        Log.e("ERRO NAS COMISSÕES EXT", e.getMessage() + "");
                    } finally {
                        if (c != null) {
                            c.disconnect();
                        }
                    }
                }

                // APAGA E RECARREGA OS DÉBITOS E CRÉDITOS, SOMENTE PARA RCA
                if (tipoUsuario == 0) {

                    try {
                        // url webservice
                        try {
                            // Debit and credit feed for role 0. It also runs under the shared
                            // "Comissões..." line with no progress call of its own.
                            url = new URL(URLmaua + "/comissao/debcred/" + usuario);

                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(5000);
                            connection.connect();

                            url = new URL(URLmaua + "/comissao/debcred/" + usuario);
                        } catch (Exception e) {
                            url = new URL(URLmaua + "/comissao/debcred/" + usuario);
                        }

                        // fazer a conexão
                        c = (HttpURLConnection) url.openConnection();
                        c.setConnectTimeout(5000);
                        c.setReadTimeout(5000);
                        c.setRequestMethod("GET");
                        c.setRequestProperty("Accept", "application/json");

                        if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            InputStream inputStream = c.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            String webservice = bufferedReader.readLine();
                            bufferedReader.close();

                            DebCredComDAO cDAO = new DebCredComDAO(LogAcesso.this);
                            JSONArray jsonResumo = new JSONArray(webservice);

                            ArrayList<DebCredCom> debCreds = new ArrayList<>();
                            for (int i = 0; i < jsonResumo.length(); i++) {
                                String jsonComissao = jsonResumo.getString(i);
                                JSONObject jsonObject = new JSONObject(jsonComissao);

                                DebCredCom debCredCom = new DebCredCom();
                                // Each row carries only the user code, a history text, a
                                // signed-or-unsigned value and a validity text. No dates are
                                // parsed, so only missing keys or non-numeric values can abort it.
                                debCredCom.setCodusur(jsonObject.getInt("codusur"));
                                debCredCom.setHistorico(jsonObject.getString("historico"));
                                debCredCom.setValor(jsonObject.getDouble("valor"));
                                debCredCom.setDatavalida(jsonObject.getString("datavalida"));

                                debCreds.add(debCredCom);
                            }

                            // Passes the debit and credit rows on in one call once the loop
                            // completes.
                            cDAO.recarregar(debCreds);

                        } else {
                            throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                        }

                    } catch (Exception e) {
                        Log.e("ERRO COMISSÕES DEB/CRED", e.getMessage() + "");
                    } finally {
                        if (c != null) {
                            c.disconnect();
                        }
                    }
                }

                // APAGA E RECARREGA AS DEVOLUÇÕES DE COMISSÃO, SOMENTE PARA RCA
                if (tipoUsuario == 0) {

                    try {
                        // url webservice
                        try {
                            // Commission returns feed for role 0, again with no progress call of
                            // its own.
                            url = new URL(URLmaua + "/comissao/dev/" + usuario);

                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(5000);
                            connection.connect();

                            url = new URL(URLmaua + "/comissao/dev/" + usuario);
                        } catch (Exception e) {
                            url = new URL(URLmaua + "/comissao/dev/" + usuario);
                        }

                        // fazer a conexão
                        c = (HttpURLConnection) url.openConnection();
                        c.setConnectTimeout(5000);
                        c.setReadTimeout(5000);
                        c.setRequestMethod("GET");
                        c.setRequestProperty("Accept", "application/json");

                        if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            InputStream inputStream = c.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            String webservice = bufferedReader.readLine();
                            bufferedReader.close();

                            DevolucaoComDAO cDAO = new DevolucaoComDAO(LogAcesso.this);
                            JSONArray jsonResumo = new JSONArray(webservice);

                            ArrayList<DevolucaoCom> devolucoes = new ArrayList<>();
                            for (int i = 0; i < jsonResumo.length(); i++) {
                                String jsonComissao = jsonResumo.getString(i);
                                JSONObject jsonObject = new JSONObject(jsonComissao);

                                DevolucaoCom devolucaoCom = new DevolucaoCom();
                                devolucaoCom.setCodusur(jsonObject.getInt("codusur"));
                                devolucaoCom.setNumNota(jsonObject.getString("numnota"));
                                devolucaoCom.setCliente(jsonObject.getString("cliente"));
                                // Holds both the returned value and the reversed commission value
                                // as doubles taken from separate keys.
                                devolucaoCom.setVldevolucao(jsonObject.getDouble("vldevolucao"));
                                devolucaoCom.setVlestorno(jsonObject.getDouble("vlestorno"));

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                // Only the reversal date is parsed. A value that does not match
                                // day/month/year aborts the feed.
                                long time1 = simpleDateFormat.parse(jsonObject.getString("dtestorno")).getTime();
                                devolucaoCom.setDtEstorno(new Date(time1));
                                devolucaoCom.setDatavalida(jsonObject.getString("datavalida"));

                                devolucoes.add(devolucaoCom);
                            }

                            // Stores the commission returns list once all elements have mapped.
                            cDAO.recarregar(devolucoes);

                        } else {
                            throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                        }
                    } catch (Exception e) {
                        Log.e("ERRO COMISSÕES DEV", e.getMessage() + "");
                    } finally {
                        if (c != null) {
                            c.disconnect();
                        }
                    }
                }

                // APAGA E RECARREGA OS TÍTULOS A RECEBER DE COMISSÃO, SOMENTE PARA RCA
                if (tipoUsuario == 0) {

                    try {
                        // url webservice
                        try {
                            // Receivable-titles feed for role 0, and the last of the five
                            // commission feeds. It is the only one whose success updates the
                            // progress line.
                            url = new URL(URLmaua + "/comissao/receber/" + usuario);

                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(5000);
                            connection.connect();

                            url = new URL(URLmaua + "/comissao/receber/" + usuario);
                        } catch (Exception e) {
                            url = new URL(URLmaua + "/comissao/receber/" + usuario);
                        }

                        // fazer a conexão
                        c = (HttpURLConnection) url.openConnection();
                        c.setConnectTimeout(5000);
                        c.setReadTimeout(5000);
                        c.setRequestMethod("GET");
                        c.setRequestProperty("Accept", "application/json");

                        if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            InputStream inputStream = c.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            String webservice = bufferedReader.readLine();
                            bufferedReader.close();

                            ReceberComDAO cDAO = new ReceberComDAO(LogAcesso.this);
                            JSONArray jsonResumo = new JSONArray(webservice);

                            ArrayList<ReceberCom> recebimentos = new ArrayList<>();
                            for (int i = 0; i < jsonResumo.length(); i++) {
                                String jsonComissao = jsonResumo.getString(i);
                                JSONObject jsonObject = new JSONObject(jsonComissao);

                                ReceberCom receberCom = new ReceberCom();
                                receberCom.setCodusur(jsonObject.getInt("codusur"));
                                receberCom.setNumNota(jsonObject.getString("numnota"));
                                receberCom.setCliente(jsonObject.getString("cliente"));
                                receberCom.setCodCli(jsonObject.getInt("codcli"));
                                // The title amount comes from "valortitulo" and is stored through
                                // setVlvenda.
                                receberCom.setVlvenda(jsonObject.getDouble("valortitulo"));

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                long time1 = simpleDateFormat.parse(jsonObject.getString("dtvenc")).getTime();
                                receberCom.setDtVenc(new Date(time1));
                                receberCom.setPosicao(jsonObject.getString("posicao"));
                                // Days late is read as an int, and position stays text. A missing
                                // key in either aborts the feed.
                                receberCom.setDiasatraso(jsonObject.getInt("diasatraso"));
                                receberCom.setComissaobruta(jsonObject.getDouble("comissaobruta"));
                                receberCom.setPercom(jsonObject.getDouble("percom"));

                                recebimentos.add(receberCom);
                            }

                            // Stores the receivable titles and then moves on to the progress
                            // update below.
                            cDAO.recarregar(recebimentos);

                            // Placed inside the try after recarregar, so "Comissões..." becomes
                            // "Comissões...OK" and the bar reaches 3 only when this last
                            // commission feed succeeds. If it fails, the plain line stays, and the
                            // next label is appended beneath it.
                            publishProgress("Comissões...", "3", "OK");

                        } else {
                            throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                        }

                    } catch (Exception e) {
                        Log.e("ERRO COMISSÕES DEV", e.getMessage() + "");
                    } finally {
                        if (c != null) {
                            c.disconnect();
                        }
                    }
                }

                // APAGA E RECARREGA OS AVISOS
                try {

                    // The first step that every role runs. For non-RCA users this line follows the
                    // greeting directly. Both tipoUsuario and usuario go into the path: role "C"
                    // with code 123 gives "/avisos/3/123".
                    publishProgress("Avisos...", "3");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/avisos/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/avisos/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/avisos/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        AvisoDAO aDAO = new AvisoDAO(LogAcesso.this);
                        JSONArray jsonResumo = new JSONArray(webservice);

                        ArrayList<Aviso> avisos = new ArrayList<>();
                        for (int i = 0; i < jsonResumo.length(); i++) {
                            String jsonComissao = jsonResumo.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonComissao);

                            Aviso aviso = new Aviso();
                            // The notice text comes from the key "aviso", and the realized and
                            // target figures come from separate numeric keys.
                            aviso.setDescricao(jsonObject.getString("aviso"));
                            aviso.setTipo(jsonObject.getString("tipo"));
                            aviso.setRealizado(jsonObject.getDouble("realizado"));
                            aviso.setObjetivo(jsonObject.getDouble("objetivo"));
                            // Tags each notice with the numeric user code. A non-numeric stored
                            // code throws NumberFormatException here, and the notices are not
                            // stored.
                            aviso.setUsuario(Integer.parseInt(usuario));

                            avisos.add(aviso);
                        }

                        // Stores the notices only after every element has mapped and the user code
                        // has parsed.
                        aDAO.recarregar(avisos);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }

                } catch (Exception e) {
                    Log.e("ERRO NOS AVISOS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }


                // Placed outside the try, so it runs whether or not the notices feed succeeded. It
                // replaces the last line, normally "Avisos...", with "Avisos...OK" and sets the
                // bar to 5.
                publishProgress("Avisos...", "5", "OK");

                // APAGA E RECARREGA OS LOGS DE ACESSO
                try {

                    // url webservice
                    try {
                        // Access-log feed. It has no progress call of its own and runs while the
                        // screen shows "Avisos...OK" with the bar at 5.
                        url = new URL(URLmaua + "/logacesso/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/logacesso/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/logacesso/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        LogDAO lDAO = new LogDAO(LogAcesso.this);
                        JSONArray jsonLogs = new JSONArray(webservice);

                        ArrayList<LogUsuario> logsUsuario = new ArrayList<>();
                        for (int i = 0; i < jsonLogs.length(); i++) {
                            String jsonLog = jsonLogs.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonLog);

                            LogUsuario logUsuario = new LogUsuario();
                            logUsuario.setUsuario(jsonObject.getInt("usuario"));
                            logUsuario.setTipo(jsonObject.getInt("tipo"));
                            logUsuario.setNome(jsonObject.getString("nome"));
                            logUsuario.setImei(jsonObject.getString("imei"));

                            // Access times include hours, minutes and seconds, so this pattern
                            // differs from the date-only feeds. A value with the date alone cannot
                            // be read here.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            long time = simpleDateFormat.parse(jsonObject.getString("data")).getTime();
                            logUsuario.setData(new Date(time));

                            logsUsuario.add(logUsuario);

                            // Writes a log line under an error-level tag for every element parsed,
                            // inside the loop and before recarregar.
                            Log.e("ERRO nos Logs", logUsuario.getImei() + " - " + logUsuario.getUsuario());

                        }

                        // Stores the access entries once the whole array has been read.
                        lDAO.recarregar(logsUsuario);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }

                } catch (Exception e) {
                    Log.e("ERRO NOS LOGS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                try {
                    // Appends "Devoluções..." with the bar still at 5. The line is completed by
                    // the three-value call after the catch.
                    publishProgress("Devoluções...", "5");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/devolucao/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/devolucao/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/devolucao/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        DevolucaoDAO dDAO = new DevolucaoDAO(LogAcesso.this);
                        JSONArray jsonResumo = new JSONArray(webservice);
                        ArrayList<Devolucao> devolucoes = new ArrayList<>();
                        for (int i = 0; i < jsonResumo.length(); i++) {
                            String jsonComissao = jsonResumo.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonComissao);

                            Devolucao devolucao = new Devolucao();
                            devolucao.setNumNota(jsonObject.getString("numnota"));
                            // Removes every apostrophe from the client name before storing it:
                            // "Casa d'Água" becomes "Casa dÁgua". The same treatment is applied to
                            // the names in many later feeds.
                            String cliente = jsonObject.getString("cliente");
                            cliente = cliente.replace("'", "");
                            devolucao.setCliente(cliente);
                            devolucao.setValor(jsonObject.getDouble("vltotal"));
                            // The item count is read as a double from "qtitensdevol", so
                            // fractional values are kept.
                            devolucao.setQtItem(jsonObject.getDouble("qtitensdevol"));
                            devolucao.setCodCli(jsonObject.getInt("codcli"));
                            devolucao.setArvore(jsonObject.getString("arvore"));
                            devolucao.setMotivo(jsonObject.getString("motivo"));


                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = simpleDateFormat.parse(jsonObject.getString("data")).getTime();
                            devolucao.setData(new Date(time));

                            // Tags each return with the numeric user code. A non-numeric code
                            // aborts this feed.
                            devolucao.setUsuario(Integer.parseInt(usuario));

                            devolucoes.add(devolucao);
                        }

                        // Stores the returns once every element, including its date, has parsed.
                        dDAO.recarregar(devolucoes);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NAS DEVOLUÇÕES", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Runs regardless of the feed's outcome, turning "Devoluções..." into
                // "Devoluções...OK" and moving the bar to 10.
                publishProgress("Devoluções...", "10", "OK");

                // APAGA E RECARREGA OS CORTES
                try {
                    // Appends "Cortes..." at 10 percent for the cut-items feed that follows.
                    publishProgress("Cortes...", "10");



                    // url webservice
                    try {
                        url = new URL(URLmaua + "/corte/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/corte/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/corte/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        CorteDAO cDAO = new CorteDAO(LogAcesso.this);
                        JSONArray jsonResumo = new JSONArray(webservice);
                        ArrayList<Corte> cortes = new ArrayList<>();
                        for (int i = 0; i < jsonResumo.length(); i++) {
                            String jsonComissao = jsonResumo.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonComissao);

                            // Each cut row combines client, seller, supervisor, product and order
                            // fields with the original and cut quantities and values. Only the
                            // client name is stripped of apostrophes.
                            Corte corte = new Corte();
                            String cliente = jsonObject.getString("cliente");
                            cliente = cliente.replace("'", "");
                            corte.setCliente(cliente);
                            corte.setCodCli(jsonObject.getInt("codcli"));
                            corte.setMotivo(jsonObject.getString("motivo"));
                            corte.setCodUsur(jsonObject.getInt("codusur"));
                            corte.setCodSuperv(jsonObject.getInt("codsupervisor"));
                            corte.setCodProd(jsonObject.getInt("codprod"));
                            // The seller name comes from "nome", the supervisor name from
                            // "supervisor", and the product text from "descricao".
                            corte.setNomerca(jsonObject.getString("nome"));
                            corte.setNomeSuperv(jsonObject.getString("supervisor"));
                            corte.setProduto(jsonObject.getString("descricao"));
                            corte.setNumPed(jsonObject.getString("numped"));
                            corte.setVloriginal(jsonObject.getDouble("vloriginal"));
                            corte.setQtOriginal(jsonObject.getDouble("qtoriginal"));
                            corte.setVlcortado(jsonObject.getDouble("vlcortado"));
                            corte.setQtcortada(jsonObject.getDouble("qtcortada"));

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = simpleDateFormat.parse(jsonObject.getString("data")).getTime();
                            corte.setData(new Date(time));

                            cortes.add(corte);
                        }

                        // Stores the cut rows once all of them, including their dates, have
                        // parsed.
                        cDAO.recarregar(cortes);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NOS CORTES", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the "Cortes..." line and sets the bar to 12 whether the feed worked or
                // not.
                publishProgress("Cortes...", "12", "OK");

                // APAGA E RECARREGA AS RECARGAS
                try {
                    // Appends "Recargas..." at 12 percent for the reload-orders feed.
                    publishProgress("Recargas...", "12");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/recarga/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/recarga/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/recarga/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        RecargaDAO rDAO = new RecargaDAO(LogAcesso.this);
                        JSONArray jsonRecarga = new JSONArray(webservice);

                        ArrayList<Recarga> recargas = new ArrayList<>();
                        for (int i = 0; i < jsonRecarga.length(); i++) {
                            String jsonRec = jsonRecarga.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonRec);

                            Recarga recarga = new Recarga();
                            String cliente = jsonObject.getString("cliente");
                            cliente = cliente.replace("'", "");
                            recarga.setCliente(cliente);
                            recarga.setCodCli(jsonObject.getInt("codcli"));
                            recarga.setCodUsur(jsonObject.getInt("codusur"));
                            recarga.setCodSuperv(jsonObject.getInt("codsupervisor"));
                            recarga.setNomerca(jsonObject.getString("nome"));
                            recarga.setNomeSuperv(jsonObject.getString("supervisor"));
                            recarga.setNumpedorigem(jsonObject.getString("numpedorigem"));
                            // Only the origin date is parsed. The reload date on the next lines is
                            // kept as text straight from "datarecarga", so its format is not
                            // checked here.
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                            long time = format.parse(jsonObject.getString("dataorigem")).getTime();
                            recarga.setDataorigem(new Date(time));

                            recarga.setNumpedrecarga(jsonObject.getString("numpedrecarga"));
                            recarga.setDatarecarga(jsonObject.getString("datarecarga"));

                            recargas.add(recarga);
                        }

                        // Stores the reload orders after every origin date has parsed.
                        rDAO.recarregar(recargas);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    // This feed also prints the full stack trace before logging the message.
                    e.printStackTrace();
                    Log.e("ERRO NAS RECARGAS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the "Recargas..." line and moves the bar to 13.
                publishProgress("Recargas...", "13", "OK");

                // APAGA E RECARREGA AS RUPTURAS
                try {
                    // Appends "Rupturas..." at 13 percent for the stock-out feed.
                    publishProgress("Rupturas...", "13");

                    // url webservice
                    try {
                        // The stock-out feed has no role or user code in its path, so every user
                        // receives the same list.
                        url = new URL(URLmaua + "/ruptura");

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/ruptura");
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/ruptura");
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        RupturaDAO rDAO = new RupturaDAO(LogAcesso.this);
                        JSONArray jsonRuptura = new JSONArray(webservice);

                        ArrayList<Ruptura> rupturas = new ArrayList<>();
                        for (int i = 0; i < jsonRuptura.length(); i++) {
                            String jsonRup = jsonRuptura.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonRup);

                            Ruptura ruptura = new Ruptura();
                            // The "tipo" value, held in a variable named produto, is stripped of
                            // apostrophes and stored as the type. The product text on the next
                            // line is stored unchanged.
                            String produto = jsonObject.getString("tipo");
                            produto = produto.replace("'", "");

                            ruptura.setTipo(produto);
                            ruptura.setProduto(jsonObject.getString("produto"));
                            ruptura.setSimilar(jsonObject.getString("similar"));
                            ruptura.setAlternativo(jsonObject.getString("alternativo"));
                            // Delivery day and days of stock are read as ints. A missing or
                            // non-numeric value aborts the feed.
                            ruptura.setDiaent(jsonObject.getInt("diaent"));
                            ruptura.setDiasestoque(jsonObject.getInt("diasestoque"));

                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = dateFormat.parse(jsonObject.getString("data")).getTime();
                            ruptura.setData(new Date(time));

                            rupturas.add(ruptura);

                        }

                        // Stores the stock-out rows once the loop has finished.
                        rDAO.recarregar(rupturas);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NAS RUPTURAS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes "Rupturas..." and sets the bar to 15.
                publishProgress("Rupturas...", "15", "OK");

                // APAGA E RECARREGA OS TÍTULOS EM ABERTO
                try {
                    // Appends "Títulos em aberto..." at 15 percent for the open-titles feed.
                    publishProgress("Títulos em aberto...", "15");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/titulo/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/titulo/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/titulo/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        TituloDAO tDAO = new TituloDAO(LogAcesso.this);
                        JSONArray jsonTitulo = new JSONArray(webservice);
                        ArrayList<Titulo> titulos = new ArrayList<>();
                        for (int i = 0; i < jsonTitulo.length(); i++) {
                            String jsonTit = jsonTitulo.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonTit);

                            Titulo titulo = new Titulo();
                            // The title number stored as the note number comes from the key
                            // "duplic".
                            titulo.setNumNota(jsonObject.getString("duplic"));
                            String cliente = jsonObject.getString("cliente");
                            cliente = cliente.replace("'", "");
                            titulo.setCliente(cliente);
                            titulo.setValor(jsonObject.getDouble("valor"));
                            titulo.setCodCli(jsonObject.getInt("codcli"));
                            titulo.setArvore(jsonObject.getString("arvore"));

                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = dateFormat.parse(jsonObject.getString("data")).getTime();
                            titulo.setData(new Date(time));

                            // Tags each open title with the numeric user code, which must parse
                            // for the feed to be stored.
                            titulo.setUsuario(Integer.parseInt(usuario));

                            titulos.add(titulo);
                        }

                        // Stores the open titles once every date and the user code have parsed.
                        tDAO.recarregar(titulos);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NOS TITULOS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the open-titles line and moves the bar to 20.
                publishProgress("Títulos em aberto...", "20", "OK");

                // APAGA E RECARREGA OS PEDIDOS NÃO FATURADOS
                try {

                    // Appends "Pedidos não faturados..." at 20 percent for the unbilled-orders
                    // feed.
                    publishProgress("Pedidos não faturados...", "20");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/pedido/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/pedido/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/pedido/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        PedidoAvisoDAO pDAO = new PedidoAvisoDAO(LogAcesso.this);
                        JSONArray jsonPedido = new JSONArray(webservice);
                        ArrayList<PedidoAviso> pedidos = new ArrayList<>();
                        for (int i = 0; i < jsonPedido.length(); i++) {
                            String jsonPed = jsonPedido.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonPed);

                            PedidoAviso pedido = new PedidoAviso();
                            pedido.setNumPed(jsonObject.getString("numped"));
                            String cliente = jsonObject.getString("cliente");
                            cliente = cliente.replace("'", "");
                            pedido.setCliente(cliente);
                            pedido.setValor(jsonObject.getDouble("vltotal"));
                            // The delay is read as an int from "atraso". Branch and seller are
                            // kept as text.
                            pedido.setAtraso(jsonObject.getInt("atraso"));
                            pedido.setCodCli(jsonObject.getInt("codcli"));
                            pedido.setFilial(jsonObject.getString("filial"));
                            pedido.setRca(jsonObject.getString("rca"));

                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = dateFormat.parse(jsonObject.getString("data")).getTime();
                            pedido.setData(new Date(time));

                            // Tags each unbilled order with the numeric user code.
                            pedido.setUsuario(Integer.parseInt(usuario));

                            pedidos.add(pedido);
                        }

                        // Stores the unbilled orders once the whole array has mapped.
                        pDAO.recarregar(pedidos);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NOS PEDIDOS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the unbilled-orders line and moves the bar to 25.
                publishProgress("Pedidos não faturados...", "25", "OK");

                // APAGA E RECARREGA AS ENTREGAS DO DIA
                try {
                    // Appends "Entregas do dia..." at 25 percent for the deliveries feed.
                    publishProgress("Entregas do dia...", "25");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/entrega/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/entrega/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/entrega/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        EntregaDAO eDAO = new EntregaDAO(LogAcesso.this);
                        JSONArray jsonEntrega = new JSONArray(webservice);
                        ArrayList<Entrega> entregas = new ArrayList<>();
                        for (int i = 0; i < jsonEntrega.length(); i++) {
                            String jsonEnt = jsonEntrega.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonEnt);

                            Entrega entrega = new Entrega();
                            entrega.setNumNota(jsonObject.getString("numnota"));
                            String cliente = jsonObject.getString("cliente");
                            cliente = cliente.replace("'", "");
                            entrega.setCliente(cliente);
                            entrega.setValor(jsonObject.getDouble("vltotal"));
                            entrega.setCodCli(jsonObject.getInt("codcli"));
                            entrega.setRca(jsonObject.getString("rca"));

                            // Delivery dates include the time of day, so this feed expects the
                            // day/month/year hours:minutes:seconds form.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            long time = dateFormat.parse(jsonObject.getString("data")).getTime();
                            entrega.setData(new Date(time));

                            // Tags each delivery with the numeric user code.
                            entrega.setUsuario(Integer.parseInt(usuario));

                            entregas.add(entrega);
                        }

                        // Stores the day's deliveries once all elements have parsed.
                        eDAO.recarregar(entregas);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }

                } catch (Exception e) {
                    Log.e("ERRO NAS ENTREGAS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the deliveries line and moves the bar to 30.
                publishProgress("Entregas do dia...", "30", "OK");

                // APAGA E RECARREGA A ÁRVORE DE VENDAS
                try {
                    // Appends "Árvore de Vendas..." at 30 percent for the sales-hierarchy feed.
                    publishProgress("Árvore de Vendas...", "30");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/arvore/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/arvore/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/arvore/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        ArvoreDAO aDAO = new ArvoreDAO(LogAcesso.this);
                        JSONArray jsonArvore = new JSONArray(webservice);
                        ArrayList<Arvore> arvores = new ArrayList<>();
                        for (int i = 0; i < jsonArvore.length(); i++) {
                            String jsonArv = jsonArvore.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonArv);

                            Arvore arvore = new Arvore();
                            // The name is stripped of apostrophes in one chained call before being
                            // stored.
                            String nome = jsonObject.getString("nome").replace("'", "");
                            arvore.setNome(nome);
                            arvore.setTipo(jsonObject.getInt("tipo"));
                            arvore.setCodigo(jsonObject.getInt("codigo"));
                            // This model takes the user code as text, so no numeric parsing
                            // happens for it here.
                            arvore.setUsuario(usuario);
                            // The "codsupervisor" value is stored as the superior code of the
                            // node.
                            arvore.setCodSuperior(jsonObject.getInt("codsupervisor"));

                            arvores.add(arvore);
                        }

                        // Stores the hierarchy nodes once the loop has finished.
                        aDAO.recarregar(arvores);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NA ARVORE", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the hierarchy line and moves the bar to 35.
                publishProgress("Árvore de Vendas...", "35", "OK");

                // APAGA E RECARREGA OS PEDIDOS REJEITADOS
                try {
                    // Appends "Pedidos Rejeitados..." at 35 percent. Both the header feed and the
                    // item feed below run under this one line.
                    publishProgress("Pedidos Rejeitados...", "35");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/rejeitadocab/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/rejeitadocab/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/rejeitadocab/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        PedRejeitadoDAO rcDAO = new PedRejeitadoDAO(LogAcesso.this);
                        JSONArray jsonRejeitado = new JSONArray(webservice);
                        ArrayList<PedidoRejeitado> rejeitados = new ArrayList<>();
                        for (int i = 0; i < jsonRejeitado.length(); i++) {
                            String jsonRej = jsonRejeitado.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonRej);

                            PedidoRejeitado rejeitado = new PedidoRejeitado();
                            // The order number comes from "numpedrca", the same key the
                            // rejected-items feed reads, so headers and items carry matching
                            // numbers.
                            rejeitado.setNumPed(jsonObject.getString("numpedrca"));
                            String cliente = jsonObject.getString("cliente");
                            cliente = cliente.replace("'", "");
                            rejeitado.setCliente(cliente);
                            rejeitado.setCodCli(jsonObject.getInt("codcli"));
                            rejeitado.setVendedor(jsonObject.getString("vendedor"));
                            rejeitado.setCobranca(jsonObject.getString("codcob"));
                            rejeitado.setAcao(jsonObject.getString("acao"));
                            rejeitado.setObsPedido(jsonObject.getString("obspedido"));
                            rejeitado.setCodPlano(jsonObject.getInt("codplpag"));


                            // Opening and closing times both use the date-and-time pattern. A
                            // failure in either aborts the header feed.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            long dataAbertura = simpleDateFormat.parse(jsonObject.getString("dtabertura")).getTime();
                            Date dtAbertura = new Date(dataAbertura);
                            long dataFechamento = simpleDateFormat.parse(jsonObject.getString("dtfechamento")).getTime();
                            Date dtFechamento = new Date(dataFechamento);

                            rejeitado.setDtAbertura(dtAbertura);
                            rejeitado.setDtFecha(dtFechamento);

                            // The user code is stored as text here, so no parse step can fail for
                            // it.
                            rejeitado.setUsuario(usuario);

                            rejeitados.add(rejeitado);

                        }

                        // Stores the rejected order headers once every element has parsed.
                        rcDAO.recarregar(rejeitados);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NOS REJEITADOS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
                // APAGA E RECARREGA OS ITENS DOS PEDIDOS REJEITADOS
                try {
                    // url webservice
                    try {
                        // Rejected items come from a separate request. Headers and items succeed
                        // or fail independently, so one list can be stored while the other is not.
                        url = new URL(URLmaua + "/rejeitadoitem/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/rejeitadoitem/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/rejeitadoitem/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        ItemRejeitadoDAO iDAO = new ItemRejeitadoDAO(LogAcesso.this);
                        JSONArray jsonItemRejeitado = new JSONArray(webservice);
                        ArrayList<ItemRejeitado> itensRejeitados = new ArrayList<>();
                        for (int i = 0; i < jsonItemRejeitado.length(); i++) {
                            String jsonItRej = jsonItemRejeitado.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonItRej);

                            ItemRejeitado itemRejeitado = new ItemRejeitado();
                            itemRejeitado.setNumPed(jsonObject.getString("numpedrca"));
                            itemRejeitado.setCodProd(jsonObject.getInt("codprod"));
                            // Quantity comes from "qt" and unit price from "pvenda", both as
                            // doubles.
                            itemRejeitado.setQuantidade(jsonObject.getDouble("qt"));
                            itemRejeitado.setPreco(jsonObject.getDouble("pvenda"));
                            itemRejeitado.setObservacao(jsonObject.getString("obsitem"));
                            itemRejeitado.setUsuario(usuario);

                            itensRejeitados.add(itemRejeitado);

                        }

                        // Stores the rejected items once the whole array has mapped.
                        iDAO.recarregar(itensRejeitados);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }

                } catch (Exception e) {
                    Log.e("ERRO NOS ITENS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Runs after both rejected-order feeds, turning "Pedidos Rejeitados..." into
                // "...OK" and moving the bar to 40.
                publishProgress("Pedidos Rejeitados...", "40", "OK");

                // APAGA E RECARREGA O PLANO DE AÇÃO
                try {
                    // Appends "Plano de Ação..." at 40 percent for the action-plan feed.
                    publishProgress("Plano de Ação...", "40");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/plano/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/plano/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/plano/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        PlanoDAO pDAO = new PlanoDAO(LogAcesso.this);
                        JSONArray jsonPlano = new JSONArray(webservice);
                        ArrayList<Plano> planos = new ArrayList<>();
                        for (int i = 0; i < jsonPlano.length(); i++) {
                            String jsonPl = jsonPlano.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonPl);

                            Plano plano = new Plano();

                            plano.setCodusur(jsonObject.getInt("codusur"));
                            plano.setNome(jsonObject.getString("nome"));
                            // The numeric "tipovend" goes to the type, while the text "tipo" goes
                            // to the description two lines below.
                            plano.setTipo(jsonObject.getInt("tipovend"));
                            plano.setMes(jsonObject.getString("mes"));
                            plano.setDescricao(jsonObject.getString("tipo"));
                            plano.setObjetivo(jsonObject.getDouble("objetivo"));
                            plano.setRealizadoMes(jsonObject.getDouble("realizadomes"));
                            // The average realized figure comes from the key "realizmedia".
                            plano.setRealizadoMedia(jsonObject.getDouble("realizmedia"));
                            plano.setMixTotal(jsonObject.getInt("mixtotal"));
                            plano.setMixReal(jsonObject.getInt("mix"));
                            plano.setQtCli(jsonObject.getInt("clientes"));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = simpleDateFormat.parse(jsonObject.getString("dtprovidencia")).getTime();
                            // Only the action date is parsed. The month is kept as text from
                            // "mes".
                            plano.setDtProvidencia(new Date(time));
                            plano.setProvidencia(jsonObject.getString("providencia"));
                            plano.setProvidenciaGer(jsonObject.getString("providenciager"));

                            planos.add(plano);
                        }

                        // Stores the action-plan rows after every date has parsed.
                        pDAO.recarregar(planos);

                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }

                } catch (Exception e) {
                    Log.e("ERRO NO PLANO DE AÇÃO", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the action-plan line and moves the bar to 45.
                publishProgress("Plano de Ação...", "45", "OK");

                // APAGA E RECARREGA A AGENDA, UM EVENTO POR DIA DO COMPROMISSO
                try {
                    // Appends "Agenda..." at 45 percent for the calendar feed.
                    publishProgress("Agenda...", "45");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/agenda/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/agenda/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/agenda/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        AgendaDAO aDAO = new AgendaDAO(LogAcesso.this);
                        JSONArray jsonAgenda = new JSONArray(webservice);
                        ArrayList<Evento> eventos = new ArrayList<>();
                        for (int i = 0; i < jsonAgenda.length(); i++) {
                            String jsonAg = jsonAgenda.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonAg);

                            // Expands each appointment into one event per day. j runs from 0 to
                            // qtdia inclusive, so qtdia 2 produces three events on the start day
                            // and the two days after it, qtdia 0 produces one event, and a
                            // negative qtdia produces none.
                            for (int j = 0; j <= jsonObject.getInt("qtdia"); j++) {

                                Evento evento = new Evento();

                                evento.setCompromisso(jsonObject.getString("compromissotipoassunto"));
                                evento.setDescricao(jsonObject.getString("descricao"));
                                evento.setFuncionario(jsonObject.getInt("codfuncao"));
                                evento.setCodTipo(jsonObject.getInt("codtipo"));
                                // Each expanded event still records the full day count, not its
                                // own position in the run.
                                evento.setQtDia(jsonObject.getInt("qtdia"));

                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                // The start date is parsed again on every pass of the inner loop,
                                // so a bad start date fails on the first event.
                                long time = dateFormat.parse(jsonObject.getString("iniciodata")).getTime();

                                Date data = new Date(time);
                                // Calendar.add with Calendar.DATE carries over month and year
                                // ends. For example, a start on the last day of a month plus j = 1
                                // lands on the first day of the next month.
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(data);
                                cal.add(Calendar.DATE, j);

                                evento.setData(cal.getTime());

                                // Start and end hours and minutes are stored as separate ints and
                                // are not combined into the event date.
                                evento.setHoraInicial(jsonObject.getInt("iniciohoras"));
                                evento.setMinutoInicial(jsonObject.getInt("iniciominutos"));
                                evento.setHoraFinal(jsonObject.getInt("fimhoras"));
                                evento.setMinutoFinal(jsonObject.getInt("fimminutos"));

                                eventos.add(evento);

                            }
                        }

                        // Stores all expanded events at once, so a multi-day appointment adds
                        // several rows.
                        aDAO.recarregar(eventos);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }

                } catch (Exception e) {
                    Log.e("ERRO NA AGENDA", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the agenda line and moves the bar to 50.
                publishProgress("Agenda...", "50", "OK");

                // APAGA E RECARREGA OS INDICADORES
                try {
                    // Announces "Gestão Prévia..." at 50 percent, while the request goes to the
                    // /indicadores/ path.
                    publishProgress("Gestão Prévia...", "50");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/indicadores/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/indicadores/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/indicadores/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        IndicadorDAO iDAO = new IndicadorDAO(LogAcesso.this);
                        JSONArray jsonIndicador = new JSONArray(webservice);
                        ArrayList<Indicador> indicadores = new ArrayList<>();
                        for (int i = 0; i < jsonIndicador.length(); i++) {
                            String jsonInd = jsonIndicador.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonInd);

                            Indicador indicador = new Indicador();

                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = dateFormat.parse(jsonObject.getString("data")).getTime();
                            // Each indicator row is dated from "data" in day/month/year form.
                            indicador.setData(new Date(time));

                            indicador.setUsuario(usuario);
                            indicador.setTipo(jsonObject.getInt("tipo"));

                            String descricao = jsonObject.getString("descricao").replace("'", "");
                            indicador.setDescricao(descricao);

                            // The group code, manager, coordinator, supervisor and monitor codes
                            // and names form the hierarchy the row belongs to. Each name is
                            // stripped of apostrophes.
                            indicador.setGernac(jsonObject.getInt("gernac"));

                            String nomeGernac = jsonObject.getString("nomegernac").replace("'", "");
                            indicador.setNomegernac(nomeGernac);

                            indicador.setCodgerente(jsonObject.getInt("codgerente"));

                            String gerente = jsonObject.getString("gerente").replace("'", "");
                            indicador.setGerente(gerente);
                            indicador.setCodcoordenador(jsonObject.getInt("codcoordenador"));

                            String coordenador = jsonObject.getString("coordenador").replace("'", "");
                            indicador.setCoordenador(coordenador);

                            indicador.setCodsupervisor(jsonObject.getInt("codsupervisor"));

                            String supervisor = jsonObject.getString("supervisor").replace("'", "");
                            indicador.setSupervisor(supervisor);

                            indicador.setCodmonitor(jsonObject.getInt("codmonitor"));

                            String nomemonitor = jsonObject.getString("nomemonitor").replace("'", "");
                            indicador.setNomemonitor(nomemonitor);
                            indicador.setCodusur(jsonObject.getInt("codusur"));

                            String rca = jsonObject.getString("nome").replace("'", "");
                            indicador.setNome(rca);
                            // The daily target, daily realized and deficit figures are read as
                            // doubles from "objfatdia", "realfatdia" and "fatdef".
                            indicador.setObjfatdia(jsonObject.getDouble("objfatdia"));
                            indicador.setRealfatdia(jsonObject.getDouble("realfatdia"));
                            indicador.setFatdef(jsonObject.getDouble("fatdef"));

                            indicadores.add(indicador);


                        }

                        // Stores the indicator rows once every element has parsed.
                        iDAO.recarregar(indicadores);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NOS INIDCADORES", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes "Gestão Prévia..." and moves the bar to 60.
                publishProgress("Gestão Prévia...", "60", "OK");

                // APAGA E RECARREGA OS RESULTADOS
                try {

                    // Announces "Indicadores Mensais..." at 60 percent, while the request goes to
                    // the /resultados/ path.
                    publishProgress("Indicadores Mensais...", "60");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/resultados/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/resultados/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/resultados/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        ResultadoDAO iDAO = new ResultadoDAO(LogAcesso.this);
                        JSONArray jsonIndicador = new JSONArray(webservice);
                        ArrayList<Resultado> resultados = new ArrayList<>();
                        for (int i = 0; i < jsonIndicador.length(); i++) {
                            String jsonInd = jsonIndicador.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonInd);

                            Resultado resultado = new Resultado();

                            // Uses the same hierarchy fields as the indicators feed but has no
                            // date. It reads target, realized, projected and daily-reference
                            // figures instead.
                            resultado.setUsuario(usuario);
                            resultado.setTipo(jsonObject.getInt("tipo"));

                            String descricao = jsonObject.getString("descricao").replace("'", "");
                            resultado.setDescricao(descricao);

                            resultado.setGernac(jsonObject.getInt("gernac"));

                            String nomeGernac = jsonObject.getString("nomegernac").replace("'", "");
                            resultado.setNomegernac(nomeGernac);

                            resultado.setCodgerente(jsonObject.getInt("codgerente"));

                            String gerente = jsonObject.getString("gerente").replace("'", "");
                            resultado.setGerente(gerente);
                            resultado.setCodcoordenador(jsonObject.getInt("codcoordenador"));

                            String coordenador = jsonObject.getString("coordenador").replace("'", "");
                            resultado.setCoordenador(coordenador);

                            resultado.setCodsupervisor(jsonObject.getInt("codsupervisor"));

                            String supervisor = jsonObject.getString("supervisor").replace("'", "");
                            resultado.setSupervisor(supervisor);

                            resultado.setCodmonitor(jsonObject.getInt("codmonitor"));

                            String nomemonitor = jsonObject.getString("nomemonitor").replace("'", "");
                            resultado.setNomemonitor(nomemonitor);
                            resultado.setCodusur(jsonObject.getInt("codusur"));

                            String rca = jsonObject.getString("nome").replace("'", "");
                            resultado.setNome(rca);
                            resultado.setObjetivo(jsonObject.getDouble("objetivo"));
                            resultado.setRealizado(jsonObject.getDouble("realizado"));
                            resultado.setProjetado(jsonObject.getDouble("projetado"));
                            resultado.setRefdia(jsonObject.getDouble("refdia"));

                            resultados.add(resultado);


                        }

                        // Stores the monthly results once the loop has finished.
                        iDAO.recarregar(resultados);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NOS RESULTADOS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes "Indicadores Mensais..." and moves the bar to 70.
                publishProgress("Indicadores Mensais...", "70", "OK");

                // APAGA E RECARREGA AS CAMPANHAS
                try {

                    // url webservice
                    try {
                        // The campaign list has no role or user code in its path, and it has no
                        // progress call. It runs while the screen shows "Indicadores
                        // Mensais...OK".
                        url = new URL(URLmaua + "/campanhas");

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/campanhas");
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/campanhas");
                    }


                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        CampanhaDAO iDAO = new CampanhaDAO(LogAcesso.this);
                        JSONArray jsonCampanha = new JSONArray(webservice);
                        ArrayList<Campanha> campanhas = new ArrayList<>();
                        for (int i = 0; i < jsonCampanha.length(); i++) {
                            String jsonCamp = jsonCampanha.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonCamp);

                            Campanha campanha = new Campanha();
                            campanha.setCodigo(jsonObject.getInt("codcampanha"));
                            campanha.setNome(jsonObject.getString("nomecampanha"));

                            campanhas.add(campanha);

                            // Writes each campaign's code and name to the log under an error-level
                            // tag.
                            Log.e("CAMPANHA", campanha.getCodigo() + " - " + campanha.getNome());


                        }

                        // Stores the campaign codes and names once all elements have been read.
                        iDAO.recarregar(campanhas);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NAS CAMPANHAS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // APAGA E RECARREGA O BE-A-BA
                try {
                    // url webservice
                    try {
                        // Be-a-bá feed, also without its own progress call, still under the 70
                        // percent line.
                        url = new URL(URLmaua + "/beaba/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/beaba/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/beaba/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        BeabaDAO bDAO = new BeabaDAO(LogAcesso.this);
                        JSONArray jsonBeaba = new JSONArray(webservice);
                        ArrayList<Beaba> beabas = new ArrayList<>();
                        for (int i = 0; i < jsonBeaba.length(); i++) {
                            String jsonBe = jsonBeaba.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonBe);

                            Beaba beaba = new Beaba();

                            beaba.setUsuario(usuario);
                            beaba.setTipo(jsonObject.getInt("tipo"));

                            String descricao = jsonObject.getString("descricao").replace("'", "");
                            beaba.setDescricao(descricao);

                            beaba.setGernac(jsonObject.getInt("gernac"));

                            String nomeGernac = jsonObject.getString("nomegernac").replace("'", "");
                            beaba.setNomegernac(nomeGernac);

                            beaba.setCodgerente(jsonObject.getInt("codgerente"));

                            String gerente = jsonObject.getString("gerente").replace("'", "");
                            beaba.setGerente(gerente);
                            beaba.setCodcoordenador(jsonObject.getInt("codcoordenador"));

                            String coordenador = jsonObject.getString("coordenador").replace("'", "");
                            beaba.setCoordenador(coordenador);

                            beaba.setCodsupervisor(jsonObject.getInt("codsupervisor"));

                            String supervisor = jsonObject.getString("supervisor").replace("'", "");
                            beaba.setSupervisor(supervisor);

                            beaba.setCodmonitor(jsonObject.getInt("codmonitor"));

                            String nomemonitor = jsonObject.getString("nomemonitor").replace("'", "");
                            beaba.setNomemonitor(nomemonitor);

                            beaba.setCodusur(jsonObject.getInt("codusur"));

                            String rca = jsonObject.getString("nome").replace("'", "");
                            beaba.setNome(rca);

                            // Client target and total, weight target and realized weight, and
                            // possible and achieved points are all read as doubles.
                            beaba.setMetacli(jsonObject.getDouble("metacli"));
                            beaba.setTotcli(jsonObject.getDouble("totcli"));
                            beaba.setMetapeso(jsonObject.getDouble("metapeso"));
                            beaba.setPesorealiz(jsonObject.getDouble("pesorealiz"));
                            beaba.setPtpossivel(jsonObject.getDouble("ptpossivel"));
                            beaba.setPtalcancados(jsonObject.getDouble("ptalcancados"));

                            beabas.add(beaba);
                        }

                        // Stores the be-a-bá rows once every element has mapped.
                        bDAO.recarregar(beabas);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NO BE-A-BA", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                try {
                    // Appends "Campanha Ativa Já..." with the bar still at 70.
                    publishProgress("Campanha Ativa Já...", "70");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/ativaja/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/ativaja/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/ativaja/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        AtivaJaDAO aDAO = new AtivaJaDAO(LogAcesso.this);
                        JSONArray jsonAtiva = new JSONArray(webservice);
                        ArrayList<AtivaJa> ativaJas = new ArrayList<>();
                        for (int i = 0; i < jsonAtiva.length(); i++) {
                            String jsonAt = jsonAtiva.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonAt);

                            AtivaJa ativaJa = new AtivaJa();

                            ativaJa.setTipo(jsonObject.getString("tipo"));
                            ativaJa.setBase(jsonObject.getInt("base"));
                            ativaJa.setCarteira(jsonObject.getInt("carteira"));
                            ativaJa.setTrabalho(jsonObject.getInt("trabalho"));
                            // The prize comes from "premiopossivelgeral" and is read as an int.
                            ativaJa.setPremio(jsonObject.getInt("premiopossivelgeral"));
                            ativaJa.setCodusur(jsonObject.getInt("codusur"));

                            String rca = jsonObject.getString("nomerca").replace("'", "");
                            ativaJa.setNomeRca(rca);

                            String cliente = jsonObject.getString("cliente").replace("'", "");
                            ativaJa.setNomeCliente(cliente);

                            ativaJa.setCodCli(jsonObject.getInt("codcli"));

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            // The last-purchase date comes from "dtultcomp" in day/month/year
                            // form.
                            long dataCompra = simpleDateFormat.parse(jsonObject.getString("dtultcomp")).getTime();
                            ativaJa.setDataCompra(new Date(dataCompra));

                            ativaJa.setItensPromo(jsonObject.getInt("itenspromo"));
                            ativaJa.setRealizmes(jsonObject.getInt("realizmes"));

                            // The four description texts are stripped of apostrophes, while the
                            // four mf values next to them are stored unchanged.
                            ativaJa.setDescricao1(jsonObject.getString("desc1").replace("'",""));
                            ativaJa.setDescricao2(jsonObject.getString("desc2").replace("'",""));
                            ativaJa.setDescricao3(jsonObject.getString("desc3").replace("'",""));
                            ativaJa.setDescricao4(jsonObject.getString("desc4").replace("'",""));
                            ativaJa.setMf1(jsonObject.getString("mf1"));
                            ativaJa.setMf2(jsonObject.getString("mf2"));
                            ativaJa.setMf3(jsonObject.getString("mf3"));
                            ativaJa.setMf4(jsonObject.getString("mf4"));

                            ativaJas.add(ativaJa);


                        }

                        // Stores the Ativa Já rows once the whole array has parsed.
                        aDAO.recarregar(ativaJas);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NA ATIVA JA", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the Ativa Já line and moves the bar to 75.
                publishProgress("Campanha Ativa Já...", "75", "OK");

                // APAGA E RECARREGA A CAMPANHA VENCEDORES
                try {
                    // Appends "Campanha Vencedores..." at 75 percent, while the request goes to
                    // the /triunfo/ path.
                    publishProgress("Campanha Vencedores...", "75");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/triunfo/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/triunfo/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/triunfo/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        TriunfoDAO iDAO = new TriunfoDAO(LogAcesso.this);
                        JSONArray jsonTriunfo = new JSONArray(webservice);
                        ArrayList<Triunfo> triunfos = new ArrayList<>();
                        for (int i = 0; i < jsonTriunfo.length(); i++) {
                            String jsonTri = jsonTriunfo.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonTri);

                            Triunfo triunfo = new Triunfo();

                            triunfo.setUsuario(usuario);
                            triunfo.setTipo(jsonObject.getInt("tipo"));

                            String descricao = jsonObject.getString("descricao").replace("'", "");
                            triunfo.setDescricao(descricao);
                            triunfo.setGernac(jsonObject.getInt("gernac"));
                            triunfo.setCodgerente(jsonObject.getInt("codgerente"));
                            // The coordinator code comes from the shorter key "codcoord" here,
                            // unlike the "codcoordenador" key used by other feeds.
                            triunfo.setCodcoordenador(jsonObject.getInt("codcoord"));
                            triunfo.setCodsupervisor(jsonObject.getInt("codsupervisor"));
                            triunfo.setCodmonitor(jsonObject.getInt("codmonitor"));
                            triunfo.setCodusur(jsonObject.getInt("codusur"));
                            triunfo.setRef(jsonObject.getDouble("ref"));
                            triunfo.setObjetivo(jsonObject.getDouble("objetivo"));
                            triunfo.setRealizado(jsonObject.getDouble("realizado"));
                            triunfo.setRefdia(jsonObject.getDouble("refdia"));
                            triunfo.setPossivel(jsonObject.getDouble("possivel"));
                            triunfo.setPremio(jsonObject.getDouble("premio"));
                            // The seller name comes from "rcanome" and is stored without
                            // apostrophe removal.
                            triunfo.setNomerca(jsonObject.getString("rcanome"));

                            triunfos.add(triunfo);


                        }

                        // Stores the Vencedores rows once every element has parsed.
                        iDAO.recarregar(triunfos);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NO TRIUNFO", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the Vencedores line and moves the bar to 80.
                publishProgress("Campanha Vencedores...", "80", "OK");

                try {
                    // Appends "Campanha Genérica..." at 80 percent.
                    publishProgress("Campanha Genérica...", "80");

                    // url webservice

                    try {
                        // This is the only feed keyed by the group code rather than role and user.
                        // With no stored codgrupo the path becomes "/generica/0".
                        url = new URL(URLmaua + "/generica/" + gernac);
                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/generica/" + gernac);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/generica/" + gernac);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        GenericaDAO iDAO = new GenericaDAO(LogAcesso.this);
                        JSONArray jsonGenerica = new JSONArray(webservice);
                        ArrayList<Generica> genericas = new ArrayList<>();
                        for (int i = 0; i < jsonGenerica.length(); i++) {
                            String jsonTri = jsonGenerica.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonTri);

                            Generica generica = new Generica();

                            // Start and end dates share one formatter. Both must parse, or the
                            // campaign feed is skipped.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long inicio = simpleDateFormat.parse(jsonObject.getString("inicio")).getTime();
                            Date dtInicio = new Date(inicio);

                            long fim = simpleDateFormat.parse(jsonObject.getString("fim")).getTime();
                            Date dtFim = new Date(fim);

                            generica.setUsuario(usuario);
                            generica.setCodusur(jsonObject.getInt("codusur"));

                            String nomerca = jsonObject.getString("rca").replace("'", "");
                            generica.setNomerca(nomerca);

                            // The group code comes from the row itself and may differ from the
                            // gernac used in the URL. Group and supervisor names are kept as
                            // received.
                            generica.setCodgrupo(jsonObject.getInt("codgrupo"));

                            generica.setGrupo(jsonObject.getString("grupo"));
                            generica.setSupervisor(jsonObject.getString("supervisor"));

                            generica.setObjetivogeral(jsonObject.getDouble("objetivogeral"));
                            generica.setRealizado(jsonObject.getDouble("realizado"));
                            generica.setInicio(dtInicio);
                            generica.setFim(dtFim);

                            generica.setProjetado(jsonObject.getDouble("projetado"));

                            generica.setCarteira(jsonObject.getDouble("carteira"));
                            generica.setQtcligeral(jsonObject.getDouble("qtcligeral"));


                            generica.setDescricao(jsonObject.getString("descricao"));

                            // Logs each campaign's projected value under an error-level tag.
                            Log.e("GENERICA", String.valueOf(generica.getProjetado()));

                            genericas.add(generica);


                        }

                        // Stores the generic campaign rows once every element has mapped.
                        iDAO.recarregar(genericas);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NA CAMP. GENÉRICA", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes "Campanha Genérica..." and moves the bar to 90.
                publishProgress("Campanha Genérica...", "90", "OK");

                // APAGA E RECARREGA A POSIÇÃO DOS PEDIDOS
                try {
                    // url webservice
                    try {
                        // Order-position feed. It has no progress call of its own and runs under
                        // "Campanha Genérica...OK".
                        url = new URL(URLmaua + "/pedidosposicao/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/pedidosposicao/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/pedidosposicao/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        PedidoDAO pDAO = new PedidoDAO(LogAcesso.this);
                        JSONArray jsonPedido = new JSONArray(webservice);
                        ArrayList<Pedido> pedidos = new ArrayList<>();
                        for (int i = 0; i < jsonPedido.length(); i++) {
                            String jsonPed = jsonPedido.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonPed);

                            Pedido pedido = new Pedido();

                            // The "qtped" value is stored through setValor, alongside the position
                            // text.
                            pedido.setValor(jsonObject.getDouble("qtped"));
                            pedido.setPosicao(jsonObject.getString("posicao"));

                            // Tags each row with the numeric user code, which must parse for the
                            // feed to be stored.
                            pedido.setCodRCA(Integer.parseInt(usuario));

                            pedidos.add(pedido);

                        }

                        // Stores the order-position rows once the loop has finished.
                        pDAO.recarregar(pedidos);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    // Logged under the general tag "ERRO", followed by a full stack trace.
                    Log.e("ERRO", e.getMessage() + "");
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                try {
                    // Appends "Clientes Ativos..." at 90 percent. The active and inactive client
                    // feeds both run under this line.
                    publishProgress("Clientes Ativos...", "90");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/clientes/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/clientes/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/clientes/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        ClienteDAO cDAO = new ClienteDAO(LogAcesso.this);
                        JSONArray jsonCliente = new JSONArray(webservice);
                        ArrayList<Cliente> clientes = new ArrayList<>();
                        for (int i = 0; i < jsonCliente.length(); i++) {
                            String jsonCli = jsonCliente.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonCli);

                            Cliente cliente = new Cliente();

                            // Each client row carries the same hierarchy fields as the indicator
                            // feeds, with every name stripped of apostrophes.
                            cliente.setUsuario(usuario);
                            cliente.setTipo(jsonObject.getInt("tipo"));
                            cliente.setGernac(jsonObject.getInt("gernac"));
                            cliente.setNomegernac(jsonObject.getString("nomegernac").replace("'",""));
                            cliente.setCodgerente(jsonObject.getInt("codgerente"));
                            cliente.setGerente(jsonObject.getString("gerente").replace("'",""));
                            cliente.setCodcoordenador(jsonObject.getInt("codcoordenador"));
                            cliente.setCoordenador(jsonObject.getString("coordenador").replace("'",""));
                            cliente.setCodsupervisor(jsonObject.getInt("codsupervisor"));
                            cliente.setSupervisor(jsonObject.getString("supervisor").replace("'",""));
                            cliente.setCodmonitor(jsonObject.getInt("codmonitor"));
                            cliente.setNomemonitor(jsonObject.getString("nomemonitor").replace("'",""));
                            cliente.setCodusur(jsonObject.getInt("codusur"));
                            cliente.setNome(jsonObject.getString("nome").replace("'",""));

                            cliente.setVlvenda(jsonObject.getDouble("vlvenda"));
                            cliente.setQtclientescarteira(jsonObject.getInt("qtclientescarteira"));
                            cliente.setQtclientesativos(jsonObject.getInt("qtclientesativos"));
                            cliente.setAmortizacao(jsonObject.getInt("amortizacao"));
                            // The count fields (portfolio, active, amortization, below-800 and
                            // no-sales-in-60) are read as ints and must be present.
                            cliente.setAbaixo800(jsonObject.getInt("abaixo800"));
                            cliente.setSemvenda60(jsonObject.getInt("semvenda60"));

                            // The six ref/realiz pairs may be null or absent. isNull is true in
                            // both cases, and the value then becomes 0, because getInt would throw
                            // on a JSON null and abort the whole client feed.
                            if (jsonObject.isNull("ref0")) {
                                cliente.setRef0(0);
                            } else {
                                cliente.setRef0(jsonObject.getInt("ref0"));
                            }

                            if (jsonObject.isNull("realiz0")) {
                                cliente.setRealizado0(0);
                            } else {
                                cliente.setRealizado0(jsonObject.getInt("realiz0"));
                            }

                            if (jsonObject.isNull("ref1")) {
                                cliente.setRef1(0);
                            } else {
                                cliente.setRef1(jsonObject.getInt("ref1"));
                            }

                            if (jsonObject.isNull("realiz1")) {
                                cliente.setRealizado1(0);
                            } else {
                                cliente.setRealizado1(jsonObject.getInt("realiz1"));
                            }

                            if (jsonObject.isNull("ref2")) {
                                cliente.setRef2(0);
                            } else {
                                cliente.setRef2(jsonObject.getInt("ref2"));
                            }

                            if (jsonObject.isNull("realiz2")) {
                                cliente.setRealizado2(0);
                            } else {
                                cliente.setRealizado2(jsonObject.getInt("realiz2"));
                            }

                            if (jsonObject.isNull("ref3")) {
                                cliente.setRef3(0);
                            } else {
                                cliente.setRef3(jsonObject.getInt("ref3"));
                            }

                            if (jsonObject.isNull("realiz3")) {
                                cliente.setRealizado3(0);
                            } else {
                                cliente.setRealizado3(jsonObject.getInt("realiz3"));
                            }

                            if (jsonObject.isNull("ref4")) {
                                cliente.setRef4(0);
                            } else {
                                cliente.setRef4(jsonObject.getInt("ref4"));
                            }

                            if (jsonObject.isNull("realiz4")) {
                                cliente.setRealizado4(0);
                            } else {
                                cliente.setRealizado4(jsonObject.getInt("realiz4"));
                            }

                            if (jsonObject.isNull("ref5")) {
                                cliente.setRef5(0);
                            } else {
                                cliente.setRef5(jsonObject.getInt("ref5"));
                            }

                            if (jsonObject.isNull("realiz5")) {
                                cliente.setRealizado5(0);
                            } else {
                                cliente.setRealizado5(jsonObject.getInt("realiz5"));
                            }

                            clientes.add(cliente);


                        }

                        // Stores the active-client rows once every element has mapped.
                        cDAO.recarregar(clientes);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NOS CLIENTES", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                try {
                    // url webservice
                    try {
                        // Inactive-client feed. It runs under the "Clientes Ativos..." line and
                        // succeeds or fails independently of the active list.
                        url = new URL(URLmaua + "/clientesinativo/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/clientesinativo/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/clientesinativo/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        InativoDAO iDAO = new InativoDAO(LogAcesso.this);
                        JSONArray jsonInativo = new JSONArray(webservice);
                        ArrayList<ClienteInativo> inativos = new ArrayList<>();
                        for (int i = 0; i < jsonInativo.length(); i++) {
                            String jsonInat = jsonInativo.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonInat);

                            ClienteInativo ci = new ClienteInativo();
                            ci.setCodUsur(jsonObject.getInt("codusur"));

                            String cliente = jsonObject.getString("cliente").replace("'", "");
                            ci.setCliente(cliente);

                            // The last purchase value comes from "vlult", and its date from
                            // "dtult" below.
                            ci.setValor(jsonObject.getDouble("vlult"));
                            ci.setCodCli(jsonObject.getInt("codcli"));
                            // The type key is upper case "TIPO". JSON keys are case-sensitive, so
                            // a lower-case "tipo" would not match and would abort the feed.
                            ci.setTipo(jsonObject.getString("TIPO"));

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            long time = simpleDateFormat.parse(jsonObject.getString("dtult")).getTime();
                            ci.setData(new Date(time));

                            ci.setUsuario(usuario);


                            inativos.add(ci);
                        }

                        // Stores the inactive clients once every date has parsed.
                        iDAO.recarregar(inativos);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }

                } catch (Exception e) {
                    Log.e("ERRO NOS INATIVOS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Runs after both client feeds, turning the last line into "Clientes Ativos...OK"
                // and setting the bar to 92.
                publishProgress("Clientes Ativos...", "92", "OK");

                // No feed runs for this label. The three-value form replaces the line just
                // written, so "Clientes Ativos...OK" becomes "Clientes Potenciais...OK", and the
                // bar moves to 94.
                publishProgress("Clientes Potenciais...", "94", "OK");

                try {

                    // Appends "Justificativas..." at 94 percent for the reasons feed.
                    publishProgress("Justificativas...", "94");

                    // url webservice
                    try {
                        url = new URL(URLmaua + "/justificativa/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/justificativa/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/justificativa/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        JustificativaDAO jDAO = new JustificativaDAO(LogAcesso.this);
                        JSONArray jsonMotivo = new JSONArray(webservice);
                        ArrayList<Justificativa> justificativas = new ArrayList<>();
                        for (int i = 0; i < jsonMotivo.length(); i++) {
                            String jsonMot = jsonMotivo.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonMot);

                            Justificativa justificativa = new Justificativa();

                            // Each reason is just a code from "codmotivo" and its description
                            // text.
                            justificativa.setCodigo(jsonObject.getInt("codmotivo"));
                            justificativa.setDescricao(jsonObject.getString("descricao"));

                            justificativas.add(justificativa);
                        }

                        // Stores the reasons once the whole array has been read.
                        jDAO.recarregar(justificativas);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NAS JUSTIFICATIVAS", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the reasons line and moves the bar to 95.
                publishProgress("Justificativas...", "95", "OK");

                // ATUALIZANDO PROMOÇÕES
                try {
                    // Appends "Promoções..." at 95 percent for the promotions feed.
                    publishProgress("Promoções...", "95");

                    try {
                        // url webservice
                        url = new URL(URLmaua + "/promocao/" + tipoUsuario + "/" + usuario);

                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.connect();

                        url = new URL(URLmaua + "/promocao/" + tipoUsuario + "/" + usuario);
                    } catch (Exception e) {
                        url = new URL(URLmaua + "/promocao/" + tipoUsuario + "/" + usuario);
                    }

                    // fazer a conexão
                    c = (HttpURLConnection) url.openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setRequestMethod("GET");
                    c.setRequestProperty("Accept", "application/json");

                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = c.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String webservice = bufferedReader.readLine();
                        bufferedReader.close();

                        PromocaoDAO pDAO = new PromocaoDAO(LogAcesso.this);
                        JSONArray jsonFilial = new JSONArray(webservice);
                        ArrayList<Promocao> promocoes = new ArrayList<>();
                        // Same mapping loop as the other feeds, only with different variable names
                        // (w and jsonObject1).
                        for (int w = 0; w < jsonFilial.length(); w++) {
                            String jsonFil = jsonFilial.getString(w);
                            JSONObject jsonObject1 = new JSONObject(jsonFil);

                            Promocao promocao = new Promocao();
                            promocao.setTipo(jsonObject1.getString("tipo"));
                            promocao.setDescricao(jsonObject1.getString("descricao"));
                            promocao.setCodProd(jsonObject1.getInt("codprod"));
                            // Product code and branch are both read as ints. The type and
                            // description stay text.
                            promocao.setFilial(jsonObject1.getInt("filial"));

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            // Start and end dates share one formatter. A bad value in either skips
                            // the whole promotions feed.
                            long dataInicio = simpleDateFormat.parse(jsonObject1.getString("dtinicio")).getTime();
                            promocao.setDtInicio(new Date(dataInicio));

                            long dataFim = simpleDateFormat.parse(jsonObject1.getString("dtfim")).getTime();
                            promocao.setDtFim(new Date(dataFim));

                            promocoes.add(promocao);

                        }

                        // Stores the promotions once every element has mapped.
                        pDAO.recarregar(promocoes);
                    } else {
                        throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e("ERRO NAS PROMOÇÕES", e.getMessage() + "");
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }

                // Completes the promotions line and sets the bar to 100.
                publishProgress("Promoções...", "100", "OK");

                // APAGA E RECARREGA O REGULARIZADOR, SOMENTE PARA R, MT E S
                if (tipo.equals("R") || tipo.equals("MT") || tipo.equals("S")) {

                    // The enclosing check uses the exact letters R, MT and S, which map to
                    // tipoUsuario 0, 1 and 2. Other roles skip this step entirely. This DAO
                    // instance uses the application context and is used only for the del(0) call
                    // below.
                    RegularizadorDAO rDAO = new RegularizadorDAO(getApplicationContext());

                    try {
                        // The bar is already at 100, so this step only appends another line
                        // without moving it.
                        publishProgress("Regularizador...", "100");

                        // url webservice
                        try {
                            url = new URL(URLmaua + "/regularizador/clientes/" + tipoUsuario + "/" + usuario);

                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(5000);
                            connection.connect();

                            url = new URL(URLmaua + "/regularizador/clientes/" + tipoUsuario + "/" + usuario);
                        } catch (Exception e) {
                            url = new URL(URLmaua + "/regularizador/clientes/" + tipoUsuario + "/" + usuario);
                        }

                        // fazer a conexão
                        c = (HttpURLConnection) url.openConnection();
                        c.setConnectTimeout(5000);
                        c.setReadTimeout(5000);
                        c.setRequestMethod("GET");
                        c.setRequestProperty("Accept", "application/json");

                        if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = c.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            String webservice = bufferedReader.readLine();
                            bufferedReader.close();

                            RegularizadorDAO rDAOR = new RegularizadorDAO(LogAcesso.this);
                            JSONArray jsonRegularizador = new JSONArray(webservice);
                            ArrayList<Regularizador> regularizadores = new ArrayList<>();
                            for (int i = 0; i < jsonRegularizador.length(); i++) {
                                String jsonRegular = jsonRegularizador.getString(i);
                                JSONObject jsonObject = new JSONObject(jsonRegular);

                                Regularizador regularizador = new Regularizador();

                                // Keys in this feed are all upper case. Each getInt or getString
                                // must find its exact key, or the feed stops before anything is
                                // stored.
                                regularizador.setGernac(jsonObject.getInt("GERNAC"));
                                regularizador.setCodGerente(jsonObject.getInt("CODGERENTE"));
                                regularizador.setCodCoordenador(jsonObject.getInt("CODCOORDENADOR"));
                                regularizador.setCodSupervisor(jsonObject.getInt("CODSUPERVISOR"));
                                regularizador.setCodMonitor(jsonObject.getInt("CODMONITOR"));
                                regularizador.setCodUsur(jsonObject.getInt("CODUSUR"));

                                regularizador.setCodCli(jsonObject.getInt("CODCLI"));

                                regularizador.setCliente(jsonObject.getString("CLIENTE"));

                                regularizador.setContato(jsonObject.getString("CONTATO"));
                                regularizador.setTelefone(jsonObject.getString("TELEFONE"));
                                regularizador.setEmail(jsonObject.getString("EMAIL"));
                                regularizador.setFreqVisita(jsonObject.getInt("FREQVISITA"));
                                regularizador.setVisita(jsonObject.getString("VISITA"));
                                regularizador.setNumSeq(jsonObject.getInt("NUMSEQ"));
                                regularizador.setTipoConsulta(jsonObject.getString("TIPOCONSULTA"));
                                regularizador.setCadastro(jsonObject.getInt("CADASTRO"));
                                regularizador.setResposta(jsonObject.getInt("RESPOSTA"));

                                regularizadores.add(regularizador);
                            }

                            // del(0) runs only after every element has parsed. The list then goes
                            // to recarregar on a second DAO created with the activity. A failure
                            // earlier in the feed leaves both calls undone.
                            rDAO.del(0);
                            rDAOR.recarregar(regularizadores);

                        } else {
                            throw new RuntimeException("Failed : HTTP error code : " + c.getResponseCode());
                        }

                    } catch (Exception e) {
                        Log.e("ERRO NOS REGULARIZADORES", e.getMessage() + "");
                    } finally {
                        if (c != null) {
                            c.disconnect();
                        }
                    }

                    // Inside the role check but outside the try, so the line becomes
                    // "Regularizador...OK" even when the feed failed.
                    publishProgress("Regularizador...", "100", "OK");

                }

            }
            // Returned on every path, with or without a connection and whatever the feeds did.
            // onPostExecute does not read it.
            return "OK";
        }
    }

}
