/*
 * Shows a two-level expandable list of supervisors and their clients, with each client's portfolio
 * figures and two animated donut charts. onViewCreated reads the logged user's code from the
 * "usuario" preferences and loads the supervisors from ArvoreDAO. For each supervisor it loads a
 * client list from ClienteDAO, and for each of those clients a further list, storing them in
 * primeiroNivel and segundoNivel. ParentLevel draws each supervisor as a group and each
 * first-level client as a child, and that child is itself a SecondLevelExpandableListView driven
 * by SecondLevelAdapter. Both adapters read the shared fields by position, so the fields must be
 * filled before setAdapter and must stay unchanged while shown.
 */
package com.evlevik.view.analisevenda2.fragmentsCliente;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

/**
 * The fields below are filled once in onViewCreated and read by both inner adapters. supervisores
 * fixes the group order, and the two maps tie each supervisor to its clients and each client to
 * its sub-list.
 */
public class ClienteSup extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the list and the refresh widget are wired in onViewCreated,
        // once this view exists.
        View view = inflater.inflate(R.layout.gestaosup, container, false);
        return view;
    }

    private ExpandableListView exlSupGestao;
    private ArrayList<Arvore> supervisores;
    /**
     * Keyed by the Arvore objects held in supervisores, so HashMap lookups depend on those same
     * instances or on Arvore's equals and hashCode.
     */
    private HashMap<Arvore, ArrayList<Cliente>> primeiroNivel;
    /**
     * Maps each first-level Cliente to the rows shown under it in its nested list.
     */
    private HashMap<Cliente, ArrayList<Cliente>> segundoNivel;
    private ArrayList<Cliente> clientes;
    /**
     * Code of the supervisor whose child rows were last built. It starts at 0, and a click log is
     * written whenever rows of a supervisor with a different code are rendered.
     */
    private int ultimoSupervisorVisto = 0;
    private int du, dt;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exibe a lista
        exlSupGestao = (ExpandableListView) getActivity().findViewById(R.id.exlSupGestao);

        // Obtem os dados do usuario logado
        String codigo, tipo;
        // Reads the logged-in user's data. codigo must hold a numeric string because it goes
        // through Integer.parseInt below, and du and dt fall back to 0 when absent.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);
        codigo = sharedPref.getString("codigo", null);
        tipo = sharedPref.getString("tipo", null);
        du = sharedPref.getInt("du", 0);
        dt = sharedPref.getInt("dt", 0);

        // Criar os objetos
        ClienteDAO cltDAO = new ClienteDAO(getActivity());
        // Supervisors are requested at level 2 for the user's code, and the returned order becomes
        // the group order of the list.
        supervisores = new ArvoreDAO(getContext()).all(codigo, 2);
        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();

        // A supervisor whose client list comes back empty gets no entry in primeiroNivel, so
        // getChildrenCount reports 0 for it.
        for (Arvore s : supervisores) {

            ArrayList<Cliente> lista = cltDAO.all(Integer.parseInt(codigo), s.getTipo(), s.getCodigo(), true);

            if(lista.size() > 0) {
                // The wallet and active counts from the first client row are copied onto the
                // supervisor, and getGroupView shows them in the group header.
                s.setQtcli(lista.get(0).getQtclientescarteira());
                s.setQtativo(lista.get(0).getQtclientesativos());

                primeiroNivel.put(s, lista);

                for (Cliente l : lista) {
                    // The query uses the supervisor's tipo minus one and the supervisor's code,
                    // not the client, so every client under one supervisor receives a list with
                    // the same content. A null result leaves that client out of segundoNivel.
                    ArrayList<Cliente> lista2 = cltDAO.all(Integer.parseInt(codigo), s.getTipo() - 1, s.getCodigo(), false);
                    if (lista2 != null) {
                        segundoNivel.put(l, lista2);
                    }
                }
            }
        }
        // Set only after both maps are complete, because the adapters read them directly on every
        // draw.
        ParentLevel parentAdapter = new ParentLevel();
        exlSupGestao.setAdapter(parentAdapter);

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeSup);
        // Pulling to refresh only stops the spinner; the lists loaded above are kept as they are.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Parar Animacao após carregar conteudo
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Top-level adapter. Groups are supervisores entries by index, children are that supervisor's
     * first-level clients, and each child view is a whole nested list.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Indexes supervisores first, then that supervisor's client list, using the same
            // position numbering as getGroup.
            return primeiroNivel.get(supervisores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new nested list is built on every call and convertView is ignored. Each row
            // therefore gets its own SecondLevelAdapter bound to this group and child position.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            secondLevelELV.setAdapter(new SecondLevelAdapter(getContext(), groupPosition, childPosition));
            secondLevelELV.setGroupIndicator(null);

            Arvore s = (Arvore) getGroup(groupPosition);
            LogDAO logDAO = new LogDAO(getContext());

            // Logs only when the supervisor changes. Rendering three child rows of supervisor 15
            // in a row writes one entry, and then moving to supervisor 20 writes another.
            if (ultimoSupervisorVisto != s.getCodigo()) {
                logDAO.SalvarLogClick(getContext(), s.getCodigo() + " - " + s.getNome());
            }
            ultimoSupervisorVisto = s.getCodigo();

            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Supervisors skipped in onViewCreated have no map entry, so a null list counts as
            // zero children.
            ArrayList<Cliente> lista = primeiroNivel.get(supervisores.get(groupPosition));
            return lista == null ? 0 : lista.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return supervisores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return supervisores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore s = (Arvore) getGroup(groupPosition);

            // Inflated only when no recycled view is passed in. Every field below is set on each
            // call, so a reused header shows the current supervisor.
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.cliente_titulo, null);
            }

            TextView txvClienteTitulo = (TextView) convertView.findViewById(R.id.txvClienteTitulo);
            ImageView imgCliente = (ImageView) convertView.findViewById(R.id.imgCliente);
            TextView txvTituloAtivo = (TextView) convertView.findViewById(R.id.txvTituloAtivo);
            TextView txvTituloCart = (TextView) convertView.findViewById(R.id.txvTituloCart);

            // Default-locale formatter, so the counts get that locale's grouping separators.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            txvClienteTitulo.setText(s.getCodigo() + " - " + s.getNome());
            txvTituloAtivo.setText(nf.format(s.getQtativo()));
            txvTituloCart.setText(nf.format(s.getQtcli()));

            // Buscar Foto
            imgCliente.setImageResource(R.drawable.semfoto);
            // The placeholder set just above keeps a recycled row from showing another
            // supervisor's photo. The file name joins tipo and code, so tipo 2 with code 15 gives
            // DCIM/215.jpg.
            String caminhoFoto = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath() +
                    "/" + String.valueOf(s.getTipo()) + String.valueOf(s.getCodigo()) + ".jpg";
            File fotoCliente = new File(caminhoFoto);
            // When the file is absent, the placeholder image stays.
            if (fotoCliente.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(caminhoFoto);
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
     * Adapter for one nested list. posicaoLista picks the supervisor in supervisores, and
     * posicaoHash picks the client in that supervisor's primeiroNivel list. It has a single group
     * showing that client, with one child for each entry of the client's segundoNivel list.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        private Context context;
        private int posicaoLista, posicaoHash;

        public SecondLevelAdapter(Context context, int groupPosition, int childPosition) {
            this.context = context;
            this.posicaoLista = groupPosition;
            this.posicaoHash = childPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the position itself; the views below fetch their data from the maps by
            // position instead.
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LayoutInflater inf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a fresh grid row on every call, so recycled views are not reused for
            // children.
            convertView = inf.inflate(R.layout.cliente_grid, null);

            Cliente clienteSup;
            Cliente clienteFilho;

            // Resolves this list's client again from the stored positions, then takes its
            // childPosition-th entry in segundoNivel.
            clienteSup = ClienteSup.this.primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            clienteFilho = ClienteSup.this.segundoNivel.get(clienteSup).get(childPosition);

            TextView txvClienteGrid = (TextView) convertView.findViewById(R.id.txvClienteGrid);
            TextView txvCartGrid = (TextView) convertView.findViewById(R.id.txvCartGrid);
            TextView txvAtivoGrid = (TextView) convertView.findViewById(R.id.txvAtivoGrid);
            TextView txv800Grid = (TextView) convertView.findViewById(R.id.txv800Grid);
            TextView txvAmortizGrid = (TextView) convertView.findViewById(R.id.txvAmortizGrid);
            TextView txvVlVendaGrid = (TextView) convertView.findViewById(R.id.txvVlVendaGrid);
            TextView txvClientePorcent = (TextView) convertView.findViewById(R.id.txvClientePorcent);
            TextView txvSemVendaGrid = (TextView) convertView.findViewById(R.id.txvSemVendaGrid);

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            // The grid row is labelled with the monitor code and name of the second-level entry.
            txvClienteGrid.setText(clienteFilho.getCodmonitor() + " - " + clienteFilho.getNomemonitor());
            txvCartGrid.setText(nf.format(clienteFilho.getQtclientescarteira()));
            txvAtivoGrid.setText(nf.format(clienteFilho.getQtclientesativos()));
            txv800Grid.setText(nf.format(clienteFilho.getAbaixo800()));
            txvAmortizGrid.setText(nf.format(clienteFilho.getAmortizacao()));
            txvVlVendaGrid.setText(nf.format(clienteFilho.getVlvenda()));
            txvSemVendaGrid.setText(nf.format(clienteFilho.getSemvenda60()));

            // Active share of the wallet, rounded to a whole percent: 30 active out of 40 gives
            // 75. The division is done in double, so a wallet of zero yields NaN or Infinity
            // before rounding, and Math.round turns NaN into 0.
            double percen = Math.round((double) clienteFilho.getQtclientesativos() / clienteFilho.getQtclientescarteira() * 100);
            txvClientePorcent.setText(nf.format(percen) + "%");

            // Because percen is a whole number, the bands meet without gaps: 0 to 50 is red, 51 to
            // 90 is goldenrod and above 90 is green. The 75 from the example is goldenrod.
            if (percen >= 0.0f && percen <= 50.0f) {
                txvClientePorcent.setTextColor(Color.RED);
            } else if (percen >= 51.0f && percen <= 90.0f) {
                txvClientePorcent.setTextColor(Color.rgb(218, 165, 32));
            } else {
                txvClientePorcent.setTextColor(Color.GREEN);
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Cliente AdapterParent = primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);
            // The nested list's height follows this count, one grid row per entry.
            return segundoNivel.get(AdapterParent).size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // Exactly one group, the client header built in getGroupView.
            return 1;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions in a list with a single fixed group, so they never shift.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Cliente clienteSup;

            // The header shows the first-level client's own totals, its six reference and realized
            // pairs, and two donut charts.
            clienteSup = ClienteSup.this.primeiroNivel.get(supervisores.get(posicaoLista)).get(posicaoHash);

            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.meucliente, null);
            }

            TextView txvMinhaCarteira = (TextView) convertView.findViewById(R.id.txvMinhaCarteira);
            TextView txvMeuAtivo = (TextView) convertView.findViewById(R.id.txvMeuAtivo);
            TextView txvAbaixo800 = (TextView) convertView.findViewById(R.id.txvAbaixo800);
            TextView txvSemVendaGraf = (TextView) convertView.findViewById(R.id.txvSemVendaGraf);
            TextView txvMinhaAmortiz = (TextView) convertView.findViewById(R.id.txvMinhaAmortiz);
            TextView txvMeuVlVenda = (TextView) convertView.findViewById(R.id.txvMeuVlVenda);

            TextView txvRef0 = (TextView) convertView.findViewById(R.id.txvRef0);
            TextView txvRealiz0 = (TextView) convertView.findViewById(R.id.txvRealiz0);
            TextView txvRef1 = (TextView) convertView.findViewById(R.id.txvRef1);
            TextView txvRealiz1 = (TextView) convertView.findViewById(R.id.txvRealiz1);
            TextView txvRef2 = (TextView) convertView.findViewById(R.id.txvRef2);
            TextView txvRealiz2 = (TextView) convertView.findViewById(R.id.txvRealiz2);
            TextView txvRef3 = (TextView) convertView.findViewById(R.id.txvRef3);
            TextView txvRealiz3 = (TextView) convertView.findViewById(R.id.txvRealiz3);
            TextView txvRef4 = (TextView) convertView.findViewById(R.id.txvRef4);
            TextView txvRealiz4 = (TextView) convertView.findViewById(R.id.txvRealiz4);
            TextView txvRef5 = (TextView) convertView.findViewById(R.id.txvRef5);
            TextView txvRealiz5 = (TextView) convertView.findViewById(R.id.txvRealiz5);

            TextView txvCliCartXAtiv = (TextView) convertView.findViewById(R.id.txvCliCartXAtiv);
            TextView txvAtivX800 = (TextView) convertView.findViewById(R.id.txvAtivX800);

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            txvMinhaCarteira.setText(nf.format(clienteSup.getQtclientescarteira()));
            txvMeuAtivo.setText(nf.format(clienteSup.getQtclientesativos()));
            txvAbaixo800.setText(nf.format(clienteSup.getAbaixo800()));
            txvMinhaAmortiz.setText(nf.format(clienteSup.getAmortizacao()));
            txvMeuVlVenda.setText(nf.format(clienteSup.getVlvenda()));
            txvSemVendaGraf.setText(nf.format(clienteSup.getSemvenda60()));

            txvRef0.setText(nf.format(clienteSup.getRef0()));
            txvRealiz0.setText(nf.format(clienteSup.getRealizado0()));
            txvRef1.setText(nf.format(clienteSup.getRef1()));
            txvRealiz1.setText(nf.format(clienteSup.getRealizado1()));
            txvRef2.setText(nf.format(clienteSup.getRef2()));
            txvRealiz2.setText(nf.format(clienteSup.getRealizado2()));
            txvRef3.setText(nf.format(clienteSup.getRef3()));
            txvRealiz3.setText(nf.format(clienteSup.getRealizado3()));
            txvRef4.setText(nf.format(clienteSup.getRef4()));
            txvRealiz4.setText(nf.format(clienteSup.getRealizado4()));
            txvRef5.setText(nf.format(clienteSup.getRef5()));
            txvRealiz5.setText(nf.format(clienteSup.getRealizado5()));

            // deleteAll clears any series and events left on a recycled view, so the charts below
            // do not stack on earlier ones.
            DecoView arcViewCliCart = (DecoView) convertView.findViewById(R.id.dcCliCartXAtiv);
            arcViewCliCart.deleteAll();

            //Create background track
            arcViewCliCart.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, clienteSup.getQtclientescarteira(), clienteSup.getQtclientescarteira())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            // The foreground arc spans 0 to the wallet size and starts empty. The event added
            // further down animates it to the active count.
            final SeriesItem mSeries1 = new SeriesItem.Builder(Color.RED)
                    .setRange(0, clienteSup.getQtclientescarteira(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            int series1Index = arcViewCliCart.addSeries(mSeries1);

            final TextView txvCliCartVar = txvCliCartXAtiv;
            // The label follows the animation. With a wallet of 200 and the arc at 150, (150 - 0)
            // / (200 - 0) gives 0.75, shown as 75%.
            mSeries1.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    float percentFilled = ((currentPosition - mSeries1.getMinValue()) / (mSeries1.getMaxValue() - mSeries1.getMinValue()));
                    txvCliCartVar.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            //Set up an event to let us see the progress whenever we add a value here
            arcViewCliCart.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Moves series1 to the active count after the same 250 ms delay as the show event.
            arcViewCliCart.addEvent(new DecoEvent.Builder(clienteSup.getQtclientesativos())
                    .setIndex(series1Index)
                    .setDelay(250)
                    .build());

            // Same rounding and bands as the grid rows. The chosen color is also applied to the
            // arc after the events have been queued.
            double percen = Math.round((double) clienteSup.getQtclientesativos() / clienteSup.getQtclientescarteira() * 100);

            if (percen >= 0.0f && percen <= 50.0f) {
                txvCliCartXAtiv.setTextColor(Color.RED);
                mSeries1.setColor(Color.RED);
            } else if (percen >= 51.0f && percen <= 90.0f) {
                txvCliCartXAtiv.setTextColor(Color.rgb(218, 165, 32));
                mSeries1.setColor(Color.rgb(218, 165, 32));
            } else {
                txvCliCartXAtiv.setTextColor(Color.GREEN);
                mSeries1.setColor(Color.GREEN);
            }

            // Second chart. Its range is the active count and its arc moves to the below-800
            // count, so it shows what share of active clients fall in that bucket.
            DecoView arcViewAtivX800 = (DecoView) convertView.findViewById(R.id.dcAtivX800);
            arcViewAtivX800.deleteAll();

            //Create background track
            arcViewAtivX800.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, clienteSup.getQtclientesativos(), clienteSup.getQtclientesativos())
                    .setInitialVisibility(false)
                    .setLineWidth(25f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build());

            final SeriesItem mSeries2 = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, clienteSup.getQtclientesativos(), 0)
                    .setLineWidth(23f)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            int series2Index = arcViewAtivX800.addSeries(mSeries2);

            final TextView txvAtivVar = txvAtivX800;
            mSeries2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    float percentFilled = ((currentPosition - mSeries2.getMinValue()) / (mSeries2.getMaxValue() - mSeries2.getMinValue()));
                    txvAtivVar.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });

            arcViewAtivX800.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());

            // Animates series2 to the below-800 count, drawn against the active-count range set on
            // the series.
            arcViewAtivX800.addEvent(new DecoEvent.Builder(clienteSup.getAbaixo800())
                    .setIndex(series2Index)
                    .setDelay(250)
                    .build());

            // The bands are reversed here, so a low share is green. 12 of 150 active gives 8,
            // which is green; 40 of 150 gives 27, which is goldenrod; anything over 50 is red.
            double percent = Math.round((double) clienteSup.getAbaixo800() / clienteSup.getQtclientesativos() * 100);

            if (percent >= 0.0f && percent <= 10.0f) {
                txvAtivX800.setTextColor(Color.GREEN);
                mSeries2.setColor(Color.GREEN);
            } else if (percent >= 11.0f && percent <= 50.0f) {
                txvAtivX800.setTextColor(Color.rgb(218, 165, 32));
                mSeries2.setColor(Color.rgb(218, 165, 32));
            } else {
                txvAtivX800.setTextColor(Color.RED);
                mSeries2.setColor(Color.RED);
            }

            return convertView;
        }
    }

    /**
     * A nested list placed inside a parent row, sized to show all of its rows.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An AT_MOST spec with a very large size lets the list measure every row at full
            // height. The parent row then grows to fit, so the nested list is not clipped to a
            // small scrolling area.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
