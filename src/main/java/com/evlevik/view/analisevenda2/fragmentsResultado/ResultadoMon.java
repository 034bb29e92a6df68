/*
 * Builds a three-level drill-down of sales results for the user code stored in preferences. Each
 * monitor (an Arvore) is a top-level group, and its indicators (Resultado items) are its children.
 * Each indicator child is itself a nested expandable list: its single group shows a donut chart
 * and its children show per-user rows. onViewCreated loads everything once into monitores,
 * primeiroNivel and segundoNivel, and both adapters only read those fields by position, so the
 * data must be filled before an adapter is attached. Rendering a monitor's children writes a click
 * log whenever the monitor differs from the last one rendered.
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

public class ResultadoMon extends Fragment {

    private ExpandableListView exlMonGestao;
	/**
	 * Lookups always pass instances taken from monitores, so the keys match the objects stored in
	 * onViewCreated.
	 */
	private HashMap<Arvore, ArrayList<Resultado>> primeiroNivel;
    /**
     * Keyed by the Resultado objects held in the primeiroNivel lists. An indicator whose
     * second-level query returned null gets no entry here.
     */
    private HashMap<Resultado, ArrayList<Resultado>> segundoNivel;
	private ArrayList<Arvore> monitores;
    private ArrayList<Resultado> indicadores;
    /**
     * Read from preferences with a default of 0 and used only in the chart title.
     */
    private int du, dt;

    // para log
    int ultimoMonitorVisto = 0;


	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gestaomon, container,false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are found through the activity rather than the fragment's view, so these ids must
		// be unique in the activity's hierarchy.
		exlMonGestao = (ExpandableListView) getActivity().findViewById(R.id.exlMonGestao);
		SharedPreferences pref = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);
		// codigo is parsed with Integer.parseInt for every monitor, so a null or non-numeric value
		// throws NumberFormatException as soon as one monitor exists.
		String codigo = pref.getString("codigo", null);
        String tipo = pref.getString("tipo", null);
        du = pref.getInt("du",0);
        dt = pref.getInt("dt",0);
		
		ResultadoDAO resultDAO = new ResultadoDAO(getActivity());
		ArvoreDAO arvDao = new ArvoreDAO(getContext());

        // This list fixes the group order: every group position in both adapters is an index into
        // monitores.
        monitores = arvDao.all(codigo, 1);
        primeiroNivel = new HashMap<Arvore, ArrayList<Resultado>>();
        segundoNivel = new HashMap<Resultado, ArrayList<Resultado>>();
        for(Arvore m : monitores){
            // A null result skips the map entry, but the monitor stays in monitores and still
            // becomes a group that getChildrenCount looks up.
            ArrayList<Resultado> result = resultDAO.all(Integer.parseInt(codigo), m.getTipo(), m.getCodigo(), true);
            if(result != null) {
                primeiroNivel.put(m, result);

                for (Resultado r : result) {
                    // Rows are fetched one tipo below the monitor and filtered by the indicator's
                    // description. For example, a monitor with tipo 3 yields rows queried at tipo
                    // 2.
                    ArrayList<Resultado> resultSegundoNivel = resultDAO.all(Integer.parseInt(codigo), m.getTipo() - 1, m.getCodigo(), false, r.getDescricao());
                    if (resultSegundoNivel != null) {
                        segundoNivel.put(r, resultSegundoNivel);
                    }
                }
            }

        }

		// The adapter is set only after both maps are complete, because it reads them lazily as
		// rows are drawn.
		exlMonGestao.setAdapter(new ParentLevel());
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeMon);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh gesture only stops the spinner; no data is reloaded.
                swipe.setRefreshing(false);
            }
        });
	}


    // area para expandable
    public class ParentLevel extends BaseExpandableListAdapter {


        @Override
        public Object getChild(int posi, int posiHash) {
            // posiHash indexes the monitor's indicator list in primeiroNivel.
            return primeiroNivel.get(monitores.get(posi)).get(posiHash);
        }

        @Override
        public long getChildId(int arg0, int arg1) {
            return arg1;
        }

        @Override
        public View getChildView(int posi, int posiHash, boolean isLastChild,
                View convertView, ViewGroup parent) {

            // convertView is never reused here: each call builds a fresh nested list whose
            // SecondLevelAdapter is bound to this (monitor, indicator) pair.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            SecondLevelAdapter sla = new SecondLevelAdapter(getContext(), posi, posiHash);
            secondLevelELV.setAdapter(sla);
            secondLevelELV.setGroupIndicator(null);

            // auxilio para log
            Arvore arvore = (Arvore) getGroup(posi);
            LogDAO logDao = new LogDAO(getContext());

            // verificando necessidade de inserir log
            if(ultimoMonitorVisto != arvore.getCodigo()){
                logDao.SalvarLogClick(getContext(),arvore.getCodigo()+" - "+arvore.getNome());
            }
            ultimoMonitorVisto = arvore.getCodigo();
            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int posi) {
            // Requires a primeiroNivel entry for the monitor; one dropped by a null query has
            // none.
            return primeiroNivel.get(monitores.get(posi)).size();
        }

        @Override
        public Object getGroup(int posi) {
            return monitores.get(posi);
        }

        @Override
        public int getGroupCount() {
            return monitores.size();
        }

        @Override
        public long getGroupId(int arg0) {
            return arg0;
        }

        @Override
        public View getGroupView(int posi, boolean arg1, View convertView, ViewGroup arg3) {
            Arvore titulo = (Arvore) getGroup(posi);
            // Recycled views are allowed because the title and the photo are both reset on every
            // call.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.gestao_titulo, null);
            }
            TextView item = (TextView) convertView.findViewById(R.id.txvGestaoTitulo);
            item.setTypeface(null, Typeface.BOLD);
            item.setText(titulo.getCodigo()+" - "+titulo.getNome());

            // Foto do RCA
            ImageView fotoRca = (ImageView)convertView.findViewById(R.id.imgGestao);
            // The placeholder is set first so a recycled row without a photo file doesn't keep the
            // previous monitor's picture.
            fotoRca.setImageResource(R.drawable.semfoto);

                String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                // The file name is tipo and codigo joined as text. For example, tipo 2 and codigo
                // 45 give DCIM/245.jpg.
                String nomeImg = extStorageDirectory+"/"+titulo.getTipo()+titulo.getCodigo()+".jpg";

                File file = new File(nomeImg);
                if(file.exists()){
                    // The file is decoded at full size on every group render.
                    Bitmap bMap = BitmapFactory.decodeFile(nomeImg);
                    fotoRca.setImageBitmap(bMap);
                }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they aren't stable across data changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }


    /**
     * A nested list placed inside a parent list row must report the full height of its content, or
     * the parent shows only part of it.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with a very large bound makes the list measure every row instead of a single
            // one. 999999 fits within MeasureSpec's 30-bit size field.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);    
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Shows one group (the indicator's chart) whose children are that indicator's second-level
     * rows. posicaoLista and posicaoHash locate the indicator in monitores and primeiroNivel.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        private Context context;
        private int posicaoLista;
        private int posicaoHash;

        public SecondLevelAdapter(Context c, int posiLista, int posiHash){
            this.context = c;
            this.posicaoLista = posiLista;
            this.posicaoHash = posiHash;
        }

        @Override
        public Object getChild(int posi, int posiHash) {
            // Returns the index, not a Resultado; getChildView does its own lookup.
            return posiHash;
        }

        @Override
        public long getChildId(int arg0, int arg1) {
            return arg1;
        }

        @Override
        public View getChildView(int posi, int posiHash, boolean isLastChild, View convertView, ViewGroup parent) {
            // pegando a view da tabela de resultados
            LayoutInflater supInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewGrid = supInflater.inflate(R.layout.gestao_grid, null);
            Resultado tituloGrid = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);
            // Requires a segundoNivel entry for the indicator, which exists only if its
            // second-level query returned a list.
            Resultado listaGrid = segundoNivel.get(tituloGrid).get(posiHash);

            TextView txvGrid = (TextView) viewGrid.findViewById(R.id.txvGestaoGrid);
            TextView txvObj = (TextView) viewGrid.findViewById(R.id.txvGestaoObj);
            TextView txvRealiz = (TextView) viewGrid.findViewById(R.id.txvGestaoRealiz);
            TextView txvDef = (TextView) viewGrid.findViewById(R.id.txvGestaoDef);
            TextView txvPorcent = (TextView) viewGrid.findViewById(R.id.txvGestaoPorcent);
            TextView txvDesc = (TextView) viewGrid.findViewById(R.id.txvGridDesc);

            // atribuindo texto Projetado no lugar de Deficit
            txvDesc.setText("Proje\u00E7\u00E3o/Tend.:");

            // getInstance uses the device's default locale, so grouping and decimal separators
            // follow that locale.
            NumberFormat us = NumberFormat.getInstance();
            us.setParseIntegerOnly(false);
            txvGrid.setText(listaGrid.getCodusur()+" - "+listaGrid.getNome());
            txvObj.setText(us.format(listaGrid.getObjetivo()));
            txvRealiz.setText(us.format(listaGrid.getRealizado()));
            txvDef.setText(us.format(listaGrid.getProjetado()));
            txvDef.setTextColor(Color.rgb(255,97,3));

            // pegando o percentual
            double percentual = listaGrid.getObjetivo() != 0 ? Math.round((listaGrid.getRealizado()/listaGrid.getObjetivo())*100) : 0;

            if (percentual >= 0 && percentual <= 50) {
                txvPorcent.setTextColor(Color.RED);
            } else if (percentual >= 51 && percentual <= 90) {
                txvPorcent.setTextColor(Color.rgb(218, 165, 32));
            } else {
                txvPorcent.setTextColor(Color.GREEN);
            }
            txvPorcent.setText(us.format(percentual)+"%");

            return viewGrid;
        }

        @Override
        public int getChildrenCount(int posi) {
            Resultado tituloGrid = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);
            // Requires the same segundoNivel entry as getChildView.
            return segundoNivel.get(tituloGrid).size();
        }

        @Override
        public Object getGroup(int arg0) {
            return arg0;
        }

        @Override
        public int getGroupCount() {
            // There is always exactly one group: the chart for the indicator.
            return 1;
        }

        @Override
        public long getGroupId(int arg0) {
            return arg0;
        }

        @Override
        public View getGroupView(int posi, boolean isExpanded, View convertView, ViewGroup parent) {

            Resultado tituloGrid = primeiroNivel.get(monitores.get(posicaoLista)).get(posicaoHash);
            View grafico = null;
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The chart layout is reused when a convertView is supplied, so every field below
                // is set again on each call.
                convertView = infalInflater.inflate(R.layout.gestao_grafico, null);
            }
            grafico = convertView;

            // titulo do grafico
            TextView item = (TextView) grafico.findViewById(R.id.txvGraficoTitulo);
            // The title appends the du and dt values read from preferences.
            item.setText(tituloGrid.getDescricao()+" - DU: "+du+" DT: "+dt);

            TextView desc = (TextView) grafico.findViewById(R.id.txvGraficoDesc);
            desc.setText("Proje\u00E7\u00E3o/Tend.:");

            // modificando para anel principal, caso objetivo seja 0
            if(tituloGrid.getObjetivo() <=0){
                // The 9999 is written into the shared Resultado, so it persists in primeiroNivel
                // and is shown as the objective on later renders. It also keeps the percent
                // calculation below from dividing by zero.
                tituloGrid.setObjetivo(9999);
            }

            // criando grafico
            final DecoView dcView = (DecoView) grafico.findViewById(R.id.dcIndicador);

            // The grey ring spans the full range 0..objective. It starts hidden and is revealed by
            // the EVENT_SHOW event.
            final SeriesItem background = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float) tituloGrid.getObjetivo(), (float) tituloGrid.getObjetivo())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // The foreground arc starts at 0 and is animated to the realized value by the event
            // below. Its red colour is replaced later by the band colour.
            final SeriesItem seriesItem = new SeriesItem.Builder(Color.RED)
                    .setRange(0, (float) tituloGrid.getObjetivo(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView txvContador = (TextView) grafico.findViewById(R.id.txvContadorInd);

            // Clears the series from a reused convertView, so rings don't pile up across renders.
            dcView.deleteAll();
            dcView.addSeries(background);
            final int series1Index = dcView.addSeries(seriesItem);

            seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Converts the arc position into a percent of its range while animating. For
                    // example, position 30 in range 0..60 displays 50%.
                    float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
                    txvContador.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });


            dcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Moves the foreground series to the realized value, starting at the same 250 ms delay
            // as the show event.
            dcView.addEvent(new DecoEvent.Builder((float) tituloGrid.getRealizado())
                    .setIndex(series1Index)
                    .setDelay(250)
                    .build());

            TextView txvObj = (TextView) grafico.findViewById(R.id.txvGraficoObj);
            TextView txvRealiz = (TextView) grafico.findViewById(R.id.txvGraficoRealiz);
            TextView txvDef = (TextView) grafico.findViewById(R.id.txvGraficoDef);
            txvDef.setTextColor(Color.rgb(255, 97, 3));

            NumberFormat us = NumberFormat.getInstance();
            us.setParseIntegerOnly(false);

            TextView txvRefDesc = (TextView) grafico.findViewById(R.id.txvGraficoDescRef);
            TextView txvRefDia = (TextView) grafico.findViewById(R.id.txvGraficoRefDia);
            txvRefDesc.setText("Sug. Dia:");
            txvRefDia.setText(us.format(tituloGrid.getRefdia()));

            LinearLayout layGrafRef = (LinearLayout) grafico.findViewById(R.id.layGrafRefDia);
            // The layout is hidden by default so that a reused view doesn't keep it visible for
            // other indicators.
            layGrafRef.setVisibility(View.GONE);
            // mostrando linha de sugestao para dia a partir da métrica de faturamento
            if(tituloGrid.getDescricao().contains("Faturamento") || tituloGrid.getDescricao().contains("Peso")){
                layGrafRef.setVisibility(View.VISIBLE);
            }


            txvObj.setText(us.format(tituloGrid.getObjetivo()));
            txvRealiz.setText(us.format(tituloGrid.getRealizado()));
            txvDef.setText(us.format(tituloGrid.getProjetado()));
            // definindo cor para o contador
            double percent = Math.round((tituloGrid.getRealizado()/tituloGrid.getObjetivo())*100);

            // trocando cor para quando não é métrica
            if(tituloGrid.getDescricao().contains("Clientes Inativos") || tituloGrid.getDescricao().contains("Clientes abaixo de 800") || tituloGrid.getDescricao().contains("Devolu\u00E7\u00E3o")){
                if(percent >= 0 && percent <=10){
                    txvContador.setTextColor(Color.GREEN);
                    seriesItem.setColor(Color.GREEN);
                }else if(percent >= 11 && percent <=30){
                    txvContador.setTextColor(Color.rgb(218,165,32));
                    seriesItem.setColor(Color.rgb(218,165,32));
                }else{
                    txvContador.setTextColor(Color.RED);
                    seriesItem.setColor(Color.RED);
                }
            }else {
                if (percent >= 0 && percent <= 50) {
                    txvContador.setTextColor(Color.RED);
                    seriesItem.setColor(Color.RED);
                } else if (percent >= 51 && percent <= 90) {
                    txvContador.setTextColor(Color.rgb(218, 165, 32));
                    seriesItem.setColor(Color.rgb(218, 165, 32));
                } else {
                    txvContador.setTextColor(Color.GREEN);
                    seriesItem.setColor(Color.GREEN);
                }
            }
            // These descriptions are always red, overriding whichever band was applied above.
            if(tituloGrid.getDescricao().contains("Inadimplencia") || tituloGrid.getDescricao().contains("Bonifica\u00E7\u00E3o")){
                txvContador.setTextColor(Color.RED);
                seriesItem.setColor(Color.RED);
            }
            return grafico;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions over one fixed group, so they don't change for a given adapter.
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }
    }

}
