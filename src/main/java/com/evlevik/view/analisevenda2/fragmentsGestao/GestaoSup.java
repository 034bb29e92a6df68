/*
 * Shows a two-level expandable list of the supervisors under the user's code. Each supervisor has
 * summary indicators, and each summary indicator opens into rows for its monitors. onViewCreated
 * reads the user code and the du/dt counters from preferences and then calls atualizarDados.
 * atualizarDados loads supervisors and indicators through the DAOs into supervisores,
 * primeiroNivel and segundoNivel, then installs a fresh ParentLevel adapter. Both adapters read
 * those three fields directly on every call, so the fields must be filled before setAdapter. Each
 * ParentLevel child is a nested list driven by a SecondLevelAdapter, which draws one summary
 * indicator with donut charts above its monitor rows. Pull-to-refresh runs the same load again.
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

public class GestaoSup extends Fragment {
    /**
     * Counters read from preferences, defaulting to 0. They appear only in the chart header title
     * as "DU: x DT: y".
     */
    private int du;
    private int dt;
    /**
     * The user's code from preferences. atualizarDados passes it to Integer.parseInt, so it must
     * hold a numeric string by then, or parsing throws NumberFormatException.
     */
    private String codigo;
    private int numTipo;
    private ExpandableListView exlSupGestao;
    private ArrayList<Arvore> supervisores ;
    /**
     * Summary indicators for each supervisor, keyed by the same Arvore objects held in
     * supervisores. ParentLevel finds its children by looking up supervisores.get(position) here.
     */
    private HashMap<Arvore, ArrayList<Indicador>> primeiroNivel;
    /**
     * Monitor detail rows for each summary indicator. The key is the Indicador object taken from
     * the primeiroNivel lists, so lookups depend on Indicador's equals/hashCode.
     */
    private HashMap<Indicador, ArrayList<Indicador>> segundoNivel;
    private ArrayList<Indicador> indicadores;
    private SwipeRefreshLayout swipeProp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.gestaosup, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setar a lista
        exlSupGestao = (ExpandableListView) getActivity().findViewById(R.id.exlSupGestao);
        SharedPreferences preferencias = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = preferencias.getString("codigo", null);
        String tipo = preferencias.getString("tipo", null);
        du = preferencias.getInt("du", 0);
        dt = preferencias.getInt("dt", 0);

        this.codigo = codigo;
        swipeProp = (SwipeRefreshLayout)getActivity().findViewById(R.id.swipeSup);
        // Setando o comportamento no swipe refresh layout
        swipeProp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });
        // Initial load, so the list is filled as soon as the view exists.
        atualizarDados();
    }

    /**
     * Rebuilds all data from scratch on each call, so a refresh also drops entries that are no
     * longer returned. The new ParentLevel adapter is created only after both maps are complete,
     * because its methods index into them immediately.
     */
    public void atualizarDados(){
        IndicadorDAO indBD = new IndicadorDAO(getActivity());
        ArvoreDAO arvBD = new ArvoreDAO(getContext());
        // The constant 2 is passed through as the second argument of ArvoreDAO.all.
        supervisores = arvBD.all(codigo, 2);

        primeiroNivel = new HashMap<Arvore, ArrayList<Indicador>>();
        segundoNivel = new  HashMap<Indicador, ArrayList<Indicador>>();

        for(Arvore superv: supervisores) {
            // Preencher o hash com os indicadores resumo de cada supervisor
            ArrayList<Indicador> novaLista = indBD.all(Integer.parseInt(codigo), superv.getTipo(), superv.getCodigo(), true);
            // A supervisor whose summary query returns null gets no entry in primeiroNivel. It
            // stays in supervisores, though.
            if(novaLista != null) {
                primeiroNivel.put(superv, novaLista);
                // Preencher o hash com os indicadores detalhados de cada supervisor
                for(Indicador ind: novaLista) {
                    // The detail query uses the supervisor's type minus one and matches on the
                    // summary indicator's description. Each detail list is stored under that
                    // summary indicator, and SecondLevelAdapter reads it back from there.
                    ArrayList<Indicador> listinha = indBD.all(Integer.parseInt(codigo), superv.getTipo() - 1, superv.getCodigo(), false, ind.getDescricao());
                    if(listinha != null)
                        segundoNivel.put(ind, listinha);
                }
            }
        }
        exlSupGestao.setAdapter(new ParentLevel());
        swipeProp.setRefreshing(false);
    }


    // Fixes the layout for the second level list.
    public class SecondLevelExpandableListView extends ExpandableListView
    {
        public SecondLevelExpandableListView(Context context)
        {
            super(context);
        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
        {
            // The nested list is measured with an AT_MOST height of 999999 instead of the height
            // the parent offers. It therefore sizes itself to all its rows and fits inside one
            // child row of the outer list.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST));
        }
    }


    /**
     * Outer adapter. Groups are the entries of supervisores, and the children of group g are the
     * summary indicators in primeiroNivel for that supervisor.
     */
    public class ParentLevel extends BaseExpandableListAdapter
    {
        public Object getChild(int groupPosition, int childPosition) {
            return primeiroNivel.get(supervisores.get(groupPosition)).get(childPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Builds a new nested list on every call and ignores convertView. SecondLevelAdapter is
         * handed the group and child positions, and it uses them to find the same summary
         * indicator again in primeiroNivel.
         */
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            SecondLevelAdapter mSLElvAdapter = new SecondLevelAdapter(getContext(),groupPosition, childPosition);
            secondLevelELV.setAdapter(mSLElvAdapter);

            // Remove o indicador do grupo na lista de segundo nível
            secondLevelELV.setGroupIndicator(null);
            final Arvore supervisor = (Arvore) getGroup(groupPosition);


            // Registra o clique quando o supervisor muda
            LogDAO bdLog = new LogDAO(getContext());
            // Logs only when the supervisor differs from the last one whose child view was built.
            // Repeated redraws of one supervisor's children are therefore logged once, until
            // another supervisor's children are built.
            if(ultimoSupervisorVisto != supervisor.getCodigo())
                bdLog.SalvarLogClick(getContext(), supervisor.getCodigo() + " - " + supervisor.getNome());
            ultimoSupervisorVisto = supervisor.getCodigo();

            return secondLevelELV;
        }

        public int getChildrenCount(int groupPosition)
        {
            return primeiroNivel.get(supervisores.get(groupPosition)).size();
        }

        public Object getGroup(int groupPosition)
        {
            return supervisores.get(groupPosition);
        }

        public int getGroupCount()
        {
            return supervisores.size();
        }

        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        /**
         * Reuses convertView when one is given, so every field of the row is set again on each
         * call.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore titulo = (Arvore) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.gestao_titulo, null);
            }
            TextView top = (TextView)convertView.findViewById(R.id.txvGestaoTitulo);
            top.setTypeface(null, Typeface.BOLD);
            top.setText(titulo.getCodigo() + " - " + titulo.getNome());

            ImageView imagem =(ImageView) convertView.findViewById(R.id.imgGestao);

            // Setar uma imagem padrão primeiro
            imagem.setImageResource(R.drawable.semfoto);

            // Acha o caminho da foto principal
            String caminho = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + titulo.getTipo() + titulo.getCodigo() + ".jpg";
            // Verifica se o arquivo existe
            File imgFile = new  File(caminho);
            if(imgFile.exists()){
                // Insere a imagem no campo de imagem
                Bitmap myBitmap = BitmapFactory.decodeFile(caminho);
                imagem.setImageBitmap(myBitmap);
            }

            return convertView;
        }

        public boolean hasStableIds()
        {
            // Ids are plain positions, which change whenever the data is reloaded.
            return false;
        }

        public boolean isChildSelectable(int arg0, int arg1)
        {
            return true;
        }
    }

    /**
     * Code of the supervisor last logged by ParentLevel.getChildView. It belongs to the fragment,
     * so it survives refreshes and new adapters.
     */
    int ultimoSupervisorVisto = 0;

    /**
     * Adapter for the nested list under one summary indicator. It always has exactly one group,
     * whose header shows the summary indicator with its charts; its children are that indicator's
     * monitor rows from segundoNivel.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter
    {
        private Context context;
        /**
         * posicaoLista is the supervisor's index in supervisores. posicaoHash is the indicator's
         * index within that supervisor's list in primeiroNivel.
         */
        private int posicaoLista, posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash)
        {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        public Object getChild(int groupPosition, int childPosition)
        {
            // Returns the position itself, boxed. Rows read their data in getChildView instead.
            return childPosition;
        }

        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent)
        {


            // A new row is inflated on every call, so no state from a previous row carries over.
            View linha = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gestao_grid, null);

            Indicador superv = primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            Indicador monit = segundoNivel.get(superv).get(childPosition);
            TextView txvCodigo = (TextView) linha.findViewById(R.id.txvGestaoGrid);
            TextView txvObj = (TextView) linha.findViewById(R.id.txvGestaoObj);
            TextView txvRealiz = (TextView) linha.findViewById(R.id.txvGestaoRealiz);
            TextView txvDef = (TextView) linha.findViewById(R.id.txvGestaoDef);
            TextView txvPorcent = (TextView) linha.findViewById(R.id.txvGestaoPorcent);

            NumberFormat form = NumberFormat.getInstance();
            form.setParseIntegerOnly(false);
            txvCodigo.setText(monit.getCodmonitor() + " - " + monit.getNomemonitor());
            txvObj.setText(form.format(monit.getObjfatdia()));
            txvRealiz.setText(form.format(monit.getRealfatdia()));
            txvDef.setText(form.format(monit.getFatdef()));

            // Percentage of objective reached. For example, 450 realized against an objective of
            // 600 gives 75.
            double aux = monit.getRealfatdia()/monit.getObjfatdia()*100.0;
            // Math.round returns a whole number, so no value falls between 50 and 51. Negative
            // values are red. If the objective is 0, a positive result
            // gives Infinity, which rounds to Long.MAX_VALUE and shows green, while 0/0 gives NaN,
            // which rounds to 0 and shows red.
            aux = Math.round(aux);
            // After rounding, the formatter prints 75.0 as "75", so the text reads "75%".
            txvPorcent.setText(form.format(aux) + "%");
            // Colocar cores diferentes se a porcentagem for menor que 50,
            // entre 50 e 90 e maior q 90
            if(aux <= 50)
                txvPorcent.setTextColor(Color.RED);
            else if(aux >= 51 && aux <= 90)
                txvPorcent.setTextColor(Color.rgb(218,165,32));
            else
                txvPorcent.setTextColor(Color.GREEN);

            return linha;
        }

        public int getChildrenCount(int groupPosition)
        {
            // Lista com indicadores de monitor
            Indicador superv = primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            // The child count comes from the detail list stored under this summary indicator.
            return segundoNivel.get(superv).size();

        }

        public Object getGroup(int groupPosition)
        {
            return groupPosition;
        }

        public int getGroupCount()
        {
            // The header is the only group, so the nested list holds one expandable header.
            return 1;
        }

        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        /**
         * Reuses convertView. The deleteAll calls below are therefore needed before new series and
         * events are added to either chart.
         */
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent)
        {
            Indicador detalhe = primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);


            View linha = convertView;
            if (linha == null)
                linha = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gestao_2graficos, null);

            TextView textView = (TextView) linha.findViewById(R.id.txv2GraficoTitulo);
            textView.setText(detalhe.getDescricao()+ " - DU: " + du + " DT: " + dt);

            // indObj
            final DecoView arcXObj = (DecoView) linha.findViewById(R.id.dcObjXRealiz);
            // A reused row still holds the previous series and events, so they are cleared first.
            arcXObj.deleteAll();
            ((DecoView) linha.findViewById(R.id.dcNecXRealiz)).deleteAll();

            // Grey background ring covering the whole range from 0 to the objective. It starts
            // hidden and is revealed by the EVENT_SHOW event below.
            SeriesItem seriesItem1 = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float) detalhe.getObjfatdia(), (float) detalhe.getObjfatdia())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            arcXObj.addSeries(seriesItem1);
            // Coloured arc on the same 0 to objective range, starting empty at 0. The event below
            // animates it up to the realized value.
            final SeriesItem seriesItem2 = new SeriesItem.Builder(Color.RED)
                    .setRange(0, (float) detalhe.getObjfatdia(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView txvListContador = (TextView)linha.findViewById(R.id.txvContObjXRealiz);

            int series2Index = arcXObj.addSeries(seriesItem2);
            seriesItem2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Fraction of the range filled at the current animation point. For example,
                    // with an objective of 600 at position 450 the counter shows 75%.
                    float percentFilled = ((currentPosition - seriesItem2.getMinValue()) / (seriesItem2.getMaxValue() - seriesItem2.getMinValue()));
                    txvListContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            // Shows the grey ring after 250 ms, fading in over 1000 ms.
            arcXObj.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Moves the coloured series, selected by series2Index, to the realized value after a
            // 250 ms delay. This drives the listener above.
            arcXObj.addEvent(new DecoEvent.Builder((float)detalhe.getRealfatdia())
                    .setIndex(series2Index)
                    .setDelay(250)
                    .build());



            TextView txvObj = (TextView) linha.findViewById(R.id.txv2GraficoObj);
            TextView txvRealiz = (TextView) linha.findViewById(R.id.txv2GraficoRealiz);
            TextView txvDef = (TextView) linha.findViewById(R.id.txv2GraficoDef);

            NumberFormat form = NumberFormat.getInstance();
            form.setParseIntegerOnly(false);

            txvObj.setText(form.format(detalhe.getObjfatdia()));
            txvRealiz.setText(form.format(detalhe.getRealfatdia()));
            // The deficit is shown as "-" for the indicator described as "Margem" and as a number
            // otherwise.
            if(detalhe.getDescricao().equals("Margem"))
                txvDef.setText("-");
            else
                txvDef.setText(form.format(detalhe.getFatdef()));

            // Porcentagem
            double aux = detalhe.getRealfatdia()/detalhe.getObjfatdia()*100.0;
            aux = Math.round(aux);

            // Colocar cores diferentes se a porcentagem for menor que 50,
            // entre 50 e 90 e maior q 90
            if(aux <= 50) {
                txvListContador.setTextColor(Color.RED);
                seriesItem2.setColor(Color.RED);
            }
            else if(aux >= 51 && aux <= 90) {
                txvListContador.setTextColor(Color.rgb(218,165,32));
                seriesItem2.setColor(Color.rgb(218,165,32));
            }
            else {
                txvListContador.setTextColor(Color.GREEN);
                seriesItem2.setColor(Color.GREEN);
            }

            // verificar se tem Nec ou n
            if(detalhe.getFatdef() > 0) {

                // indNec
                final DecoView arcXNec = (DecoView) linha.findViewById(R.id.dcNecXRealiz);

                // Same two-ring layout as the first chart, but the range runs from 0 to the
                // deficit value instead of the objective.
                SeriesItem seriesItem3 = new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, (float) detalhe.getFatdef(), (float) detalhe.getFatdef())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();
                arcXNec.addSeries(seriesItem3);
                final SeriesItem seriesItem4 = new SeriesItem.Builder(Color.GREEN)
                        .setRange(0, (float) detalhe.getFatdef(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                final TextView txvNecXRealiz = (TextView)linha.findViewById(R.id.txvContNecXRealiz);

                int series4Index = arcXNec.addSeries(seriesItem4);
                seriesItem4.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                        float percentFilled = ((currentPosition - seriesItem4.getMinValue()) / (seriesItem4.getMaxValue() - seriesItem4.getMinValue()));
                        txvNecXRealiz.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {
                    }
                });

                arcXNec.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());

                // Animates this arc to the realized value as well, so it shows realized measured
                // against the deficit.
                arcXNec.addEvent(new DecoEvent.Builder((float)detalhe.getRealfatdia())
                        .setIndex(series4Index)
                        .setDelay(250)
                        .build());

                // Porcentagem
                aux = detalhe.getRealfatdia()/detalhe.getFatdef()*100.0;
                aux = Math.round(aux);

                // Colocar cores diferentes se a porcentagem for menor que 50,
                // entre 50 e 90 e maior q 90
                if(aux <= 50) {
                    txvNecXRealiz.setTextColor(Color.RED);
                    seriesItem4.setColor(Color.RED);
                }
                else if(aux >= 51 && aux <= 90) {
                    txvNecXRealiz.setTextColor(Color.rgb(218,165,32));
                    seriesItem4.setColor(Color.rgb(218,165,32));
                }
                else {
                    txvNecXRealiz.setTextColor(Color.GREEN);
                    seriesItem4.setColor(Color.GREEN);
                }
            }



            return linha;
        }

        public boolean hasStableIds()
        {
            // Ids are positions within a single fixed group, so they stay stable for this
            // adapter's lifetime.
            return true;
        }

        public boolean isChildSelectable(int arg0, int arg1)
        {
            return true;
        }
    }


}
