/*
 * Shows one expandable group per person returned by ArvoreDAO for the current user, each with a
 * header photo, and under each group that person's indicators as animated donut charts.
 * onViewCreated loads the people, then runs one TriunfoDAO query per person and stores the result
 * in segundoNivel, keyed by the same Arvore instance held in rcas. The inner ParentLevel adapter
 * reads those two fields directly, so they must be filled before setAdapter. Group headers load a
 * photo from the public DCIM folder, and child rows add a trophy when a prize was earned.
 */
package com.evlevik.view.analisevenda2.fragmentsTriunfo;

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
import controller.TriunfoDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Triunfo;

public class TriunfoRCA extends Fragment {

    private ExpandableListView exlRCA;
    /**
     * Group rows; every group position in the adapter is an index into this list.
     */
    private ArrayList<Arvore> rcas;
    /**
     * Indicators per person, keyed by the Arvore instances from rcas, so lookups work by identity
     * even without a custom equals.
     */
    private HashMap<Arvore, ArrayList<Triunfo>> segundoNivel;

    public TriunfoRCA() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myRCA = inflater.inflate(R.layout.gestaorca, container, false);
        return myRCA;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState);
        //ACESSO A LISTA EXPANDIVEL INFLADA NA TELA
        exlRCA = (ExpandableListView) getActivity().findViewById(R.id.exlRcaGestao);

        //ACESSANDO USUARIO ATUAL
        SharedPreferences usr = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);

        //SALVANDO OS DADOS DO USUARIO
        String codusur = usr.getString("codigo", null);
        // Both preferences must be present: codigo goes through Integer.parseInt, and a null tipo
        // in the switch throws NullPointerException.
        String tipo = usr.getString("tipo", null);

        int numTipo = 0;

        // Every branch and the default leave numTipo at 0, so the people query below receives 0
        // whatever the tipo.
        switch (tipo) {
            case "R": numTipo = 0; break;
            case "MT": numTipo = 0; break;
            case "S": numTipo = 0; break;
            case "C": numTipo = 0; break;
            case "G": numTipo = 0; break;
            case "N": numTipo = 0; break;
            default: break;
        }

        // One TriunfoDAO serves every per-person query in the loop below.
        TriunfoDAO dao = new TriunfoDAO(getActivity());

        //BUSCANDO RCAs
        rcas = new ArvoreDAO(getContext()).all(codusur, numTipo);

        segundoNivel = new HashMap<>();
        //BUSCANDO KPIS
        for(Arvore rca: rcas){
            // Per-person query: the logged-in user code first, then that person's tipo and codigo,
            // with the flag true. A null result leaves the person without a map entry.
            ArrayList<Triunfo> niveis = dao.all(Integer.parseInt(codusur), rca.getTipo(), rca.getCodigo(), true);
            if(niveis != null) segundoNivel.put(rca, niveis);
        }

        //ATRIBUINDO ADAPTE A LISTA EXPANDES
        exlRCA.setAdapter(new ParentLevel());

        //FUNCAO DE REFRESH
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRca);

        // Only hides the spinner; rcas and segundoNivel are not reloaded.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Two-level adapter: groups are people drawn with beaba_titulo, and children are their
     * indicators drawn with triunfo_grafico.
     */
    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Looks up the person first and then that person's list in segundoNivel, the same path
            // that getChildView and getChildrenCount follow.
            return segundoNivel.get(rcas.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Positional ids, consistent with hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

            final Triunfo triunfo = segundoNivel.get(rcas.get(groupPosition)).get(childPosition);

            // Recycled views are reused, so every text, chart and image below is rewritten on each
            // bind.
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

            // Default-locale formatting with at most three fraction digits: 1234.5678 shows as
            // 1,234.568 in an English locale.
            NumberFormat formatador = NumberFormat.getInstance();
            formatador.setParseIntegerOnly(false);

            // Title is descricao plus ref as a percentage, e.g. ref 80 gives "Ref.: 80%".
            txvTitGrafTriunfo.setText(triunfo.getDescricao() + " Ref.: "+ triunfo.getRef() +"%");

            txvGrafTriunfoObj.setText(formatador.format(triunfo.getObjetivo()));
            txvGrafTriunfoRef.setText(formatador.format(triunfo.getRefdia()));
            txvGrafTriunfoRea.setText(formatador.format(triunfo.getRealizado()));
            txvGrafPremioPoss.setText(formatador.format(triunfo.getPossivel()));
            txvGrafPremio.setText(formatador.format(triunfo.getPremio()));


            DecoView dcTriunfo = (DecoView) view.findViewById(R.id.dcTriunfo);
            // Clears the series and events left by the previous binding of a recycled view before
            // new ones are added.
            dcTriunfo.deleteAll();

            //POINTER DE META
            dcTriunfo.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                            .setRange(0, (float) triunfo.getObjetivo(), (float) triunfo.getObjetivo())
                            .setInitialVisibility(false)
                            .setLineWidth(25f)
                            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                            .build()
            );

            // Green ring over 0..objetivo starting at 0; the grey ring added before it is built
            // full at objetivo and starts hidden.
            final SeriesItem seriesItem;
            seriesItem = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float) triunfo.getObjetivo(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();


            // The index returned here aims the move event below at this series.
            final int series1Index = dcTriunfo.addSeries(seriesItem);


            seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {

                    // Fraction of the range reached: with objetivo 200 and position 50,
                    // (50-0)/(200-0) = 0.25, displayed as "25%".
                    float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));

                    txvContGrafTriunfo.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) { }
            });

            // Show animation starting after 250 ms and lasting 1000 ms.
            dcTriunfo.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                            .setDelay(250)
                            .setDuration(1000)
                            .build()
            );
            // Moves the green series from 0 to realizado, which drives the listener's percentage
            // text.
            dcTriunfo.addEvent(new DecoEvent.Builder((float) triunfo.getRealizado())
                            .setIndex(series1Index)
                            .setDelay(250)
                            .build());

            //CONDICAO PARA ALTERACAO DAS CORES
            double perc = Math.round((triunfo.getRealizado()/triunfo.getObjetivo())*100);

            // Bands on the rounded percentage: 0–50 red, 51–90 goldenrod, and any other value,
            // including above 90 or negative, green.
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

            //TROFEU DE CAMPEAO
            final ImageView imgGanhou = (ImageView) view.findViewById(R.id.imgGanhou);

            // The trophy image is set only when premio is above 0, and cleared otherwise, since a
            // recycled row may still show the previous indicator's trophy.
            if(triunfo.getPremio() > 0) imgGanhou.setImageResource(R.drawable.parabens);
            else imgGanhou.setImageDrawable(null);

            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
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
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            // Header text is codigo and nome in bold, with a photo looked up by tipo and codigo.
            Arvore rca = (Arvore) getGroup(groupPosition);

            if (view == null){
                LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflate.inflate(R.layout.beaba_titulo, null);
            }

            TextView txvTitulo = (TextView) view.findViewById(R.id.txvBeabaTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(rca.getCodigo() + " - " + rca.getNome());

            //CONFIGURANDO IMAGEM
            final ImageView imgBeaba = (ImageView) view.findViewById(R.id.imgBeaba);
            // The placeholder is set first so that a recycled header never keeps the previous
            // person's photo when this person has none.
            imgBeaba.setImageResource(R.drawable.semfoto);

            //BUSCANDO IMAGEM
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +"/"+ rca.getTipo() + rca.getCodigo() + ".jpg";

            // The file name is tipo followed by codigo under the public DCIM folder, e.g. tipo 2
            // and codigo 15 give DCIM/215.jpg.
            File file = new File(path);

            if(file.exists()){
                // Decodes the full file on every bind; if BitmapFactory cannot decode it, it
                // returns null and the ImageView is left empty.
                Bitmap bm = BitmapFactory.decodeFile(path);
                imgBeaba.setImageBitmap(bm);
            }

            return view;
        }

        @Override
        public boolean hasStableIds() {
            // False because the ids are positions.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
