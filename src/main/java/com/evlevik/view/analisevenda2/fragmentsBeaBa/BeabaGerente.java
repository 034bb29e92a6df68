package com.evlevik.view.analisevenda2.fragmentsBeaBa;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import controller.BeabaDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Beaba;

/**
 * Fragment with a three-level list: each manager is a top group, each of the manager's indicators
 * is a nested list whose header shows two donut charts, and each subordinate's figures for that
 * indicator are rows under that header.
 */
public class BeabaGerente extends Fragment {
    private ArrayList<Beaba> indicadores;
    /**
     * Keyed by the Beaba instances stored in primeiroNivel, so a lookup must use the same object
     * taken from there.
     */
    private HashMap<Beaba, ArrayList<Beaba>> segundoNivel;
    private ArrayList<Arvore> gerentes;
    private HashMap<Arvore, ArrayList<Beaba>> primeiroNivel;
    private ExpandableListView exlGerente;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gestaoger,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exlGerente = (ExpandableListView) getActivity().findViewById(R.id.exlGerGestao);
        SharedPreferences pref = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = pref.getString("codigo", null);
        pref.getString("tipo", null);

        BeabaDAO bdao = new BeabaDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        gerentes = arvoreDAO.all(codigo, 4);//Gerentes

        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        for (Arvore gerente: gerentes) {
            // These are the manager's own indicators, which become the children of that manager's
            // group.
            ArrayList<Beaba> indicadores = bdao.all(Integer.parseInt(codigo),
                    gerente.getTipo(),
                    gerente.getCodigo(),//codgerente
                    true);
            if(indicadores != null){
                primeiroNivel.put(gerente,indicadores);
                for (Beaba beaba: indicadores) {
                    // Same user and manager code, but one tipo below the manager's, filtered by
                    // this indicator's description, giving the subordinate rows shown under the
                    // indicator.
                    ArrayList<Beaba> indicadoresDois = bdao.all(Integer.parseInt(codigo),
                            (gerente.getTipo() - 1),
                            gerente.getCodigo(),//codgerente
                            false,//listando todos os subordinados
                            beaba.getDescricao());
                    if(indicadoresDois != null){
                        // Uses the Beaba object from the list just stored in primeiroNivel, so the
                        // adapters can read it back using positions alone.
                        segundoNivel.put(beaba, indicadoresDois);
                    }
                }
            }
        }
        ParentLevel adapterParent = new ParentLevel();
        exlGerente.setAdapter(adapterParent);


        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeGer);
        // Refresh only stops the spinner; nothing loaded above is fetched again.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Adapter for the top level. The group position indexes gerentes, and the child position
     * indexes that manager's list in primeiroNivel.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return primeiroNivel.get(gerentes.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new nested list and adapter are built on every call and convertView is not reused,
            // so each row is bound to its own group and child position.
            SecondLevelExpandableListView secondLevelELV = new
                    SecondLevelExpandableListView(getContext());

            SecondLevelAdapter adapterChild = new
                    SecondLevelAdapter(getContext(), groupPosition, childPosition);
            secondLevelELV.setAdapter(adapterChild);
            secondLevelELV.setGroupIndicator(null);
            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return primeiroNivel.get(gerentes.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return gerentes.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return gerentes.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore gerente = (Arvore) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.beaba_titulo,null);
            }
            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvBeabaTitulo);
            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(gerente.getCodigo() + " - " + gerente.getNome());

            ImageView imgBeaba = (ImageView) convertView.findViewById(R.id.imgBeaba);

            //verificar se a foto existe, se existir ele seta no imgBeaba
            imgBeaba.setImageResource(R.drawable.semfoto);//seta uma foto personalizada
            //diretorio onde esta a foto
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
            //nome da foto
            String nome = gerente.getTipo()+""+gerente.getCodigo() + ".jpg";
            //carrega o caminho e o nome da foto
            File arquivo = new File(path + nome);

            if (arquivo.exists()){//verificando se o arquivo existe
                imgBeaba.setImageBitmap(BitmapFactory.decodeFile(path + nome));
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * ExpandableListView para o segundo nivel, se inicia fechado e pode ser expandido
     */
    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int parentWidthMeasureSpec = widthMeasureSpec;
            // AT_MOST with a very large height lets the nested list measure all of its rows.
            // Without it, the outer list would size this child row to a single line and cut the
            // rest off.
            int parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(999999,
                    MeasureSpec.AT_MOST);
            super.onMeasure(parentWidthMeasureSpec, parentHeightMeasureSpec);
        }
    }

    /**
     * Adapter do segundo nivel
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        private Context context;
        /**
         * Index into gerentes, which is the outer group position.
         */
        private int posicaoLista;
        /**
         * Index into that manager's list in primeiroNivel, which is the outer child position.
         */
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash){
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean
                isLastChild, View convertView, ViewGroup parent) {
            View view = null;
            LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.beaba_grid,null);

            // Finds the indicator first, then uses it as the key into segundoNivel to get this
            // subordinate's row.
            Beaba beaba = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);
            Beaba beabaFilho = segundoNivel.get(beaba).get(childPosition);

            TextView txvBeabaGrid = (TextView) view.findViewById(R.id.txvBeabaGrid);
            TextView txvBeabaCliRef = (TextView) view.findViewById(R.id.txvBeabaCliRef);
            TextView txvBeabaCliRealiz = (TextView) view.findViewById(R.id.txvBeabaCliRealiz);
            TextView txvBeabaPesoRef = (TextView) view.findViewById(R.id.txvBeabaPesoRef);
            TextView txvBeabaPesoRealiz = (TextView) view.findViewById(R.id.txvBeabaPesoRealiz);
            TextView txvBeabaPtRef = (TextView) view.findViewById(R.id.txvBeabaPtRef);
            TextView txvBeabaPtRealiz = (TextView) view.findViewById(R.id.txvBeabaPtRealiz);


            // Formats in the default locale, so grouping and decimal separators follow the device
            // settings.
            NumberFormat nf=NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            //preenchendo os campos
            txvBeabaGrid.setText(beabaFilho.getCodcoordenador() + " - " + beabaFilho.getCoordenador());
            txvBeabaPesoRef.setText(nf.format(beabaFilho.getMetapeso()));
            txvBeabaPesoRealiz.setText(nf.format(beabaFilho.getPesorealiz()));
            txvBeabaCliRef.setText(nf.format(beabaFilho.getMetacli()));
            txvBeabaCliRealiz.setText(nf.format(beabaFilho.getTotcli()));
            txvBeabaPtRef.setText(nf.format(beabaFilho.getPtpossivel()));
            txvBeabaPtRealiz.setText(nf.format(beabaFilho.getPtalcancados()));


            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Beaba beaba = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);
            return segundoNivel.get(beaba).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            int position = groupPosition;
            return position;
        }

        @Override
        public int getGroupCount() {
            // There is always one header, so groupPosition is 0 in every callback.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean
                isExpanded, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.beaba_2graficos,null);
            }

            Beaba beaba = primeiroNivel.get(gerentes.get(posicaoLista)).get(posicaoHash);

            TextView txv2GrafBeabaTitulo = (TextView) view.findViewById(R.id.txv2GrafBeabaTitulo);
            TextView txvContCliObjXRealiz = (TextView) view.findViewById(R.id.txvContCliObjXRealiz);
            TextView txvPesoObjXRealiz = (TextView) view.findViewById(R.id.txvPesoObjXRealiz);
            TextView txvGrafCliRef = (TextView) view.findViewById(R.id.txvGrafCliRef);
            TextView txvGrafCliRealiz = (TextView) view.findViewById(R.id.txvGrafCliRealiz);
            TextView txvGrafPesoRef = (TextView) view.findViewById(R.id.txvGrafPesoRef);
            TextView txvGrafPesoRealiz = (TextView) view.findViewById(R.id.txvGrafPesoRealiz);
            TextView txvGrafPtRef = (TextView) view.findViewById(R.id.txvGrafPtRef);
            TextView txvGrafPtRealiz = (TextView) view.findViewById(R.id.txvGrafPtRealiz);

            NumberFormat nf=NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            txv2GrafBeabaTitulo.setText(beaba.getDescricao());
            txvGrafCliRef.setText(nf.format(beaba.getMetacli()));
            txvGrafCliRealiz.setText(nf.format(beaba.getTotcli()));
            txvGrafPesoRef.setText(nf.format(beaba.getMetapeso()));
            txvGrafPesoRealiz.setText(nf.format(beaba.getPesorealiz()));
            txvGrafPtRef.setText(nf.format(beaba.getPtpossivel()));
            txvGrafPtRealiz.setText(nf.format(beaba.getPtalcancados()));





            DecoView dcClientes = (DecoView) view.findViewById(R.id.dcCliObjXRealiz);

            // This is the grey background ring. Its range and start are both the goal, so it draws
            // as a full circle once the EVENT_SHOW below makes it visible.
            final SeriesItem seriesCliFundo
                    = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)beaba.getMetacli(), (float)beaba.getMetacli())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // This is the coloured ring. It starts at 0 on the same 0..goal range, and the event
            // at indiceCliente moves it to the realised client count.
            final SeriesItem seriesCliente = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float)beaba.getMetacli(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            dcClientes.deleteAll();
            dcClientes.addSeries(seriesCliFundo);
            final int indiceCliente = dcClientes.addSeries(seriesCliente);

            seriesCliente.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Converts the animated position into a share of the range. For example, with
                    // a goal of 200 and a position of 150, the label shows 75%.
                    float porcentCompleta = seriesCliente.getMaxValue() != seriesCliente.getMinValue()
                            ? (currentPosition - seriesCliente.getMinValue()) /
                            (seriesCliente.getMaxValue() - seriesCliente.getMinValue()) : 0;
                    txvContCliObjXRealiz.setText(String.format("%.0f%%", porcentCompleta * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            // This reveals the hidden background series. The move event below uses the same 250 ms
            // delay, so both run together.
            dcClientes.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // The target value is the realised count, and setIndex ties the event to the coloured
            // series, not the background.
            dcClientes.addEvent(new DecoEvent.Builder((float)beaba.getTotcli())
                    .setIndex(indiceCliente)
                    .setDelay(250)
                    .build());
            //applying different color based on percentage
            double pc = Math.round((beaba.getTotcli()/beaba.getMetacli()) * 100.0);

            // The value is rounded to a whole number, so 0–50 shows red and 51–90 shows goldenrod.
            // Anything else, including values above 90, is green.
            if ((pc >= 0) && (pc <= 50)) {
                txvContCliObjXRealiz.setTextColor(Color.RED);
                seriesCliente.setColor(Color.RED);
            } else if ((pc >= 51) && (pc <= 90)) {
                txvContCliObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                seriesCliente.setColor(Color.rgb(218, 165, 32));
            } else {
                txvContCliObjXRealiz.setTextColor(Color.GREEN);
                seriesCliente.setColor(Color.GREEN);
            }



            DecoView dcPeso = (DecoView) view.findViewById(R.id.dcPesoObjXRealiz);

            // Weight chart, built the same way as the client chart: a grey full ring with the
            // coloured ring animated from 0 to the realised weight.
            final SeriesItem seriesPesFundo
                    = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)beaba.getMetapeso(), (float)beaba.getMetapeso())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final SeriesItem seriesPeso = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, (float)beaba.getMetapeso(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            dcPeso.deleteAll();
            dcPeso.addSeries(seriesPesFundo);
            final int indicePeso = dcPeso.addSeries(seriesPeso);

            seriesPeso.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Same share calculation as the client label. For example, a goal of 1000 and
                    // a position of 250 shows 25%.
                    float porcentCompleta = seriesPeso.getMaxValue() != seriesPeso.getMinValue()
                            ? (currentPosition - seriesPeso.getMinValue()) /
                            (seriesPeso.getMaxValue() - seriesPeso.getMinValue()) : 0;
                    txvPesoObjXRealiz.setText(String.format("%.0f%%", porcentCompleta * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            dcPeso.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            dcPeso.addEvent(new DecoEvent.Builder((float)beaba.getPesorealiz())
                    .setIndex(indicePeso)
                    .setDelay(250)
                    .build());
            //applying different color based on percentage
            double pcPeso = Math.round((beaba.getPesorealiz()/beaba.getMetapeso()) * 100.0);

            // These are the same colour bands as the client chart, applied to the weight
            // percentage.
            if ((pcPeso >= 0) && (pcPeso <= 50)) {
                txvPesoObjXRealiz.setTextColor(Color.RED);
                seriesPeso.setColor(Color.RED);
            } else if ((pcPeso >= 51) && (pcPeso <= 90)) {
                txvPesoObjXRealiz.setTextColor(Color.rgb(218, 165, 32));
                seriesPeso.setColor(Color.rgb(218, 165, 32));
            } else {
                txvPesoObjXRealiz.setTextColor(Color.GREEN);
                seriesPeso.setColor(Color.GREEN);
            }

            return view;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, and there is only one fixed group, so they do not change between
            // calls.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
