/*
 * Shows, for the logged-in user, an expandable list of managers, each with indicator charts that
 * open into rows one tree level below. onViewCreated reads the user code and du/dt from shared
 * preferences and loads the managers through ArvoreDAO. For each manager it loads the indicator
 * results, and for each indicator the lower-level rows, into two maps held as fields. ParentLevel
 * renders managers as groups and builds a nested SecondLevelExpandableListView with a
 * SecondLevelAdapter for each indicator child. Both adapters read the maps and the manager list
 * directly, so these must be filled before the adapter is set.
 */
package com.evlevik.view.analisevenda2.fragmentsResultado;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ArvoreDAO;
import controller.LogDAO;
import controller.ResultadoDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Resultado;

/**
 * Fragment for the manager view; all adapter classes below are inner classes that share its
 * fields.
 */
public class ResultadoGerente extends Fragment {

    /**
     * Maps each manager to its indicator results; a manager gets an entry only when its query
     * returned a non-null list.
     */
    private HashMap<Arvore, ArrayList<Resultado>> primeiroNivel;
    /**
     * Keys are the same Resultado objects stored in the primeiroNivel lists, and the adapters look
     * them up by taking those objects from primeiroNivel again.
     */
    private HashMap<Resultado, ArrayList<Resultado>> segundoNivel;
    private ArrayList<Arvore> gerentes;
    private ArrayList<Resultado> indicadores;
    private ExpandableListView exlGerente;
    /**
     * Day counters read from preferences (0 when absent), shown in every chart title.
     */
    private int du, dt;

    //Controle de Log de click para o item selecionado.
    int ultimoGerenteVisto = 0;

    //Método para a inicialização do Layout principal da View Gerente.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.gestaoger, container, false);
    }

    //Sobrescrita do método de resultados para a visão de Gerente.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Expandable criada
        exlGerente = (ExpandableListView) getActivity().findViewById(R.id.exlGerGestao);
        //carregar o usuário
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // The user code is later passed to Integer.parseInt on every result query, so it must be a
        // numeric string.
        String usuario = preferences.getString("codigo", null);
        preferences.getString("tipo", null);
        du = preferences.getInt("du", 0);
        dt = preferences.getInt("dt", 0);

        //Controladores dos resultados consultados na base de dados.
        ResultadoDAO resultadoDAO = new ResultadoDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());

        //Retornos da arvore hierarquica que monta a árvore diretamente da base de dados local.
        gerentes = arvoreDAO.all(usuario, 4);

        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        // First pass per manager: the query with flag true returns that manager's indicator list.
        for(Arvore gerente: gerentes) {
            ArrayList<Resultado> result = resultadoDAO.all(Integer.parseInt(usuario), gerente.getTipo(), gerente.getCodigo(), true);
            if(result != null){
                primeiroNivel.put(gerente, result);

                for(Resultado r : result) {
                    // Second pass per indicator: same manager code, type one lower, flag false,
                    // filtered by the indicator's description, giving the breakdown rows for that
                    // indicator.
                    ArrayList<Resultado> primeiroNivelar = resultadoDAO.all(Integer.parseInt(usuario), gerente.getTipo() - 1, gerente.getCodigo(), false, r.getDescricao());

                    // A null result leaves the indicator without an entry in segundoNivel.
                    if(primeiroNivelar != null)
                        segundoNivel.put(r, primeiroNivelar);
                }
            }
        }

        //Inserindo a estrutura da árvore no adapter para controle de interface de resultados.
        exlGerente.setAdapter(new ParentLevel());

        //Controle do swiperefresh a listview do resultado principal.
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeGer);

        swipe.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only stops the spinner; no data is reloaded here.
                swipe.setRefreshing(false);
            }
        });
    }

    /* NESTE PONTO SERÃO CRIADAS AS FUNÇÕES PARA O EXPANDABLE DA VIEW PRINCIPAL*/

    /* ************ CRIAÇÃO DO SEGUNDO NIVEL DA EXPANDABLE ********************/
    public class SecondLevelExpandableListView extends ExpandableListView {

        //Inclusão de medidas de tela da ExpdandableView
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            //Setting a very big value so that inner list can be fully expanded
            int newHeightSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            // A list measured inside another list's row would show only one item; an AT_MOST
            // height of 999999 lets it measure and show all its rows.
            super.onMeasure(widthMeasureSpec, newHeightSpec);
        }
    }

    /**
     * Adapter for one indicator: one group (the chart) and one child per lower-level row.
     * posicaoLista is the manager's index in gerentes, and posicaoHash is the indicator's index in
     * that manager's list.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {

        private Context context;
        private int posicaoLista;
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        //Primeiro nível que é parent level na expandable
        @Override
        public Object getGroup(int groupPosition) {
            // Returns the position itself; the data is read through posicaoLista and posicaoHash
            // instead.
            return groupPosition;
        }

        //Tela do primeiro nível com as informações dos indicadores
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // groupPosition is not used because there is only ever one group; the indicator comes
            // from the two stored indices.
            Resultado ind = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);
            View view = convertView;

            // A recycled view is reused as is, so every widget below is reset explicitly.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.gestao_grafico, null);
            }

            TextView vendedorTitulo = (TextView) view.findViewById(R.id.txvGraficoTitulo);
            vendedorTitulo.setText(ind.getDescricao() + " - DU: " + du + " DT: " + dt);
            // This changes the shared Resultado, so later draws and the percentage both use 9999.
            // For example, realizado 500 gives 500 / 9999 * 100 ≈ 5.
            if(ind.getObjetivo() <= 0)
                ind.setObjetivo(9999);

            final DecoView decoView = (DecoView) view.findViewById(R.id.dcIndicador);
            // Clears series left by a recycled view before new ones are added.
            decoView.deleteAll();

            // Gray track that spans the full range and stays hidden until the show event.
            final SeriesItem seriesItem1 = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange((float)0f, (float)ind.getObjetivo(), (float)ind.getObjetivo())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            decoView.addSeries(seriesItem1);

            // Colored arc starts at 0 and is animated to realizado by the move event below.
            final SeriesItem seriesItem2 = new SeriesItem.Builder(Color.RED)
                    .setRange(0f, (float)ind.getObjetivo(), (float)0f)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView progress = (TextView)view.findViewById(R.id.txvContadorInd);

            // The returned index makes the move event target this arc, not the track.
            int series1Index = decoView.addSeries(seriesItem2);

            seriesItem2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener(){

                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Position relative to the range. For example, objetivo 200 and position 150
                    // give 0.75, shown as "75%".
                    float percentFilled = ((currentPosition - seriesItem2.getMinValue()) / (seriesItem2.getMaxValue() - seriesItem2.getMinValue()));
                    progress.setText(String.format("%.0f%%", (float) percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // Reveals the hidden series after 250 ms, animated over 1000 ms.
            decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Moves the colored arc from 0 to realizado, which drives the listener above.
            decoView.addEvent(new DecoEvent.Builder((float)ind.getRealizado())
                    .setIndex(series1Index)
                    .setDelay(250)
                    .build());

            TextView txvObj = (TextView) view.findViewById(R.id.txvGraficoObj);
            TextView txvRealiz = (TextView) view.findViewById(R.id.txvGraficoRealiz);
            TextView txvDef = (TextView) view.findViewById(R.id.txvGraficoDef);
            TextView txvDesc = (TextView) view.findViewById(R.id.txvGraficoDesc);
            txvDesc.setText("Projeção/Tend.:");
            NumberFormat decimalFormat = NumberFormat.getInstance();
            // setParseIntegerOnly affects only parsing; formatting keeps the instance's default
            // fraction digits.
            decimalFormat.setParseIntegerOnly(false);//para apresentar numero decimal

            TextView tvDescDia = (TextView) view.findViewById(R.id.txvGraficoDescRef);
            TextView txvRefDia = (TextView) view.findViewById(R.id.txvGraficoRefDia);
            tvDescDia.setText("Sug. Dia:");
            txvRefDia.setText(decimalFormat.format(ind.getRefdia()));
            LinearLayout layRefDia = (LinearLayout) view.findViewById(R.id.layGrafRefDia);
            // Hidden on every call because views are recycled, then shown only for Faturamento or
            // Peso descriptions.
            layRefDia.setVisibility(View.GONE);

            if(ind.getDescricao().contains("Faturamento") || ind.getDescricao().contains("Peso")){
                layRefDia.setVisibility(View.VISIBLE);
            }

            txvObj.setText(decimalFormat.format(ind.getObjetivo()));
            txvRealiz.setText(decimalFormat.format(ind.getRealizado()));
            txvDef.setText(decimalFormat.format(ind.getProjetado()));
            txvDef.setTextColor(Color.rgb(255, 97, 3));

            double tratamento;
            // Percentage of the objective, rounded. For example, realizado 45 and objetivo 60 give
            // 75.
            tratamento = (double) ind.getRealizado() / ind.getObjetivo() * 100;
            tratamento = Math.round(tratamento);

            //Trata a cor do contador e da régua
            if (ind.getDescricao().contains("Clientes Inativos") || ind.getDescricao().contains("Clientes abaixo de 800") || ind.getDescricao().contains("Devolução")) {
                if(tratamento >= 0 && tratamento <= 10){
                    progress.setTextColor(Color.GREEN);
                    seriesItem2.setColor(Color.GREEN);
                }else{
                    if(tratamento	>= 11 && tratamento <= 30){
                        progress.setTextColor(Color.rgb(218, 165, 32));
                        seriesItem2.setColor(Color.rgb(218, 165, 32));
                    }else{
                        progress.setTextColor(Color.RED);
                        seriesItem2.setColor(Color.RED);
                    }
                }
            }else {
                // Normal scale: 0–50 red, 51–90 amber, above 90 green; for example, 75 gives
                // amber.
                if(tratamento >= 0 && tratamento <= 50){
                    progress.setTextColor(Color.RED);
                    seriesItem2.setColor(Color.RED);
                }else{
                    if(tratamento	>= 51 && tratamento <= 90){
                        progress.setTextColor(Color.rgb(218, 165, 32));
                        seriesItem2.setColor(Color.rgb(218, 165, 32));
                    }else{
                        progress.setTextColor(Color.GREEN);
                        seriesItem2.setColor(Color.GREEN);
                    }
                }
            }
            // Checked last, so these descriptions are always red whatever the branch above chose.
            if(ind.getDescricao().contains("Inadimplencia") || ind.getDescricao().contains("Bonificação")){
                progress.setTextColor(Color.RED);
                seriesItem2.setColor(Color.RED);
            }

            return view;
        }


        /****** CHILD RELACIONADO AO SEGUNDO NIVEL DA EXPDANDABLELIST ******/
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the position; getChildView reads the row itself.
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is not reused.
            View view = layoutInflater.inflate(R.layout.gestao_grid, null);

            Resultado resultado = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);
            // The indicator object from primeiroNivel is the key that finds its breakdown list.
            Resultado secondLevel = segundoNivel.get(resultado).get(childPosition);

            TextView txvTitulo = (TextView) view.findViewById(R.id.txvGestaoGrid);
            TextView txvObj = (TextView) view.findViewById(R.id.txvGestaoObj);
            TextView txvRealiz = (TextView) view.findViewById(R.id.txvGestaoRealiz);
            TextView txvDef = (TextView) view.findViewById(R.id.txvGestaoDef);
            TextView tvPorcent = (TextView) view.findViewById(R.id.txvGestaoPorcent);
            TextView txvDesc = (TextView) view.findViewById(R.id.txvGridDesc);
            txvDesc.setText("Projeção/Tend.:");
            NumberFormat decimalFormat = NumberFormat.getInstance();
            decimalFormat.setParseIntegerOnly(false);//para apresentar numero decimal

            // Title joins the coordinator code, coordinator name and description.
            txvTitulo.setText(secondLevel.getCodcoordenador() + " - " + secondLevel.getCoordenador() + " - " + secondLevel.getDescricao());
            txvObj.setText(decimalFormat.format(secondLevel.getObjetivo()));
            txvRealiz.setText(decimalFormat.format(secondLevel.getRealizado()));
            txvDef.setText(decimalFormat.format(secondLevel.getProjetado()));
            txvDef.setTextColor(Color.rgb(255, 97, 3));

            double tratamento;
            tratamento = (double) secondLevel.getRealizado() / secondLevel.getObjetivo() * 100;
            // With objetivo 0 the division gives Infinity or NaN, so the value is forced to 0. For
            // example, realizado 30 and objetivo 40 give 75%.
            tratamento = secondLevel.getObjetivo() != 0 ? Math.round(tratamento) : 0;
            tvPorcent.setText(decimalFormat.format(tratamento) + "%");

            //Trata a cor do contador e da régua.
            if(tratamento >= 0 && tratamento <= 50){
                tvPorcent.setTextColor(Color.RED);
            }else{
                if(tratamento	>= 51 && tratamento <= 90){
                    tvPorcent.setTextColor(Color.rgb(218, 165, 32));
                }else{
                    tvPorcent.setTextColor(Color.GREEN);
                }
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Resultado parentLevel = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);
            // Row count is the size of the breakdown list found through the indicator object.
            return segundoNivel.get(parentLevel).size();
        }

        @Override
        public int getGroupCount() {
            // One group per nested adapter, the chart header of its indicator.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which stay the same because the data is loaded once.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /* ************* CRIAÇÃO DO PRIMEIRO NIVEL DA EXPANDABLE ************ */
    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the indicator Resultado at that index for the manager at groupPosition.
            return primeiroNivel.get(gerentes.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // A new nested list and adapter are built for each indicator row, each bound to one
            // manager and one indicator.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            SecondLevelAdapter adapter = new SecondLevelAdapter(getContext(), groupPosition, childPosition);

            secondLevelELV.setAdapter(adapter);
            // Hides the expand arrow on the chart header.
            secondLevelELV.setGroupIndicator(null);

            //Controle do click, tratando em foco os eventos relacionados ao click para logs de click na Expandable.
            Arvore arv = (Arvore) getGroup(groupPosition);

            LogDAO logDAO = new LogDAO(getContext());

            // getChildView runs for every indicator row of an open manager; comparing against the
            // last code logs once per change of manager, not once per row.
            if(ultimoGerenteVisto != arv.getCodigo())
            {
                logDAO.SalvarLogClick(getContext(),arv.getCodigo()+" - "+arv.getNome());
            }

            // Stored after the check so the next row of the same manager is not logged.
            ultimoGerenteVisto = arv.getCodigo();

            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per indicator of the manager.
            return primeiroNivel.get(gerentes.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return gerentes.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // Group count is the size of the manager list.
            return gerentes.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        //Retorno da informação de nome/título presente no respectivo nível da expandable.
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            Arvore arv = (Arvore) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.gestao_titulo, null);
            }

            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvGestaoTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(arv.getCodigo() + " - " + arv.getNome());

            ImageView imgIndicador = (ImageView) convertView.findViewById(R.id.imgGestao);
            // The placeholder is set first so a recycled row never keeps another manager's photo.
            imgIndicador.setImageResource(R.drawable.semfoto);

            // Photo path is DCIM plus type followed by code, for example tipo 4 and codigo 123
            // give ".../DCIM/4123.jpg".
            String caminho = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +  "/" + arv.getTipo() + arv.getCodigo() + ".jpg";
            File imagem = new File(caminho);
            if(imagem.exists()) {
                imgIndicador.setImageBitmap(BitmapFactory.decodeFile(caminho));
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // false, unlike the nested adapter; ids are still plain positions.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
