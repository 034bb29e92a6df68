package com.evlevik.view.analisevenda2.fragmentsBeaBa;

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
import controller.BeabaDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Beaba;

/**
 * This fragment shows each RCA node from ArvoreDAO as a group. Each group expands into Beaba rows,
 * and each row has two donut charts: clients goal against realized, and weight goal against
 * realized.
 */
public class BeabaRCA extends Fragment {
    private ArrayList<Arvore> rcas;
    private HashMap<Arvore, ArrayList<Beaba>> segundoNivel;
    private ExpandableListView exlRCA;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gestaorca, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are looked up through the activity, so this layout must already be attached
        // when onViewCreated runs.
        exlRCA = (ExpandableListView) getActivity().findViewById(R.id.exlRcaGestao);

        SharedPreferences sp = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = sp.getString("codigo", null);
        String rca = sp.getString("tipo", null);

        // O resultado desta verificação não altera o fluxo: a árvore é carregada para qualquer tipo
        if (!rca.equals("R") && !rca.equals("MT") && !rca.equals("S") && !rca.equals("C") && !rca.equals("G")) {
            rca.equals("N");
        }

        BeabaDAO dao = new BeabaDAO(getActivity());

        ArvoreDAO tree = new ArvoreDAO(getContext());
        rcas = tree.all(codigo, 0);

        segundoNivel = new HashMap<>();
        ArrayList<Beaba> filhoSF;
        for (Arvore r : rcas) {
            // The user code must parse as an int here. A non-numeric code throws
            // NumberFormatException.
            filhoSF = dao.all(Integer.parseInt(codigo), r.getTipo(), r.getCodigo(), true);

            // An RCA whose query returns null gets no entry in segundoNivel.
            if (filhoSF != null) {
                segundoNivel.put(r, filhoSF);
            }
        }

        exlRCA.setAdapter(new ParentLevel());


        SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRca);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh only stops the spinner. rcas and segundoNivel are not
                // reloaded.
                swipe.setRefreshing(false);
            }
        });
    }

    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Lookups reuse the same Arvore instances stored in rcas, so the map key always
            // matches the one inserted in onViewCreated.
            Arvore rca = rcas.get(groupPosition);
            ArrayList<Beaba> nivelSF = segundoNivel.get(rca);

            return nivelSF.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Arvore rca = rcas.get(groupPosition);
            ArrayList<Beaba> nivelSF = segundoNivel.get(rca);

            final Beaba beaba = nivelSF.get(childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.beaba_2graficos, null);
            }

            final TextView titulo = (TextView) convertView.findViewById(R.id.txv2GrafBeabaTitulo);
            final TextView txvContCliObjXRealiz = (TextView) convertView.findViewById(R.id.txvContCliObjXRealiz);
            final TextView txvPesoObjXRealiz = (TextView) convertView.findViewById(R.id.txvPesoObjXRealiz);
            TextView txvGrafCliRef = (TextView) convertView.findViewById(R.id.txvGrafCliRef);
            TextView txvGrafCliRealiz = (TextView) convertView.findViewById(R.id.txvGrafCliRealiz);
            TextView txvGrafPesoRef = (TextView) convertView.findViewById(R.id.txvGrafPesoRef);
            TextView txvGrafPesoRealiz = (TextView) convertView.findViewById(R.id.txvGrafPesoRealiz);
            TextView txvGrafPtRef = (TextView) convertView.findViewById(R.id.txvGrafPtRef);
            TextView txvGrafPtRealiz = (TextView) convertView.findViewById(R.id.txvGrafPtRealiz);

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            titulo.setText(beaba.getDescricao());

            txvGrafCliRef.setText(nf.format(beaba.getMetacli()));
            txvGrafCliRealiz.setText(nf.format(beaba.getTotcli()));

            txvGrafPesoRef.setText(nf.format(beaba.getMetapeso()));
            txvGrafPesoRealiz.setText(nf.format(beaba.getPesorealiz()));

            txvGrafPtRef.setText(nf.format(beaba.getPtpossivel()));
            txvGrafPtRealiz.setText(nf.format(beaba.getPtalcancados()));

            final DecoView dcCliObjXRealiz = (DecoView) convertView.findViewById(R.id.dcCliObjXRealiz);

            // The grey series is the full-goal track. It starts hidden and is revealed by the
            // EVENT_SHOW event below.
            SeriesItem seriesItem1 = new SeriesItem.Builder(Color.LTGRAY).setRange(0, (float) beaba.getMetacli(), (float) beaba.getMetacli()).setInitialVisibility(false).setLineWidth(25f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();

            // The coloured series starts at 0 and is animated up to totcli by the event that
            // targets its index, back1.
            final SeriesItem seriesItem2 = new SeriesItem.Builder(Color.GREEN).setRange(0, (float) beaba.getMetacli(), 0).setLineWidth(23f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();

            dcCliObjXRealiz.deleteAll();
            dcCliObjXRealiz.addSeries(seriesItem1);
            final int back1 = dcCliObjXRealiz.addSeries(seriesItem2);

            seriesItem2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // This converts the animated arc position into a share of the range
                    // 0..metacli. For example, with metacli 200 and the arc at 150, the text reads
                    // 75%.
                    float percentFilled = seriesItem2.getMaxValue() != seriesItem2.getMinValue()
                            ? ((currentPosition - seriesItem2.getMinValue()) /
                            (seriesItem2.getMaxValue() - seriesItem2.getMinValue())) : 0;

                    txvContCliObjXRealiz.setText(String.format("%.0f%%", percentFilled * 100));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            dcCliObjXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1 * 1000)
                    .build());

            // This event targets back1, the coloured series, and moves it to totcli. Both events
            // start after a 250 ms delay.
            dcCliObjXRealiz.addEvent(new DecoEvent.Builder((float) beaba.getTotcli())
                        .setIndex(back1)
                        .setDelay(250)
                        .build());


            // The ratio is rounded to a whole percent before banding, so there is no gap between
            // 50 and 51. For example, 50.4 becomes 50 and is red, while 50.6 becomes 51 and is
            // amber. Values above 90 are green.
            double porcCli = Math.round((beaba.getTotcli() / beaba.getMetacli()) * 100);

            if (porcCli >= 0 && porcCli <= 50) {
                txvContCliObjXRealiz.setTextColor(Color.RED);
                seriesItem2.setColor(Color.RED);
            } else if (porcCli >= 51 && porcCli <= 90) {
                txvContCliObjXRealiz.setTextColor(Color.rgb(218,165,32));
                seriesItem2.setColor(Color.rgb(218,165,32));
            } else {
                txvContCliObjXRealiz.setTextColor(Color.GREEN);
                seriesItem2.setColor(Color.GREEN);
            }

            //Peso
            DecoView dcPesoObjXRealiz = (DecoView) convertView.findViewById(R.id.dcPesoObjXRealiz);

            SeriesItem seriesItem3 = new SeriesItem.Builder(Color.LTGRAY).setRange(0, (float) beaba.getMetapeso(), (float) beaba.getMetapeso()).setInitialVisibility(false).setLineWidth(25f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();

            final SeriesItem seriesItem4 = new SeriesItem.Builder(Color.GREEN).setRange(0, (float) beaba.getMetapeso(), 0).setLineWidth(23f).setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT).build();

            dcPesoObjXRealiz.deleteAll();
            dcPesoObjXRealiz.addSeries(seriesItem3);
            final int back2 = dcPesoObjXRealiz.addSeries(seriesItem4);

            seriesItem4.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    float percentFilled = seriesItem4.getMaxValue() != seriesItem4.getMinValue()
                            ? ((currentPosition - seriesItem4.getMinValue()) /
                            (seriesItem4.getMaxValue() - seriesItem4.getMinValue())) : 0;

                    txvPesoObjXRealiz.setText(String.format("%.0f%%", percentFilled * 100));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            dcPesoObjXRealiz.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1 * 1000)
                    .build());

            dcPesoObjXRealiz.addEvent(new DecoEvent.Builder((float) beaba.getPesorealiz())
                    .setIndex(back2)
                    .setDelay(250)
                    .build());

            // Weight uses the same rounding and colour bands as clients. For example, pesorealiz
            // 45 with metapeso 100 gives 45, which is red.
            double porcPeso = Math.round((beaba.getPesorealiz() / beaba.getMetapeso()) * 100);
            if (porcPeso >= 0 && porcPeso <= 50) {
                txvPesoObjXRealiz.setTextColor(Color.RED);
                seriesItem4.setColor(Color.RED);
            } else if (porcPeso >= 51 && porcPeso <= 90) {
                txvPesoObjXRealiz.setTextColor(Color.rgb(218,165,32));
                seriesItem4.setColor(Color.rgb(218,165,32));
            } else {
                txvPesoObjXRealiz.setTextColor(Color.GREEN);
                seriesItem4.setColor(Color.GREEN);
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Arvore rca = rcas.get(groupPosition);
            ArrayList<Beaba> nivelSF = segundoNivel.get(rca);

            return nivelSF.size();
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final Arvore rca = (Arvore) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.beaba_titulo, null);
            }

            TextView txvBeabaTitulo = (TextView) convertView.findViewById(R.id.txvBeabaTitulo);
            txvBeabaTitulo.setTypeface(null, Typeface.BOLD);
            txvBeabaTitulo.setText(rca.getCodigo() + " - " + rca.getNome());

            final ImageView imgBeaba = (ImageView) convertView.findViewById(R.id.imgBeaba);

            // The placeholder is set first so a recycled row never keeps the previous RCA's photo
            // when this one has no file.
            imgBeaba.setImageResource(R.drawable.semfoto);

            // The photo is looked up in the public DCIM folder as tipo followed by codigo plus
            // ".jpg", for example "R123.jpg". It is decoded on every bind.
            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +
                    "/" + rca.getTipo() + rca.getCodigo() + ".jpg";
            File f = new File(dir);

            if (f.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(dir);
                imgBeaba.setImageBitmap(bitmap);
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
}
