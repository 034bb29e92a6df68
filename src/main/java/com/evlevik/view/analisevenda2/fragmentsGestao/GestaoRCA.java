/*
 * Shows one expandable group per tree node loaded for the user code kept in the "usuario"
 * preferences, with a photo and name, and under each group one row per indicator with two donut
 * charts. onViewCreated reads the preferences, wires pull-to-refresh and calls atualizarDados.
 * atualizarDados rebuilds rcas and segundoNivel and installs a new ParentLevel adapter, which
 * reads those two fields directly. ultimoRcaVisto is shared across getChildView calls, so a click
 * log is written only when the rendered child belongs to a different group code than the previous
 * one.
 */
package com.evlevik.view.analisevenda2.fragmentsGestao;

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
import android.util.Log;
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
import controller.IndicadorDAO;
import controller.LogDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Indicador;

public class GestaoRCA extends Fragment
{

    /**
     * User code read from preferences; atualizarDados passes it through Integer.parseInt, so it
     * must hold a decimal integer.
     */
    private String codigo;
    private ExpandableListView exlRCA;
    /**
     * Group list for the adapter; an element's index is its group position.
     */
    private ArrayList<Arvore> rcas;
    /**
     * Indicator rows per group, filled only with non-null DAO results, so a group can lack an
     * entry.
     */
    private HashMap<Arvore, ArrayList<Indicador>> segundoNivel;
    /**
     * du and dt default to 0 when missing from preferences and appear in every chart title;
     * numTipo comes from the "tipo" code.
     */
    private int dt,du,numTipo;
    private SwipeRefreshLayout swipeProp;
    /**
     * Group code of the last rendered child row, starting at 0, used to decide when getChildView
     * logs a click.
     */
    int ultimoRcaVisto = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayoutId);
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.gestaorca, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.exlRCA = (ExpandableListView)getActivity().findViewById(R.id.exlRcaGestao);


        // The "tipo" key must be present, since tipo.equals is called on it with no null check.
        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo", null);
        du = prefs.getInt("du", 0);
        dt = prefs.getInt("dt", 0);
        // Maps R, MT, S, C, G and N to 0 through 5; any other code keeps 0, the same value as R.
        this.numTipo = 0;
        if(tipo.equals("R"))
            numTipo = 0;
        else if(tipo.equals("MT"))
            numTipo = 1;
        else if(tipo.equals("S"))
            numTipo = 2;
        else if(tipo.equals("C"))
            numTipo = 3;
        else if(tipo.equals("G"))
            numTipo = 4;
        else if(tipo.equals("N"))
            numTipo = 5;
        // Kept in the field so atualizarDados, also called from the refresh listener, sees the
        // same code.
        this.codigo = codigo;

        this.swipeProp = (SwipeRefreshLayout)getActivity().findViewById(R.id.swipeRca);
        this.swipeProp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                atualizarDados();
            }
        });
        // Loads once at start so the list is filled before the user swipes.
        this.atualizarDados();
    }

    public void atualizarDados()
    {
        IndicadorDAO indicadorDAO = new IndicadorDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        // Top-level groups for this user code; the DAO call finishes before the loop below starts.
        this.rcas = arvoreDAO.all(this.codigo, 0);
        // A new map on each refresh, so indicators of nodes that are no longer listed do not
        // remain.
        this.segundoNivel = new HashMap<Arvore, ArrayList<Indicador>>();

        Log.i("TESTE", rcas.size() + "");

        for(Arvore rca : rcas)
        {
            // Queries by the parsed user code plus the node's own tipo and codigo; a null result
            // leaves the node out of the map.
            ArrayList<Indicador> indicadors = indicadorDAO.all(Integer.parseInt(this.codigo), rca.getTipo(), rca.getCodigo(), true);
            if(indicadors != null)
                this.segundoNivel.put(rca, indicadors);
        }
        // A new adapter makes the list ask again for group and child counts over the rebuilt
        // fields.
        exlRCA.setAdapter(new ParentLevel());

        // Stops the spinner started by a swipe; on the first call from onViewCreated it has no
        // effect.
        swipeProp.setRefreshing(false);
    }


    /**
     * Group positions index rcas, and child positions index the list stored for that group in
     * segundoNivel. Ids are plain positions, matching hasStableIds returning false.
     */
    public class ParentLevel extends BaseExpandableListAdapter
    {
        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            return segundoNivel.get(rcas.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
        {
            // Each child row is one indicator of the group at groupPosition.
            final Indicador indicador = segundoNivel.get(rcas.get(groupPosition)).get(childPosition);

            // Reuses the recycled row when given one, so every chart and label below has to be
            // reset explicitly.
            if(view == null)
            {
                LayoutInflater li = (LayoutInflater)getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
                view = li.inflate(R.layout.gestao_2graficos,null);
            }

            Arvore arvore = (Arvore)getGroup(groupPosition);

            LogDAO logDAO = new LogDAO(getContext());

            TextView txvTitulo = (TextView)view.findViewById(R.id.txvGestaoTitulo);
            // registra o clique apenas quando muda o RCA exibido
            if(ultimoRcaVisto != arvore.getCodigo())
                logDAO.SalvarLogClick(getContext(), arvore.getCodigo() + " - " +arvore.getNome());

            TextView txvGrafico = (TextView)view.findViewById(R.id.txv2GraficoTitulo);
            // For example "Margem - DU: 12 DT: 22".
            txvGrafico.setText(indicador.getDescricao() + " - DU: " + du +" DT: " + dt);

            final DecoView dcGraficoObjXReal = (DecoView) view.findViewById(R.id.dcObjXRealiz);
            // Clears series left from a recycled row; otherwise new series would be drawn on top
            // of old ones.
            dcGraficoObjXReal.deleteAll();
            // Grey track spanning 0 to objfatdia, already at full value but hidden until the show
            // event fades it in.
            SeriesItem serieFundo1 = new SeriesItem.Builder(Color.LTGRAY).setRange(0,(float) indicador.getObjfatdia(),(float) indicador.getObjfatdia()).setInitialVisibility(false).setLineWidth(25f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();
            dcGraficoObjXReal.addSeries(serieFundo1);

            // Foreground arc starts at 0 and is driven to realfatdia by the event below; its
            // slightly thinner line sits inside the grey track.
            final SeriesItem serieGraficoObjXReal = new SeriesItem.Builder(Color.RED).setRange(0,(float) indicador.getObjfatdia(),0).setLineWidth(23f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();
            final TextView txvListContador = (TextView)view.findViewById(R.id.txvContObjXRealiz);
            int backIndex = dcGraficoObjXReal.addSeries(serieGraficoObjXReal);
            serieGraficoObjXReal.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentFundo1Value) {
                    // With min 0 this is current divided by objfatdia: objective 1000 and current
                    // 750 give 0.75, shown as "75%".
                    float percentFilled = ((currentFundo1Value - serieGraficoObjXReal.getMinValue()) / (serieGraficoObjXReal.getMaxValue() - serieGraficoObjXReal.getMinValue()));

                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }

            });
            // Reveals the hidden track over 1000 ms after 250 ms.
            dcGraficoObjXReal.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());
            // Moves the arc at backIndex to the realized value, which animates the counter label
            // through the listener above.
            dcGraficoObjXReal.addEvent(new DecoEvent.Builder((float)indicador.getRealfatdia()).setIndex(backIndex).setDelay(250).build());


            TextView txvPositivacaoObj = (TextView)view.findViewById(R.id.txv2GraficoObj);
            TextView txvPositivacaoReal = (TextView)view.findViewById(R.id.txv2GraficoRealiz);
            TextView txvPositivacaoDef = (TextView)view.findViewById(R.id.txv2GraficoDef);

            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setParseIntegerOnly(false);
            txvPositivacaoObj.setText(numberFormat.format(indicador.getObjfatdia()));
            txvPositivacaoReal.setText(numberFormat.format(indicador.getRealfatdia()));
            // For "Margem" the third column shows "-" instead of fatdef.
            if(indicador.getDescricao().equals("Margem"))
                txvPositivacaoDef.setText("-");
            else
                txvPositivacaoDef.setText(numberFormat.format(indicador.getFatdef()));

            // Realized as a rounded percentage of objective: 870 of 1000 gives 87, which falls in
            // the goldenrod band. An objective of 0 with a positive realized value gives infinity,
            // rounded to Long.MAX_VALUE, so the row is green.
            double difPositivacao = Math.round((indicador.getRealfatdia() / indicador.getObjfatdia()) * 100);

            // 50 and below, negative included, is red, 51 to 90 is goldenrod, anything else is
            // green. The label colour and the arc colour are kept the same.
            if(difPositivacao <= 50)
            {
                txvListContador.setTextColor(Color.RED);
                serieGraficoObjXReal.setColor(Color.RED);
            }
            else if(difPositivacao >= 51 && difPositivacao <= 90)
            {
                txvListContador.setTextColor(Color.rgb(218, 165, 32));
                serieGraficoObjXReal.setColor(Color.rgb(218, 165, 32));
            }
            else
            {
                txvListContador.setTextColor(Color.GREEN);
                serieGraficoObjXReal.setColor(Color.GREEN);
            }


            // The second chart is drawn only when fatdef is positive, which also keeps the
            // division below from using zero; otherwise the recycled chart and its label are
            // cleared.
            if(indicador.getFatdef() > 0)
            {
                final DecoView dcGraficoNecXReal = (DecoView) view.findViewById(R.id.dcNecXRealiz);
                dcGraficoNecXReal.deleteAll();
                // Same track as the first chart, but its range is 0 to fatdef.
                SeriesItem serieFundo2 = new SeriesItem.Builder(Color.LTGRAY).setRange(0,(float) indicador.getFatdef(),(float) indicador.getFatdef()).setInitialVisibility(false).setLineWidth(25f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();
                dcGraficoNecXReal.addSeries(serieFundo2);

                final SeriesItem serieGraficoNecXReal = new SeriesItem.Builder(Color.GREEN).setRange(0,(float) indicador.getFatdef(),0).setLineWidth(23f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();
                final TextView txvNecXRealiz = (TextView)view.findViewById(R.id.txvContNecXRealiz);
                int backIndex1 = dcGraficoNecXReal.addSeries(serieGraficoNecXReal);
                serieGraficoNecXReal.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentFundo1Value) {
                        float percentFilled = ((currentFundo1Value - serieGraficoNecXReal.getMinValue()) / (serieGraficoNecXReal.getMaxValue() - serieGraficoNecXReal.getMinValue()));

                        txvNecXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }

                });
                dcGraficoNecXReal.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());
                // Animates the realized value against fatdef instead of objfatdia.
                dcGraficoNecXReal.addEvent(new DecoEvent.Builder((float)indicador.getRealfatdia()).setIndex(backIndex1).setDelay(250).build());

                // Realized 300 against fatdef 250 gives 120, which is green.
                double difPositivacao2 = Math.round((indicador.getRealfatdia() / indicador.getFatdef()) * 100);

                if(difPositivacao2 <= 50)
                {
                    txvNecXRealiz.setTextColor(Color.RED);
                    serieGraficoNecXReal.setColor(Color.RED);
                }
                else if(difPositivacao2 >= 51 && difPositivacao2 <= 90)
                {
                    txvNecXRealiz.setTextColor(Color.rgb(218, 165, 32));
                    serieGraficoNecXReal.setColor(Color.rgb(218, 165, 32));
                }
                else
                {
                    txvNecXRealiz.setTextColor(Color.GREEN);
                    serieGraficoNecXReal.setColor(Color.GREEN);
                }
            }
            else
            {
                ((DecoView) view.findViewById(R.id.dcNecXRealiz)).deleteAll();
                ((TextView) view.findViewById(R.id.txvContNecXRealiz)).setText("");
            }
            // Updated after every child, so within one group only the first row rendered logs; if
            // another group's row is bound in between, the next row of this group logs again.
            ultimoRcaVisto = arvore.getCodigo();
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            // Size of the indicator list stored for this group.
            return segundoNivel.get(rcas.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return rcas.get(groupPosition);
        }

        @Override
        public int getGroupCount()
        {
            return rcas.size();
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
        {
            final Arvore rca =  (Arvore)getGroup(groupPosition);

            if( view == null )
            {
                LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = li.inflate(R.layout.gestao_titulo,null);
            }
            TextView txvTitulo = (TextView)view.findViewById(R.id.txvGestaoTitulo);
            // The bold style is set on each bind, so a recycled title never keeps a different one.
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(rca.getCodigo() + " - " + rca.getNome());
            ImageView imageView = (ImageView)view.findViewById(R.id.imgGestao);
            // Placeholder first, so a recycled row does not keep the previous node's photo when
            // this node has none.
            imageView.setImageResource(R.drawable.semfoto);
            // Photo looked up in the public DCIM folder as tipo followed by codigo, such as
            // "R15.jpg" for tipo R and code 15.
            String caminhoFoto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/"+rca.getTipo()+rca.getCodigo()+".jpg";
            File foto = new File(caminhoFoto);
            if(foto.exists()) {
                // Decodes the full file on every bind of this group row.
                Bitmap myBitmap = BitmapFactory.decodeFile(caminhoFoto);
                imageView.setImageBitmap(myBitmap);
            }

            return view;
        }

        @Override
        public boolean hasStableIds()
        {
            return false;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            // Returning true lets child rows receive click and selection events.
            return true;
        }
    }
}
