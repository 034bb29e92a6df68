/*
 * Builds a two-level expandable report from local data for the user whose code is stored in the
 * "usuario" preferences. onViewCreated loads everything up front: it reads the list of Arvore
 * entries into supervisores, then asks TriunfoDAO for each entry's Triunfo list (primeiroNivel)
 * and, for each of those, a further Triunfo list (segundoNivel). ParentLevel shows one group per
 * supervisores entry and one child per Triunfo in primeiroNivel. Each child is a nested
 * SecondLevelExpandableListView driven by SecondLevelAdapter, which draws a donut chart as its
 * single group and one grid row per segundoNivel entry. Both adapters only read the three
 * collections, so they must be filled before setAdapter is called.
 */
package com.evlevik.view.analisevenda2.fragmentsTriunfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ArvoreDAO;
import controller.TriunfoDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Triunfo;

public class TriunfoSup extends Fragment {

    /**
     * Outer list that receives ParentLevel; it is looked up in the activity's view tree, not in
     * the fragment's own view.
     */
    private ExpandableListView exlSupGestao;

    /**
     * Declared but never assigned in this class.
     */
    private ArrayList<Triunfo> indicadores;

    /**
     * Group order of the outer list; getGroup and getChildrenCount index it by groupPosition.
     */
    private ArrayList<Arvore> supervisores;

    /**
     * Maps each supervisores entry to its Triunfo list; the position of a Triunfo in that list is
     * the child position in ParentLevel and the posicaoHash of its SecondLevelAdapter.
     */
    private HashMap<Arvore,ArrayList<Triunfo>> primeiroNivel;

    /**
     * Keyed by the Triunfo instances taken from primeiroNivel, so SecondLevelAdapter finds its
     * rows by passing back those same objects.
     */
    private HashMap<Triunfo,ArrayList<Triunfo>> segundoNivel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gestaosup,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){

        super.onViewCreated(view,savedInstanceState);

        //Define ExpandableListView das supervisoras
        exlSupGestao = (ExpandableListView)this.getActivity().findViewById(R.id.exlSupGestao);

        //Recuperando código do supervisor logado
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);
        // A missing code comes back as null, and the Integer.parseInt calls below then throw
        // NumberFormatException, as they do for any non-numeric code.
        String codusursupv = preferences.getString("codigo", null);
        String tipousursup = preferences.getString("tipo", null);

        //Lista de indicadores
        TriunfoDAO indicadorDAO = new TriunfoDAO(getActivity());

        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        supervisores = arvoreDAO.all(codusursupv,2);

        //Preenchendo primeiro nível com supervisoras
        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();
        ArrayList<Triunfo> infosNivel1;
        ArrayList<Triunfo> infosNivel2;


            //Indicadores da supervisora, in: (codusur, tipo de consulta)
            for(Arvore sup : supervisores){
                // One query per supervisores entry; a null result leaves that entry out of
                // primeiroNivel, and the inner loop is skipped for it.
                infosNivel1 = indicadorDAO.all(Integer.parseInt(codusursupv),sup.getTipo(),sup.getCodigo(),true);

                if(infosNivel1 != null){
                    primeiroNivel.put(sup,infosNivel1);

                    //Objetivo e realizado dos indicadores da supervisora, in: (codusur, tipo de consulta, indicador e percentual de conclusão)
                    for(Triunfo i1 : infosNivel1){
                        // Second query per Triunfo, filtered by the entry's code and by the
                        // Triunfo's descricao and ref, with tipo fixed at 0; null results are not
                        // stored.
                        infosNivel2 = indicadorDAO.all(Integer.parseInt(codusursupv),0,sup.getCodigo(),false,i1.getDescricao(),i1.getRef());

                        if(infosNivel2 != null){
                            segundoNivel.put(i1,infosNivel2);
                        }
                    }
                }       
            }

        // Set only after both maps are complete, because the adapters read them directly on every
        // call.
        exlSupGestao.setAdapter(new ParentLevel());

        //Atualização por gesto apenas encerra a animação
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeSup);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(false);
            }
        });

    }

    /**
     * Nested list placed inside a row of the outer list so one indicator can expand into its own
     * chart and rows.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A very large AT_MOST height lets the nested list measure all of its rows instead of
            // being limited to the height its parent row offers, so expanded content is not
            // clipped.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Outer adapter: group positions index supervisores, and child positions index the Triunfo
     * list stored for that entry in primeiroNivel.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return primeiroNivel.get(supervisores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // convertView is ignored and a new nested list and adapter are built on every call, so
            // a child never shows the indicator of a recycled row.
            SecondLevelExpandableListView secondLevel = new SecondLevelExpandableListView(
                    getContext());
            // groupPosition and childPosition become posicaoLista and posicaoHash, the two indices
            // SecondLevelAdapter uses to find its Triunfo again.
            secondLevel.setAdapter(new SecondLevelAdapter(getContext(), groupPosition,
                    childPosition));
            // Hides the expand arrow on the nested list's single chart group.
            secondLevel.setGroupIndicator(null);
            return secondLevel;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Child count equals the size of that entry's Triunfo list, so each child is one
            // indicator.
            return primeiroNivel.get(supervisores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return supervisores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return supervisores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            Arvore sup = (Arvore) getGroup(groupPosition);

            // Recycles the title row; the text and image are reset below on every call, so reuse
            // never carries over another entry's data.
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.triunfo_titulo, null);
            }
            TextView txvTriunfoTitulo = (TextView) convertView.findViewById(R.id.txvTriunfoTitulo);
            txvTriunfoTitulo.setTypeface(null, Typeface.BOLD);
            txvTriunfoTitulo.setText(sup.getCodigo() +  " - " + sup.getNome());

            ImageView imgSupervisora = (ImageView) convertView.findViewById(R.id.imgTriunfo);
            // The placeholder is set first so a reused row does not keep the previous entry's
            // photo when no file exists for this one.
            imgSupervisora.setImageResource(R.drawable.semfoto);

            // The file name is tipo followed by codigo in the public DCIM folder; with tipo 2 and
            // codigo 15 it would be DCIM/215.jpg.
            String uri = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +"/" + sup.getTipo() + sup.getCodigo() +".jpg";
            File imgFile = new  File(uri);

            if(imgFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(uri);
                imgSupervisora.setImageBitmap(myBitmap);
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

    /**
     * Nested adapter for one indicator: one group holding the chart of that Triunfo and one child
     * per Triunfo stored for it in segundoNivel.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        private Context context;

        /**
         * Index into supervisores.
         */
        private int posicaoLista;

        /**
         * Index into the Triunfo list of that supervisores entry in primeiroNivel.
         */
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Rows are read straight from segundoNivel in getChildView, so the position alone
            // serves as the child object.
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            // Inflates a new grid row on every call rather than recycling convertView.
            LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.triunfo_grid, null);

            Triunfo indicador = primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            // childPosition indexes the list stored for this indicator; getChildrenCount returns
            // that list's size, so positions stay in range.
            Triunfo codusursupRealiz = segundoNivel.get(indicador).get(childPosition);

            TextView txvGestaoGrid = (TextView)convertView.findViewById(R.id.txvGestaoGrid);
            TextView txvGridTriObj = (TextView) convertView.findViewById(R.id.txvGridTriObj);
            TextView txvGridTriRef = (TextView) convertView.findViewById(R.id.txvGridTriRef);
            TextView txvGridTriRealiz = (TextView) convertView.findViewById(R.id.txvGridTriRealiz);
            TextView txvTriunfoGridPremioPoss = (TextView) convertView.findViewById(R.id.txvTriunfoGridPremioPoss);
            TextView txvTriunfoGridPremio = (TextView) convertView.findViewById(R.id.txvTriunfoGridPremio);

            //Arredondando digitos dos valores
            NumberFormat nf = NumberFormat.getInstance();
            // This only affects parsing; formatting uses the default locale instance, which rounds
            // to at most three decimals, so 1234.5678 prints as 1,234.568 in a US locale.
            nf.setParseIntegerOnly(false);

            txvGestaoGrid.setText(""+codusursupRealiz.getCodusur()+" - "+ codusursupRealiz.getNomerca());
            txvGridTriObj.setText(nf.format(codusursupRealiz.getObjetivo()));
            txvGridTriRef.setText(nf.format(codusursupRealiz.getRefdia()));
            txvGridTriRealiz.setText(nf.format(codusursupRealiz.getRealizado()));
            txvTriunfoGridPremioPoss.setText(nf.format(codusursupRealiz.getPossivel()));
            txvTriunfoGridPremio.setText(nf.format(codusursupRealiz.getPremio()));

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Same lookup as getChildView: the indicator is resolved through both indices, then
            // its row list is read from segundoNivel.
            Triunfo indicador = primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            return segundoNivel.get(indicador).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // Exactly one group, which holds the chart for the indicator.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The chart summarises the indicator itself, while the child rows show its
            // segundoNivel entries.
            Triunfo graficoTriunfo = primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);

            // Reuses the row when possible. The chart series are rebuilt on every call.
            if (convertView == null){
                LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.triunfo_grafico, null);
            }

            //Definindo indicador do círculo da linha de produtos
            final TextView txvTitGrafTriunfo = (TextView) convertView.findViewById(R.id.txvTitGrafTriunfo);

            //Definindo porcentagem do círculo da linha de produtos
            final TextView txvContGrafTriunfo = (TextView) convertView.findViewById(R.id.txvContGrafTriunfo);

            TextView txvGrafTriunfoObj = (TextView) convertView.findViewById(R.id.txvGrafTriunfoObj);
            TextView txvGrafTriunfoRef = (TextView) convertView.findViewById(R.id.txvGrafTriunfoRef);
            TextView txvGrafTriunfoRea = (TextView) convertView.findViewById(R.id.txvGrafTriunfoRea);
            TextView txvGrafPremioPoss = (TextView) convertView.findViewById(R.id.txvGrafPremioPoss);
            TextView txvGrafPremio = (TextView) convertView.findViewById(R.id.txvGrafPremio);

            //Arredondando digitos dos valores
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            final Triunfo i = graficoTriunfo;
            txvTitGrafTriunfo.setText(i.getDescricao() + " Ref.: " + i.getRef() + "%");
            txvGrafTriunfoObj.setText(nf.format(i.getObjetivo()));
            txvGrafTriunfoRef.setText(nf.format(i.getRefdia()));
            txvGrafTriunfoRea.setText(nf.format(i.getRealizado()));

            txvGrafPremioPoss.setText(nf.format(i.getPossivel()));
            txvGrafPremio.setText(nf.format(i.getPremio()));

            //Exibindo gráficos dos indicadores totais
            final DecoView dcTriunfo = (DecoView)convertView.findViewById(R.id.dcTriunfo);

            // Background ring filled to the full objetivo and kept hidden until the EVENT_SHOW
            // event below reveals it.
            SeriesItem seriesItemTri = new SeriesItem.Builder(Color.LTGRAY)  //cor do círculo de fundo
                    .setRange(0, (float) i.getObjetivo(), (float) i.getObjetivo())  //quantidade limite a ser representada do circulo de fundo
                    .setInitialVisibility(false)
                    .setLineWidth(25f)  //setar a largura da linha
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)   //dar um estilo rosquinha
                    .build();
            // Clears series from a recycled row before adding new ones; without this, each bind
            // would stack further rings on the same view.
            dcTriunfo.deleteAll();
            dcTriunfo.addSeries(seriesItemTri);

            // The coloured ring starts empty. It is moved to realizado by the event that targets
            // series1Index.
            final SeriesItem bkSeriesItemTri = new SeriesItem.Builder(Color.GREEN)  //cor do círculo realizado
                    .setRange(0, (float) i.getObjetivo(), 0)  //quantidade representada no circulo(kit total - kit realizado)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            // addSeries returns the index that the move event below uses to target this ring only.
            final int series1Index = dcTriunfo.addSeries(bkSeriesItemTri);

            bkSeriesItemTri.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Fraction of the range reached at the current animation point; with objetivo
                    // 200 and position 150 it is 0.75, shown as "75%". When objetivo is 0, the
                    // range is zero and float division yields NaN or Infinity.
                    float percentFilled = ((currentPosition - bkSeriesItemTri.getMinValue()) / (bkSeriesItemTri.getMaxValue() - bkSeriesItemTri.getMinValue()));

                    txvContGrafTriunfo.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // Shows the hidden series after 250 ms over one second.
            dcTriunfo.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Animates only the series at index series1Index, the coloured ring, up to realizado.
            dcTriunfo.addEvent(new DecoEvent.Builder((float) i.getRealizado())
                    .setIndex(series1Index)
                    .setDelay(250)
                    .build());

            // Rounded percentage that picks the colour band: realizado 45 of objetivo 100 gives 45
            // (red), 75 gives 75 (amber), 95 gives 95 (green).
            double porcento = (i.getRealizado()/i.getObjetivo())*100;
            porcento = (double)Math.round(porcento);

            // Because porcento is rounded to a whole number, no value falls between 50 and 51, so
            // the two ranges meet without a gap.
            if(porcento>=0 && porcento <=50){
                txvContGrafTriunfo.setTextColor(Color.RED);
                bkSeriesItemTri.setColor(Color.RED);
            }else if (porcento>=51 && porcento <= 90){
                txvContGrafTriunfo.setTextColor(Color.rgb(218,165,32));
                bkSeriesItemTri.setColor(Color.rgb(218,165,32));
            }else{
                txvContGrafTriunfo.setTextColor(Color.GREEN);
                bkSeriesItemTri.setColor(Color.GREEN);
            }


            ImageView imgGanhou = (ImageView)convertView.findViewById(R.id.imgGanhou);
            // The image is changed only when premio is positive; otherwise the row keeps whatever
            // image the layout or the reused view already holds.
            if(i.getPremio() > 0)
               imgGanhou.setImageResource(R.drawable.parabens);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }
}
