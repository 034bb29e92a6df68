/*
 * Shows a two-level expandable list of sales indicators for the user saved in the "usuario"
 * preferences. Each group row draws donut charts of realized value against objfatdia and, when
 * positive, fatdef; each child row is a text grid. onViewCreated reads the user code, type letter,
 * du and dt, maps the letter to numTipo and wires swipe-to-refresh before the first atualizarDados
 * call. atualizarDados fills indicadores and segundoNivel from IndicadorDAO and then installs a
 * new ParentLevel, which reads both collections by position.
 */
package com.evlevik.view.analisevenda2.fragmentsGestao;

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

import controller.IndicadorDAO;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Indicador;

public class MinhaGestao extends Fragment {
    private ExpandableListView exlDesempenho;
    private SwipeRefreshLayout swipeProp;
    /**
     * Parsed from the stored "codigo" string and passed as both the first and third argument of
     * every IndicadorDAO.all call.
     */
    private int codigo;
    /**
     * Read from preferences with default 0 and used only in the group titles.
     */
    private int du,dt;
    private ArrayList<Indicador> indicadores;
    /**
     * Level index 0 to 5 from the stored type letter; child queries ask for numTipo-1, and
     * getChildView picks its label fields by it.
     */
    private int numTipo;
    /**
     * Keys are the same Indicador objects held in indicadores, so the adapter finds children by
     * object; a group gets an entry only when its child query returned a non-null list.
     */
    private HashMap<Indicador, ArrayList<Indicador>> segundoNivel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout params; attachToRoot is false because the
        // fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.gestaoprop, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up through the activity's views rather than the view passed in.
        exlDesempenho = (ExpandableListView) getActivity().findViewById(R.id.exlMinhaGestao);

        SharedPreferences dados;
        dados = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // Both keys are expected to be stored: tipo.equals and Integer.parseInt below are called
        // on these values as read.
        String cod = dados.getString("codigo",null);
        String tipo = dados.getString("tipo",null);
        du = dados.getInt("du",0);
        dt = dados.getInt("dt",0);

        //verify type
        numTipo = 0;
        // R→0, MT→1, S→2, C→3, G→4, N→5; any other letter leaves numTipo at 0.
        if(tipo.equals("R")){
            numTipo = 0;
        }
        else if(tipo.equals("MT")){
            numTipo = 1;
        }
        else if(tipo.equals("S")){
            numTipo = 2;
        }
        else if(tipo.equals("C")){
            numTipo = 3;
        }
        else if(tipo.equals("G")){
            numTipo = 4;
        }
        else if(tipo.equals("N")){
            numTipo = 5;
        }
        // A non-numeric stored code makes parseInt throw NumberFormatException.
        codigo = Integer.parseInt(cod);

        swipeProp = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeProp);
        // A pull gesture reruns the whole load; atualizarDados hides the spinner when it finishes.
        swipeProp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });

        atualizarDados();
    }

    /**
     * Runs every DAO query on the calling thread, replaces both collections and then installs a
     * new adapter, so the adapter never sees a half-built map.
     */
    public void atualizarDados(){

        IndicadorDAO indicadorDAO = new IndicadorDAO(getActivity());
        // The true flag selects the top-level query; children below use false plus the parent's
        // description.
        indicadores = indicadorDAO.all(codigo, numTipo, codigo, true);

        segundoNivel = new HashMap<Indicador, ArrayList<Indicador>>();
        // One child query per group. For example, with type "C" (numTipo 3) each group's children
        // are requested at level 2, filtered by that group's description.
        for(Indicador i : indicadores){
                //pega todos filhos do indicador recebido
                ArrayList<Indicador> indicadoresAux = indicadorDAO.all(codigo, numTipo-1, codigo, false, i.getDescricao());
                if(indicadoresAux != null) {
                    segundoNivel.put(i, indicadoresAux);
                }
        }

        exlDesempenho.setAdapter(new ParentLevel());
        // Cleared only after the new adapter is set, for both the swipe and the initial load.
        swipeProp.setRefreshing(false);

    }

    /**
     * Reads the fragment's indicadores and segundoNivel directly, so its positions match whatever
     * atualizarDados last stored.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return indicadores.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Looks up the child list with the group's Indicador object as the map key.
            return segundoNivel.get(indicadores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return indicadores.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return segundoNivel.get(indicadores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, which is consistent with hasStableIds returning false.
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

            Indicador dadosPai = (Indicador) getGroup(groupPosition);
            // The group layout is inflated on every call, so no chart series or events carry over.
            View groupView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gestao_2graficos, null);

            TextView txvTitulo = (TextView) groupView.findViewById(R.id.txv2GraficoTitulo);
            txvTitulo.setText(dadosPai.getDescricao()+" - DU: "+du+" DT: "+dt);

            // First chart: realized value against objfatdia.
            DecoView arcOV = (DecoView) groupView.findViewById(R.id.dcObjXRealiz);

            // Create background track
            arcOV.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)dadosPai.getObjfatdia(), (float)dadosPai.getObjfatdia())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());


            // Starts at 0 and animates toward the realized value; its green is replaced by the
            // band colour chosen further down.
            final SeriesItem seriesItem = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float)dadosPai.getObjfatdia(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            final TextView txvListContador = (TextView) groupView.findViewById(R.id.txvContObjXRealiz);

            int indexSeries = arcOV.addSeries(seriesItem);
            seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Turns the animated arc position into a share of the range, e.g. range 0..200
                    // at position 150 gives 0.75, shown as "75%".
                    float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            // Reveals the chart over 1000 ms after a 250 ms delay.
            arcOV.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());
            // Moves the series at indexSeries, the index addSeries returned, to the realized
            // value.
            arcOV.addEvent(new DecoEvent.Builder((float)dadosPai.getRealfatdia())
                    .setIndex(indexSeries)
                    .setDelay(250)
                    .build());

            TextView txtObj = (TextView) groupView.findViewById(R.id.txv2GraficoObj);
            TextView txtRealiz = (TextView) groupView.findViewById(R.id.txv2GraficoRealiz);
            TextView txtDef = (TextView) groupView.findViewById(R.id.txv2GraficoDef);
            // getInstance uses the default locale's grouping and decimal separators.
            NumberFormat decimal = NumberFormat.getInstance();
            decimal.setParseIntegerOnly(false);
            txtObj.setText(decimal.format(dadosPai.getObjfatdia()));
            txtRealiz.setText(decimal.format(dadosPai.getRealfatdia()));
            // The "Margem" group shows "-" instead of a fatdef number.
            if (dadosPai.getDescricao().equals("Margem")) {
                txtDef.setText("-");
            } else {
                txtDef.setText(decimal.format(dadosPai.getFatdef()));
            }

            // Realized 45 against objective 60 gives 0.75 × 100 = 75, which falls in the goldenrod
            // band. Because the value is rounded, nothing lands between 50 and 51. An objective of
            // 0 gives Infinity or NaN, and both reach the green branch.
            double porObJ = Math.round((dadosPai.getRealfatdia() / dadosPai.getObjfatdia()) * 100f);

            // Bands: 50 and below red, 51–90 goldenrod, anything else green. The colour is set on both the
            // counter text and the arc.
            if (porObJ <= 50) {
                txvListContador.setTextColor(Color.RED);
                seriesItem.setColor(Color.RED);
            } else if (porObJ >= 51 && porObJ <= 90) {
                txvListContador.setTextColor(Color.rgb(218, 165, 32));
                seriesItem.setColor(Color.rgb(218, 165, 32));
            } else {
                txvListContador.setTextColor(Color.GREEN);
                seriesItem.setColor(Color.GREEN);
            }

            // The second chart is built only for positive fatdef, which also keeps its range from
            // being empty; otherwise that DecoView gets no series.
            if(dadosPai.getFatdef() > 0){
                DecoView arcSec = (DecoView) groupView.findViewById(R.id.dcNecXRealiz);

                // Create background track
                arcSec.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, (float)dadosPai.getFatdef(), (float)dadosPai.getFatdef())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build());


                final SeriesItem seriesItemNec = new SeriesItem.Builder(Color.GREEN)
                        .setRange(0, (float)dadosPai.getFatdef(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();
                final TextView txvNecXRealiz = (TextView) groupView.findViewById(R.id.txvContNecXRealiz);

                int indexSeriesNec = arcSec.addSeries(seriesItemNec);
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

                arcSec.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());
                // Same realized value as the first chart, now measured against the 0..fatdef
                // range.
                arcSec.addEvent(new DecoEvent.Builder((float)dadosPai.getRealfatdia())
                        .setIndex(indexSeriesNec)
                        .setDelay(250)
                        .build());

                // Same rounding and bands as porObJ, e.g. realized 30 against fatdef 100 gives 30,
                // which is red.
                double porNec = Math.round((dadosPai.getRealfatdia() / dadosPai.getFatdef()) * 100f);

                if (porNec <= 50) {
                    txvNecXRealiz.setTextColor(Color.RED);
                    seriesItemNec.setColor(Color.RED);
                } else if (porNec >= 51 && porNec <= 90) {
                    txvNecXRealiz.setTextColor(Color.rgb(218, 165, 32));
                    seriesItemNec.setColor(Color.rgb(218, 165, 32));
                } else {
                    txvNecXRealiz.setTextColor(Color.GREEN);
                    seriesItemNec.setColor(Color.GREEN);
                }

            }

            return groupView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, without reusing convertView.
            View childView = layoutInflater.inflate(R.layout.gestao_grid, null);
            // Fetched the same way as getChild: by group object, then by child position.
            Indicador dadosFilho = segundoNivel.get(indicadores.get(groupPosition)).get(childPosition);

            TextView txvGestaoGrid =(TextView)childView.findViewById(R.id.txvGestaoGrid);
            TextView txvGestaoObj =(TextView)childView.findViewById(R.id.txvGestaoObj);
            TextView txvGestaoRealiz =(TextView)childView.findViewById(R.id.txvGestaoRealiz);
            TextView txvGestaoDef =(TextView)childView.findViewById(R.id.txvGestaoDef);
            TextView txvGestaoPorcent =(TextView)childView.findViewById(R.id.txvGestaoPorcent);

            NumberFormat decimal = NumberFormat.getInstance();
            decimal.setParseIntegerOnly(false);

            // The label fields depend on the viewer's level: 5 shows gerente, 4 coordenador, 3
            // supervisor, 2 monitor and 1 usur/nome. At level 0 the text stays as the layout sets
            // it.
            if(numTipo == 5){
                txvGestaoGrid.setText(dadosFilho.getCodgerente() + " - " + dadosFilho.getGerente());
            }
            if(numTipo == 4){
                txvGestaoGrid.setText(dadosFilho.getCodcoordenador() + " - " + dadosFilho.getCoordenador());
            }
            if(numTipo == 3){
                txvGestaoGrid.setText(dadosFilho.getCodsupervisor() + " - " + dadosFilho.getSupervisor());
            }
            if(numTipo == 2){
                txvGestaoGrid.setText(dadosFilho.getCodmonitor() + " - " + dadosFilho.getNomemonitor());
            }
            if(numTipo == 1){
                txvGestaoGrid.setText(dadosFilho.getCodusur() + " - " + dadosFilho.getNome());
            }
            txvGestaoObj.setText(decimal.format(dadosFilho.getObjfatdia()));
            txvGestaoRealiz.setText(decimal.format(dadosFilho.getRealfatdia()));
            txvGestaoDef.setText(decimal.format(dadosFilho.getFatdef()));
            // Rounded percentage of objfatdia, e.g. realized 92 against objective 100 gives 92,
            // formatted as "92%" and coloured green.
            double porFil = Math.round((dadosFilho.getRealfatdia() / dadosFilho.getObjfatdia()) * 100f);
            txvGestaoPorcent.setText(decimal.format(porFil) + "%");

            if(porFil <= 50){
                txvGestaoPorcent.setTextColor(Color.RED);
            }else if(porFil >= 51 && porFil <= 90){
                txvGestaoPorcent.setTextColor(Color.rgb(218, 165, 32));
            }else{
                txvGestaoPorcent.setTextColor(Color.GREEN);
            }

            return childView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

}
