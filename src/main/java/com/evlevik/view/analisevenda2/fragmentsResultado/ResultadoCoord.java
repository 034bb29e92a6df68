/*
 * Shows a two-level nested expandable list of coordinators, their indicator results and
 * per-supervisor rows for each indicator. onViewCreated reads the user's codes and day counts from
 * shared preferences and loads everything up front through the DAOs. It fills primeiroNivel
 * (coordinator to indicators) and segundoNivel (indicator to rows) before handing the data to a
 * ParentLevel adapter. Each indicator child of ParentLevel is itself a
 * SecondLevelExpandableListView with a SecondLevelAdapter. That adapter holds only the coordinator
 * and indicator positions and looks the data up again in the shared maps each time it builds a
 * view.
 */
package com.evlevik.view.analisevenda2.fragmentsResultado;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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

public class ResultadoCoord extends Fragment{
    private ExpandableListView exlCoordenador;
    private ArrayList<Arvore> coordenadores;
    private ArrayList<Resultado> indicadores;
    /**
     * Keyed by the Arvore instances held in coordenadores; the adapters look entries up with those
     * same instances, so list and map must stay in step.
     */
    private HashMap<Arvore,ArrayList<Resultado>> primeiroNivel;
    /**
     * Keyed by the Resultado instances stored in primeiroNivel's lists, which the second-level
     * adapter fetches by position before looking up the rows here.
     */
    private HashMap<Resultado,ArrayList<Resultado>> segundoNivel;
    /**
     * Read from preferences, defaulting to 0, and shown only in the chart title of each indicator.
     */
    private int du,dt;
    /**
     * Code of the coordinator whose indicator rows were built last, used to avoid logging the same
     * coordinator twice in a row; starts at 0.
     */
    int ultimoCoordenadorVisto=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gestaocoord,container,false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup runs on the activity's whole view hierarchy rather than on the view passed
        // in.
        exlCoordenador = (ExpandableListView) getActivity().findViewById(R.id.exlCoordGestao);

        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // codigo is later passed to Integer.parseInt, so a missing or non-numeric stored value
        // makes loading throw.
        final String codigo = prefs.getString("codigo", null);
        final String tipo = prefs.getString("tipo", null);
        du = prefs.getInt("du", 0);
        dt = prefs.getInt("dt", 0);

        ResultadoDAO dao = new ResultadoDAO(getActivity());

        // Coordinators under the user, fetched with the user's code and the fixed level argument
        // 3.
        coordenadores = new ArvoreDAO(getContext()).all(codigo,3);

        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        //Lista Principal para o nome do coordenadores que aparecer primeiro
        for(Arvore arv:coordenadores){
            // One query per coordinator for its indicators; a null result leaves that coordinator
            // out of primeiroNivel.
            ArrayList<Resultado> res = dao.all(Integer.parseInt(codigo),arv.getTipo(),arv.getCodigo(),true);
            if(res!=null){
                primeiroNivel.put(arv, res);
                //Segundonivel que são o indicadores para cada coordenador
                for(Resultado ind:res){
                    // One further query per indicator, one level below the coordinator's tipo and
                    // filtered by the indicator description, so loading costs one call per
                    // coordinator plus one per indicator.
                    ArrayList<Resultado> sec = dao.all(Integer.parseInt(codigo), arv.getTipo() - 1, arv.getCodigo(), false,ind.getDescricao());
                    if(sec!=null){
                        segundoNivel.put(ind,sec);
                    }
                }
            }
        }

        ParentLevel parentLevel = new ParentLevel();
        // The adapter reads the maps on demand, so it is attached only after both are filled.
        exlCoordenador.setAdapter(parentLevel);


        final SwipeRefreshLayout swipe = (SwipeRefreshLayout)getActivity().findViewById(R.id.swipeCoord);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing only stops the spinner; no data is reloaded.
                swipe.setRefreshing(false);
            }
        });
    }


    //Lista criada dinamicamente onde é incertido 2 lista aninhadas, indicadores e supervisores
    public class ParentLevel extends BaseExpandableListAdapter{

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Children are the indicators of the coordinator at groupPosition, taken in the order
            // the DAO returned them.
            Arvore a = coordenadores.get(groupPosition);
            ArrayList<Resultado> array = primeiroNivel.get(a);
            Resultado res = array.get(childPosition);
            return res;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, matching hasStableIds returning false.
            return childPosition;
        }

        //Monta a ExpandList dos indicadores
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // A new nested list is built on every call and convertView is ignored; the positions
            // passed in are all the inner adapter needs to find its data.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            secondLevelELV.setAdapter(new SecondLevelAdapter(getContext(), groupPosition,childPosition));

            //esconde a bolinha no lado da lista dos come uma arvore
            secondLevelELV.setGroupIndicator(null);

            //pegar o ultimo coordenador visto
            Arvore coord = (Arvore) getGroup(groupPosition);
            LogDAO log = new LogDAO(getContext());
            //Salva no banco caso o usurio clicar na lista do mesmo coordenador não insere duas vezes
            if(ultimoCoordenadorVisto != coord.getCodigo()){
                log.SalvarLogClick(getContext(),coord.getCodigo()+" - "+coord.getNome());
            }
            ultimoCoordenadorVisto = coord.getCodigo();

            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per indicator loaded for that coordinator.
            return primeiroNivel.get(coordenadores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return coordenadores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return coordenadores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        //Montando a parte superior da ExpandList, onde fica o coordenador
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore a = (Arvore) getGroup(groupPosition);
            // A recycled row is reused as is; only a new row is inflated, with no parent.
            if(convertView == null){
                LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gestao_titulo,null);
            }

            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvGestaoTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(a.getCodigo() + " - " + a.getNome());
            ImageView foto = (ImageView) convertView.findViewById(R.id.imgGestao);
            // The placeholder is set first because a recycled row may still show the previous
            // coordinator's photo.
            foto.setImageResource(R.drawable.semfoto);

            String de = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            // The photo path is the public DCIM folder plus tipo and codigo joined with no
            // separator, e.g. tipo 3 and code 125 give "/3125.jpg".
            String para = de + "/" + a.getTipo() + a.getCodigo() + ".jpg";

            File imageFile = new File(para);

            if (imageFile.exists()) {
                // The file is decoded at full size on each bind; if it is absent the placeholder
                // stays.
                Bitmap myBitmap = BitmapFactory.decodeFile(para);
                foto.setImageBitmap(myBitmap);
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


    public class SecondLevelExpandableListView extends ExpandableListView{

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with AT_MOST and a very large height lets the nested list take the full
            // height of all its rows, so it shows completely inside the outer list's child row
            // instead of scrolling on its own.
            int expandSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

    //Lista dos supervisores. Onde lista dos os supervisores do coordenador
    public class SecondLevelAdapter extends BaseExpandableListAdapter{
        private Context context;
        /**
         * Index of the coordinator in coordenadores.
         */
        private int posicaoLista;
        /**
         * Index of the indicator within that coordinator's list in primeiroNivel.
         */
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Only the position is returned; getChildView resolves the actual Resultado itself.
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition){
            return childPosition;
        }

        //Montando a linha da lista do supervisor quando ele for clicar para ver seus Resultados
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LayoutInflater cbtView = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated for every child, with convertView unused.
            View secondLevelView = cbtView.inflate(R.layout.gestao_grid,null);
            Arvore coo = coordenadores.get(posicaoLista);
            Resultado r = primeiroNivel.get(coo).get(posicaoHash);

            // Supervisor rows come from segundoNivel, keyed by the indicator resolved from the two
            // stored positions.
            Resultado res = segundoNivel.get(r).get(childPosition);

            TextView txvGrid = (TextView) secondLevelView.findViewById(R.id.txvGestaoGrid);
            TextView txvObjetivo = (TextView) secondLevelView.findViewById(R.id.txvGestaoObj);
            TextView txvRealizado = (TextView) secondLevelView.findViewById(R.id.txvGestaoRealiz);
            TextView txvProjetado = (TextView) secondLevelView.findViewById(R.id.txvGestaoDef);
            TextView txvPorcent = (TextView) secondLevelView.findViewById(R.id.txvGestaoPorcent);
            TextView txvProjTend = (TextView) secondLevelView.findViewById(R.id.txvGridDesc);
            txvProjTend.setText("Projeção/Tend.:");


            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);
            txvGrid.setText(res.getCodsupervisor()+" - "+res.getSupervisor()+" - "+res.getDescricao());
            txvObjetivo.setText(nf.format(res.getObjetivo()));
            txvRealizado.setText(nf.format(res.getRealizado()));
            txvProjetado.setText(nf.format(res.getProjetado()));
            txvProjetado.setTextColor(Color.rgb(255,97,3));

            // The percent of target is rounded to a whole number, e.g. realizado 150 over objetivo
            // 200 gives 75. A zero objective yields 0 instead of dividing by zero.
            double porcentoReal = res.getObjetivo() != 0 ? Math.round((res.getRealizado() / res.getObjetivo()) * 100) : 0;
            txvPorcent.setText(nf.format(porcentoReal) + "%");

            // Bands are 0–50 red, 51–90 gold, and everything else green. Negative values therefore
            // show green, and rounding means no value falls between 50 and 51.
            if(porcentoReal>=0 && porcentoReal<=50){
                txvPorcent.setTextColor(Color.RED);
            }else if(porcentoReal>=51 && porcentoReal<=90){
                txvPorcent.setTextColor(Color.rgb(218,165,32));
            }else{
                txvPorcent.setTextColor(Color.GREEN);
            }

            return secondLevelView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Arvore coo = coordenadores.get(posicaoLista);
            Resultado r = primeiroNivel.get(coo).get(posicaoHash);

            // Row count for the single group is the number of supervisor rows stored for this
            // indicator.
            return segundoNivel.get(r).size();
        }

        @Override
        public Object getGroup(int groupPosition){
            return groupPosition;
        }

        @Override
        public long getGroupId(int groupPosition){
            return groupPosition;
        }

        @Override
        public int getGroupCount(){
            // There is exactly one group, the chart header; its children are the supervisor rows.
            return 1;
        }

        @Override
        public boolean hasStableIds(){
            return true;
        }

        //Monta o gráfico do indicador do coordenador
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore coo = coordenadores.get(posicaoLista);
            Resultado r = primeiroNivel.get(coo).get(posicaoHash);

            if(convertView == null){
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gestao_grafico,null);
            }

            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvGraficoTitulo);
            TextView txvDescricao = (TextView) convertView.findViewById(R.id.txvGraficoDesc);
            txvTitulo.setText(r.getDescricao() + " - DU: " + du + " DT: " + dt);
            txvDescricao.setText("Projeção/Tend.:");

            // A non-positive objective is replaced by 9999 on the shared Resultado itself, so the
            // change persists for later binds. The replaced value is also what the displayed
            // objective and the percentage below use; realizado 500 then gives 5%.
            if(r.getObjetivo()<=0){
                r.setObjetivo(9999);
            }

            final DecoView arcView = (DecoView)convertView.findViewById(R.id.dcIndicador);
            // Series from a recycled view are cleared before the two new ones are added.
            arcView.deleteAll();
            // Grey background ring covering the full objective range, hidden until the show event
            // reveals it.
            final SeriesItem seriesItem = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)r.getObjetivo(),(float)r.getObjetivo())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Vermelho simboliza o realizado
            final SeriesItem seriesItem2 = new SeriesItem.Builder(Color.RED)
                    .setRange(0, (float)r.getObjetivo(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            int backIndex = arcView.addSeries(seriesItem);

            final TextView txvListContador = (TextView) convertView.findViewById(R.id.txvContadorInd);
            final int seriesItem1Index = arcView.addSeries(seriesItem2);

            seriesItem2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // The counter text tracks the animation as a share of the series range, e.g.
                    // objective 200 and current position 150 display "75%".
                    float percentFilled = ((float)currentPosition - seriesItem2.getMinValue()) / ((float)seriesItem2.getMaxValue() - seriesItem2.getMinValue());
                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }
                @Override
                public void onSeriesItemDisplayProgress(float v) {

                }

            });


            // The first event reveals the rings; the second animates the series at
            // seriesItem1Index to the realized value, both after a 250 ms delay.
            arcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true).setDelay(250).setDuration(1000).build());
            arcView.addEvent(new DecoEvent.Builder((float)r.getRealizado()).setIndex(seriesItem1Index).setDelay(250).build());


            TextView txvObjetivo = (TextView) convertView.findViewById(R.id.txvGraficoObj);
            TextView txvRealizado = (TextView) convertView.findViewById(R.id.txvGraficoRealiz);
            TextView txvProjetado = (TextView) convertView.findViewById(R.id.txvGraficoDef);
            txvProjetado.setTextColor(Color.rgb(255, 97, 3));

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            //Só mostra a referencia/dia para Faturamento ou Peso
            TextView txvRefDiaDesc = (TextView) convertView.findViewById(R.id.txvGraficoDescRef);
            TextView txvRefDiaContador = (TextView) convertView.findViewById(R.id.txvGraficoRefDia);

            txvRefDiaDesc.setText("Sug. Dia:");
            txvRefDiaContador.setText(nf.format(r.getRefdia()));
            LinearLayout linhaRefDia = (LinearLayout)convertView.findViewById(R.id.layGrafRefDia);
            // Hidden by default and shown again only for the matching descriptions, so a recycled
            // view never keeps a previous indicator's visibility.
            linhaRefDia.setVisibility(View.GONE);

            if(r.getDescricao().contains("Faturamento") || r.getDescricao().contains("Peso")){
                linhaRefDia.setVisibility(View.VISIBLE);
            }

            txvObjetivo.setText(nf.format(r.getObjetivo()));
            txvRealizado.setText(nf.format(r.getRealizado()));
            txvProjetado.setText(nf.format(r.getProjetado()));
            //pegada o % para colocar a cor na porcentagem
            double porcentoReal = Math.round((r.getRealizado() / r.getObjetivo()) * 100);

            // For these descriptions a lower value is better, so the bands invert: 0–10 green,
            // 11–30 gold, anything else red.
            if(r.getDescricao().contains("Clientes Inativos") ||
                    r.getDescricao().contains("Clientes abaixo de 800" ) ||
                    r.getDescricao().contains("Devolução") ){

                if(porcentoReal>=0 && porcentoReal<=10){
                    txvListContador.setTextColor(Color.GREEN);
                    seriesItem2.setColor(Color.GREEN);
                }else if(porcentoReal>=11 && porcentoReal<=30){
                    txvListContador.setTextColor(Color.rgb(218, 165, 32));
                    seriesItem2.setColor(Color.rgb(218, 165, 32));
                }else{
                    txvListContador.setTextColor(Color.RED);
                    seriesItem2.setColor(Color.RED);
                }

            }else{
                if(porcentoReal>=0 && porcentoReal<=50){
                    txvListContador.setTextColor(Color.RED);
                    seriesItem2.setColor(Color.RED);
                }else if(porcentoReal>=51 && porcentoReal<=90){
                    txvListContador.setTextColor(Color.rgb(218, 165, 32));
                    seriesItem2.setColor(Color.rgb(218,165,32));
                }else{
                    txvListContador.setTextColor(Color.GREEN);
                    seriesItem2.setColor(Color.GREEN);
                }
            }

            // These descriptions are always drawn red, overriding whatever band colour was chosen
            // above.
            if(r.getDescricao().contains("Inadimplencia") ||
                    r.getDescricao().contains("Bonificação")){

                txvListContador.setTextColor(Color.RED);
                seriesItem2.setColor(Color.RED);
            }


            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition){
            return true;
        }
    }
}
