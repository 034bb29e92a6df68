package com.evlevik.view.analisevenda2.fragmentsBeaBa;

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
import controller.BeabaDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Beaba;

/**
 * Fragment with a two-level expandable list. Each coordinator row expands into one chart panel per
 * indicator, and each panel expands into one row per item of the level below.
 */
public class BeabaCoord extends Fragment{
    private ExpandableListView exlCoordenador;

    private ArrayList<Beaba> indicadores;
    private ArrayList<Arvore> coordenadores;
    /**
     * Indicators per coordinator. Keyed by the same Arvore instances held in coordenadores, which
     * the adapters use for lookups by position.
     */
    private HashMap<Arvore, ArrayList<Beaba>> primeiroNivel;
    /**
     * Second-level rows per indicator. Keyed by the Beaba instances stored in primeiroNivel, so
     * lookups must reuse those exact objects.
     */
    private HashMap<Beaba, ArrayList<Beaba>> segundoNivel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.gestaocoord, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlCoordenador = (ExpandableListView) getActivity().findViewById(R.id.exlCoordGestao);

        SharedPreferences arquivo = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);
        String codigo = arquivo.getString("codigo", null);
        String tipo = arquivo.getString("tipo", null);

        BeabaDAO beabaDAO = new BeabaDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());

        coordenadores = arvoreDAO.all(codigo, 3);
        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();
        ArrayList<Beaba> indCoord;

        for(Arvore arvore : coordenadores){

            // codigo must be stored as a numeric string; a missing or non-numeric value makes
            // parseInt throw before any row is built.
            indCoord = beabaDAO.all(Integer.parseInt(codigo),arvore.getTipo(), arvore.getCodigo(), true);
            //Preencho o hashMap do primeiro nível da expandable list view.
            if(indCoord != null){

                // A coordinator whose query returns null gets no entry here. The adapter still
                // looks up every coordinator in coordenadores, so it relies on each one having an
                // entry.
                primeiroNivel.put(arvore, indCoord);

                //Preencho o hashMap do segundo nivel da expandable list view.
                for(Beaba beaba : indCoord){
                    // Reassigning indCoord does not disturb the loop: the for-each keeps iterating
                    // the list it started with. The query asks for one tipo below the
                    // coordinator's, filtered by this indicator's description.
                    indCoord = beabaDAO.all(Integer.parseInt(codigo), arvore.getTipo() - 1, arvore.getCodigo(), false, beaba.getDescricao());
                    if(indCoord != null){

                        // Only indicators with a non-null result get an entry. getChildrenCount
                        // and getChildView in SecondLevelAdapter read this map without checking.
                        segundoNivel.put(beaba, indCoord);

                    }

                }
            }

        }
        exlCoordenador.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeCoord);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swipe.setRefreshing(false);
            }
        });
    }



    /*Adapter de apresentação do Nível 01*/
    public class ParentLevel extends BaseExpandableListAdapter{

        public ParentLevel() {
        }

        @Override
        public Object getChild(int parentPosition, int childPosition) {
            return primeiroNivel.get(coordenadores.get(parentPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int parentPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int parentPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

         /*
           Em cada linha do primeiro nível cria uma expandableListView para apresentar os dados
         * do segundo nível também na forma de expandable list view
         * */

            SecondLevelExpandableListView scndLevel = new SecondLevelExpandableListView(getContext());
            // A new nested list and adapter are built on every call and convertView is not reused.
            // The pair of positions is what SecondLevelAdapter uses to find its indicator.
            scndLevel.setAdapter(new SecondLevelAdapter(getContext(), parentPosition,childPosition));
            // Hides the expand arrow on the nested list.
            scndLevel.setGroupIndicator(null);
            return  scndLevel;
        }

        @Override
        public int getChildrenCount(int parentPosition) {
            return primeiroNivel.get(coordenadores.get(parentPosition)).size();
        }

        @Override
        public Object getGroup(int parentPosition) {
            return coordenadores.get(parentPosition);
        }

        @Override
        public int getGroupCount() {
            return coordenadores.size();
        }

        @Override
        public long getGroupId(int parentPosition) {
            return parentPosition;
        }

        @Override
        public View getGroupView(int parentPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore coordenador = (Arvore) getGroup(parentPosition);

            if (convertView == null) {
                /*
                 * se a referência está vazia cria uma nova instância do layout
                 * */
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.beaba_titulo, null);
            }



            TextView txvBeabaTitulo;
            txvBeabaTitulo = (TextView) convertView.findViewById(R.id.txvBeabaTitulo);
            txvBeabaTitulo.setTypeface(null, Typeface.BOLD);
            txvBeabaTitulo.setText(coordenadores.get(parentPosition).getCodigo() + " - " + coordenadores.get(parentPosition).getNome());

            ImageView imgBeaba = (ImageView)convertView.findViewById(R.id.imgBeaba);

            // Reset to the placeholder first. A recycled convertView would otherwise keep the
            // previous coordinator's photo when this one has no file.
            imgBeaba.setImageResource(R.drawable.semfoto);

            // File name is tipo followed by codigo with no separator. For example, tipo 3 and
            // codigo 15 give DCIM/315.jpg.
            String mCaminhoImagem = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + "/" + coordenadores.get(parentPosition).getTipo() + coordenadores.get(parentPosition).getCodigo()+".jpg";

            File imgFile = new File(mCaminhoImagem);
            if(imgFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(mCaminhoImagem);
                imgBeaba.setImageBitmap(myBitmap);
            }


            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }
    /*
    * Esta View customizada é utilizada para "sobreescrever" o método onMeasure()
    * da ExpandableListView. Desta forma, a altura é definida como "wrap_content",
    * ou seja, com um determinado tamanho, independente de qual seja.
    * */

    public class SecondLevelExpandableListView extends ExpandableListView{

        public SecondLevelExpandableListView(Context context){

            super(context);

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // Replaces the height the parent row offers with a large AT_MOST bound, so the nested
            // list measures all its rows instead of being clamped. The parent row then grows to
            // fit. Any bound larger than the content works.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /*
        Este bloco corresponde ao adapter do segundo nível
    * */
    public class SecondLevelAdapter extends BaseExpandableListAdapter{
        private Context context;
        private int posicaoLista;
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash){
            super();
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;

        }

        @Override
        public Object getChild(int arg0, int childPosition) {
            // Returns the position itself rather than a Beaba; rows read their data directly from
            // segundoNivel.
            return childPosition;
        }

        @Override
        public long getChildId(int arg0, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // groupPosition is ignored because there is only one group.
            Beaba indCoord = primeiroNivel.get(coordenadores.get(posicaoLista)).get(posicaoHash);
            return segundoNivel.get(indCoord).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // Always exactly one group, the chart header for the indicator picked by
            // posicaoLista/posicaoHash. Its children are the second-level rows.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {

            return groupPosition;
        }

        @Override
        public View getGroupView(int parentPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            Beaba indObjetivo = primeiroNivel.get(coordenadores.get(posicaoLista)).get(posicaoHash);

            if (convertView == null) {
            /* se a referência está vazia cria uma nova instância do layout*/
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.beaba_2graficos, null);
            }

            final TextView txvContCliObjXRealiz = (TextView)convertView.findViewById(R.id.txvContCliObjXRealiz);
            final TextView txvPesoObjXRealiz = (TextView)convertView.findViewById(R.id.txvPesoObjXRealiz);
            TextView txvGrafCliRef = (TextView) convertView.findViewById(R.id.txvGrafCliRef);
            TextView txvGrafCliRealiz = (TextView)convertView.findViewById(R.id.txvGrafCliRealiz);
            TextView txvGrafPesoRef = (TextView) convertView.findViewById(R.id.txvGrafPesoRef);
            TextView txvGrafPesoRealiz = (TextView)convertView.findViewById(R.id.txvGrafPesoRealiz);
            TextView txvGrafPtRef = (TextView) convertView.findViewById(R.id.txvGrafPtRef);
            TextView txvGrafPtRealiz = (TextView)convertView.findViewById(R.id.txvGrafPtRealiz);


            final TextView txv2GrafBeabaTitulo = (TextView) convertView.findViewById(R.id.txv2GrafBeabaTitulo);

            // Formats with the default locale's grouping and decimal separators.
            // setParseIntegerOnly affects only parsing.
            NumberFormat formatNumber = NumberFormat.getInstance();
            formatNumber.setParseIntegerOnly(false);

            txv2GrafBeabaTitulo.setText(indObjetivo.getDescricao());

            txvGrafCliRef.setText(formatNumber.format(indObjetivo.getMetacli()));
            txvGrafCliRealiz.setText(formatNumber.format(indObjetivo.getTotcli()));

            txvGrafPesoRef.setText(formatNumber.format(indObjetivo.getMetapeso()));
            txvGrafPesoRealiz.setText(formatNumber.format(indObjetivo.getPesorealiz()));

            txvGrafPtRef.setText(formatNumber.format(indObjetivo.getPtpossivel()));
            txvGrafPtRealiz.setText(formatNumber.format(indObjetivo.getPtalcancados()));
            /* GRAFICO DE ROSCA CLIENTE OBJ X REALIZ*/

            final DecoView dcCliObjXRealiz = (DecoView) convertView.findViewById(R.id.dcCliObjXRealiz);
            dcCliObjXRealiz.deleteAll();

            // Create background track
            SeriesItem seriesMetaCli = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)indObjetivo.getMetacli(), (float)indObjetivo.getMetacli())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            dcCliObjXRealiz.addSeries(seriesMetaCli);



            // Create progress track
            final SeriesItem series1Item = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float)indObjetivo.getMetacli(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            int series1Index = dcCliObjXRealiz.addSeries(series1Item);



            series1Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {


                    // Fraction of the goal reached at this animation frame. With a range of 0 to
                    // 200 and currentPosition 150, this gives 0.75 and the text shows "75%". The
                    // text is written on every frame, so it counts up along with the arc.
                    float percentFilled = series1Item.getMaxValue() != series1Item.getMinValue()
                            ? ((currentPosition - series1Item.getMinValue()) / (series1Item.getMaxValue() - series1Item.getMinValue())) : 0;

                    txvContCliObjXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });



            // The background track is built hidden, and this event reveals it over 1000 ms after
            // 250 ms.
            dcCliObjXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Animates the progress arc from 0 to the realized client count, on the same 250 ms
            // delay as the reveal.
            dcCliObjXRealiz.addEvent(new DecoEvent.Builder((float)indObjetivo.getTotcli()).setIndex(series1Index).setDelay(250).build());

            double valorTotCli = indObjetivo.getTotcli();
            double valorMetaCli = indObjetivo.getMetacli();
            // Used only to choose colours. With 45 of 50 this gives 90, which is gold. A zero goal
            // gives Infinity, rounded to Long.MAX_VALUE, which is green. If both are zero the
            // result is NaN, which Math.round turns into 0, which is red.
            double porcentCli = (valorTotCli / valorMetaCli) * 100;
            long porcentCliInteiro = Math.round(porcentCli);

            // Bands after rounding are 0 to 50 red, 51 to 90 gold, and anything else green,
            // including over 100 or negative. Rounding to a whole number leaves no gap between 50
            // and 51.
            if((porcentCliInteiro >= 0) && (porcentCliInteiro <= 50)){
                txvContCliObjXRealiz.setTextColor(Color.RED);
                // Recolours the arc after it has been added, so the green set in the builder is
                // only its initial colour.
                series1Item.setColor(Color.RED);
            }else if((porcentCliInteiro >= 51) && (porcentCliInteiro <= 90)){
                txvContCliObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                series1Item.setColor(Color.rgb(218, 165, 32));
            }else{
                txvContCliObjXRealiz.setTextColor(Color.GREEN);
                series1Item.setColor(Color.GREEN);
            }

            /* GRAFICO DE ROSCA PESO OBJ X REALIZ*/

            final DecoView dcPesoObjXRealiz = (DecoView) convertView.findViewById(R.id.dcPesoObjXRealiz);
            dcPesoObjXRealiz.deleteAll();

            // Create background track
            SeriesItem seriesMetaPeso = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)indObjetivo.getMetapeso(), (float)indObjetivo.getMetapeso())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            dcPesoObjXRealiz.addSeries(seriesMetaPeso);

            // Create progress track
            final SeriesItem series2Item = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float)indObjetivo.getMetapeso(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)

                    .build();

            int series2Index = dcPesoObjXRealiz.addSeries(series2Item);

            series2Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {


                    float percentFilled = series2Item.getMaxValue() != series2Item.getMinValue()
                            ? ((currentPosition - series2Item.getMinValue()) / (series2Item.getMaxValue() - series2Item.getMinValue())) : 0;

                    txvPesoObjXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });



            dcPesoObjXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Same steps as the client chart above, applied to weight realized against the weight
            // goal.
            dcPesoObjXRealiz.addEvent(new DecoEvent.Builder((float)indObjetivo.getPesorealiz()).setIndex(series2Index).setDelay(250).build());

            double valorTotPeso = indObjetivo.getPesorealiz();
            double valorMetaPeso = indObjetivo.getMetapeso();
            // Same colour bands and zero-goal behaviour as porcentCli.
            double porcentPeso = (valorTotPeso / valorMetaPeso) * 100;
            long porcentPesoInteiro = Math.round(porcentPeso);

            if((porcentPesoInteiro >= 0) && (porcentPesoInteiro <= 50)){
                txvPesoObjXRealiz.setTextColor(Color.RED);
                series2Item.setColor(Color.RED);
            }else if((porcentPesoInteiro >= 51) && (porcentPesoInteiro <= 90)){
                txvPesoObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                series2Item.setColor(Color.rgb(218, 165, 32));
            }else{
                txvPesoObjXRealiz.setTextColor(Color.GREEN);
                series2Item.setColor(Color.GREEN);
            }


            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        @Override
        public View getChildView(int parentPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            /*
            * Em cada linha do segundo nível, irei preencher um CAMEL para
            * apresentar as informações.
            * */

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a fresh row every time instead of reusing convertView.
            convertView = inflater.inflate(R.layout.beaba_grid, null);

            final Beaba indObjetivo = primeiroNivel.get(coordenadores.get(posicaoLista)).get(posicaoHash);
            // childPosition indexes the list stored for this panel's indicator, so it must stay
            // below getChildrenCount.
            Beaba indSecundario = segundoNivel.get(indObjetivo).get(childPosition);

            TextView txvBeabaGrid = (TextView) convertView.findViewById(R.id.txvBeabaGrid);
            TextView txvBeabaCliRef = (TextView ) convertView.findViewById(R.id.txvBeabaCliRef);
            TextView txvBeabaCliRealiz = (TextView) convertView.findViewById(R.id.txvBeabaCliRealiz);
            TextView txvBeabaPesoRef = (TextView)convertView.findViewById(R.id.txvBeabaPesoRef);
            TextView txvBeabaPesoRealiz = (TextView)convertView.findViewById(R.id.txvBeabaPesoRealiz);
            TextView txvBeabaPtRef = (TextView)convertView.findViewById(R.id.txvBeabaPtRef);
            TextView txvBeabaPtRealiz = (TextView)convertView.findViewById(R.id.txvBeabaPtRealiz);

            NumberFormat formatNumber = NumberFormat.getInstance();
            formatNumber.setParseIntegerOnly(false);

            // The row label is the supervisor code and name of the second-level item.
            txvBeabaGrid.setText(indSecundario.getCodsupervisor() + " - " + indSecundario.getSupervisor());
            txvBeabaPesoRef.setText(formatNumber.format(indSecundario.getMetapeso()));
            txvBeabaPesoRealiz.setText(formatNumber.format(indSecundario.getPesorealiz()));
            txvBeabaCliRef.setText(formatNumber.format(indSecundario.getMetacli()));
            txvBeabaCliRealiz.setText(formatNumber.format(indSecundario.getTotcli()));
            txvBeabaPtRef.setText(formatNumber.format(indSecundario.getPtpossivel()));
            txvBeabaPtRealiz.setText(formatNumber.format(indSecundario.getPtalcancados()));
            return convertView;
        }



    }

}
