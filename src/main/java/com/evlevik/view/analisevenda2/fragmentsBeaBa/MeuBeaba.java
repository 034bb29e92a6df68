package com.evlevik.view.analisevenda2.fragmentsBeaBa;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.BeabaDAO;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Beaba;

public class MeuBeaba extends Fragment {
    private ExpandableListView exlDesempenho;
    private HashMap<Beaba, ArrayList<Beaba>> segundoNivel;
    private ArrayList<Beaba> indicadores;
    private int numTipo;

    public MeuBeaba() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.gestaoprop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlDesempenho = (ExpandableListView) getActivity().findViewById(R.id.exlMinhaGestao);

        //Busco login do usuario no SharedPreferences
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);
        // A type not listed below keeps 0, which is the same level as R.
        numTipo = 0;
        if (tipo.equals("R"))
            numTipo = 0;
        else if (tipo.equals("MT"))
            numTipo = 1;
        else if (tipo.equals("S"))
            numTipo = 2;
        else if (tipo.equals("C"))
            numTipo = 3;
        else if (tipo.equals("G"))
            numTipo = 4;
        else if (tipo.equals("N"))
            numTipo = 5;

        BeabaDAO beabadao = new BeabaDAO(getActivity());

        //popular exl
        indicadores = beabadao.all(Integer.parseInt(codigo), numTipo, Integer.parseInt(codigo), true);
        // Maps each group row to its child rows. Built once here; nothing below rebuilds it.
        segundoNivel = new HashMap<Beaba, ArrayList<Beaba>>();
        for (final Beaba beaba : indicadores) {
            // Children are fetched one level below the user's type, filtered by the group's
            // description. For type R (0) this passes -1.
            ArrayList<Beaba> registros = beabadao.all(Integer.parseInt(codigo), numTipo - 1, Integer.parseInt(codigo), false, beaba.getDescricao());
            if (registros != null) {
                // Only groups whose child list is not null get an entry. The adapter looks them up
                // with the same instances taken from indicadores.
                segundoNivel.put(beaba, registros);
            }
        }
        exlDesempenho.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeProp);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only stops the spinner. The data stays as loaded in onViewCreated.
                swipe.setRefreshing(false);
            }
        });
    }

    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // One group per indicator returned for the user's own level.
            return indicadores.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return segundoNivel.get(indicadores.get(groupPosition)).size();
        }

        /*
         * Este metodo devolve o Grupo, utilizando a posicao do mesmo
         */
        @Override
        public Object getGroup(int groupPosition) {
            return indicadores.get(groupPosition);
        }

        /*
         * Este metodo ira repassar as informacoes que iremos mostrar ao Child
         * baseado na posicao do grupo
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return segundoNivel.get(indicadores.get(groupPosition)).get(
                    childPosition);
        }

        /*
         * Este metodo ira associar o identificador a cada grupo
         * selecionado.
         */
        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        /*
         * Este metodo retorna a posicao do filho associado ao grupo
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /*
         * Este metodo ira retornar a View, que ira representar os pais na lista
         * de nossos grupos.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final Beaba b = (Beaba) getGroup(groupPosition);

            TextView txv2GrafBeabaTitulo;
            final TextView txvContCliObjXRealiz;
            final TextView txvPesoObjXRealiz;
            TextView txvGrafCliRef;
            TextView txvGrafCliRealiz;
            TextView txvGrafPesoRef;
            TextView txvGrafPesoRealiz;
            TextView txvGrafPtRef;
            TextView txvGrafPtRealiz;

            // A recycled row keeps its inflated layout, and the views below are looked up again on
            // each bind.
            if (null == convertView) {
                LayoutInflater inflaterPai = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflaterPai.inflate(R.layout.beaba_2graficos, null);
            }

            txv2GrafBeabaTitulo = (TextView) convertView.findViewById(R.id.txv2GrafBeabaTitulo);
            txvContCliObjXRealiz = (TextView) convertView.findViewById(R.id.txvContCliObjXRealiz);
            txvPesoObjXRealiz = (TextView) convertView.findViewById(R.id.txvPesoObjXRealiz);
            txvGrafCliRef = (TextView) convertView.findViewById(R.id.txvGrafCliRef);
            txvGrafCliRealiz = (TextView) convertView.findViewById(R.id.txvGrafCliRealiz);
            txvGrafPesoRef = (TextView) convertView.findViewById(R.id.txvGrafPesoRef);
            txvGrafPesoRealiz = (TextView) convertView.findViewById(R.id.txvGrafPesoRealiz);
            txvGrafPtRef = (TextView) convertView.findViewById(R.id.txvGrafPtRef);
            txvGrafPtRealiz = (TextView) convertView.findViewById(R.id.txvGrafPtRealiz);

            // Formats with the device's default locale, so grouping and decimal separators follow
            // the phone settings.
            NumberFormat formato = NumberFormat.getInstance();
            formato.setParseIntegerOnly(false);//nao retira a virgula

            txv2GrafBeabaTitulo.setText(b.getDescricao());
            txvGrafCliRef.setText(formato.format(b.getMetacli()));
            txvGrafCliRealiz.setText(formato.format(b.getTotcli()));
            txvGrafPesoRef.setText(formato.format(b.getMetapeso()));
            txvGrafPesoRealiz.setText(formato.format(b.getPesorealiz()));
            txvGrafPtRef.setText(formato.format(b.getPtpossivel()));
            txvGrafPtRealiz.setText(formato.format(b.getPtalcancados()));

            DecoView dcCliObjXRealiz = (DecoView) convertView.findViewById(R.id.dcCliObjXRealiz);
            dcCliObjXRealiz.deleteAll();

            // Gray background ring, already set to its full value (metacli), stays hidden until
            // the EVENT_SHOW event below reveals it.
            dcCliObjXRealiz.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float) b.getMetacli(), (float) b.getMetacli())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            // Colored ring starts empty at 0. Its range matches the gray ring, so a full arc means
            // the client target is met.
            final SeriesItem seriesItem = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float) b.getMetacli(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            //Add this seriesItem to the view.It will return you an index.
            final int cliSeriesIndex = dcCliObjXRealiz.addSeries(seriesItem);

            seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // The range minimum is 0 and the maximum is metacli, so this is
                    // currentPosition over metacli. With metacli 200 at position 150 it shows 75%,
                    // and the label follows the arc while it animates.
                    float percentFilled = seriesItem.getMaxValue() != seriesItem.getMinValue()
                            ? ((currentPosition - seriesItem.getMinValue()) / (seriesItem
                            .getMaxValue() - seriesItem.getMinValue())) : 0;
                    txvContCliObjXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            dcCliObjXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());
            // Moves only the colored series (chosen by cliSeriesIndex) to totcli, 250 ms after the
            // view is bound.
            dcCliObjXRealiz.addEvent(new DecoEvent.Builder((float) b.getTotcli())
                    .setIndex(cliSeriesIndex)
                    .setDelay(250)
                    .build());

            // Math.round makes perc a whole number, so the bands 0–50 and 51–90 leave no gap: 90
            // is amber, 91 is green, and any negative value also falls to green. With totcli 45
            // and metacli 60 in floating point, perc is 75, which is amber.
            double perc = Math.round(b.getTotcli() / b.getMetacli() * 100);
            if (perc >= 0 && perc <= 50) {
                txvContCliObjXRealiz.setTextColor(Color.RED);
                // The color is set after the events are queued. It follows the rounded percentage,
                // not the animated position.
                seriesItem.setColor(Color.RED);
            } else if (perc >= 51 && perc <= 90) {
                txvContCliObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                seriesItem.setColor(Color.rgb(218, 165, 32));
            } else {
                txvContCliObjXRealiz.setTextColor(Color.GREEN);
                seriesItem.setColor(Color.GREEN);
            }

            DecoView dcPesoObjXRealiz = (DecoView) convertView.findViewById(R.id.dcPesoObjXRealiz);
            dcPesoObjXRealiz.deleteAll();
            // Gray background ring for weight, full at metapeso and hidden until shown.
            dcPesoObjXRealiz.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float) b.getMetapeso(), (float) b.getMetapeso())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            final SeriesItem series2Item = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float) b.getMetapeso(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            //Add this seriesItem to the view.It will return you an index.
            final int pesoSeriesIndex = dcPesoObjXRealiz.addSeries(series2Item);

            series2Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    float percentFilled = series2Item.getMaxValue() != series2Item.getMinValue()
                            ? ((currentPosition - series2Item.getMinValue()) / (series2Item
                            .getMaxValue() - series2Item.getMinValue())) : 0;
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
            // Moves the weight series (pesoSeriesIndex) to the realized weight.
            dcPesoObjXRealiz.addEvent(new DecoEvent.Builder((float) b.getPesorealiz())
                    .setIndex(pesoSeriesIndex)
                    .setDelay(250)
                    .build());

            // Same banding as the client ring, here for weight: realized weight over its target,
            // as a rounded percentage.
            double perc2 = Math.round(b.getPesorealiz() / b.getMetapeso() * 100);
            if (perc2 >= 0 && perc2 <= 50) {
                txvPesoObjXRealiz.setTextColor(Color.RED);
                series2Item.setColor(Color.RED);
            } else if (perc2 >= 51 && perc2 <= 90) {
                txvPesoObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                series2Item.setColor(Color.rgb(218, 165, 32));
            } else {
                txvPesoObjXRealiz.setTextColor(Color.GREEN);
                series2Item.setColor(Color.GREEN);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /*
         * Este metodo retornara o child, e ira converter ele no "seu" layout.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            LayoutInflater inflaterFilho = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every call inflates a fresh row, and the convertView passed in is replaced.
            convertView = inflaterFilho.inflate(R.layout.beaba_grid, null);

            Beaba b = (Beaba) getChild(groupPosition, childPosition);

            TextView txvBeabaGrid;
            TextView txvBeabaCliRef;
            TextView txvBeabaCliRealiz;
            TextView txvBeabaPesoRef;
            TextView txvBeabaPesoRealiz;
            TextView txvBeabaPtRef;
            TextView txvBeabaPtRealiz;

            txvBeabaGrid = (TextView) convertView.findViewById(R.id.txvBeabaGrid);
            txvBeabaCliRef = (TextView) convertView.findViewById(R.id.txvBeabaCliRef);
            txvBeabaCliRealiz = (TextView) convertView.findViewById(R.id.txvBeabaCliRealiz);
            txvBeabaPesoRef = (TextView) convertView.findViewById(R.id.txvBeabaPesoRef);
            txvBeabaPesoRealiz = (TextView) convertView.findViewById(R.id.txvBeabaPesoRealiz);
            txvBeabaPtRef = (TextView) convertView.findViewById(R.id.txvBeabaPtRef);
            txvBeabaPtRealiz = (TextView) convertView.findViewById(R.id.txvBeabaPtRealiz);

            NumberFormat formato = NumberFormat.getInstance();
            formato.setParseIntegerOnly(false);//nao retira a virgula

            // The row label depends on the user's level. Level 0 matches none of these checks, so
            // txvBeabaGrid keeps whatever text the layout gives it.
            if (numTipo == 5) {
                txvBeabaGrid.setText(b.getCodgerente() + " - " + b.getGerente());
            }
            if (numTipo == 4) {
                txvBeabaGrid.setText(b.getCodcoordenador() + " - " + b.getCoordenador());
            }
            if (numTipo == 3) {
                txvBeabaGrid.setText(b.getCodsupervisor() + " - " + b.getSupervisor());
            }
            if (numTipo == 2) {
                txvBeabaGrid.setText(b.getCodmonitor() + " - " + b.getNomemonitor());
            }
            if (numTipo == 1) {
                txvBeabaGrid.setText(b.getCodusur() + " - " + b.getNome());
            }
            // The child rows show the same three target and realized pairs as the group header,
            // without charts.
            txvBeabaPesoRef.setText(formato.format(b.getMetapeso()));
            txvBeabaPesoRealiz.setText(formato.format(b.getPesorealiz()));
            txvBeabaCliRef.setText(formato.format(b.getMetacli()));
            txvBeabaCliRealiz.setText(formato.format(b.getTotcli()));
            txvBeabaPtRef.setText(formato.format(b.getPtpossivel()));
            txvBeabaPtRealiz.setText(formato.format(b.getPtalcancados()));

            return convertView;
        }
    }
}
