/*
 * Shows a three-level expandable report of coordinators, their clients and the rows beneath each
 * client. The user code from shared preferences drives the DAO queries, which fill two maps once
 * in onViewCreated. The outer adapter renders one row per coordinator. Each child row is a nested
 * list whose adapter finds its client through the pair (coordinator index, client index) and looks
 * up that client's sub-rows in the second map. Both adapters read the fragment's lists and maps
 * directly, so these must be filled before the adapter is set.
 */
package com.evlevik.view.analisevenda2.fragmentsCliente;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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
import controller.ClienteDAO;
import controller.LogDAO;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Cliente;

public class  ClienteCoord extends Fragment {

    /**
     * Loaded from the "usuario" preferences with 0 as the default when absent.
     */
    private int du, dt;

    private ExpandableListView exlCoordenador;
    /**
     * Group source for the outer list, in query order; the outer adapter's group positions are
     * indexes into this list.
     */
    private ArrayList<Arvore> coordenadores;
    private ArrayList<Cliente> clientes;
    /**
     * Holds only coordinators whose client query returned at least one row, so a lookup for any
     * other coordinator yields null.
     */
    private HashMap<Arvore, ArrayList<Cliente>> primeiroNivel;
    /**
     * Keyed by the client objects stored in primeiroNivel, so lookups succeed only with those same
     * entries (or ones the Cliente type treats as equal).
     */
    private HashMap<Cliente, ArrayList<Cliente>> segundoNivel;

    /**
     * Code of the coordinator whose child view was built most recently; starts at 0 so the first
     * coordinator with a non-zero code is logged.
     */
    private int ultimoCoordenadorVisto = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.gestaocoord, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up through the activity rather than the inflated view, so the id must be
        // reachable from the activity's view hierarchy when this runs.
        exlCoordenador = (ExpandableListView) getActivity().findViewById(R.id.exlCoordGestao);

        // The code is later passed to Integer.parseInt, so a missing or non-numeric "codigo" entry
        // throws NumberFormatException there.
        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo", null);
        du = prefs.getInt("du", 0);
        dt = prefs.getInt("dt", 0);

        ClienteDAO clienteDAO = new ClienteDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        // The coordinator list; the second argument is passed through as given.
        coordenadores = arvoreDAO.all(codigo, 3);

        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        for (Arvore c : coordenadores) {
            // The first row of each result carries the coordinator-wide totals copied onto the
            // coordinator just below; an empty result leaves the coordinator out of both maps.
            ArrayList<Cliente> clientes_coord = clienteDAO.all(Integer.parseInt(codigo), c.getTipo(), c.getCodigo(), true);
            if (clientes_coord.size() > 0) {

                c.setQtcli(clientes_coord.get(0).getQtclientescarteira());
                c.setQtativo(clientes_coord.get(0).getQtclientesativos());

                // Only coordinators with clients get an entry here, which is why getChildrenCount
                // guards against null.
                primeiroNivel.put(c, clientes_coord);

                for (Cliente cli : clientes_coord) {
                    // The arguments are the coordinator's tipo minus one and its codigo, not
                    // anything taken from cli, so every client of one coordinator is mapped to a
                    // list fetched with the same query. A null result leaves the client without an
                    // entry.
                    ArrayList<Cliente> clientes_sup = clienteDAO.all(Integer.parseInt(codigo), c.getTipo()-1, c.getCodigo(), false);

                    if (clientes_sup != null)
                        segundoNivel.put(cli, clientes_sup);
                }
            }
        }

        // Set only after both maps are complete, because the adapters read them on every call
        // rather than copying them.
        exlCoordenador.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeCoord);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the spinner at once; nothing is reloaded, so the lists keep the data from
                // onViewCreated.
                swipe.setRefreshing(false);
            }
        });

    }




    /**
     * Outer adapter: groups are coordinators, and each child position is a client index within
     * that coordinator's list in primeiroNivel.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {

            // Assumes the coordinator has an entry in primeiroNivel; getChildrenCount returns 0
            // for those without one, so no child positions are requested for them.
            return primeiroNivel.get(coordenadores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {

            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // A new nested list is built on every call, with convertView ignored, so each child
            // row owns a fresh SecondLevelAdapter bound to this coordinator and client index.
            SecondLevelExpandableListView secondLevelExpListView = new SecondLevelExpandableListView(getContext());
            secondLevelExpListView.setAdapter(new SecondLevelAdapter(getContext(), groupPosition, childPosition));
            secondLevelExpListView.setGroupIndicator(null);

            Arvore coord = (Arvore) getGroup(groupPosition);

            LogDAO logDAO = new LogDAO(getContext());
            // Logs a click only when the coordinator differs from the one last rendered, so
            // redrawing several children of the same coordinator writes a single log entry.
            if (ultimoCoordenadorVisto != coord.getCodigo()) {
                logDAO.SalvarLogClick(getContext(), coord.getCodigo() + " - " + coord.getNome());
            }

            ultimoCoordenadorVisto = coord.getCodigo();

            return secondLevelExpListView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            ArrayList<Cliente> clientesCoord = primeiroNivel.get(coordenadores.get(groupPosition));
            // Coordinators dropped during loading have no map entry and show zero children.
            return clientesCoord == null ? 0 : clientesCoord.size();
        }

        @Override
        public Object getGroup(int groupPosition) {

            return coordenadores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {

            return coordenadores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {

            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            Arvore coordenador = (Arvore) getGroup(groupPosition);

            // Inflates only when no recycled view is offered; the fields below are all rewritten,
            // so a reused row shows the current coordinator.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cliente_titulo, null);
            }

            TextView txvClienteTitulo = (TextView) convertView.findViewById(R.id.txvClienteTitulo);
            ImageView imgCliente = (ImageView) convertView.findViewById(R.id.imgCliente);
            TextView txvTituloAtivo = (TextView) convertView.findViewById(R.id.txvTituloAtivo);
            TextView txvTituloCart = (TextView) convertView.findViewById(R.id.txvTituloCart);

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            txvClienteTitulo.setText(coordenador.getCodigo() + " - " + coordenador.getNome());
            txvTituloAtivo.setText(nf.format(coordenador.getQtativo()) );
            txvTituloCart.setText(nf.format(coordenador.getQtcli()) );

            // Reset to the placeholder first, so a recycled row does not keep a previous
            // coordinator's photo when this one has no file.
            imgCliente.setImageResource(R.drawable.semfoto);
            File imgFile = null;

            // The photo path is the public DCIM folder plus tipo and codigo concatenated, e.g.
            // tipo 3 and codigo 120 give ".../DCIM/3120.jpg".
            String NomeArquivo = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM)
                    .getAbsolutePath()
                    + "/"
                    + coordenador.getTipo() + coordenador.getCodigo() + ".jpg";

            imgFile = new File(NomeArquivo);

            // The photo is decoded at full size on each call to getGroupView.
            if (imgFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(NomeArquivo);
                imgCliente.setImageBitmap(myBitmap);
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
     * Nested list used as a child row of the outer list.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context){

            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with a very large AT_MOST height lets the nested list take the full height
            // of its content inside the outer row, instead of a limited height that would hide its
            // rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Inner adapter with a single group: the header is the client itself, with its charts, and the
     * children are that client's rows from segundoNivel.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {

        private Context context;
        /**
         * posicaoLista is the coordinator index into coordenadores and posicaoHash is the client
         * index within that coordinator's list in primeiroNivel.
         */
        private int posicaoLista, posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {

            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {

            // Returns the position rather than a data item; the rows are fetched from the maps in
            // getChildView.
            return childPosition;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.cliente_grid, null);

            // The client is resolved again from the two indexes on each call, so the maps must not
            // change while the list is shown.
            Cliente cliente = primeiroNivel.get(coordenadores.get(this.posicaoLista)).get(this.posicaoHash);
            // Requires the client to have an entry in segundoNivel; childPosition indexes that
            // list.
            Cliente clienteSup = segundoNivel.get(cliente).get(childPosition);

            TextView txvClienteGrid = (TextView) view.findViewById(R.id.txvClienteGrid);
            TextView txvCartGrid = (TextView) view.findViewById(R.id.txvCartGrid);
            TextView txvAtivoGrid = (TextView) view.findViewById(R.id.txvAtivoGrid);
            TextView txv800Grid = (TextView) view.findViewById(R.id.txv800Grid);
            TextView txvAmortizGrid = (TextView) view.findViewById(R.id.txvAmortizGrid);
            TextView txvVlVendaGrid = (TextView) view.findViewById(R.id.txvVlVendaGrid);
            TextView txvClientePorcent = (TextView) view.findViewById(R.id.txvClientePorcent);
            TextView txvSemVendaGrid = (TextView) view.findViewById(R.id.txvSemVendaGrid);

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            txvClienteGrid.setText(clienteSup.getCodsupervisor() + " - " + clienteSup.getSupervisor());
            txvCartGrid.setText(nf.format(clienteSup.getQtclientescarteira()));
            txvAtivoGrid.setText(nf.format(clienteSup.getQtclientesativos()));
            txv800Grid.setText(nf.format(clienteSup.getAbaixo800()));
            txvAmortizGrid.setText(nf.format(clienteSup.getAmortizacao()));
            txvVlVendaGrid.setText(nf.format(clienteSup.getVlvenda()));
            txvSemVendaGrid.setText(nf.format(clienteSup.getSemvenda60()));

            //Calculos da porcentagem
            double calculo_porcentagem = Math.round(((double) clienteSup.getQtclientesativos() / clienteSup.getQtclientescarteira()) * 100);
            txvClientePorcent.setText(nf.format(calculo_porcentagem) + "%");

            // Rounding gives whole percents, so 0–50 is red, 51–90 goldenrod, and anything higher
            // green; e.g. 45 active of 60 gives 75, goldenrod. With an empty portfolio, 0/0 is
            // NaN, Math.round gives 0 and the text is red, while a non-zero count over 0 gives
            // Infinity, rounds to Long.MAX_VALUE and is green.
            if (calculo_porcentagem >= 0 && calculo_porcentagem <= 50) {
                txvClientePorcent.setTextColor(Color.RED);
            } else if (calculo_porcentagem >= 51 && calculo_porcentagem <= 90) {
                txvClientePorcent.setTextColor(Color.rgb(218,165,32));
            } else {
                txvClientePorcent.setTextColor(Color.GREEN);
            }

            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            Cliente cliente = primeiroNivel.get(coordenadores.get(this.posicaoLista)).get(this.posicaoHash);
            // Same lookup as getChildView; the count is the size of this client's list in
            // segundoNivel.
            return segundoNivel.get(cliente).size();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {

            return childPosition;
        }

        @Override
        public int getGroupCount() {

            // One header group: the client this adapter was built for.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {

            return groupPosition;
        }

        @Override
        public Object getGroup(int groupPosition) {

            return groupPosition;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // The header shows the level-one client, not the coordinator.
            Cliente clienteNivel1 = primeiroNivel.get(coordenadores.get(this.posicaoLista)).get(this.posicaoHash);

            // A recycled header keeps its DecoView state, which is why both charts are cleared
            // with deleteAll before new series are added.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.meucliente, null);
            }

            TextView txvMinhaCarteira, txvMeuAtivo, txvAbaixo800, txvSemVendaGraf, txvMinhaAmortiz, txvMeuVlVenda,
                    txvRef0, txvRealiz0, txvRef1, txvRealiz1, txvRef2, txvRealiz2, txvRef3, txvRealiz3, txvRef4,
                    txvRealiz4, txvRef5, txvRealiz5, txvCliCartXAtiv, txvAtivX800;

            txvMinhaCarteira = (TextView) convertView.findViewById(R.id.txvMinhaCarteira);
            txvMeuAtivo = (TextView) convertView.findViewById(R.id.txvMeuAtivo);
            txvAbaixo800 = (TextView) convertView.findViewById(R.id.txvAbaixo800);
            txvSemVendaGraf = (TextView) convertView.findViewById(R.id.txvSemVendaGraf);
            txvMinhaAmortiz = (TextView) convertView.findViewById(R.id.txvMinhaAmortiz);
            txvMeuVlVenda = (TextView) convertView.findViewById(R.id.txvMeuVlVenda);
            txvRef0 = (TextView) convertView.findViewById(R.id.txvRef0);
            txvRealiz0 = (TextView) convertView.findViewById(R.id.txvRealiz0);
            txvRef1 = (TextView) convertView.findViewById(R.id.txvRef1);
            txvRealiz1 = (TextView) convertView.findViewById(R.id.txvRealiz1);
            txvRef2 = (TextView) convertView.findViewById(R.id.txvRef2);
            txvRealiz2 = (TextView) convertView.findViewById(R.id.txvRealiz2);
            txvRef3 = (TextView) convertView.findViewById(R.id.txvRef3);
            txvRealiz3 = (TextView) convertView.findViewById(R.id.txvRealiz3);
            txvRef4 = (TextView) convertView.findViewById(R.id.txvRef4);
            txvRealiz4 = (TextView) convertView.findViewById(R.id.txvRealiz4);
            txvRef5 = (TextView) convertView.findViewById(R.id.txvRef5);
            txvRealiz5 = (TextView) convertView.findViewById(R.id.txvRealiz5);
            txvCliCartXAtiv = (TextView) convertView.findViewById(R.id.txvCliCartXAtiv);
            txvAtivX800 = (TextView) convertView.findViewById(R.id.txvAtivX800);

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            txvMinhaCarteira.setText(nf.format(clienteNivel1.getQtclientescarteira()));
            txvMeuAtivo.setText(nf.format(clienteNivel1.getQtclientesativos()));
            txvAbaixo800.setText(nf.format(clienteNivel1.getAbaixo800()));
            txvMinhaAmortiz.setText(nf.format(clienteNivel1.getAmortizacao()));
            txvMeuVlVenda.setText(nf.format(clienteNivel1.getVlvenda()));
            txvSemVendaGraf.setText(nf.format(clienteNivel1.getSemvenda60()));
            txvRef0.setText(nf.format(clienteNivel1.getRef0()));
            txvRealiz0.setText(nf.format(clienteNivel1.getRealizado0()));
            txvRef1.setText(nf.format(clienteNivel1.getRef1()));
            txvRealiz1.setText(nf.format(clienteNivel1.getRealizado1()));
            txvRef2.setText(nf.format(clienteNivel1.getRef2()));
            txvRealiz2.setText(nf.format(clienteNivel1.getRealizado2()));
            txvRef3.setText(nf.format(clienteNivel1.getRef3()));
            txvRealiz3.setText(nf.format(clienteNivel1.getRealizado3()));
            txvRef4.setText(nf.format(clienteNivel1.getRef4()));
            txvRealiz4.setText(nf.format(clienteNivel1.getRealizado4()));
            txvRef5.setText(nf.format(clienteNivel1.getRef5()));
            txvRealiz5.setText(nf.format(clienteNivel1.getRealizado5()));

            DecoView dcCliCartXAtiv = (DecoView) convertView.findViewById(R.id.dcCliCartXAtiv);
            dcCliCartXAtiv.deleteAll();
            // Grey background track spanning the whole portfolio, hidden at first and revealed by
            // the EVENT_SHOW event below.
            dcCliCartXAtiv.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, clienteNivel1.getQtclientescarteira(), clienteNivel1.getQtclientescarteira())
                    .setInitialVisibility(false)
                    .setLineWidth(25)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            final SeriesItem[] seriesItem = new SeriesItem[1];
            // Foreground arc on the same range starting at 0; the later event animates it to the
            // active-client count, and its colour is replaced below by the threshold colour.
            seriesItem[0] = new SeriesItem.Builder(Color.RED)
                    .setRange(0, clienteNivel1.getQtclientescarteira(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // The index returned here lets the move event target this series rather than the
            // background track.
            final int indexCliCart = dcCliCartXAtiv.addSeries(seriesItem[0]);

            seriesItem[0].addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // Converts the animated position to a share of the range, e.g. position 45 on
                    // a 0–60 range shows "75%", so the label follows the arc while it moves.
                    float percentFilled = ((currentPosition - seriesItem[0].getMinValue()) / (seriesItem[0].getMaxValue() - seriesItem[0].getMinValue()));
                    txvCliCartXAtiv.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            // Shows the series after a 250 ms delay over one second; the move event below uses the
            // same delay.
            dcCliCartXAtiv.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            dcCliCartXAtiv.addEvent(new DecoEvent.Builder(clienteNivel1.getQtclientesativos())
                    .setIndex(indexCliCart)
                    .setDelay(250)
                    .build());

            //Cor do texto baseado na porcentagem
            double calculo_porcentagem = Math.round(((double) clienteNivel1.getQtclientesativos() / clienteNivel1.getQtclientescarteira()) * 100);
            // Same thresholds as the child rows, applied to both the label and the arc so they
            // match.
            if (calculo_porcentagem >= 0 && calculo_porcentagem <= 50) {
                txvCliCartXAtiv.setTextColor(Color.RED);
                seriesItem[0].setColor(Color.RED);
            } else if (calculo_porcentagem >= 51 && calculo_porcentagem <= 90) {
                txvCliCartXAtiv.setTextColor(Color.rgb(218,165,32));
                seriesItem[0].setColor(Color.rgb(218,165,32));
            } else {
                txvCliCartXAtiv.setTextColor(Color.GREEN);
                seriesItem[0].setColor(Color.GREEN);
            }

            DecoView dcAtivX800 = (DecoView) convertView.findViewById(R.id.dcAtivX800);
            // Second chart: the track spans the active clients and the arc moves to the count
            // below 800.
            dcAtivX800.deleteAll();
            dcAtivX800.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, clienteNivel1.getQtclientesativos(), clienteNivel1.getQtclientesativos())
                    .setInitialVisibility(false)
                    .setLineWidth(25)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            final SeriesItem[] seriesItem2 = new SeriesItem[1];
            // The foreground arc, built green and recoloured below once the ratio is known.
            seriesItem2[0] = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, clienteNivel1.getQtclientesativos(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            final int indexAtivX800 = dcAtivX800.addSeries(seriesItem2[0]);

            seriesItem2[0].addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    float percentFilled = ((currentPosition - seriesItem2[0].getMinValue()) / (seriesItem2[0].getMaxValue() - seriesItem2[0].getMinValue()));
                    txvAtivX800.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {

                }
            });

            dcAtivX800.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Moves the arc to the below-800 count; with 12 of 80 active clients the label ends at
            // "15%".
            dcAtivX800.addEvent(new DecoEvent.Builder(clienteNivel1.getAbaixo800())
                    .setIndex(indexAtivX800)
                    .setDelay(250)
                    .build());

            //Cor do texto baseado na porcentagem
            double calculo_porcentagem2 = Math.round(((double) clienteNivel1.getAbaixo800() / clienteNivel1.getQtclientesativos()) * 100);
            // Colours are inverted against the first chart because a lower share is better here:
            // 0–10 green, 11–50 goldenrod, higher red; e.g. 12 of 80 rounds to 15, goldenrod. Zero
            // active clients gives the same NaN or Infinity cases as the first ratio.
            if (calculo_porcentagem2 >= 0 && calculo_porcentagem2 <= 10) {
                txvAtivX800.setTextColor(Color.GREEN);
                seriesItem2[0].setColor(Color.GREEN);
            } else if (calculo_porcentagem2 >= 11 && calculo_porcentagem2 <= 50) {
                txvAtivX800.setTextColor(Color.rgb(218,165,32));
                seriesItem2[0].setColor(Color.rgb(218,165,32));
            } else {
                txvAtivX800.setTextColor(Color.RED);
                seriesItem2[0].setColor(Color.RED);
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {

            // Ids are plain positions; with one group and list-backed children they do not change
            // while the maps stay fixed.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return true;
        }

    }
}
