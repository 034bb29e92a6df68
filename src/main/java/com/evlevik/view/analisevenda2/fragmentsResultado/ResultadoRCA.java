/*
 * Shows an expandable list with one group per seller record and, under each group, one donut chart
 * per sales indicator. onViewCreated reads the user code and the du/dt counters from the "usuario"
 * preferences, loads the sellers into rcas and each seller's results into segundoNivel, then
 * attaches ParentLevel. ParentLevel reads both collections by group and child position. Group rows
 * show the seller's code, name and a photo from public DCIM storage. Child rows draw goal against
 * achieved, colour the chart by the percent reached, and log a click when the seller being drawn
 * changes.
 */
package com.evlevik.view.analisevenda2.fragmentsResultado;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import controller.ArvoreDAO;
import controller.LogDAO;
import controller.ResultadoDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Resultado;

public class ResultadoRCA extends Fragment {

    /**
     * Group rows in list order, so a group position is an index into this list.
     */
    private ArrayList<Arvore> rcas;
    /**
     * Indicator results for each seller, keyed by the same Arvore objects held in rcas.
     */
    private HashMap<Arvore, ArrayList<Resultado>> segundoNivel;
    private ExpandableListView exlRCA;
    /**
     * Both counters come from preferences, default to 0, and are only appended to each chart
     * title.
     */
    private int du;
    private int dt;
    /**
     * Code of the seller whose chart was drawn last, starting at 0, so a click is logged only when
     * drawing moves to a different seller.
     */
    int ultimoRcaVisto = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gestaorca, container,false);
        return v;
    }

    @Override
    public void onViewCreated(View arg0, Bundle arg1) {
        super.onViewCreated(arg0, arg1);

        exlRCA = (ExpandableListView) getActivity().findViewById(R.id.exlRcaGestao);
        // getString returns null when a key is absent, so a missing "tipo" makes the equals calls
        // below throw.
        SharedPreferences preferencia = getActivity().getSharedPreferences("usuario",Context.MODE_APPEND);

        String cod = preferencia.getString("codigo",null);
        String tipo = preferencia.getString("tipo", null);
        du = preferencia.getInt("du",0);
        dt = preferencia.getInt("dt",0);
        if (!tipo.equals("R") && !tipo.equals("MT") && !tipo.equals("S") && !tipo.equals("C") && !tipo.equals("G")) {
            tipo.equals("N");
        }


        ResultadoDAO control = new ResultadoDAO(getActivity());
        ArvoreDAO arvControl = new ArvoreDAO(getContext());
        // Sellers are looked up by the stored user code with a second argument of 0.
        rcas = arvControl.all(cod,0);
        segundoNivel = new HashMap<Arvore, ArrayList<Resultado>>();


        for (Arvore arvore : rcas) {
            // The code is parsed as an int here, so a non-numeric stored code throws
            // NumberFormatException.
            ArrayList<Resultado> resultados = control.all(
                    Integer.parseInt(cod),
                    arvore.getTipo(),
                    arvore.getCodigo(), true
            );
            // A seller whose lookup returns null gets no entry in the map.
            if(resultados != null){
                segundoNivel.put(arvore, resultados);
            }
        }

        exlRCA.setAdapter(new ParentLevel());

        // The refresh listener only clears the spinner; the lists loaded above are not reloaded.
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout)getActivity().findViewById(R.id.swipeRca);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(false);
            }
        });

    }

    /**
     * Adapter that maps each group position to a seller in rcas and each child position to that
     * seller's results in segundoNivel.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return segundoNivel.get(rcas.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are their positions, which fits hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            try {

                Resultado resul = segundoNivel.get(rcas.get(groupPosition)).get(childPosition);


                View child = convertView;
                // A recycled row is reused, so every view it holds must be reset below.
                if (child == null) {
                    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    child = li.inflate(R.layout.gestao_grafico, null);
                }
                final Arvore vendedor = (Arvore) getGroup(groupPosition);


                final LogDAO logdao = new LogDAO(getContext());
                final TextView txvTitulo = (TextView) child.findViewById(R.id.txvGestaoTitulo);
                // The first chart drawn for a seller logs "code - name". Later charts for the same
                // seller log nothing until another seller is drawn.
                if (ultimoRcaVisto != vendedor.getCodigo())
                     logdao.SalvarLogClick(getContext(), vendedor.getCodigo() + " - " + vendedor.getNome());
                ultimoRcaVisto = vendedor.getCodigo();
                TextView descricao = (TextView) child.findViewById(R.id.txvGraficoTitulo);
                // Example: a description "Peso" with du 10 and dt 22 gives "Peso - DU: 10 DT: 22".
                descricao.setText(resul.getDescricao()+" - DU: "+du+" DT: "+dt);
                (( TextView)child.findViewById(R.id.txvGraficoDesc)).setText("Projeção/Tend.:");
                // A zero or negative goal becomes 9999 so that the chart range and the percentage
                // below never divide by zero or use a negative maximum.
                if (resul.getObjetivo() <= 0)
                    resul.setObjetivo(9999);
                DecoView decoView = (DecoView) child.findViewById(R.id.dcIndicador);
                // Grey track that spans the whole goal. It stays hidden until the show event runs.
                SeriesItem seriesItem0 = new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, (float) resul.getObjetivo(), (float) resul.getObjetivo())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                // Coloured arc that starts empty and is animated up to the achieved value.
                final SeriesItem seriesItem = new SeriesItem.Builder(Color.RED)
                        .setRange(0, (float) resul.getObjetivo(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();
                final TextView txvContador = (TextView) child.findViewById(R.id.txvContadorInd);
                // Clears series kept by a recycled chart, so one row never stacks two sets of
                // arcs.
                decoView.deleteAll();
                decoView.addSeries(seriesItem0);
                int seriesCor = decoView.addSeries(seriesItem);

                seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                        // Fraction of the range filled so far. With min 0 and goal 1000, a
                        // position of 300 shows "30%". The label can pass 100% when the achieved
                        // value is over the goal.
                        float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
                        txvContador.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }
                });

                // The show event runs first. Both events wait 250 ms, and the arc at index
                // seriesCor then moves to the achieved value.
                DecoEvent.Builder eventBuilder = new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true).setDelay(250);
                decoView.addEvent(eventBuilder.setDuration(1000).build());

                decoView.addEvent(new DecoEvent.Builder((float)resul.getRealizado()).setIndex(seriesCor).setDelay(250).build());

                TextView txvObj = (TextView) child.findViewById(R.id.txvGraficoObj);
                TextView txvRealiz = (TextView) child.findViewById(R.id.txvGraficoRealiz);
                TextView txvDef = (TextView) child.findViewById(R.id.txvGraficoDef);
                txvDef.setTextColor(Color.rgb(255,97,3));
                // Uses the device's default locale, so separators follow the user's settings.
                NumberFormat format = NumberFormat.getInstance();
                format.setParseIntegerOnly(false);

                TextView txvRef = (TextView) child.findViewById(R.id.txvGraficoDescRef);
                TextView txvRefVal = (TextView) child.findViewById(R.id.txvGraficoRefDia);
                txvRef.setText("Sug. Dia:");
                txvRefVal.setText(format.format(resul.getRefdia()));

                LinearLayout layRefdia = (LinearLayout)child.findViewById(R.id.layGrafRefDia);
                // Set to GONE on every bind, because a recycled row may still be visible from a
                // billing or weight indicator.
                layRefdia.setVisibility(View.GONE);
                if (resul.getDescricao().contains("Faturamento") || resul.getDescricao().contains("Peso")) {
                    layRefdia.setVisibility(View.VISIBLE);
                }

                txvObj.setText(format.format(resul.getObjetivo()));
                txvRealiz.setText(format.format(resul.getRealizado()));
                txvDef.setText(format.format(resul.getProjetado()));

                // Rounded percent of the goal reached. For example, 450 achieved against 1000
                // gives 45.
                double percent = Math.round((resul.getRealizado() / resul.getObjetivo()) * 100);


                // For these indicators a lower percentage is better, so the color scale is inverted
                if (!resul.getDescricao().contains("Clientes Inativos") && !resul.getDescricao().contains("Clientes abaixo de 800") && !resul.getDescricao().contains("Devolução")) {
                    // Normal scale: 0 to 50 is red, 51 to 90 amber, and anything else green,
                    // including values over 100 and negative values.
                    if (percent >= 0 && percent <= 50) {
                        txvContador.setTextColor(Color.RED);
                        seriesItem.setColor(Color.RED);
                    } else if (percent >= 51 && percent <= 90) {
                        txvContador.setTextColor(Color.rgb(218,165,32));
                        seriesItem.setColor(Color.rgb(218,165,32));
                    } else {
                        txvContador.setTextColor(Color.GREEN);
                        seriesItem.setColor(Color.GREEN);
                    }
                }
                else{
                    // Inverted scale: 0 to 10 is green, 11 to 30 amber, and anything else red. For
                    // example, 25 percent of the goal gives amber.
                    if (percent >= 0 && percent <= 10) {
                        txvContador.setTextColor(Color.GREEN);
                        seriesItem.setColor(Color.GREEN);
                    } else if (percent >= 11 && percent <= 30) {
                        txvContador.setTextColor(Color.rgb(218,165,32));
                        seriesItem.setColor(Color.rgb(218,165,32));
                    } else {
                        txvContador.setTextColor(Color.RED);
                        seriesItem.setColor(Color.RED);
                    }
                }
                // Descriptions with these words are always coloured red, whatever colour the
                // scales above picked.
                if (resul.getDescricao().contains("Inadimplencia") || resul.getDescricao().contains("Bonificação")){
                    txvContador.setTextColor(Color.RED);
                    seriesItem.setColor(Color.RED);
                }


                return child;
            }
            catch (Exception a){
                a.printStackTrace();
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.gestao_grafico, null);
            }
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // The count comes from the map entry for the seller at this group position.
            return segundoNivel.get(rcas.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return rcas.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return rcas.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {


            final Arvore vendedor = (Arvore) getGroup(groupPosition);

            View group = convertView;

            // The title layout is inflated only when there is no recycled row to reuse.
            if(group == null){
                LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                group = li.inflate(R.layout.gestao_titulo, null);
            }

            final TextView txvTitulo = (TextView) group.findViewById(R.id.txvGestaoTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(vendedor.getCodigo() + " - " + vendedor.getNome());

            ImageView img = (ImageView)group.findViewById(R.id.imgGestao);
            // The placeholder image is set first so that a recycled row does not keep another
            // seller's photo.
            img.setImageResource(R.drawable.semfoto);

            File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The photo path is the DCIM folder plus the seller's type and code followed by
            // ".jpg".
            String pastaFotoRCA = sd.getAbsolutePath()+"/"+vendedor.getTipo()+vendedor.getCodigo()+".jpg";

            File arq2 = new File(pastaFotoRCA);
            // The photo is decoded only when the file exists. Otherwise the placeholder stays.
            if(arq2.exists()){
                Bitmap bm = BitmapFactory.decodeFile(pastaFotoRCA);
                img.setImageBitmap(bm);
            }

            return group;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

}
