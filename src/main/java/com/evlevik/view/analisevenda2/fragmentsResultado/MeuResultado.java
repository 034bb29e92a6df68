/*
 * Loads the signed-in user's sales indicators through ResultadoDAO and shows them in a two-level
 * expandable list. Each group is an indicator drawn as a donut chart of realized against
 * objective, and each child is a row for a member one level lower in the hierarchy. onViewCreated
 * reads the user code, role letter and day counts from the "usuario" preferences and maps the role
 * to numTipo. It then queries the top level with numTipo and, for each indicator, a second level
 * with numTipo - 1 filtered by that indicator's description. The ParentLevel adapter reads
 * indicadores, segundoNivel, the day counts and numTipo straight from the fragment's fields, so
 * they must be filled before the adapter is set.
 */
package com.evlevik.view.analisevenda2.fragmentsResultado;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ResultadoDAO;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Resultado;

public class MeuResultado extends Fragment {
    private int numTipo;
    private ArrayList<Resultado> indicadores;
    /**
     * Child rows per group, keyed by the same Resultado instances held in indicadores so that
     * adapter lookups with indicadores.get(groupPos) find them.
     */
    private HashMap<Resultado, ArrayList<Resultado>> segundoNivel;
    private ExpandableListView exlDesempenho;
    private int businessDays, workedDays;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gestaoprop, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlDesempenho = (ExpandableListView) getActivity().findViewById(R.id.exlMinhaGestao);

        SharedPreferences preferencias = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String user = preferencias.getString("codigo", null);
        String tipo = preferencias.getString("tipo", null);
        // Letters other than the six below also leave numTipo at 0, the same as "R". For example,
        // "C" gives 3, so the children are queried with level 2.
        numTipo = 0;

        if (tipo.equals("R")) {
            numTipo = 0;
        } else if (tipo.equals("MT")){
            numTipo = 1;
        } else if (tipo.equals("S")) {
            numTipo = 2;
        } else if (tipo.equals("C")) {
            numTipo = 3;
        }else if (tipo.equals("G")) {
            numTipo = 4;
        }else if (tipo.equals("N")) {
            numTipo = 5;
        }

        // Days default to 0 when absent and appear only in each group title as "DU:" and "DT:".
        businessDays = preferencias.getInt("du", 0);
        workedDays = preferencias.getInt("dt", 0);

        ResultadoDAO dao = new ResultadoDAO(getActivity());
        // The user code is parsed to int and passed twice. This top-level query passes true, while
        // the per-indicator query below passes false plus the indicator's description.
        indicadores = dao.all(Integer.parseInt(user), numTipo,Integer.parseInt(user), true);
        Log.e("RESULTADO", String.valueOf(indicadores));

        segundoNivel = new HashMap<>();

        for (Resultado item : indicadores) {
            ArrayList<Resultado> segundo = dao.all(Integer.parseInt(user), numTipo - 1, Integer.parseInt(user), false, item.getDescricao());

            // Only non-null second-level lists get a map entry.
            if (segundo != null) {
                segundoNivel.put(item, segundo);
                Log.e("RESULTADO", String.valueOf(item));
            }
        }

        // Set after both collections are filled, because the adapter reads them directly rather
        // than through copies.
        exlDesempenho.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipe =
                (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeProp);

        swipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Pulling to refresh just stops the spinner; no query runs again.
                        swipe.setRefreshing(false);

                    }
                });
    }



    /**
     * Group positions index indicadores. Child lists come from segundoNivel via the group's
     * Resultado object.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return indicadores.size();
        }

        @Override
        public int getChildrenCount(int groupPos) {
            return segundoNivel.get(indicadores.get(groupPos)).size();
        }

        @Override
        public Object getGroup(int groupPos) {
            return indicadores.get(groupPos);
        }

        @Override
        public Object getChild(int groupPos, int childPos) {
            return segundoNivel.get(indicadores.get(groupPos)).get(childPos);

        }

        @Override
        public boolean hasStableIds() {
            // IDs returned below are plain positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public View getGroupView(
                final int groupPos, boolean isLastChild, View view, ViewGroup parent) {

            final Resultado res = (Resultado) getGroup(groupPos);

            View v;
            // Group views are recycled, so every text, colour, visibility and chart series below
            // is reset on each call.
            if (view == null) {
                LayoutInflater inflaterGrafico = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflaterGrafico.inflate(R.layout.gestao_grafico, null);
            } else {

                v= view;
            }

            TextView titulo = (TextView) v.findViewById(R.id.txvGraficoTitulo);
            TextView objetivo = (TextView) v.findViewById(R.id.txvGraficoDesc);
            TextView txvGraficoDescRef = (TextView) v.findViewById(R.id.txvGraficoDescRef);
            TextView txvGraficoRefDia = (TextView) v.findViewById(R.id.txvGraficoRefDia);

            objetivo.setText("Projeção/ Tend.:");
            titulo.setText(res.getDescricao() + " - " +"DU: " +businessDays+ " DT: " +workedDays);

            DecoView dcv = (DecoView) v.findViewById(R.id.dcIndicador);

            // A non-positive objective is overwritten on the Resultado itself with 9999.0, which
            // keeps the chart range non-empty. Later calls and the percentage then use 9999. For
            // example, realized 500 with objective 0 becomes round(500 / 9999 * 100) = 5.
            if(res.getObjetivo()<=0)
            {
                res.setObjetivo(9999.0);
            }

            // Gray full-ring track whose value equals its maximum. It stays hidden until the
            // EVENT_SHOW event below.
            SeriesItem Backitem = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)res.getObjetivo(), (float)res.getObjetivo())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Clears the series a recycled chart still holds, so tracks do not pile up across
            // rebinds.
            dcv.deleteAll();
            dcv.addSeries(Backitem);

            // Foreground arc starts at 0 and is animated toward the realized value by the event at
            // the end of this chart setup.
            final SeriesItem seriesItem = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float)(res.getObjetivo()+.001), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView txvListContador = (TextView) v.findViewById(R.id.txvContadorInd);


            int series1Index = dcv.addSeries(seriesItem);

            // The counter text comes from this animation, not from porcentagem.
            seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Fraction of the range reached so far. For example, objective 200 at position
                    // 150 gives 150 / 200.001 ≈ 0.75, shown as "75%".
                    float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));

                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            // Shows the chart after 250 ms over 1000 ms. The next event moves series1Index to the
            // realized value after the same delay.
            dcv.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());




            dcv.addEvent(new DecoEvent.Builder((float)res.getRealizado()).setIndex(series1Index).setDelay(250).build());
            // Rounded to a whole percent, so values fall into the integer bands below without gaps
            // between 10 and 11 or 50 and 51.
            double porcentagem = Math.round( (res.getRealizado() / res.getObjetivo())*100);
            // for these indicators a lower value is better, so the color scale is inverted
            if(res.getDescricao().contains("Clientes Inativos") || res.getDescricao().contains("Clientes abaixo de 800") ||res.getDescricao().contains("Devolução"))
            {
                // Inverted scale: 0–10 green, 11–30 gold, anything else (above 30 or negative)
                // red. For example, 25 is gold.
                if(porcentagem >= 0 && porcentagem <= 10)
                {
                    txvListContador.setTextColor(Color.GREEN);
                    seriesItem.setColor(Color.GREEN);
                }
                else if(porcentagem >= 11 && porcentagem <= 30)
                {
                    txvListContador.setTextColor(Color.rgb(218 , 165 , 32));
                    seriesItem.setColor(Color.rgb(218 , 165 , 32));
                }
                else
                {
                    txvListContador.setTextColor(Color.RED);
                    seriesItem.setColor(Color.RED);
                }
            }
            else
            {
                // Normal scale: 0–50 red, 51–90 gold, anything else (above 90 or negative) green.
                // For example, 95 is green and 25 is red.
                if(porcentagem >= 0 && porcentagem <= 50)
                {
                    txvListContador.setTextColor(Color.RED);
                    seriesItem.setColor(Color.RED);
                }
                else if(porcentagem >= 51 && porcentagem <= 90)
                {
                    txvListContador.setTextColor(Color.rgb(218 , 165 , 32));
                    seriesItem.setColor(Color.rgb(218 , 165 , 32));
                }
                else
                {
                    txvListContador.setTextColor(Color.GREEN);
                    seriesItem.setColor(Color.GREEN);
                }
            }






            // Runs after the bands, so these descriptions are always red whatever their
            // percentage.
            if( res.getDescricao().contains("Inadimplencia") || res.getDescricao().contains("Bonificação"))
            {
                txvListContador.setTextColor(Color.RED);
                seriesItem.setColor(Color.RED);
            }

            TextView txvObjetivo = (TextView) v.findViewById(R.id.txvGraficoObj);
            TextView txvRealizado = (TextView) v.findViewById(R.id.txvGraficoRealiz);
            TextView txvDefinido = (TextView) v.findViewById(R.id.txvGraficoDef);
            // Formats with the default locale's grouping and fraction digits.
            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setParseIntegerOnly(false);
            txvObjetivo.setText(formatter.format(res.getObjetivo()));
            txvRealizado.setText(formatter.format(res.getRealizado()));
            txvDefinido.setText(formatter.format(res.getProjetado()));
            txvDefinido.setTextColor(Color.rgb(255,97,3));

            txvGraficoDescRef.setText("Sug. Dia:");
            txvGraficoRefDia.setText(formatter.format(res.getRefdia()));

            LinearLayout linRef = (LinearLayout) v.findViewById(R.id.layGrafRefDia);

            // Hidden first because recycled views may have been made visible for an earlier group.
            // It is shown only for descriptions containing "Faturamento" or "Peso".
            linRef.setVisibility(View.GONE);
            if(res.getDescricao().contains("Faturamento") || res.getDescricao().contains( "Peso"))
            {
                linRef.setVisibility(View.VISIBLE);
            }

            return v;
        }

        @Override
        public View getChildView(
                int groupPos, int childPos, boolean isLastChild, View view, ViewGroup parent) {

            // Child rows ignore the recycled view and inflate a fresh layout on every call.
            LayoutInflater inflaterChild = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflaterChild.inflate(R.layout.gestao_grid, null);

            Resultado res = (Resultado) getChild(groupPos, childPos);

            TextView titulo = (TextView) v.findViewById(R.id.txvGestaoGrid);
            TextView txvObjetivo = (TextView) v.findViewById(R.id.txvGestaoObj);
            TextView txvRealizado = (TextView) v.findViewById(R.id.txvGestaoRealiz);
            TextView txvDefinido = (TextView) v.findViewById(R.id.txvGestaoDef);
            TextView porcentagem = (TextView) v.findViewById(R.id.txvGestaoPorcent);
            TextView txvGridDesc = (TextView) v.findViewById(R.id.txvGridDesc);
            txvGridDesc.setText("Projeção/Tend.:");
            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setParseIntegerOnly(false);

            // numTipo picks which code/name pair titles the row; for example, 3 shows supervisor
            // code and name. With numTipo 0 none match and the layout's own text stays.
            if(numTipo==5)
            {
                titulo.setText(res.getCodgerente()+ " - "+res.getGerente());
            }
            if(numTipo==4)
            {
                titulo.setText(res.getCodcoordenador() + " - "+res.getCoordenador());
            }
            if(numTipo==3)
            {
                titulo.setText(res.getCodsupervisor() + " - "+res.getSupervisor());
            }

            if(numTipo==2)
            {
                titulo.setText(res.getCodmonitor() + " - "+res.getNomemonitor());
            }

            if(numTipo==1)
            {
                titulo.setText(res.getCodusur() + " - "+res.getNome());
            }


            txvObjetivo.setText(formatter.format(res.getObjetivo()));
            txvRealizado.setText(formatter.format(res.getRealizado()));

            txvDefinido.setText(formatter.format(res.getProjetado()));
            txvDefinido.setTextColor(Color.rgb(255,97,3));
            // Unlike the group view, a zero objective here gives 0% instead of being replaced. For
            // example, realized 45 against 60 gives 75.
            double numDou = res.getObjetivo() != 0 ? Math.round((res.getRealizado() / res.getObjetivo())*100) : 0;

            porcentagem.setText(formatter.format(numDou) + "%");

            // Same bands as the group's normal scale. No description-based inversion or forced red
            // applies to child rows.
            if(numDou >= 0 && numDou <= 50)
            {
                porcentagem.setTextColor(Color.RED);
            }
            else if(numDou >= 51 && numDou <= 90)
            {
                porcentagem.setTextColor(Color.rgb(218 , 165 , 32));
            }
            else
                porcentagem.setTextColor(Color.GREEN);

            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPos, int childPos) {
            return true;
        }

        @Override
        public long getGroupId(int groupPos) {
            // Group ID is its position in indicadores.
            return groupPos;
        }

        @Override
        public long getChildId(int groupPos, int childPos) {
            // Child ID is its position within its group's list only, so IDs repeat across groups.
            return childPos;
        }
    }
}
