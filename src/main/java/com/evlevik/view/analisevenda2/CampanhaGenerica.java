/*
 * Shows one campaign's results as a two-level expandable list, where each group name heads a list
 * of Generica rows and each row is drawn with a donut chart of realizado against objetivogeral.
 * onViewCreated reads the campaign name from the fragment arguments and the user code from the
 * "usuario" preferences. It then queries GenericaDAO once for the group names and once per group
 * for that group's rows, storing them in grupos and segundoNivel. The inner ParentLevel adapter
 * reads only those two fields, so they must be filled before setAdapter is called.
 */
package com.evlevik.view.analisevenda2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.GenericaDAO;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Generica;

public class CampanhaGenerica extends Fragment {

    private ExpandableListView exlGenerica;
    private ArrayList<String> grupos;
    /**
     * Rows keyed by group name; a group is put here only when its query returned a non-null list.
     */
    private HashMap<String, ArrayList<Generica>> segundoNivel;
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a MainActivity, or this cast throws ClassCastException; the reference
        // is kept so selecao can be written.
        activity = (MainActivity) getActivity();
        activity.selecao = 98;
        return inflater.inflate(R.layout.genericaprinc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = new Bundle();
        // The name comes from the "nomecampanha" argument that Campanhas sets when a code-4
        // campaign is tapped; getArguments() is null if no bundle was set.
        String nome_campanha = getArguments().getString("nomecampanha");

        exlGenerica = (ExpandableListView) getActivity().findViewById(R.id.exlGenerica);

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // codigo must hold an integer string, because it goes through Integer.parseInt below; a
        // missing key gives null and parseInt then throws NumberFormatException.
        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);

        if (!tipo.equals("R") && !tipo.equals("MT") && !tipo.equals("S") &&
                !tipo.equals("C") && !tipo.equals("G")) {
            tipo.equals("N");
        }

        GenericaDAO adapter = new GenericaDAO(getActivity());
        // First query: the group names for this user and campaign, in the order they will be
        // listed.
        grupos = adapter.all(Integer.parseInt(codigo), nome_campanha);
        segundoNivel = new HashMap<>();

        for (String s : grupos) {
            // Second query, once per group: the rows for that user, group and campaign; a null
            // result leaves the group out of segundoNivel while it stays in grupos.
            ArrayList<Generica> lstCadNivel1 = adapter.all(Integer.parseInt(codigo), s, nome_campanha);
            if (lstCadNivel1 != null) {
                segundoNivel.put(s, lstCadNivel1);
            }
        }

        Log.e("GENERICA", String.valueOf(grupos));

        // A new adapter is attached on every onViewCreated, so coming back to this fragment
        // queries the database again.
        exlGenerica.setAdapter(new ParentLevel());

    }

    /**
     * Group i is grupos.get(i), and child (i, i1) is item i1 of the list that segundoNivel holds
     * under that group's name.
     */
    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return grupos.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Children are looked up by group name, so two groups with the same name share the
            // list stored last under that name.
            return segundoNivel.get(grupos.get(i)).size();
        }

        @Override
        public Object getGroup(int i) {
            return grupos.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return segundoNivel.get(grupos.get(i)).get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are plain positions, which matches hasStableIds returning false.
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

            String nomeGrupo = (String) getGroup(i);

            // Inflates generica_titulo only when no recycled view is passed; a reused header only
            // has its font and text reset.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.generica_titulo, null);
            }

            TextView nome = (TextView) view.findViewById(R.id.txvGestaoTitulo);
            nome.setTypeface(null, Typeface.BOLD);
            nome.setText(nomeGrupo);

            return view;

        }

        @Override
        public View getChildView(int i, final int i1, boolean b, View view, ViewGroup viewGroup) {

            Generica genericas = segundoNivel.get(grupos.get(i)).get(i1);

            // Rows inflate generica_grafico once and are then recycled, so every widget below, the
            // chart included, is rebound on each call.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.generica_grafico, null);
            }

                final TextView txvGenericaRCA = (TextView) view.findViewById(R.id.txvGenericaRCA);
                final TextView txvGenericaSup = (TextView) view.findViewById(R.id.txvGenericaSup);
                final TextView txvGenCart = (TextView) view.findViewById(R.id.txvGenCart);
                final TextView txvGenCartRealiz = (TextView) view.findViewById(R.id.txvGenCartRealiz);
                final TextView txvContadorGen = (TextView) view.findViewById(R.id.txvContadorGen);
                final TextView txvGraficoObj = (TextView) view.findViewById(R.id.txvGraficoObj);
                final TextView txvGraficoRealiz = (TextView) view.findViewById(R.id.txvGraficoRealiz);
                // Default-locale formatter, so grouping and decimal separators follow the device,
                // e.g. 12345.5 may show as 12,345.5 or 12.345,5.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setParseIntegerOnly(false);

                txvGenericaRCA.setText(genericas.getCodusur()+" - "+genericas.getNomerca());
                txvGenericaSup.setText(genericas.getSupervisor());
                txvGenCart.setText(nf.format(genericas.getCarteira()));
                txvGenCartRealiz.setText(nf.format(genericas.getQtcligeral()));
                txvGraficoObj.setText(nf.format(genericas.getObjetivogeral()));
                txvGraficoRealiz.setText(nf.format(genericas.getRealizado()));

                DecoView dcGenerica = (DecoView) view.findViewById(R.id.dcGenerica);

                // Background track: range 0 to objetivogeral with its value already at the
                // maximum, so it draws a full grey ring; it starts hidden and is revealed by the
                // EVENT_SHOW event below.
                SeriesItem seriesItemVerde = new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, (float) genericas.getObjetivogeral(), (float) genericas.getObjetivogeral())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                // Removes the series left by the row this view showed before; without it a
                // recycled view would stack arcs from earlier bindings.
                dcGenerica.deleteAll();
                dcGenerica.addSeries(seriesItemVerde);

                // Progress arc over the same range, starting at 0 and slightly narrower than the
                // track (23 against 25).
                final SeriesItem seriesItem = new SeriesItem.Builder(Color.GREEN)
                        .setRange(0, (float) genericas.getObjetivogeral(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                // addSeries returns the index that the move event below targets.
                int series1Index = dcGenerica.addSeries(seriesItem);
                seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float v, float currentPosition) {
                        float perc = 0;
                        // Converts the animated position into a percentage of the range; with min
                        // 0 and objetivogeral 200, a position of 150 gives 75 and the label reads
                        // "75%".
                        perc = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue())) * 100f;
                        txvContadorGen.setText(String.format("%.0f%%", perc));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float v) {

                    }
                });

                // The grey track appears after 250 ms over 1000 ms; the second event moves the
                // progress arc from 0 to realizado after the same 250 ms delay.
                dcGenerica.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());
                dcGenerica.addEvent(new DecoEvent.Builder((float) genericas.getRealizado())
                        .setIndex(series1Index)
                        .setDelay(250)
                        .build());

                // Percentage of target rounded to a whole number, e.g. realizado 45 against
                // objetivogeral 60 gives 75.0.
                double valor = Math.round((genericas.getRealizado() / genericas.getObjetivogeral()) * 100);

                // Colour bands on that rounded value: 0 to 50 red, 51 to 90 goldenrod (218, 165,
                // 32), and the else branch green, e.g. 95; because of the rounding no value falls
                // between 50 and 51.
                if (valor >= 0 && valor <= 50) {
                    txvContadorGen.setTextColor(Color.RED);
                    seriesItem.setColor(Color.RED);

                } else if (valor >= 51 && valor <= 90) {
                    txvContadorGen.setTextColor(Color.rgb(218, 165, 32));
                    seriesItem.setColor(Color.rgb(218, 165, 32));

                } else {
                    txvContadorGen.setTextColor(Color.GREEN);
                    seriesItem.setColor(Color.GREEN);
                }

            return view;

        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }
}
