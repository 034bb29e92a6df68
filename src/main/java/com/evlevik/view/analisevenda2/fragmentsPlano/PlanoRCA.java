/*
 * Shows each entry that ArvoreDAO.all returns for the logged-in user's code with argument 0 as an
 * expandable group, with that entry's plans from PlanoDAO as child cards that each carry an
 * animated donut chart. onViewCreated reads the user from the "usuario" preferences, then fills
 * rcas and segundoNivel once and hands both to the inner ParentLevel adapter, which reads them on
 * every call. Entries with no plans stay in rcas as groups but get no map entry, so they appear
 * with zero children. Pulling to refresh only stops the spinner and does not reload the data.
 */
package com.evlevik.view.analisevenda2.fragmentsPlano;

import android.content.Context;
import android.content.SharedPreferences;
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
import controller.InativoDAO;
import controller.PlanoDAO;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Plano;

public class PlanoRCA extends Fragment {
    private int du;
    private int dt;
    /**
     * Plans per entry, holding only entries that have at least one plan; its keys are the same
     * Arvore instances stored in rcas, so a lookup from a group position finds them.
     */
    private HashMap<Arvore, ArrayList<Plano>> segundoNivel;
    /**
     * Group order for the adapter: the groupPosition the list passes back is an index into this
     * list.
     */
    private ArrayList<Arvore> rcas;
    private ExpandableListView exlRCA;

    public PlanoRCA() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gestaorca, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlRCA = (ExpandableListView) getActivity().findViewById(R.id.exlRcaGestao);

        // getString falls back to null and getInt to 0 when a key was never written.
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        final String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);
        du = preferences.getInt("du", 0);
        dt = preferences.getInt("dt", 0);

        if (tipo.equals("R") || tipo.equals("MT") || tipo.equals("S") || tipo.equals("C") || tipo.equals("G")) {
        } else if (tipo.equals("N")) {
        }

        PlanoDAO pDao = new PlanoDAO(getActivity());
        ArvoreDAO aDao = new ArvoreDAO(getContext());
        InativoDAO iDao = new InativoDAO(getActivity());

        // Each entry returned here becomes one group, in this order.
        this.rcas = aDao.all(codigo, 0);

        this.segundoNivel = new HashMap<>();

        // An empty result is left out of the map rather than stored as an empty list;
        // getChildrenCount turns the resulting failed lookup into a count of zero.
        for (Arvore a : rcas) {
            ArrayList<Plano> planos = pDao.all("0", a.getCodigo());
            if (planos.size() > 0) {
                this.segundoNivel.put(a, planos);
            }
        }

        // The adapter reads rcas and segundoNivel directly, so both must be filled before this
        // call.
        exlRCA.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipeRca = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRca);

        swipeRca.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // No data is reloaded; the indicator is switched off so that it stops spinning.
                swipeRca.setRefreshing(false);

            }
        });
    }

    /**
     * Groups come from rcas and children from segundoNivel; ids are plain positions, which matches
     * hasStableIds returning false.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Throws for a group with no plans because the map lookup gives null; the list only
            // asks for children that getChildrenCount reported.
            return segundoNivel.get(rcas.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int counter = 0;
            try {
                // For an entry with no plans, get returns null and size throws; the catch leaves
                // the count at 0.
                counter = segundoNivel.get(rcas.get(groupPosition)).size();
            } catch (Exception ex) {

            }
            return counter;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Any exception while filling the card is printed, and the view as filled so far is
            // returned.
            try {
                final Plano plano = segundoNivel.get(rcas.get(groupPosition)).get(childPosition);

                // Cards are recycled, so every field below is rewritten on each call and nothing
                // from the previous plan stays visible.
                if (convertView == null) {
                    LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inf.inflate(R.layout.plano_grafico, null);
                }

                TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvPlanoTitulo);
                txvTitulo.setText(plano.getDescricao());

                //region CONFIGURAÇÕES DOS GRÁFICOS

                final DecoView donut = (DecoView) convertView.findViewById(R.id.dcPlano);
                // Clears the series and events that a recycled card still holds before this plan's
                // series and events are added.
                donut.deleteAll();

                // Gray track that spans 0 to getRealizadoMedia and starts full; it stays hidden
                // until the EVENT_SHOW event below reveals it.
                donut.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, (float)plano.getRealizadoMedia(), (float)plano.getRealizadoMedia())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build());

                // Foreground arc on the same 0..getRealizadoMedia scale, starting at 0; its red is
                // replaced by the band check further down.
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
                        // Turns the arc's current value into a share of its range. With an average
                        // of 200 and a position of 150, (150 - 0) / (200 - 0) = 0.75, which is
                        // shown as "75%".
                        float percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
                        txvContadorPlano.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }
                });

                // Reveals the whole donut after 250 ms, with the reveal lasting 1000 ms.
                donut.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());

                // Animates the series chosen by seriesIndex from 0 toward this month's value; that
                // animation is what drives the percentage listener above.
                donut.addEvent(new DecoEvent.Builder((float)plano.getRealizadoMes())
                        .setIndex(seriesIndex)
                        .setDelay(250)
                        .build());

                //endregion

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
                // This setting only affects parsing. Formatting keeps the default-locale pattern
                // with up to three fraction digits, so 1234.5 prints as "1,234.5" in an English
                // locale.
                nf.setParseIntegerOnly(false);

                txvObjetivo.setText(nf.format(plano.getObjetivo()));
                txvRealizadoMes.setText(nf.format(plano.getRealizadoMes()));
                txvRealizadoMedia.setText(nf.format(plano.getRealizadoMedia()));
                txvMixTotal.setText(nf.format(plano.getMixTotal()));
                txvMixReal.setText(nf.format(plano.getMixReal()));
                txvCliente.setText(nf.format(plano.getQtCli()));
                // A new formatter is built on each call; it prints day, month and four-digit year
                // separated by slashes.
                txvData.setText(new SimpleDateFormat("dd/MM/yyyy").format(plano.getDtProvidencia()));
                txvAcao.setText(plano.getProvidencia());

                //region Conditional Validation

                double cal = 0;

                // Uses the same month-over-average ratio the donut animates. With a month of 150
                // and an average of 200, 0.75 becomes 75 after rounding, which falls in the 51–90
                // band.
                cal = (double) plano.getRealizadoMes() / (double) plano.getRealizadoMedia();

                cal = Math.round(cal * 100);

                // Because cal is rounded, no value falls between 50 and 51. Anything outside 0–90
                // is green, including negative values. With a zero average, a positive month gives
                // Infinity, which rounds to Long.MAX_VALUE and shows green, while a zero month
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
            }catch (Exception ex){
                ex.printStackTrace();
                return convertView;
            }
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
            // The group header shows a bold "code - name" and a photo.
            Arvore arvore = (Arvore) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.gestao_titulo, null);
            }

            TextView titulo = (TextView) convertView.findViewById(R.id.txvGestaoTitulo);
            titulo.setTypeface(null, Typeface.BOLD);

            titulo.setText(arvore.getCodigo() + " - " + arvore.getNome());

            ImageView imgFoto = (ImageView) convertView.findViewById(R.id.imgGestao);
            // The placeholder is set first, so a recycled header never keeps the previous entry's
            // photo when this entry has no file.
            imgFoto.setImageResource(R.drawable.semfoto);

            // The photo is looked up as <tipo><codigo>.jpg in the public DCIM folder.
            String paf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + arvore.getTipo() + arvore.getCodigo() + ".jpg";
            File image = new File(paf);

            if (image.exists()) {
                // The file is decoded at full size on the calling thread each time the header is
                // bound.
                imgFoto.setImageBitmap(BitmapFactory.decodeFile(paf));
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
