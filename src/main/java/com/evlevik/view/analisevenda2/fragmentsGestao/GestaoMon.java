/*
 * Shows a sales-management screen as a three-level expandable list: each monitor (an Arvore) is a
 * group, each of its indicators is a child drawn as its own nested expandable list, and that
 * nested list's single group holds two donut charts while its children are rows for the indicators
 * one tier below. atualizarDados fills the monitor list and two maps, primeiroNivel from monitor
 * to its indicators and segundoNivel from each indicator to its lower-tier rows, then installs a
 * fresh ParentLevel adapter. Both adapters read those shared fields by position. Loading runs once
 * when the view is created and again on each swipe-to-refresh, and drawing a monitor's indicators
 * writes a click log.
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

/**
 * Fragment whose data fields are rebuilt by atualizarDados and read by the inner adapters on every
 * bind.
 */
public class GestaoMon extends Fragment {
    // Atributos de uso das classes
    private ExpandableListView exlMonGestao;
    /**
     * Must be found before the first atualizarDados call, which ends by clearing its refresh
     * indicator.
     */
    private SwipeRefreshLayout swipeProp;

    // Atributos para dados
    private ArrayList<Arvore> monitores;
    /**
     * Keyed by the same Arvore instances held in monitores, so position-based lookups in the
     * adapters hit the stored entries; a monitor whose indicator query returned null gets no
     * entry.
     */
    private HashMap<Arvore, ArrayList<Indicador>> primeiroNivel;
    /**
     * Keyed by the Indicador instances stored in primeiroNivel's lists, which are the same objects
     * the second-level adapter looks up.
     */
    private HashMap<Indicador, ArrayList<Indicador>> segundoNivel;
    private ArrayList<Indicador> indicadores;

    // Atributos para usuario
    private String codigo;
    /**
     * Read from preferences and shown beside each indicator title; 0 when not stored.
     */
    private int dt, du;
    private int numTipo;

    // Atributo para log
    int ultimoMonitorVisto = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gestaomon, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlMonGestao = (ExpandableListView) getActivity().findViewById(R.id.exlMonGestao);

        // obter dados do usuario salvos no shared preferences
        final String PREFERENCIAS = "usuario";
        SharedPreferences ShP = getActivity().getSharedPreferences(PREFERENCIAS, Context.MODE_APPEND);

        String cod = ShP.getString("codigo", null);
        String tipo = ShP.getString("tipo", null);
        du = ShP.getInt("du", 0);
        dt = ShP.getInt("dt", 0);

        // codigo feeds every query in atualizarDados, which parses it as an integer, so a missing
        // or non-numeric stored code makes Integer.parseInt throw there.
        codigo = cod;

        // Listener para o swipeRefreshLayout
        swipeProp = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeMon);
        // Each pull reloads everything; atualizarDados stops the spinner itself.
        swipeProp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });

        // Initial load runs synchronously on the UI thread once the views and the user code are in
        // place.
        atualizarDados();
    }

    /**
     * Top-level adapter: groups are monitores by index and children are that monitor's indicators
     * from primeiroNivel; ids are plain positions, so hasStableIds reports false.
     */
    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return monitores.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Relies on atualizarDados having stored an indicator list for this monitor.
            return primeiroNivel.get(monitores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return monitores.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return primeiroNivel.get(monitores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore a = (Arvore) getGroup(groupPosition);
            // Reuses a recycled row when one is offered and inflates gestao_titulo otherwise.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gestao_titulo, null);
            }

            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvGestaoTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(a.getCodigo() + " - " + a.getNome());

            ImageView imgGestao = (ImageView) convertView.findViewById(R.id.imgGestao);
            // The placeholder is set first so a recycled row does not keep the previous monitor's
            // photo when no file exists for this one.
            imgGestao.setImageResource(R.drawable.semfoto);

            // File name is the monitor's type followed by its code plus .jpg in the public DCIM
            // folder; e.g. type 2 and code 15 concatenate to 215.jpg.
            String caminho = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + a.getTipo() + a.getCodigo() + ".jpg";
            File foto = new File(caminho);

            if (foto.exists()) {
                imgGestao.setImageBitmap(BitmapFactory.decodeFile(caminho));
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Each child is a whole nested list built anew on every call, with an adapter bound to
            // this monitor index and indicator index; convertView is not reused.
            SecondLevelExpandableListView secondLevel = new SecondLevelExpandableListView(getContext());
            SecondLevelAdapter adapter = new SecondLevelAdapter(getContext(), groupPosition, childPosition);
            secondLevel.setAdapter(adapter);
            secondLevel.setGroupIndicator(null);

            // Gravar no log -> clique
            Arvore arvoreLog = (Arvore) getGroup(groupPosition);
            LogDAO logDAO = new LogDAO(getContext());

            // Logs only when the monitor differs from the last one whose child was drawn, so
            // redraws and scrolling through one monitor's indicators write a single entry.
            if (ultimoMonitorVisto != arvoreLog.getCodigo()) {
                logDAO.SalvarLogClick(getContext(), arvoreLog.getCodigo() + " - " + arvoreLog.getNome());
            }

            ultimoMonitorVisto = arvoreLog.getCodigo();

            return secondLevel;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * ExpandableListView used as a row inside the top-level list.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An AT_MOST spec with a very large bound lets the nested list measure to the full
            // height of its content instead of a scrolling window, so all its rows show inside the
            // parent row.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Adapter for one indicator: a single group showing its charts and one child per lower-tier
     * row stored in segundoNivel for that indicator.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {

        /**
         * posicaoLista indexes monitores and posicaoHash indexes that monitor's indicator list;
         * together they pick the Indicador every method here reads.
         */
        private int posicaoLista;
        private int posicaoHash;
        private Context context;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Fetched through the stored indexes, since there is only one group and groupPosition
            // carries no data.
            Indicador ind = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);

            View v = convertView;

            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.gestao_2graficos, null);
            }

            TextView txvQuantContadorIndet = (TextView) v.findViewById(R.id.txv2GraficoTitulo);
            txvQuantContadorIndet.setText(ind.getDescricao() + " - DU: " + du + " DT: " + dt);

            DecoView dcObjXRealiz = (DecoView) v.findViewById(R.id.dcObjXRealiz);
            // Clearing first matters because a reused view already holds series and events from an
            // earlier bind.
            dcObjXRealiz.deleteAll();
            // Serie de fundo
            dcObjXRealiz.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0f, (float) ind.getObjfatdia(), (float) ind.getObjfatdia())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            // Progress series spans 0 to the objective and starts empty; the later move event
            // carries it to the realised value, e.g. objective 200 and realised 150 fill three
            // quarters of the ring.
            final SeriesItem seriesItemFat = new SeriesItem.Builder(Color.RED)
                    .setRange(0f, (float) ind.getObjfatdia(), 0f)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView txvListContador = (TextView) v.findViewById(R.id.txvContObjXRealiz);
            // The returned index targets the move event at this series rather than the grey
            // background.
            int indExSeriesProgress = dcObjXRealiz.addSeries(seriesItemFat);
            seriesItemFat.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Converts the animated position into a share of the range: with range 0 to
                    // 200 and position 150 the label reads 75%.
                    float percentFilled = ((currentPosition - seriesItemFat.getMinValue()) / (seriesItemFat.getMaxValue() - seriesItemFat.getMinValue()));
                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // Reveals the hidden background after 250 ms over 1000 ms.
            dcObjXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Moves the progress series to the realised value.
            dcObjXRealiz.addEvent(new DecoEvent.Builder((float) ind.getRealfatdia())
                    .setIndex(indExSeriesProgress)
                    .setDelay(250)
                    .build());

            TextView txvGrafico2Obj = (TextView) v.findViewById(R.id.txv2GraficoObj);
            TextView txvGrafico2Realiz = (TextView) v.findViewById(R.id.txv2GraficoRealiz);
            TextView txvGrafico2Def = (TextView) v.findViewById(R.id.txv2GraficoDef);

            // Default-locale number format shared by the three value labels.
            final NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setParseIntegerOnly(false);

            txvGrafico2Obj.setText(numberFormat.format(ind.getObjfatdia()));
            txvGrafico2Realiz.setText(numberFormat.format(ind.getRealfatdia()));
            // The Margem indicator shows a dash instead of a deficit value.
            if (ind.getDescricao().equals("Margem")) {
                txvGrafico2Def.setText("-");
            } else {
                txvGrafico2Def.setText(numberFormat.format(ind.getFatdef()));
            }

            // Rounded percentage of the objective achieved; it picks the colour of both label and
            // arc, replacing the builder's red, e.g. realised 150 against objective 200 gives 75,
            // in the amber band.
            double percAtingimento = Math.round(((ind.getRealfatdia() / ind.getObjfatdia()) * 100));

            // Bands are 50 and below red, negative results included, 51–90 amber, and green for
            // everything else. Rounding leaves no value between 50 and 51.
            if (percAtingimento <= 50) {
                txvListContador.setTextColor(Color.RED);
                seriesItemFat.setColor(Color.RED);
            } else if (percAtingimento >= 51 && percAtingimento <= 90) {
                txvListContador.setTextColor(Color.rgb(218, 165, 32));
                seriesItemFat.setColor(Color.rgb(218, 165, 32));
            } else {
                txvListContador.setTextColor(Color.GREEN);
                seriesItemFat.setColor(Color.GREEN);
            }

            // Grafico necessidade
            if (ind.getFatdef() > 0) {
                // The need chart is built only for a positive deficit, which also keeps its range
                // non-empty; otherwise this bind does not change that chart.
                DecoView dcNecXRealiz = (DecoView) v.findViewById(R.id.dcNecXRealiz);
                dcNecXRealiz.deleteAll();
                // Serie de fundo
                dcNecXRealiz.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0f, (float) ind.getFatdef(), (float) ind.getFatdef())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build());

                // Same two-series setup as the first chart, but the range is the deficit and the
                // realised value is measured against it.
                final SeriesItem seriesItemNec = new SeriesItem.Builder(Color.GREEN)
                        .setRange(0f, (float) ind.getFatdef(), 0f)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                final TextView txvNecXRealiz = (TextView) v.findViewById(R.id.txvContNecXRealiz);
                int indExSeriesProgressNec = dcNecXRealiz.addSeries(seriesItemNec);
                seriesItemNec.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                        float percentFilled = ((currentPosition - seriesItemNec.getMinValue()) / (seriesItemNec.getMaxValue() - seriesItemNec.getMinValue()));
                        txvNecXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }
                });

                dcNecXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());

                dcNecXRealiz.addEvent(new DecoEvent.Builder((float) ind.getRealfatdia())
                        .setIndex(indExSeriesProgressNec)
                        .setDelay(250)
                        .build());

                // E.g. realised 300 against a deficit of 400 rounds to 75, amber; realised at or
                // above the deficit gives 100 or more, green.
                double percXNec = Math.round(((ind.getRealfatdia() / ind.getFatdef()) * 100));

                if (percXNec <= 50) {
                    txvNecXRealiz.setTextColor(Color.RED);
                    seriesItemNec.setColor(Color.RED);
                } else if (percXNec >= 51 && percXNec <= 90) {
                    txvNecXRealiz.setTextColor(Color.rgb(218, 165, 32));
                    seriesItemNec.setColor(Color.rgb(218, 165, 32));
                } else {
                    txvNecXRealiz.setTextColor(Color.GREEN);
                    seriesItemNec.setColor(Color.GREEN);
                }
            }

            return v;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing convertView.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.gestao_grid, null);
            Indicador ind = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);
            // childPosition indexes the lower-tier list stored under this indicator.
            Indicador indSegundo = segundoNivel.get(ind).get(childPosition);

            TextView txvGestaoGrid = (TextView) v.findViewById(R.id.txvGestaoGrid);
            TextView txvGestaoObj = (TextView) v.findViewById(R.id.txvGestaoObj);
            TextView txvGestaoRealiz = (TextView) v.findViewById(R.id.txvGestaoRealiz);
            TextView txvGestaoDef = (TextView) v.findViewById(R.id.txvGestaoDef);
            TextView txvGestaoPorcent = (TextView) v.findViewById(R.id.txvGestaoPorcent);

            final NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setParseIntegerOnly(false);

            txvGestaoGrid.setText(indSegundo.getCodusur() + " - " + indSegundo.getNome());
            txvGestaoObj.setText(numberFormat.format(indSegundo.getObjfatdia()));
            txvGestaoRealiz.setText(numberFormat.format(indSegundo.getRealfatdia()));
            txvGestaoDef.setText(numberFormat.format(indSegundo.getFatdef()));

            // Same bands as the charts; e.g. realised 95 against objective 100 rounds to 95 and
            // shows as a green 95%.
            double percAtingimento = Math.round(((indSegundo.getRealfatdia() / indSegundo.getObjfatdia()) * 100));

            txvGestaoPorcent.setText(numberFormat.format(percAtingimento) + "%");

            if (percAtingimento <= 50) {
                txvGestaoPorcent.setTextColor(Color.RED);
            } else if (percAtingimento >= 51 && percAtingimento <= 90) {
                txvGestaoPorcent.setTextColor(Color.rgb(218, 165, 32));
            } else {
                txvGestaoPorcent.setTextColor(Color.GREEN);
            }

            return v;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Indicador ind = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);
            // Relies on atualizarDados having stored a lower-tier list for this indicator.
            return segundoNivel.get(ind).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Groups and children are identified by position alone; the views read their data
            // through the stored indexes.
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // Exactly one group, the chart header.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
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

    /**
     * Rebuilds all data synchronously through the DAOs, replacing both maps so a refresh drops old
     * entries, then sets a new top-level adapter so the list redraws from the new data, and
     * finally stops the swipe indicator.
     */
    public void atualizarDados(){
        IndicadorDAO indicadorDAO = new IndicadorDAO(getActivity());
        monitores = new ArvoreDAO(getContext()).all(codigo, 1);
        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        for (Arvore a : monitores) {
            // Indicators for the monitor at its own tier, queried with codigo parsed as an
            // integer.
            ArrayList<Indicador> listaIndicadores = indicadorDAO.all(Integer.parseInt(codigo), a.getTipo(), a.getCodigo(), true);

            if (listaIndicadores != null) {
                // A null result is skipped, leaving the monitor without a map entry.
                primeiroNivel.put(a, listaIndicadores);

                for (Indicador i : listaIndicadores) {
                    // Lower-tier rows come from one tier below the monitor (its type minus one)
                    // for the same monitor code, filtered by this indicator's description.
                    ArrayList<Indicador> listaSegundo = indicadorDAO.all(Integer.parseInt(codigo), a.getTipo() - 1, a.getCodigo(), false, i.getDescricao());

                    if (listaSegundo != null) {
                        segundoNivel.put(i, listaSegundo);
                    }
                }
            }
        }

        ParentLevel adapterParent = new ParentLevel();

        exlMonGestao.setAdapter(adapterParent);

        // Also runs on the first load, where no refresh was started.
        swipeProp.setRefreshing(false);
    }
}
