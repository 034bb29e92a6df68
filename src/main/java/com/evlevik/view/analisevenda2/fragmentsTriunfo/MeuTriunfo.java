/*
 * Builds the expandable performance list for the current user: indicator rows drawn as animated
 * donut charts, each expanding into a grid of per-person figures. onViewCreated reads the user
 * code and tipo from the "usuario" preferences and loads the indicators with TriunfoDAO. It then
 * runs one child query per indicator and stores each result in segundoNivel, keyed by that
 * indicator object. The inner ParentLevel adapter reads indicadores and segundoNivel directly, so
 * both must be filled before setAdapter is called.
 */
package com.evlevik.view.analisevenda2.fragmentsTriunfo;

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

import controller.TriunfoDAO;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Triunfo;

public class MeuTriunfo extends Fragment {

    private ExpandableListView exlDesempenho;
    /**
     * Group rows, in the order the DAO returns them; every group position in the adapter is an
     * index into this list.
     */
    private ArrayList<Triunfo> indicadores;
    /**
     * Numeric form of the user's tipo, passed as the second argument of the indicator query.
     */
    private int numTipo;
    /**
     * Child rows per group. Keys are the same Triunfo instances held in indicadores, so lookups
     * hit even if Triunfo keeps identity-based equals.
     */
    private HashMap<Triunfo, ArrayList<Triunfo>> segundoNivel;

    public MeuTriunfo() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myTriunfo = inflater.inflate(R.layout.gestaoprop, container, false);
        return myTriunfo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState);
        //ACESSO A LISTA EXPANDIVEL INFLADA NA TELA
        exlDesempenho = (ExpandableListView) getActivity().findViewById(R.id.exlMinhaGestao);

        //ACESSANDO USUARIO ATUAL
        SharedPreferences usr = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);

        //SALVANDO OS DADOS DO USUARIO
        String codusur = usr.getString("codigo", null);
        // Both preferences must be present: codigo is parsed with Integer.parseInt below
        // (NumberFormatException if it is not an integer), and a null tipo in the switch throws
        // NullPointerException.
        String tipo = usr.getString("tipo", null);

        numTipo = 0;

        // Maps the tipo code to the numeric level used by TriunfoDAO, e.g. "S" gives 2; any other
        // code keeps the 0 set above, the same as "R".
        switch (tipo) {
            case "R": numTipo = 0; break;
            case "MT": numTipo = 1; break;
            case "S": numTipo = 2; break;
            case "C": numTipo = 3; break;
            case "G": numTipo = 4; break;
            case "N": numTipo = 5; break;
            default: break;
        }

        // One DAO serves both queries; the user code is passed as both the first and the third
        // argument of the indicator query.
        TriunfoDAO dao = new TriunfoDAO(getActivity());

        //BUSCANDO INDICADORES
        indicadores = dao.all(Integer.parseInt(codusur), numTipo, Integer.parseInt(codusur), true);

        segundoNivel = new HashMap<>();
        //BUSCANDO KPIS
        for(Triunfo ind: indicadores){
            // Child query: level fixed at 0 and flag false, narrowed by the indicator's descricao
            // and ref. A null result leaves that indicator without a map entry.
            ArrayList<Triunfo> kpis = dao.all(Integer.parseInt(codusur), 0, Integer.parseInt(codusur), false, ind.getDescricao(), ind.getRef());
            if(kpis != null) segundoNivel.put(ind, kpis);
        }

        //ATRIBUINDO ADAPTE A LISTA EXPANDES
        exlDesempenho.setAdapter(new ParentLevel());

        //FUNCAO DE REFRESH
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeProp);

        // Swipe-to-refresh only hides the spinner; indicadores and segundoNivel are not reloaded
        // here.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Two-level adapter: groups are indicators drawn with triunfo_grafico, children are per-person
     * rows drawn with triunfo_grid.
     */
    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Resolves the group's indicator first and then its list in segundoNivel, the same
            // path that getChildView and getChildrenCount follow.
            return segundoNivel.get(indicadores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

            // A fresh triunfo_grid row is inflated on every call, and any recycled view passed in
            // is discarded.
            LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflate.inflate(R.layout.triunfo_grid, null);


            Triunfo triunfo = segundoNivel.get(indicadores.get(groupPosition)).get(childPosition);

            TextView txvCodEmpGrid = (TextView) view.findViewById(R.id.txvGestaoGrid);
            TextView txvGridTriObj = (TextView) view.findViewById(R.id.txvGridTriObj);
            TextView txvGridTriRef = (TextView) view.findViewById(R.id.txvGridTriRef);
            TextView txvGridTriRealiz = (TextView) view.findViewById(R.id.txvGridTriRealiz);
            TextView txvTriunfoGridPremioPoss = (TextView) view.findViewById(R.id.txvTriunfoGridPremioPoss);
            TextView txvTriunfoGridPremio = (TextView) view.findViewById(R.id.txvTriunfoGridPremio);

            // NumberFormat.getInstance uses the default locale with at most three fraction digits,
            // so 1234.5678 shows as 1,234.568 in an English locale.
            NumberFormat formatador = NumberFormat.getInstance();
            formatador.setParseIntegerOnly(false);

            txvCodEmpGrid.setText(triunfo.getCodusur() + " - " + triunfo.getNomerca());
            txvGridTriObj.setText(formatador.format(triunfo.getObjetivo()));
            txvGridTriRef.setText(formatador.format(triunfo.getRefdia()));
            txvGridTriRealiz.setText(formatador.format(triunfo.getRealizado()));
            txvTriunfoGridPremioPoss.setText(formatador.format(triunfo.getPossivel()));
            txvTriunfoGridPremio.setText(formatador.format(triunfo.getPremio()));


            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return segundoNivel.get(indicadores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return indicadores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return indicadores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

            // A recycled view is reused when given, so every widget below is rewritten on each
            // bind to avoid showing another indicator's values.
            final Triunfo indicador = (Triunfo) getGroup(groupPosition);


            if (view == null){
                LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflate.inflate(R.layout.triunfo_grafico, null);
            }

            TextView txvTitGrafTriunfo = (TextView) view.findViewById(R.id.txvTitGrafTriunfo);
            final TextView txvContGrafTriunfo = (TextView) view.findViewById(R.id.txvContGrafTriunfo);

            final TextView txvGrafTriunfoObj = (TextView) view.findViewById(R.id.txvGrafTriunfoObj);
            final TextView txvGrafTriunfoRef = (TextView) view.findViewById(R.id.txvGrafTriunfoRef);
            final TextView txvGrafTriunfoRea = (TextView) view.findViewById(R.id.txvGrafTriunfoRea);
            final TextView txvGrafPremioPoss = (TextView) view.findViewById(R.id.txvGrafPremioPoss);
            final TextView txvGrafPremio = (TextView) view.findViewById(R.id.txvGrafPremio);

            NumberFormat formatador = NumberFormat.getInstance();
            formatador.setParseIntegerOnly(false);

            // The title is descricao followed by ref as a percentage, e.g. ref 80 gives "Ref.:
            // 80%".
            txvTitGrafTriunfo.setText(indicador.getDescricao() + " Ref.: "+ indicador.getRef() +"%");

            txvGrafTriunfoObj.setText(formatador.format(indicador.getObjetivo()));
            txvGrafTriunfoRef.setText(formatador.format(indicador.getRefdia()));
            txvGrafTriunfoRea.setText(formatador.format(indicador.getRealizado()));
            txvGrafPremioPoss.setText(formatador.format(indicador.getPossivel()));
            txvGrafPremio.setText(formatador.format(indicador.getPremio()));


            final DecoView dcTriunfo = (DecoView) view.findViewById(R.id.dcTriunfo);
            // A recycled view still holds the previous indicator's series and events; clearing
            // first keeps rings and animations from piling up across rebinds.
            dcTriunfo.deleteAll();

            //POINTER DE META
            dcTriunfo.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float) indicador.getObjetivo(), (float) indicador.getObjetivo())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build()
            );

            // Green progress ring over the same 0..objetivo range, starting at 0, 23 wide against
            // the grey ring's 25.
            final SeriesItem seriesItem;
            seriesItem = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float) indicador.getObjetivo(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();


            // The returned index aims the later move event at this series rather than at the grey
            // ring.
            final int series1Index = dcTriunfo.addSeries(seriesItem);


            seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {

                    // Converts the animated position to a fraction of the range: with objetivo 200
                    // and position 150, (150-0)/(200-0) = 0.75, shown as "75%" in the centre text.
                    float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));

                    txvContGrafTriunfo.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) { }
            });

            // Show animation that starts after 250 ms and lasts 1000 ms.
            dcTriunfo.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                            .setDelay(250)
                            .setDuration(1000)
                            .build()
            );
            // Moves the green series from 0 to realizado after the same 250 ms delay; the listener
            // above updates the percentage text as it moves.
            dcTriunfo.addEvent(new DecoEvent.Builder((float) indicador.getRealizado())
                            .setIndex(series1Index)
                            .setDelay(250)
                            .build());

            //CONDICAO PARA ALTERACAO DAS CORES
            double perc = Math.round((indicador.getRealizado()/indicador.getObjetivo())*100);

            // Colour bands on the rounded achievement percentage: 0–50 red, 51–90 goldenrod, and
            // any other value, including above 90 or negative, green.
            if(perc >= 0 && perc <=50){
                txvContGrafTriunfo.setTextColor(Color.RED);
                seriesItem.setColor(Color.RED);
            }else if(perc >= 51 && perc <=90){
                txvContGrafTriunfo.setTextColor(Color.rgb(218, 165, 32));
                seriesItem.setColor(Color.rgb(218, 165, 32));
            }else{
                txvContGrafTriunfo.setTextColor(Color.GREEN);
                seriesItem.setColor(Color.GREEN);

            }

            return view;
        }

        @Override
        public boolean hasStableIds() {
            // The ids are positions, so they are not stable when the lists change.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
