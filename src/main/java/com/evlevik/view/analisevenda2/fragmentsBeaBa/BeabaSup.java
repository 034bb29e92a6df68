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
 * Fragment showing a three-level tree: supervisors, then each supervisor's indicators as a
 * donut-chart pair, then the per-row grid for each indicator. All data is loaded once in
 * onViewCreated before the adapter is set.
 */
public class BeabaSup extends Fragment {

    private ExpandableListView exlSupGestao;

    private ArrayList<Arvore> supervisores;
    private ArrayList<Beaba> indicadores;
    /**
     * Both maps are keyed by the same instances held in supervisores and in the indicator lists,
     * so the adapters' lookups hit the objects that were put.
     */
    private HashMap<Arvore, ArrayList<Beaba>> primeiroNivel;
    private HashMap<Beaba, ArrayList<Beaba>> segundoNivel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gestaosup, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up through the activity rather than the fragment view, so this id must be unique
        // among the activity's views.
        exlSupGestao = (ExpandableListView) getActivity().findViewById(R.id.exlSupGestao);

        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // codigo is passed to Integer.parseInt for every indicator query, so the stored value must
        // be numeric.
        String codigo = prefs.getString("codigo", null);
        prefs.getString("tipo", null);

        BeabaDAO beabaDAO = new BeabaDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());

        supervisores = arvoreDAO.all(codigo, 2);

        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();
        // A supervisor gets an entry in primeiroNivel only when its query returns a list.
        // ParentLevel and SecondLevelAdapter look up every supervisor and indicator by position,
        // so they expect an entry for each.
        for (Arvore sup : supervisores) {
            ArrayList<Beaba> indicadores = beabaDAO.all(Integer.parseInt(codigo), sup.getTipo(), sup.getCodigo(), true);
            if (indicadores != null) {
                primeiroNivel.put(sup, indicadores);
                for (Beaba indicador : indicadores) {
                    // Same user code, but one tipo below the supervisor and filtered by this
                    // indicator's description. This gives the rows shown under the indicator.
                    ArrayList<Beaba> grid = beabaDAO.all(Integer.parseInt(codigo), sup.getTipo() - 1, sup.getCodigo(), false, indicador.getDescricao());
                    if (grid != null) {
                        segundoNivel.put(indicador, grid);
                    }
                }
            }
        }

        exlSupGestao.setAdapter(new ParentLevel());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout)getActivity().findViewById(R.id.swipeSup);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh.setRefreshing(false);
            }
        });

    }

    /**
     * Top level: one group per supervisor, one child per indicator. Ids are positions, so
     * hasStableIds stays false.
     */
    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return supervisores.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return primeiroNivel.get(supervisores.get(i)).size();
        }

        @Override
        public Object getGroup(int i) {
            return supervisores.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return primeiroNivel.get(supervisores.get(i)).get(i1);
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            Arvore arvore = (Arvore) getGroup(i);

            if (view == null) {
                LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inf.inflate(R.layout.beaba_titulo, null);
            }

            TextView titulo = (TextView) view.findViewById(R.id.txvBeabaTitulo);
            titulo.setTypeface(null, Typeface.BOLD);
            titulo.setText(arvore.getCodigo() + " - " + arvore.getNome());

            ImageView img = (ImageView) view.findViewById(R.id.imgBeaba);
            // The placeholder is set first so a recycled row never keeps the previous supervisor's
            // photo when no file exists.
            img.setImageResource(R.drawable.semfoto);
            // File name is tipo followed directly by codigo, e.g. tipo 2 and codigo 15 give
            // DCIM/215.jpg.
            String foto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + arvore.getTipo() + arvore.getCodigo() + ".jpg";
            File f = new File(foto);
            if (f.exists()) {
                Bitmap bit = BitmapFactory.decodeFile(foto);
                img.setImageBitmap(bit);
            }

            return view;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            // Each indicator child is a new nested list built on every call; the recycled view is
            // not reused. Its adapter only receives the two positions.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            secondLevelELV.setAdapter(new SecondLevelAdapter(getContext(), i, i1));
            secondLevelELV.setGroupIndicator(null);
            return secondLevelELV;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }

    /**
     * Second level for one indicator, identified by supervisor index and indicator index. There is
     * a single group holding the charts, and one child per grid row.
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

        @Override
        public int getGroupCount() {
            return 1;
        }

        @Override
        public int getChildrenCount(int i) {
            Beaba beaba = (Beaba) primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            return segundoNivel.get(beaba).size();
        }

        @Override
        public Object getGroup(int i) {
            // The group object is just its index.
            return i;
        }

        @Override
        public Object getChild(int i, int i1) {
            return i1;
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            Beaba beaba = (Beaba) primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            if(view == null) {
                LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inf.inflate(R.layout.beaba_2graficos, null);
            }

            TextView txvGrafTitulo = (TextView)view.findViewById(R.id.txv2GrafBeabaTitulo);

            TextView txvContCliObjXRealiz = (TextView)view.findViewById(R.id.txvContCliObjXRealiz);
            TextView txvPesoObjXRealiz = (TextView)view.findViewById(R.id.txvPesoObjXRealiz);
            TextView txvGrafCliRef = (TextView)view.findViewById(R.id.txvGrafCliRef);
            TextView txvGrafCliRealiz = (TextView)view.findViewById(R.id.txvGrafCliRealiz);
            TextView txvGrafPesoRef = (TextView)view.findViewById(R.id.txvGrafPesoRef);
            TextView txvGrafPesoRealiz = (TextView)view.findViewById(R.id.txvGrafPesoRealiz);
            TextView txvGrafPtRef = (TextView)view.findViewById(R.id.txvGrafPtRef);
            TextView txvGrafPtRealiz = (TextView)view.findViewById(R.id.txvGrafPtRealiz);

            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setParseIntegerOnly(false);

            txvGrafTitulo.setText(beaba.getDescricao());

            txvGrafCliRef.setText(formatter.format(beaba.getMetacli()));
            txvGrafCliRealiz.setText(formatter.format(beaba.getTotcli()));

            txvGrafPesoRef.setText(formatter.format(beaba.getMetapeso()));
            txvGrafPesoRealiz.setText(formatter.format(beaba.getPesorealiz()));

            txvGrafPtRef.setText(formatter.format(beaba.getPtpossivel()));
            txvGrafPtRealiz.setText(formatter.format(beaba.getPtalcancados()));

            // Cliente
            DecoView arcViewCli = (DecoView)view.findViewById(R.id.dcCliObjXRealiz);
            arcViewCli.deleteAll();
            // Grey background ring spanning 0..metacli, hidden until the EVENT_SHOW event below
            // reveals it.
            SeriesItem seriesItem = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0f, (float) beaba.getMetacli(), (float) beaba.getMetacli())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            arcViewCli.addSeries(seriesItem);

            // Coloured ring over the same range, starting empty at 0. The second event animates it
            // to totcli.
            SeriesItem series2Item = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0f, (float) beaba.getMetacli(), 0f)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            final int seriesIndex = arcViewCli.addSeries(series2Item);
            series2Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // With a minimum of 0 this is currentPosition / metacli, e.g. 45 of 60
                    // displays 75%.
                    float percentFilled = series2Item.getMaxValue() != series2Item.getMinValue()
                            ? ((currentPosition - series2Item.getMinValue()) / (series2Item.getMaxValue() - series2Item.getMinValue())) : 0;
                    txvContCliObjXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // Reveal the background ring after 250 ms over 1 s. The fill event uses the same
            // delay.
            arcViewCli.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            arcViewCli.addEvent(new DecoEvent.Builder((float) beaba.getTotcli())
                    .setIndex(seriesIndex)
                    .setDelay(250)
                    .build());

            // Percent of goal rounded to a whole number, so the bands below leave no gap: 50.4
            // rounds to 50 (red) and 50.6 to 51 (goldenrod). Example: 45 of 60 gives 75, which is
            // goldenrod; anything above 90 is green.
            double resultCli = Math.round((beaba.getTotcli() / beaba.getMetacli()) * 100);
            if (resultCli >= 0 && resultCli <= 50) {
                txvContCliObjXRealiz.setTextColor(Color.RED);
                // The colour is set on the series before its delayed animation starts.
                series2Item.setColor(Color.RED);
            } else if (resultCli >= 51 && resultCli <= 90) {
                txvContCliObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                series2Item.setColor(Color.rgb(218, 165, 32));
            } else {
                txvContCliObjXRealiz.setTextColor(Color.GREEN);
                series2Item.setColor(Color.GREEN);
            }

            // Peso
            DecoView arcViewPeso = (DecoView)view.findViewById(R.id.dcPesoObjXRealiz);
            arcViewPeso.deleteAll();
            // Same scheme as the client chart, using metapeso as goal and pesorealiz as realised
            // weight.
            SeriesItem seriesItem2 = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0f, (float) beaba.getMetapeso(), (float) beaba.getMetapeso())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            arcViewPeso.addSeries(seriesItem2);

            SeriesItem series2Item2 = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0f, (float) beaba.getMetapeso(), 0f)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            final int seriesIndex2 = arcViewPeso.addSeries(series2Item2);
            series2Item2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    float percentFilled = series2Item2.getMaxValue() != series2Item2.getMinValue()
                            ? ((currentPosition - series2Item2.getMinValue()) / (series2Item2.getMaxValue() - series2Item2.getMinValue())) : 0;
                    txvPesoObjXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            arcViewPeso.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            arcViewPeso.addEvent(new DecoEvent.Builder((float) beaba.getPesorealiz())
                    .setIndex(seriesIndex2)
                    .setDelay(250)
                    .build());

            double resultPeso = Math.round((beaba.getPesorealiz() / beaba.getMetapeso()) * 100);
            if (resultPeso >= 0 && resultPeso <= 50) {
                txvPesoObjXRealiz.setTextColor(Color.RED);
                series2Item2.setColor(Color.RED);
            } else if (resultPeso >= 51 && resultPeso <= 90) {
                txvPesoObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                series2Item2.setColor(Color.rgb(218, 165, 32));
            } else {
                txvPesoObjXRealiz.setTextColor(Color.GREEN);
                series2Item2.setColor(Color.GREEN);
            }

            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every grid row is inflated fresh; the recycled view is ignored.
            View gridView = inf.inflate(R.layout.beaba_grid, null);
            Beaba beaba = (Beaba) primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            // i1 indexes the rows loaded for this indicator in onViewCreated.
            Beaba subBeaba = segundoNivel.get(beaba).get(i1);

            TextView txvGrid = (TextView) gridView.findViewById(R.id.txvBeabaGrid);

            TextView txvGridCliRef = (TextView) gridView.findViewById(R.id.txvBeabaCliRef);
            TextView txvGridCliRealiz = (TextView) gridView.findViewById(R.id.txvBeabaCliRealiz);
            TextView txvGridPesoRef = (TextView) gridView.findViewById(R.id.txvBeabaPesoRef);
            TextView txvGridPesoRealiz = (TextView) gridView.findViewById(R.id.txvBeabaPesoRealiz);
            TextView txvGridPtRef = (TextView) gridView.findViewById(R.id.txvBeabaPtRef);
            TextView txvGridPtRealiz = (TextView) gridView.findViewById(R.id.txvBeabaPtRealiz);

            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setParseIntegerOnly(false);

            txvGrid.setText(subBeaba.getCodmonitor() + " - " + subBeaba.getNomemonitor());

            txvGridPesoRef.setText(formatter.format(subBeaba.getMetapeso()));
            txvGridPesoRealiz.setText(formatter.format(subBeaba.getPesorealiz()));

            txvGridCliRef.setText(formatter.format(subBeaba.getMetacli()));
            txvGridCliRealiz.setText(formatter.format(subBeaba.getTotcli()));

            txvGridPtRef.setText(formatter.format(subBeaba.getPtpossivel()));
            txvGridPtRealiz.setText(formatter.format(subBeaba.getPtalcancados()));

            return gridView;
        }
    }

    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Large height limit so the nested list shows all its rows instead of scrolling itself
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST));
        }
    }


}
