/*
 * Shows a three-level drill-down of results for the supervisors under the logged-in user. When the
 * view is created, it reads the user code and two day counters from preferences and loads the
 * supervisors. For each supervisor it then loads the indicators, and for each indicator the
 * per-monitor results, filling two maps that every adapter method reads by position. ParentLevel
 * lists supervisors as groups, and for each indicator child it builds a nested
 * SecondLevelExpandableListView. That nested list's SecondLevelAdapter shows one donut chart group
 * and the monitor rows. Both maps must be filled before the adapter is set, because positions
 * index straight into supervisores and primeiroNivel.
 */
package com.evlevik.view.analisevenda2.fragmentsResultado;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

public class ResultadoSup extends Fragment
{
    private ExpandableListView exlSupGestao;
    private ArrayList<Arvore> supervisores;
    /**
     * Indicator list per supervisor; the child index in ParentLevel and posicaoHash in
     * SecondLevelAdapter both index into these lists.
     */
    private HashMap<Arvore,ArrayList<Resultado>> primeiroNivel;
    private ArrayList<Resultado> indicadores;
    /**
     * Monitor rows per indicator, looked up with the same Resultado instances that were stored in
     * primeiroNivel.
     */
    private HashMap<Resultado,ArrayList<Resultado>> segundoNivel;
    /**
     * dt and du come from preferences with a default of 0 and are only shown in the chart title.
     */
    private int dt;
    private int du;
    /**
     * Code of the supervisor whose children were built last, so the click log is written only when
     * that code changes.
     */
    int ultimoSupervisorVisto = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.gestaosup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        exlSupGestao = (ExpandableListView)getActivity().findViewById(R.id.exlSupGestao);

        FragmentActivity activity = getActivity();
        SharedPreferences config = activity.getSharedPreferences("usuario", Context.MODE_APPEND);
        // The code is later passed to Integer.parseInt, so a missing or non-numeric value throws
        // NumberFormatException during view creation.
        String usuario = config.getString("codigo", null);
        String tipo = config.getString("tipo", null);
        du = config.getInt("du",0);
        dt = config.getInt("dt",0);

        ResultadoDAO dao = new ResultadoDAO(getActivity());
        ArvoreDAO dao2 = new ArvoreDAO(getContext());
        // Supervisors for this user at level 2; their list order fixes the group positions.
        supervisores = dao2.all(usuario, 2);

        primeiroNivel = new HashMap<Arvore, ArrayList<Resultado>>();
        segundoNivel = new HashMap<Resultado, ArrayList<Resultado>>();

        for(Arvore s: supervisores)
        {
            // Indicators for the supervisor's own tipo and code; a null result leaves this
            // supervisor without an entry in primeiroNivel.
            ArrayList<Resultado> indicadores = dao.all(Integer.parseInt(usuario), s.getTipo(), s.getCodigo(), true);
            if (indicadores!=null)
            {
                primeiroNivel.put(s,indicadores);
                for (Resultado i : indicadores)
                {
                    // Per indicator, asks for results one tipo below the supervisor, filtered by
                    // the indicator description; these become the monitor rows.
                    ArrayList<Resultado> monitores = dao.all(Integer.parseInt(usuario), s.getTipo() - 1, s.getCodigo(), false, i.getDescricao());

                    if (monitores != null)
                    {
                        segundoNivel.put(i, monitores);
                    }
                }
            }
        }

        // Set only after both maps are complete, because the adapter reads them on its first
        // layout.
        exlSupGestao.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout)getActivity().findViewById(R.id.swipeSup);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Ends the refresh animation at once; nothing is reloaded here.
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Outer adapter: groups are supervisors and children are their indicators.
     */
    public class ParentLevel extends BaseExpandableListAdapter
    {
        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            // Returns the indicator Resultado at childPosition for that supervisor.
            return primeiroNivel.get(supervisores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean arg2, View convertView, ViewGroup parent)
        {
            // A new nested list and adapter are created on every call, ignoring convertView; the
            // adapter gets the supervisor and indicator positions so it can find its data in the
            // maps.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            secondLevelELV.setAdapter(new SecondLevelAdapter(getContext(),groupPosition,childPosition));
            secondLevelELV.setGroupIndicator(null);

            final Arvore sup = (Arvore)getGroup(groupPosition);

            LogDAO dao = new LogDAO(getContext());

            // getChildView runs once per visible indicator row, so comparing with the last code
            // stops one expanded supervisor from logging once per row; moving to another
            // supervisor logs again.
            if (ultimoSupervisorVisto != sup.getCodigo())
            {
                dao.SalvarLogClick(getContext(),sup.getCodigo()+" - "+sup.getNome());
            }
            ultimoSupervisorVisto = sup.getCodigo();

            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            // Number of indicators loaded for this supervisor.
            return primeiroNivel.get(supervisores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return supervisores.get(groupPosition);
        }

        @Override
        public int getGroupCount()
        {
            return supervisores.size();
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean arg1, View convertView, ViewGroup arg3)
        {
            Arvore supervisor = (Arvore)getGroup(groupPosition);

            if (convertView == null)
            {
                LayoutInflater infalInflater = (LayoutInflater)
                        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.gestao_titulo, null);
            }

            TextView txvGrupoTitulo = (TextView)convertView.findViewById(R.id.txvGestaoTitulo);
            txvGrupoTitulo.setTypeface(null, Typeface.BOLD);
            txvGrupoTitulo.setText(supervisor.getCodigo()+" - "+supervisor.getNome());

            ImageView imgFoto = (ImageView)convertView.findViewById(R.id.imgGestao);
            // Reset to the placeholder first so a recycled row never keeps another supervisor's
            // photo.
            imgFoto.setImageResource(R.drawable.semfoto);

            File diretorio = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // File name is tipo followed by code in the public DCIM folder, e.g. tipo 2 and code
            // 15 give 215.jpg.
            String caminhoArquivo = diretorio.getAbsolutePath() + "/" + supervisor.getTipo() + supervisor.getCodigo() + ".jpg";
            File foto = new File(caminhoArquivo);
            if (foto.exists() == true)
            {
                imgFoto.setImageBitmap(BitmapFactory.decodeFile(caminhoArquivo));
            }


            return convertView;
        }

        @Override
        public boolean hasStableIds()
        {
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1)
        {
            return true;
        }
    }

    /**
     * Nested list placed as the child row of the outer list.
     */
    public class SecondLevelExpandableListView extends ExpandableListView
    {
        public SecondLevelExpandableListView(Context context)
        {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Altura ampla para que a lista interna mostre todos os itens
            int newHeightSpec = MeasureSpec.makeMeasureSpec(999999,MeasureSpec.AT_MOST);
            // The bound of 999999 fits within the size bits of a MeasureSpec, so the list can
            // report its full content height.
            super.onMeasure(widthMeasureSpec, newHeightSpec);
        }
    }

    /**
     * Adapter for one indicator: a single group that draws the chart and one child per monitor.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter
    {
        private Context context;
        /**
         * posicaoLista is the supervisor index in supervisores, and posicaoHash is the indicator
         * index in that supervisor's list.
         */
        private int posicaoLista;
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash)
        {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public int getGroupCount()
        {
            // Always one group, the indicator chart.
            return 1;
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            Arvore supervisor = supervisores.get(posicaoLista);
            Resultado indicador = primeiroNivel.get(supervisor).get(posicaoHash);

            // Child count is the number of monitor rows stored for this indicator.
            return segundoNivel.get(indicador).size();
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        @Override
        public boolean hasStableIds()
        {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean arg1, View convertView, ViewGroup arg3)
        {
            Arvore supervisor = supervisores.get(posicaoLista);

            Resultado indicadores = primeiroNivel.get(supervisor).get(posicaoHash);

            if (convertView == null)
            {
                LayoutInflater infalInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.gestao_grafico,null);
            }

            TextView txvDescricao = (TextView)convertView.findViewById(R.id.txvGraficoTitulo);
            // Title joins the description with du and dt, e.g. "Peso - DU: 5 DT: 22".
            txvDescricao.setText(indicadores.getDescricao()+" - DU: "+du+" DT: "+dt);

            TextView txvDescricao2 = (TextView)convertView.findViewById(R.id.txvGraficoDesc);
            txvDescricao2.setText("Projeção/Tend.:");

            // A zero or negative objective is replaced by 9999 on the shared Resultado object, so
            // the chart range is never empty and the later percentage never divides by zero; the
            // replaced value also appears as the objective text.
            if (indicadores.getObjetivo() <= 0.0) indicadores.setObjetivo(9999);

            DecoView dcIndicador = (DecoView)convertView.findViewById(R.id.dcIndicador);
            // Clears the series left by a recycled view before new ones are added.
            dcIndicador.deleteAll();

            // Grey background ring, already full at the objective.
            dcIndicador.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float) indicadores.getObjetivo(), (float) indicadores.getObjetivo())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            // Foreground ring that starts at 0 and animates toward the realized value.
            final SeriesItem realizado = new SeriesItem.Builder(Color.RED)
                    .setRange(0, (float) indicadores.getObjetivo(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView txvListContador = (TextView)convertView.findViewById(R.id.txvContadorInd);

            final int indexRealizado = dcIndicador.addSeries(realizado);

            realizado.addArcSeriesItemListener(new SeriesItem.SeriesItemListener()
            {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition)
                {
                    // Converts the animated position into a share of the range, e.g. objective 200
                    // at position 50 gives 0.25, shown as 25%.
                    float percentFilled = ((currentPosition - realizado.getMinValue()) / (realizado.getMaxValue() - realizado.getMinValue()));
                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {}
            });

            // The first event reveals the chart; the second moves the series at indexRealizado to
            // the realized value, which drives the listener above.
            dcIndicador.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true).setDelay(250).setDuration(1000).build());
            dcIndicador.addEvent(new DecoEvent.Builder((float)indicadores.getRealizado()).setIndex(indexRealizado).setDelay(250).build());

            TextView txvObjetivo = (TextView)convertView.findViewById(R.id.txvGraficoObj);
            TextView txvRealizado = (TextView)convertView.findViewById(R.id.txvGraficoRealiz);
            TextView txvDefinido = (TextView)convertView.findViewById(R.id.txvGraficoDef);
            txvDefinido.setTextColor(Color.rgb(255,97,3));

            // Default-locale NumberFormat, so the separators follow the device locale.
            NumberFormat formato = NumberFormat.getInstance();
            formato.setParseIntegerOnly(false);

            TextView txvRefDiaDesc = (TextView)convertView.findViewById(R.id.txvGraficoDescRef);
            TextView txvRefDiaValor = (TextView)convertView.findViewById(R.id.txvGraficoRefDia);
            txvRefDiaDesc.setText("Sug. Dia:");
            txvRefDiaValor.setText(formato.format(indicadores.getRefdia()));

            LinearLayout layRefDia = (LinearLayout)convertView.findViewById(R.id.layGrafRefDia);
            layRefDia.setVisibility(View.GONE);
            // The daily suggestion row is shown only for descriptions containing Faturamento or
            // Peso.
            if (indicadores.getDescricao().contains("Faturamento") == true || indicadores.getDescricao().contains("Peso") == true)
            {
                layRefDia.setVisibility(View.VISIBLE);
            }

            txvObjetivo.setText(formato.format(indicadores.getObjetivo()));
            txvRealizado.setText(formato.format(indicadores.getRealizado()));
            txvDefinido.setText(formato.format(indicadores.getProjetado()));

            // Rounded percentage of realized over objective, e.g. 75 of 100 gives 75.
            double vlPercentual = Math.round(indicadores.getRealizado() / indicadores.getObjetivo() * 100.0);

            // For these descriptions the scale is reversed and low percentages are green; 75 falls
            // in the last branch and turns red here, while on the normal scale it is amber.
            if (indicadores.getDescricao().contains("Clientes Inativos") == true ||
                indicadores.getDescricao().contains("Clientes abaixo de 800") == true ||
                indicadores.getDescricao().contains("Devolução") == true)
            {
                if (vlPercentual >= 0.0 && vlPercentual <= 10.0)
                {
                    txvListContador.setTextColor(Color.GREEN);
                    realizado.setColor(Color.GREEN);
                }
                else if (vlPercentual >= 11.0 && vlPercentual <= 30.0)
                {
                    txvListContador.setTextColor(Color.rgb(218, 165, 32));
                    realizado.setColor(Color.rgb(218, 165, 32));
                }
                else
                {
                    txvListContador.setTextColor(Color.RED);
                    realizado.setColor(Color.RED);
                }
            }
            else
            {
                // Normal scale: up to 50 is red, 51 to 90 is amber, and above 90 is green; the
                // value is already rounded, so nothing lands between 50 and 51, and a negative
                // value reaches the green branch.
                if (vlPercentual >= 0.0 && vlPercentual <= 50.0)
                {
                    txvListContador.setTextColor(Color.RED);
                    realizado.setColor(Color.RED);
                }
                else if (vlPercentual >= 51.0 && vlPercentual <= 90.0)
                {
                    txvListContador.setTextColor(Color.rgb(218,165,32));
                    realizado.setColor(Color.rgb(218,165,32));
                }
                else
                {
                    txvListContador.setTextColor(Color.GREEN);
                    realizado.setColor(Color.GREEN);
                }
            }

            // Descriptions containing Inadimplencia or Bonificação are always red, overriding the
            // colour chosen above.
            if (indicadores.getDescricao().contains("Inadimplencia") == true || indicadores.getDescricao().contains("Bonificação") == true)
            {
                txvListContador.setTextColor(Color.RED);
                realizado.setColor(Color.RED);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A fresh row is inflated on every call rather than reusing convertView.
            convertView = inflater.inflate(R.layout.gestao_grid, null);

            Arvore supervisor = supervisores.get(posicaoLista);
            Resultado indicadores = primeiroNivel.get(supervisor).get(posicaoHash);
            // The monitor at this child position for the current indicator.
            Resultado monitor = segundoNivel.get(indicadores).get(childPosition);

            TextView txvGridNome = (TextView) convertView.findViewById(R.id.txvGestaoGrid);
            TextView txvGridObj = (TextView) convertView.findViewById(R.id.txvGestaoObj);
            TextView txvGridRealiz = (TextView) convertView.findViewById(R.id.txvGestaoRealiz);
            TextView txvGridDef = (TextView) convertView.findViewById(R.id.txvGestaoDef);
            TextView txvGridPorcent = (TextView) convertView.findViewById(R.id.txvGestaoPorcent);

            TextView txvGridDesc = (TextView)convertView.findViewById(R.id.txvGridDesc);
            txvGridDesc.setText("Projeção/Tend.:");

            NumberFormat formato = NumberFormat.getInstance();
            formato.setParseIntegerOnly(false);

            txvGridNome.setText(monitor.getCodmonitor() + " - " + monitor.getNomemonitor());
            txvGridObj.setText(formato.format(monitor.getObjetivo()));
            txvGridRealiz.setText(formato.format(monitor.getRealizado()));
            txvGridDef.setText(formato.format(monitor.getProjetado()));
            txvGridDef.setTextColor(Color.rgb(255, 97, 3));

            // Unlike the chart, a zero objective here yields 0%, shown red; e.g. 45 of 50 gives
            // 90, which is amber.
            double vlPercentual = monitor.getObjetivo() != 0 ? Math.round(monitor.getRealizado() / monitor.getObjetivo() * 100.0) : 0;
            txvGridPorcent.setText(formato.format(vlPercentual) + "%");

            if (vlPercentual >= 0.0 && vlPercentual <= 50.0)
            {
                txvGridPorcent.setTextColor(Color.RED);
            }
            else if (vlPercentual >= 51.0 && vlPercentual <= 90.0)
            {
                txvGridPorcent.setTextColor(Color.rgb(218,165,32));
            }
            else
            {
                txvGridPorcent.setTextColor(Color.GREEN);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return true;
        }
    }
}
