package com.evlevik.view.analisevenda2.fragmentsMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;

import controller.ArvoreDAO;
import controller.VendaGeoDAO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.Arvore;
import model.VendaGeo;

import org.json.JSONArray;
import org.json.JSONObject;

public class FiltroMapa extends Fragment{

    /**
     * Only assigned inside the supervisor listener, so the search handler depends on a supervisor
     * selection having filled it.
     */
    private Spinner spnRCA;
    private TextView txvStatusMapa;
    private ProgressBar barMapa;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceSatate) {
        final View viewPrinc = inflater.inflate(R.layout.filtromapa, container, false);

        getActivity().setTitle("Analise de Faturamento por Região");

        SharedPreferences usuarioShare = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        //Carrega os dados do usuário
        final String login = usuarioShare.getString("codigo", null);
        usuarioShare.getString("tipo", null);

        //Carregar a árvore
        final ArvoreDAO db = new ArvoreDAO(getContext());
        // Queried with the value 2; the RCA lookup below passes 0 together with a supervisor code.
        final ArrayList<Arvore> supervisores = db.all(login, 2);
        final Spinner spnSupervisores = (Spinner) viewPrinc.findViewById(R.id.spnSupervisor);
        txvStatusMapa = (TextView) viewPrinc.findViewById(R.id.txvStatusMap);
        barMapa = (ProgressBar) viewPrinc.findViewById(R.id.barMapa);
        barMapa.setVisibility(View.GONE);

        // ArrayAdapter labels each Arvore with its toString.
        ArrayAdapter spnSupAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, supervisores);

        spnSupervisores.setAdapter(spnSupAdapter);

        ArrayList<String> opcoesClientes = new ArrayList<>();
        opcoesClientes.add("Todos os clientes");
        opcoesClientes.add("Com pedidos em aberto");
        opcoesClientes.add("Com venda no mês");
        opcoesClientes.add("Sem venda no mês");
        opcoesClientes.add("Sem venda há 30 dias");
        opcoesClientes.add("Sem venda há 60 dias");
        opcoesClientes.add("Sem venda há 90 dias");
        opcoesClientes.add("Possíveis novos clientes");

        ArrayList<String> diaAtendimento = new ArrayList<>();
        diaAtendimento.add("Todos");
        diaAtendimento.add("Segunda");
        diaAtendimento.add("Terça");
        diaAtendimento.add("Quarta");
        diaAtendimento.add("Quinta");
        diaAtendimento.add("Sexta");

        final Spinner spnStatus = (Spinner) viewPrinc.findViewById(R.id.spnStatus);
        spnStatus.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, opcoesClientes));

        final Spinner spnAtendimento = (Spinner) viewPrinc.findViewById(R.id.spnAtendimento);
        spnAtendimento.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, diaAtendimento));

        // Runs on every supervisor choice, including the spinner's initial selection, and rebuilds
        // the RCA spinner from scratch.
        spnSupervisores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spnRCA = (Spinner) viewPrinc.findViewById(R.id.spnRCA);

                Arvore supervisor = (Arvore) supervisores.get(position);
                ArrayList<Arvore> rcas;
                // The three-argument query takes the login, 0 and the chosen supervisor's code;
                // the returned list then gets the synthetic item prepended.
                rcas = db.all(login, 0, supervisor.getCodigo());

                // A synthetic first entry with code 0 under the chosen supervisor; picking it
                // sends 0 as the RCA code.
                Arvore todosrcas = new Arvore();
                todosrcas.setCodSuperior(supervisor.getCodigo());
                todosrcas.setTipo(0);
                todosrcas.setNome("TODOS OS RCAS");
                todosrcas.setCodigo(0);

                rcas.add(0, todosrcas);

                ArrayAdapter spnRCAAdapter = new ArrayAdapter<Arvore>(getContext(), android.R.layout.simple_spinner_dropdown_item, rcas);
                spnRCA.setAdapter(spnRCAAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Button btnPesquisa = (Button) viewPrinc.findViewById(R.id.btnPesquisaMapa);

        btnPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The casts assume both spinners hold Arvore items and have a selection;
                // getSelectedItem returns null on an empty spinner.
                Integer codSup = ((Arvore) spnSupervisores.getSelectedItem()).getCodigo();
                Integer codRCA = ((Arvore) spnRCA.getSelectedItem()).getCodigo();
                Integer statusCli = spnStatus.getSelectedItemPosition();
                Integer dia = spnAtendimento.getSelectedItemPosition();
                barMapa.setVisibility(View.VISIBLE);
                new VendaGeoTask(getContext()).execute(codSup, codRCA, statusCli, Integer.parseInt(login), dia);


            }
        });

        return viewPrinc;
    }


    /**
     * Fetches and stores client data on a background thread. Its main-thread callbacks update this
     * fragment's status text and progress bar, and the result is "OK" or "ERRO".
     */
    public class VendaGeoTask extends AsyncTask<Integer, Integer, String> {

        /**
         * Handed to VendaGeoDAO inside doInBackground.
         */
        private Context context;

        public VendaGeoTask(Context c) {
            this.context = c;
        }

        @Override
        protected void onPreExecute() {
            //Definir o texto ao iniciar
            txvStatusMapa.setText("Iniciando busca de Clientes...");
        }

        @Override
        protected void onPostExecute(String aVoid) {

            // Any result other than "OK" hides the bar and shows the error text; on success the
            // bar stays visible because the whole fragment is replaced.
            if (!"OK".equals(aVoid)) {
                barMapa.setVisibility(View.GONE);
                txvStatusMapa.setText("Erro ao buscar clientes.");
                return;
            }

            try {
                // Runs only after doInBackground has stored every row, since onPostExecute follows
                // it.
                Fragment meuMapa = new MeuMapa();
                FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction();

                // Substitui o conteúdo neste fragmento
                transaction.replace(R.id.content_frame, (Fragment) meuMapa);


                // Salva as alterações
                transaction.commit();
            } catch (Exception e) {
                // Failures here, such as a null activity or a commit after state was saved, are
                // shown as a message instead of crashing.
                Log.e("ERRO NO MAPA", e.getMessage() + "");
                barMapa.setVisibility(View.GONE);
                txvStatusMapa.setText("Não foi possível abrir o mapa.");
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Values are (rows stored, total rows): the third of 40 clients shows "Buscando...3 de
            // 40" with the bar at 3 out of 40.
            txvStatusMapa.setText("Buscando..." + values[0] + " de " + values[1]);
            barMapa.setMax(values[1]);
            barMapa.setProgress(values[0]);

        }

        @Override
        protected String doInBackground(Integer... parametros) {
            HttpURLConnection conn = null;
            BufferedReader br = null;
            try {

                // The path carries parameters 0, 1, 2 and 4; parameter 3, the login, is not sent
                // and is only stored on each row. With (12, 0, 3, 900, 2) the path ends
                // "/clientegeo/12/0/3/2".
                URL url = new URL("http://vendas-geo.example:3000/clientegeo/" + parametros[0] + "/" + parametros[1] + "/" + parametros[2] + "/" + parametros[4]);

                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Accept", "application/json");
                // A non-200 status becomes a RuntimeException, which the catch below turns into
                // "ERRO".
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
                }

                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Only the first line is read, so the whole JSON array must arrive on one line or
                // parsing fails and the task returns "ERRO".
                String output = br.readLine();

                VendaGeoDAO sql = new VendaGeoDAO(context);
                JSONArray lista = new JSONArray(output);

                // Existing rows are deleted before the loop; a failure partway through leaves only
                // the rows inserted so far.
                sql.del(0);

                for (int i = 0; i < lista.length(); i++) {

                    // Each element is read as a string and reparsed, so every element must be a
                    // JSON object with all the keys read below.
                    JSONObject cliente = new JSONObject(lista.getString(i));

                    VendaGeo vendaGeo = new VendaGeo();
                    vendaGeo.setUsuario(parametros[3] + "");
                    vendaGeo.setGernac(cliente.getInt("gernac"));
                    vendaGeo.setCodgerente(cliente.getInt("codgerente"));
                    vendaGeo.setCodcoordenador(cliente.getInt("codcoordenador"));
                    vendaGeo.setCodsupervisor(cliente.getInt("codsupervisor"));
                    vendaGeo.setCodmonitor(cliente.getInt("codmonitor"));
                    vendaGeo.setCodusur(cliente.getInt("codusur"));
                    vendaGeo.setVlvenda(cliente.getDouble("vlvenda"));
                    vendaGeo.setVlprev(cliente.getDouble("vlprev"));
                    vendaGeo.setLatitude(cliente.getString("latitude"));
                    vendaGeo.setLongitude(cliente.getString("longitude"));
                    vendaGeo.setCodcli(cliente.getInt("codcli"));
                    // Single quotes are stripped from the client name before it is stored.
                    vendaGeo.setCliente(cliente.getString("cliente").replace("'", ""));
                    vendaGeo.setDia(cliente.getString("dia"));
                    vendaGeo.setDiasaberto(cliente.getDouble("diasaberto"));
                    vendaGeo.setQtdtitulos(cliente.getDouble("qtdtitulos"));
                    vendaGeo.setVlaberto(cliente.getDouble("vlaberto"));

                    // ultcomp must be in dd/MM/yyyy form; a value that does not parse fails the
                    // whole task.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                    vendaGeo.setUltCompra(new Date(sdf1.parse(cliente.getString("ultcomp")).getTime()));


                    sql.ins(vendaGeo);
                    // Reports after each insert, so the counts shown run from 1 to the array
                    // length.
                    publishProgress(i + 1, lista.length());

                }


            } catch (Exception e) {
                Log.e("ERRO NOS CLIENTES", e.getMessage() + "");
                return "ERRO";
            } finally {
                // The reader and the connection are closed on both success and failure; an error
                // while closing is only logged and does not change the result.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        Log.e("ERRO NOS CLIENTES", e.getMessage() + "");
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return "OK";
        }
    }
}
