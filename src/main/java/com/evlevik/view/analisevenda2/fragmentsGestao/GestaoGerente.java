/*
 * Shows a two-level drill-down of indicators for the managers that the tree DAO returns for the
 * logged-in user's code. onViewCreated reads the user's code and the du/dt counters from the
 * "usuario" preferences. atualizarDados then fills two maps: each manager to its indicators, and
 * each of those indicators to detail rows queried one tipo below. ParentLevel lists managers as
 * groups and renders each indicator as a nested SecondLevelExpandableListView driven by
 * SecondLevelAdapter, which reads the same maps by position. Both adapters read the fragment's
 * fields at bind time, so the maps must be rebuilt before a new ParentLevel is set, as
 * atualizarDados does.
 */
package com.evlevik.view.analisevenda2.fragmentsGestao;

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
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ArvoreDAO;
import controller.IndicadorDAO;
import controller.LogDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Indicador;

public class GestaoGerente extends Fragment {
    private ExpandableListView exlGerente;
    /**
     * codigo is the user's code parsed from preferences and passed to every DAO query; du and dt
     * are only shown in the second-level headers.
     */
    private int codigo,du,dt;
    private ArrayList<Indicador> indicadores;
    private ArrayList<Arvore> gerentes;
    /**
     * Maps each manager from gerentes to its indicator list; a manager whose query returned null
     * gets no entry here yet stays in gerentes, which both adapters index by position.
     */
    private HashMap<Arvore,ArrayList<Indicador>> primeiroNivel;
    /**
     * Keyed by the very Indicador instances stored in primeiroNivel, and SecondLevelAdapter looks
     * entries up with those same instances taken back out of primeiroNivel.
     */
    private HashMap<Indicador,ArrayList<Indicador>> segundoNivel;
    private SwipeRefreshLayout swipeProp;
    /**
     * Code of the manager whose child rows were last rendered; it starts at 0 and, being a
     * fragment field, survives the new adapters built on each refresh.
     */
    int ultimoGerenteVisto=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.gestaoger,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up through the activity rather than the inflated view, so the id must be unique
        // in the activity's hierarchy.
        exlGerente = (ExpandableListView)getActivity().findViewById(R.id.exlGerGestao);

        SharedPreferences spUsuario = getActivity().getSharedPreferences("usuario",Context.MODE_APPEND);
        String cod = spUsuario.getString("codigo",null);
        spUsuario.getString("tipo", null);
        du = spUsuario.getInt("du", 0);
        dt = spUsuario.getInt("dt", 0);
        // parseInt throws NumberFormatException if "codigo" is missing or not numeric, so a stored
        // numeric code is a precondition for this screen.
        codigo = Integer.parseInt(cod);

        swipeProp = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeGer);
        // Pull-to-refresh reruns the same synchronous load as the first display.
        swipeProp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });
        atualizarDados();
    }

    /**
     * Rebuilds both maps from scratch on the calling thread, then swaps in a new ParentLevel; the
     * spinner is cleared only after every query has returned.
     */
    public void atualizarDados(){
        IndicadorDAO daoIndicador = new IndicadorDAO(getActivity());
        ArvoreDAO daoArvore = new ArvoreDAO(getContext());

        gerentes = daoArvore.all(codigo+"",4);
        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        for (Arvore arvoreGerente:gerentes) {
            // First level: the manager's own indicators, queried with the manager's tipo and code
            // and the flag set to true.
            ArrayList<Indicador> listaIndicadores = daoIndicador.all(Integer.parseInt(codigo+""),arvoreGerente.getTipo(),arvoreGerente.getCodigo(),true);
            if(listaIndicadores!=null) {
                primeiroNivel.put(arvoreGerente, listaIndicadores);
                for (final Indicador indicador :
                        listaIndicadores) {
                    // Second level: one query per indicator, using the manager's tipo minus one
                    // and the indicator's description, so each indicator gets its own detail list;
                    // a manager with tipo 4 and three indicators triggers three queries at tipo 3.
                    ArrayList<Indicador> indic2 = daoIndicador.all(Integer.parseInt(codigo+""), arvoreGerente.getTipo()-1, arvoreGerente.getCodigo(), false, indicador.getDescricao());
                    // An indicator whose detail query returns null gets no entry in segundoNivel.
                    if (indic2 != null) {
                        segundoNivel.put(indicador, indic2);
                    }
                }
            }
        }

        // A fresh adapter is set because ParentLevel holds no data of its own and reads the newly
        // built maps when rows are bound.
        exlGerente.setAdapter(new ParentLevel());
        swipeProp.setRefreshing(false);
    }

    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Replacing the height spec with AT_MOST 999999 lets the nested list measure to the
            // full height of its group and children, so all its rows show inside the parent row.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST));
        }
    }

    /**
     * Top-level adapter: one group per manager in gerentes, one child per indicator in that
     * manager's primeiroNivel list.
     */
    public class ParentLevel extends BaseExpandableListAdapter{

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return primeiroNivel.get(gerentes.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // convertView is ignored; a new nested list and adapter are built on every call, each
            // bound to this pair of manager and indicator positions.
            final SecondLevelExpandableListView secondLevel = new SecondLevelExpandableListView(getContext());
            secondLevel.setAdapter(new SecondLevelAdapter(getContext(),groupPosition,childPosition));
            // Removes the expand arrow from the nested list's single group.
            secondLevel.setGroupIndicator(null);

            Arvore arvore = (Arvore) getGroup(groupPosition);
            LogDAO daoLog = new LogDAO(getContext());
            // getChildView runs each time child rows are laid out, so comparing with the last
            // manager limits logging to changes of manager: rendering manager 12's three rows logs
            // once, then manager 15 logs, and going back to 12 logs again. A manager whose code is
            // 0 is not logged until another manager has been seen.
            if(ultimoGerenteVisto!=arvore.getCodigo()) {
                daoLog.SalvarLogClick(getContext(), arvore.getCodigo() + " - " + arvore.getNome());
            }
            ultimoGerenteVisto=arvore.getCodigo();
            return secondLevel;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Looks up the manager's list by position, so it relies on primeiroNivel holding an
            // entry for that manager.
            return primeiroNivel.get(gerentes.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return gerentes.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return gerentes.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore arvore = (Arvore) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gestao_titulo, null);
            }
            TextView txvTitulo = (TextView) convertView
                    .findViewById(R.id.txvGestaoTitulo);
            txvTitulo.setTypeface(null,Typeface.BOLD);
            txvTitulo.setText(arvore.getCodigo() + " - " + arvore.getNome() );

            ImageView imgGest = (ImageView) convertView.findViewById(R.id.imgGestao);
            // Reset to the placeholder first because convertView may be recycled and still show
            // another manager's photo.
            imgGest.setImageResource(R.drawable.semfoto);
            // The photo name is tipo followed by code, so tipo 4 and code 123 give 4123.jpg in the
            // public DCIM folder.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/"+arvore.getTipo()+arvore.getCodigo()+".jpg";
            if(new File(path).exists()){
                imgGest.setImageBitmap(BitmapFactory.decodeFile(path));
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
     * Renders one indicator: a single group showing the indicator's own figures and donuts, with
     * one child row per detail entry from segundoNivel.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter{
        private Context context;
        /**
         * posicaoLista is the manager's index in gerentes and posicaoHash the indicator's index in
         * that manager's primeiroNivel list; together they find the parent Indicador again on each
         * bind.
         */
        private int posicaoLista, posicaoHash;

        public SecondLevelAdapter(Context context, int groupPosition, int childPosition){
            this.context = context;
            this.posicaoLista = groupPosition;
            this.posicaoHash = childPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the position itself; getChildView finds the real data through the two stored
            // positions.
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated fresh on every call; convertView is ignored.
            final View view = inflater.inflate(R.layout.gestao_grid, null);

            Indicador indicPai = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);
            Indicador indic = segundoNivel.get(indicPai).get(childPosition);

            TextView txvTitulo = (TextView) view.findViewById(R.id.txvGestaoGrid);
            TextView txvObj = (TextView)view.findViewById(R.id.txvGestaoObj);
            TextView txvRealiz = (TextView)view.findViewById(R.id.txvGestaoRealiz);
            TextView txvDef = (TextView)view.findViewById(R.id.txvGestaoDef);
            TextView txvPercent = (TextView)view.findViewById(R.id.txvGestaoPorcent);

            // Formats with the device locale's grouping and decimal separators.
            NumberFormat fmt = NumberFormat.getInstance();
            fmt.setParseIntegerOnly(false);

            txvTitulo.setText(indic.getCodcoordenador()+" - "+indic.getCoordenador()+" - "+indic.getDescricao());
            txvObj.setText(fmt.format(indic.getObjfatdia()));
            txvRealiz.setText(fmt.format(indic.getRealfatdia()));
            txvDef.setText(fmt.format(indic.getFatdef()));

            // Math.round returns a whole number, so the bands below leave no gap between 50 and
            // 51: a ratio of 50.4% rounds to 50 and is red, 50.5% rounds to 51 and turns
            // goldenrod, and 90.5% rounds to 91 and turns green.
            double percentual = Math.round((indic.getRealfatdia()/ indic.getObjfatdia())*100);
            txvPercent.setText(fmt.format(percentual)+"%");
            if (percentual <= 50){
                txvPercent.setTextColor(Color.RED);
            } else if (percentual >= 51 && percentual <= 90) {
                txvPercent.setTextColor(Color.rgb(218, 165, 32));
            } else {
                txvPercent.setTextColor(Color.GREEN);
            }


            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Indicador indic1 = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);
            // Relies on segundoNivel holding an entry for this indicator, which exists only when
            // its detail query returned a list.
            return segundoNivel.get(indic1).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // Exactly one group, the parent indicator, whose children are its detail rows.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Indicador indicPai = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gestao_2graficos, null);
            }
            TextView txvTitulo = (TextView) convertView
                    .findViewById(R.id.txv2GraficoTitulo);

            // du and dt were read once in onViewCreated and are not reread by pull-to-refresh.
            txvTitulo.setText(indicPai.getDescricao() + " - DU: "+du+" DT: "+dt);

            DecoView arcObjExecutado = (DecoView) convertView.findViewById(R.id.dcObjXRealiz);
            // Clears series left from a previous bind when convertView is reused, so arcs do not
            // pile up.
            arcObjExecutado.deleteAll();
            // Grey track spanning 0 to the target, full from the start but hidden until the
            // EVENT_SHOW event below reveals it.
            SeriesItem seriesBgObj = new SeriesItem.Builder(Color.LTGRAY).setRange(0f, (float) indicPai.getObjfatdia(), (float) indicPai.getObjfatdia())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            arcObjExecutado.addSeries(seriesBgObj);

            // Foreground arc with the same range, starting at 0 so it can animate up to the
            // realised value.
            final SeriesItem seriesObj = new SeriesItem.Builder(Color.RED)
                    .setRange(0, (float) indicPai.getObjfatdia(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            final TextView txvListContador = (TextView) convertView.findViewById(R.id.txvContObjXRealiz);

            // The index returned here ties the move event below to this series rather than to the
            // grey track.
            int indexObj = arcObjExecutado.addSeries(seriesObj);
            seriesObj.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemDisplayProgress(float v) {

                }

                @Override
                public void onSeriesItemAnimationProgress(float v, float v1) {
                    // Converts the animated value into a share of the range: range 0 to 200 and
                    // current value 150 give 0.75, shown as "75%". The counter text follows the
                    // animation, while its colour is set below from the final ratio.
                    float percentFilled = ((v1 - seriesObj.getMinValue()) / (seriesObj.getMaxValue() - seriesObj.getMinValue()));
                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }
            });

            // Reveals the arcs after 250 ms over one second; the second event, also delayed 250
            // ms, moves the foreground arc to the realised value.
            arcObjExecutado.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());
            arcObjExecutado.addEvent(new DecoEvent.Builder((float)indicPai.getRealfatdia())
                    .setIndex(indexObj)
                    .setDelay(250)
                    .build());

            TextView txvObj = (TextView) convertView
                    .findViewById(R.id.txv2GraficoObj);
            TextView txvRealiz = (TextView) convertView
                    .findViewById(R.id.txv2GraficoRealiz);
            TextView txvDef = (TextView) convertView
                    .findViewById(R.id.txv2GraficoDef);

            NumberFormat fmt = NumberFormat.getInstance();
            fmt.setParseIntegerOnly(false);

            txvObj.setText(fmt.format(indicPai.getObjfatdia()));
            txvRealiz.setText(fmt.format(indicPai.getRealfatdia()));

            // "Margem" shows a dash in place of the deficit figure.
            if(indicPai.getDescricao().equals("Margem")){
                txvDef.setText("-");
            } else{
                txvDef.setText(fmt.format(indicPai.getFatdef()));
            }

            // This uses the same rounding and bands as the coordinator rows, so the counter text
            // and the donut arc always get the same colour.
            double calObjxRealiz = Math.round(indicPai.getRealfatdia()/indicPai.getObjfatdia()*100);
            if (calObjxRealiz <= 50){
                txvListContador.setTextColor(Color.RED);
                seriesObj.setColor(Color.RED);
            } else if (calObjxRealiz >= 51 && calObjxRealiz <= 90) {
                txvListContador.setTextColor(Color.rgb(218, 165, 32));
                seriesObj.setColor(Color.rgb(218, 165, 32));
            } else {
                txvListContador.setTextColor(Color.GREEN);
                seriesObj.setColor(Color.GREEN);
            }

            // The second donut compares the realised value with fatdef and is built only when
            // fatdef is positive.
            if(indicPai.getFatdef() > 0){
                DecoView arcFaltaExecutado = (DecoView) convertView.findViewById(R.id.dcNecXRealiz);
                arcFaltaExecutado.deleteAll();
                SeriesItem seriesBgFalta = new SeriesItem.Builder(Color.LTGRAY).setRange(0f, (float) indicPai.getFatdef(), (float) indicPai.getFatdef())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();
                arcFaltaExecutado.addSeries(seriesBgFalta);

                final SeriesItem seriesFalta = new SeriesItem.Builder(Color.GREEN)
                        .setRange(0, (float) indicPai.getFatdef(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();
                final TextView txvNecXRealiz = (TextView) convertView.findViewById(R.id.txvContNecXRealiz);

                int indexFalt = arcFaltaExecutado.addSeries(seriesFalta);
                seriesFalta.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemDisplayProgress(float v) {

                    }

                    @Override
                    public void onSeriesItemAnimationProgress(float v, float v1) {
                        // Same share calculation as the first donut, over the range 0 to fatdef.
                        float percentFilled = ((v1 - seriesFalta.getMinValue()) / (seriesFalta.getMaxValue() - seriesFalta.getMinValue()));
                        txvNecXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                    }
                });

                arcFaltaExecutado.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());
                arcFaltaExecutado.addEvent(new DecoEvent.Builder(((float) indicPai.getRealfatdia()))
                        .setIndex(indexFalt)
                        .setDelay(250)
                        .build());

                // Same rounding and bands as the first donut, but against fatdef: a ratio of 90.5%
                // rounds to 91 and turns green.
                double calcNecXRealiz = Math.round(indicPai.getRealfatdia() / indicPai.getFatdef() *100);
                if (calcNecXRealiz <= 50){
                    txvNecXRealiz.setTextColor(Color.RED);
                    seriesFalta.setColor(Color.RED);
                } else if (calcNecXRealiz >= 51 && calcNecXRealiz <= 90) {
                    txvNecXRealiz.setTextColor(Color.rgb(218, 165, 32));
                    seriesFalta.setColor(Color.rgb(218, 165, 32));
                } else {
                    txvNecXRealiz.setTextColor(Color.GREEN);
                    seriesFalta.setColor(Color.GREEN);
                }
            }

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
