/*
 * Shows each entry that ArvoreDAO.all returns for the logged-in user's code with argument 2 as an
 * expandable group, with that entry's plans fetched with "2" as child cards carrying an animated
 * donut chart. onViewCreated builds supervisores and primeiroNivel once, copying the first plan's
 * getProvidenciaGer onto each entry that has plans so that the group header can show it, and then
 * the inner ParentLevel adapter reads both lists. Child cards use the plano_grafico layout with
 * its action row hidden, and the donut colour follows the month-to-average ratio. Pulling to
 * refresh only stops the spinner.
 */
package com.evlevik.view.analisevenda2.fragmentsPlano;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import controller.PlanoDAO;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Plano;

public class PlanoSup extends Fragment {

    private int du;
    private int dt;

    private ExpandableListView exlSupGestao;

    /**
     * Plans per entry, holding only entries with at least one plan; its keys are the same Arvore
     * instances held in supervisores.
     */
    private HashMap<Arvore, ArrayList<Plano>> primeiroNivel;
    /**
     * Group order for the adapter; each groupPosition is an index into this list.
     */
    private ArrayList<Arvore> supervisores;

    public PlanoSup() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gestaosup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlSupGestao = (ExpandableListView) getActivity().findViewById(R.id.exlSupGestao);

        // getString falls back to null and getInt to 0 when a key was never written.
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);
        du = preferences.getInt("du", 0);
        dt = preferences.getInt("dt", 0);

        final PlanoDAO pDao = new PlanoDAO(getActivity());
        ArvoreDAO aDao = new ArvoreDAO(getContext());

        // Each entry returned here becomes one group, in this order, whether or not it has plans.
        this.supervisores = aDao.all(codigo, 2);

        this.primeiroNivel = new HashMap<>();

        for (Arvore a : supervisores) {
            ArrayList<Plano> planos = pDao.all("2", a.getCodigo());
            if (planos.size() > 0) {
                // Only the first plan's value is copied onto the entry. Entries without plans are
                // not touched here, so their header shows whatever providencia they already
                // carried.
                a.setProvidencia(planos.get(0).getProvidenciaGer());
                this.primeiroNivel.put(a, planos);
            }
        }

        // The adapter reads supervisores and primeiroNivel directly, so both must be filled before
        // this call.
        exlSupGestao.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipeSup = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeSup);

        swipeSup.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // No data is reloaded; the indicator is switched off so that it stops spinning.
                swipeSup.setRefreshing(false);

            }
        });
    }

    /**
     * Groups come from supervisores and children from primeiroNivel; ids are plain positions,
     * which matches hasStableIds returning false.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return supervisores.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int counter = 0;
            try {
                // For an entry with no plans, get returns null and size throws; the catch leaves
                // the count at 0.
                counter = primeiroNivel.get(supervisores.get(groupPosition)).size();
            } catch (Exception ex) {

            }
            return counter;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return supervisores.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Throws for a group with no plans, since the map lookup gives null.
            return primeiroNivel.get(supervisores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The header shows "code - name", the providencia copied in onViewCreated, and a
            // photo.
            Arvore arvore = (Arvore) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.planoger_titulo, null);
            }

            TextView titulo = (TextView) convertView.findViewById(R.id.txvPlanoTitulo);

            ImageView imgFoto = (ImageView) convertView.findViewById(R.id.imgPlano);

            TextView acao = (TextView) convertView.findViewById(R.id.txvPlanoGer);

            titulo.setText(arvore.getCodigo() + " - " + arvore.getNome());

            acao.setText(arvore.getProvidencia());

            // The placeholder is set first, so a recycled header never keeps the previous entry's
            // photo when this entry has no file.
            imgFoto.setImageResource(R.drawable.semfoto);

            // The photo is looked up as <tipo><codigo>.jpg in the public DCIM folder and decoded
            // at full size when that file exists.
            String paf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + arvore.getTipo() + arvore.getCodigo() + ".jpg";
            File image = new File(paf);

            if (image.exists()) {
                imgFoto.setImageBitmap(BitmapFactory.decodeFile(paf));
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Unlike the header, this method has no try/catch, so a failed lookup or a null field
            // throws to the list.
            final Plano plano = primeiroNivel.get(supervisores.get(groupPosition)).get(childPosition);

            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.plano_grafico, null);
            }

            LinearLayout llPlanoAcao = (LinearLayout) convertView.findViewById(R.id.layPlanoAcao);
            // The row is hidden on every bind and nothing in this adapter shows it again; the
            // action text below is still filled in.
            llPlanoAcao.setVisibility(View.GONE);

            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvPlanoTitulo);
            txvTitulo.setText(plano.getDescricao());

            final DecoView donut = (DecoView) convertView.findViewById(R.id.dcPlano);
            // A recycled card still holds the previous plan's series and events.
            donut.deleteAll();

            // Gray track that spans 0 to getRealizadoMedia and starts full; it stays hidden until
            // the EVENT_SHOW event reveals it.
            donut.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, (float)plano.getRealizadoMedia(), (float)plano.getRealizadoMedia())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            // Foreground arc on the same scale, starting at 0; its red is replaced by the band
            // check further down.
            final SeriesItem seriesItem = new SeriesItem.Builder(Color.RED)
                    .setRange(0, (float)plano.getRealizadoMedia(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final TextView txvContadorPlano = (TextView) convertView.findViewById(R.id.txvContadorPlano);

            final int seriesIndex = donut.addSeries(seriesItem);

            seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Turns the arc's current value into a share of its range. With an average of
                    // 200 and a position of 150, 0.75 is shown as "75%".
                    float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
                    txvContadorPlano.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // Reveals the donut after 250 ms, with the reveal lasting 1000 ms.
            donut.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Animates the foreground series toward this month's value; that animation is what
            // drives the percentage listener.
            donut.addEvent(new DecoEvent.Builder((float)plano.getRealizadoMes())
                    .setIndex(seriesIndex)
                    .setDelay(250)
                    .build());

            //region INFORMAÇÕES

            TextView txvObjetivo = (TextView) convertView.findViewById(R.id.txvPlanoObj);

            TextView txvRealizadoMes =  (TextView) convertView.findViewById(R.id.txvPlanoRealizMes);

            TextView txvRealizadoMedia =  (TextView) convertView.findViewById(R.id.txvPlano6Meses);

            TextView txvMixTotal =  (TextView) convertView.findViewById(R.id.txvPlanoMixTotal);

            TextView txvMixReal =  (TextView) convertView.findViewById(R.id.txvPlanoMixReal);

            TextView txvCliente =  (TextView) convertView.findViewById(R.id.txvPlanoCli);

            TextView txvData =  (TextView) convertView.findViewById(R.id.txvPlanoData);

            TextView txvAcao =  (TextView) convertView.findViewById(R.id.txvPlanoAcao);

            //endregion

            NumberFormat nf = NumberFormat.getInstance();
            // This setting only affects parsing. Formatting uses the default-locale pattern with
            // up to three fraction digits.
            nf.setParseIntegerOnly(false);

            txvObjetivo.setText(nf.format(plano.getObjetivo()));
            txvRealizadoMes.setText(nf.format(plano.getRealizadoMes()));
            txvRealizadoMedia.setText(nf.format(plano.getRealizadoMedia()));
            txvMixTotal.setText(nf.format(plano.getMixTotal()));
            txvMixReal.setText(nf.format(plano.getMixReal()));
            txvCliente.setText(nf.format(plano.getQtCli()));
            // A new formatter is built on each call; it prints day, month and four-digit year.
            txvData.setText(new SimpleDateFormat("dd/MM/yyyy").format(plano.getDtProvidencia()));
            txvAcao.setText(plano.getProvidencia());

            //region Conditional Validation

            double cal = 0;

            // Month over average, for example 150 / 200 = 0.75, which is 75 after rounding and
            // falls in the 51–90 band.
            cal = (double) plano.getRealizadoMes() / (double) plano.getRealizadoMedia();

            cal = Math.round(cal * 100);

            // Anything outside 0–90 is green, including negative values. With a zero average, a
            // positive month rounds Infinity to Long.MAX_VALUE and shows green, while a zero month
            // gives NaN, which Math.round turns into 0 and shows red.
            if (cal >= 0 && cal <= 50) {
                txvContadorPlano.setTextColor(Color.RED);
                seriesItem.setColor(Color.RED);
            } else if (cal >= 51 && cal <= 90) {
                txvContadorPlano.setTextColor(Color.rgb(218, 165, 32));
                seriesItem.setColor(Color.rgb(218, 165, 32));
            } else {
                txvContadorPlano.setTextColor(Color.GREEN);
                seriesItem.setColor(Color.GREEN);
            }

            //endregion

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
