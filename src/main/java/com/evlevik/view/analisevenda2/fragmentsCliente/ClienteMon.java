/*
 * Builds a three-level drill-down for the logged-in user. Monitors read from ArvoreDAO are the
 * outer groups, and each monitor's clients from ClienteDAO are its children. Each client expands
 * into a summary card with two donut charts, followed by a grid of second-level rows.
 * onViewCreated loads everything up front into the monitores list and the primeiroNivel and
 * segundoNivel maps, then installs ParentLevel; both adapters read those fields directly by
 * position, so they must be filled before the adapter is set and stay unchanged while the list is
 * shown. ParentLevel creates a SecondLevelExpandableListView with its own SecondLevelAdapter for
 * every child row, and writes a click log when the rendered monitor differs from the last one
 * logged.
 */
package com.evlevik.view.analisevenda2.fragmentsCliente;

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

public class ClienteMon extends Fragment {
    private ExpandableListView exlMonGestao;
    private ArrayList<Cliente> clientes;
    private ArrayList<Arvore> monitores;
    /**
     * Maps a monitor to its first-level clients; only monitors whose query returned at least one
     * client get an entry, so a lookup for any other monitor returns null.
     */
    private HashMap<Arvore, ArrayList<Cliente>> primeiroNivel;
    /**
     * Maps each first-level client to the rows listed under its card; an entry is added only when
     * the DAO returns a non-null list.
     */
    private HashMap<Cliente, ArrayList<Cliente>> segundoNivel;
    /**
     * Code of the monitor whose child row was rendered last; it starts at 0, so the first render
     * logs unless that monitor's code is 0.
     */
    private int ultimoMonitorVisto = 0;
    private int du, dt;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up and data is loaded in onViewCreated, which
        // runs after this returns.
        View objView = inflater.inflate(R.layout.gestaomon, container, false);
        return objView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exlMonGestao = (ExpandableListView) getActivity().findViewById(R.id.exlMonGestao);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codusur = sharedPreferences.getString("codigo", null);
        sharedPreferences.getString("tipo", null);
        du = sharedPreferences.getInt("du", 0);
        dt = sharedPreferences.getInt("dt", 0);
        ClienteDAO clienteDAO = new ClienteDAO(getActivity());
        // Outer groups are all tree rows returned for the user with the argument 1; each one stays
        // a group even when it has no clients.
        monitores = new ArvoreDAO(getContext()).all(codusur, 1);
        primeiroNivel = new HashMap<>();
        segundoNivel = new HashMap<>();
        ArrayList<Cliente> clientesSegundo;
        ArrayList<Cliente> clientePrimeiro;
        for (Arvore a:
             monitores) {
            // codusur is parsed to int here, so a missing or non-numeric "codigo" preference
            // throws NumberFormatException before any data is shown.
            clientePrimeiro = clienteDAO.all(Integer.parseInt(codusur), a.getTipo(), a.getCodigo(), true);
            //Mesmo nao tendo clientes, o monitor aparece na lista pois
            //Ele esta na tabela arvore.
            if (clientePrimeiro.size() > 0) {
                // The first client row carries the monitor-wide totals, so copying its wallet and
                // active counts onto the Arvore gives the header squares their numbers.
                a.setQtcli(clientePrimeiro.get(0).getQtclientescarteira());
                a.setQtativo(clientePrimeiro.get(0).getQtclientesativos());
                primeiroNivel.put(a, clientePrimeiro);
                for (Cliente cli : clientePrimeiro) {
                    // Queries one tipo below the monitor with the flag false; the arguments do not
                    // involve cli, so every client of the monitor is paired with a list fetched
                    // with the same arguments.
                    clientesSegundo = clienteDAO.all(Integer.parseInt(codusur), a.getTipo()-1, a.getCodigo(), false);
                    if(clientesSegundo != null)
                        segundoNivel.put(cli, clientesSegundo);
                }
            }
        }
        // The adapter reads the fields filled above on every call, so it is installed only after
        // the loop has finished.
        exlMonGestao.setAdapter(new ParentLevel());

        //O SWIPE para baixo apenas encerra a animação de atualização
        final SwipeRefreshLayout svc = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeMon);
        svc.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                svc.setRefreshing(false);
            }
        });
    }

    /**
     * Outer adapter: group positions index monitores, and child positions index that monitor's
     * list in primeiroNivel.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // primeiroNivel holds no list for monitors without clients, but getChildrenCount
            // reports 0 for them, so the list never requests a child there.
            Arvore monitor = monitores.get(groupPosition);
            ArrayList<Cliente> clientes = primeiroNivel.get(monitor);
            Cliente cliente = clientes.get(childPosition);
            return cliente;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, in line with hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // convertView is ignored: every child row is a new nested list whose adapter is bound
            // to this group and child position.
            SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(getContext());
            secondLevelELV.setAdapter(new SecondLevelAdapter(getContext(), groupPosition, childPosition));
            secondLevelELV.setGroupIndicator(null);
            //LOG -----------------------------------------------------------------------------------
            Arvore cliente = (Arvore) getGroup(groupPosition);
            LogDAO logDAO = new LogDAO(getContext());
            // Logs only when the monitor changes, so several children of one monitor rendered in a
            // row write one entry, while switching to another monitor and back logs again.
            if(ultimoMonitorVisto != cliente.getCodigo())
                logDAO.SalvarLogClick(getContext(), cliente.getCodigo()+" - "+cliente.getNome());
            ultimoMonitorVisto = cliente.getCodigo();
            //---------------------------------------------------------------------------------------
            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Arvore monitor = monitores.get(groupPosition);
            ArrayList<Cliente> clientes = primeiroNivel.get(monitor);
            //Monitor sem clientes não entra no primeiroNivel
            if (clientes == null)
                return 0;
            // The number of client rows under the monitor, each of which becomes its own nested
            // list.
            return clientes.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return monitores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return monitores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore cliente = (Arvore) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A recycled row keeps its inflated layout; only the texts and the image below are
                // reset for the new monitor.
                convertView = infalInflater.inflate(R.layout.cliente_titulo, null);
            }
            TextView txvClienteTitulo = (TextView) convertView.findViewById(R.id.txvClienteTitulo);
            ImageView imgCliente = (ImageView) convertView.findViewById(R.id.imgCliente);
            //Quadrados
            TextView txvTituloAtivo = (TextView) convertView.findViewById(R.id.txvTituloAtivo);
            TextView txvTituloCart = (TextView) convertView.findViewById(R.id.txvTituloCart);

            //Formatação e mascaras de Número
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);
            txvClienteTitulo.setText(cliente.getCodigo() + " - " +cliente.getNome());
            //Quadrados
            txvTituloAtivo.setText(nf.format(cliente.getQtativo()));
            txvTituloCart.setText(nf.format(cliente.getQtcli()));
            //Imagem
            imgCliente.setImageResource(R.drawable.semfoto);
            // The path is the DCIM folder plus tipo and codigo joined as text, e.g. tipo 1 and
            // codigo 25 give 125.jpg; the file is decoded again on every render.
            String caminho = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/"+cliente.getTipo()+cliente.getCodigo()+".jpg";
            File f = new File(caminho);
            if(f.exists())
                imgCliente.setImageBitmap(BitmapFactory.decodeFile(caminho));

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
     * ExpandableListView that, nested inside a parent row, is measured with a large AT_MOST height
     * so it reports the height of all its rows instead of being clipped to a short one.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context) {
            super(context);

        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // With AT_MOST the list measures its items up to this cap, which serves as an
            // effectively unbounded limit.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999,
                    MeasureSpec.AT_MOST);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

    /**
     * Inner adapter for one first-level client: a single group shows the client's card and charts,
     * and its children are that client's segundoNivel rows. posicaoLista picks the monitor in
     * monitores and posicaoHash the client in that monitor's list.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter{
        private Context context;
        //indice no array
        private int posicaoLista;
        //indice dentro do monitor
        private int posicaoHash;

        public SecondLevelAdapter(Context context, int posicaoLista, int posicaoHash) {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // The group object is just its position; only group 0 exists.
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // Always one group: the selected client's summary card.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {

            return groupPosition;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The client is looked up again on every call through the shared fields, so the card
            // reflects whatever the maps hold at render time.
            Arvore monitor = monitores.get(posicaoLista);

            //Passou o indice logo em baixo da linha na ExpandeList onde foi clicada
            ArrayList<Cliente> clientes = primeiroNivel.get(monitor);
            //Seleciona o cliente atraves do posicao (posicaoHash)
            Cliente c = clientes.get(posicaoHash);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A recycled card view keeps its layout; every label and chart is rewritten below.
                convertView = infalInflater.inflate(R.layout.meucliente, null);
            }
            //------------------------------------------------------------
            //labels
            TextView txvMinhaCarteira = (TextView) convertView.findViewById(R.id.txvMinhaCarteira);
            TextView txvMeuAtivo = (TextView) convertView.findViewById(R.id.txvMeuAtivo);
            TextView txvAbaixo800  = (TextView) convertView.findViewById(R.id.txvAbaixo800);
            TextView txvSemVendaGraf = (TextView) convertView.findViewById(R.id.txvSemVendaGraf);
            TextView txvMinhaAmortiz  = (TextView) convertView.findViewById(R.id.txvMinhaAmortiz);
            TextView txvMeuVlVenda  = (TextView) convertView.findViewById(R.id.txvMeuVlVenda);
            TextView txvRef0 = (TextView) convertView.findViewById(R.id.txvRef0);
            TextView txvRealiz0  = (TextView) convertView.findViewById(R.id.txvRealiz0);
            TextView txvRef1 = (TextView) convertView.findViewById(R.id.txvRef1);
            TextView txvRealiz1  = (TextView) convertView.findViewById(R.id.txvRealiz1);
            TextView txvRef2 = (TextView) convertView.findViewById(R.id.txvRef2);
            TextView txvRealiz2  = (TextView) convertView.findViewById(R.id.txvRealiz2);
            TextView txvRef3 = (TextView) convertView.findViewById(R.id.txvRef3);
            TextView txvRealiz3  = (TextView) convertView.findViewById(R.id.txvRealiz3);
            TextView txvRef4 = (TextView) convertView.findViewById(R.id.txvRef4);
            TextView txvRealiz4  = (TextView) convertView.findViewById(R.id.txvRealiz4);
            TextView txvRef5 = (TextView) convertView.findViewById(R.id.txvRef5);
            TextView txvRealiz5  = (TextView) convertView.findViewById(R.id.txvRealiz5);
            TextView txvCliCartXAtiv = (TextView) convertView.findViewById(R.id.txvCliCartXAtiv);
            TextView txvAtivX800  = (TextView) convertView.findViewById(R.id.txvAtivX800);


            //------------------------------------------------------------
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);
            //------------------------------------------------------------
            txvMinhaCarteira.setText(nf.format(c.getQtclientescarteira()));
            txvMeuAtivo.setText(nf.format(c.getQtclientesativos()));
            txvAbaixo800.setText(nf.format(c.getAbaixo800()));
            txvMinhaAmortiz.setText(nf.format(c.getAmortizacao()));
            txvMeuVlVenda.setText(nf.format(c.getVlvenda()));
            txvSemVendaGraf.setText(nf.format(c.getSemvenda60()));
            txvRef0.setText(nf.format(c.getRef0()));
            txvRealiz0.setText(nf.format(c.getRealizado0()));
            txvRef1.setText(nf.format(c.getRef1()));
            txvRealiz1.setText(nf.format(c.getRealizado1()));
            txvRef2.setText(nf.format(c.getRef2()));
            txvRealiz2.setText(nf.format(c.getRealizado2()));
            txvRef3.setText(nf.format(c.getRef3()));
            txvRealiz3.setText(nf.format(c.getRealizado3()));
            txvRef4.setText(nf.format(c.getRef4()));
            txvRealiz4.setText(nf.format(c.getRealizado4()));
            txvRef5.setText(nf.format(c.getRef5()));
            txvRealiz5.setText(nf.format(c.getRealizado5()));
            /// ---------cli carteira x ativo--------------
            final DecoView dcCliCartXAtiv = (DecoView) convertView.findViewById(R.id.dcCliCartXAtiv);
            // The card view can be recycled, so existing series are removed first; otherwise
            // series from an earlier render would remain next to the new ones.
            dcCliCartXAtiv.deleteAll();
            // Grey track spanning 0 to the wallet count, hidden at first and revealed by the
            // EVENT_SHOW event.
            SeriesItem seriesItem = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, c.getQtclientescarteira(), c.getQtclientescarteira())
                    .setInitialVisibility(false)
                    .setLineWidth(25)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            dcCliCartXAtiv.addSeries(seriesItem);

            // Coloured arc over the same range starting at 0; the later move event animates it up
            // to the active-client count.
            final SeriesItem series2Item = new SeriesItem.Builder(Color.RED)
                    .setRange(0, c.getQtclientescarteira(), 0)
                    .setLineWidth(23)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            int series1Index = dcCliCartXAtiv.addSeries(series2Item);
            series2Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    // The label follows the arc as (current − min) / (max − min); with a wallet of
                    // 200 and the arc at 150 this is 0.75, printed as 75%.
                    float percentFilled = ((currentPosition - series2Item.getMinValue()) / (series2Item.getMaxValue() - series2Item.getMinValue()));
                    txvCliCartXAtiv.setText(String.format("%.0f%%", percentFilled * 100f));
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });
            // Reveals the hidden track after 250 ms over one second.
            dcCliCartXAtiv.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .setDelay(250)
                    .setDuration(1000)
                    .build());


            // Moves the coloured arc, found by the index addSeries returned, to the active-client
            // count.
            dcCliCartXAtiv.addEvent(new DecoEvent.Builder(c.getQtclientesativos())
                    .setIndex(series1Index)
                    .setDelay(250)
                    .build());
            //Para Pintar a fonte da porcent em cima do grafico clicentes x ativas

            double d = (double)c.getQtclientesativos()/c.getQtclientescarteira() * 100;
            // Rounded to a whole percent so the integer bands cover every value; 150 active of 200
            // is 75, in the 51–90 band, so gold. With a wallet count of 0 the ratio is 0/0, NaN,
            // which Math.round turns into 0, so red is chosen.
            d = Math.round(d);
            // Bands: 0–50 red, 51–90 gold, anything above 90 green; the same colour goes to the
            // percentage text and the arc.
            if (d >= 0 && d <= 50) {
                txvCliCartXAtiv.setTextColor(Color.RED);
                series2Item.setColor(Color.RED);

            } else if (d >= 51 && d <= 90) {
                txvCliCartXAtiv.setTextColor(Color.rgb(218, 165, 32));
                series2Item.setColor(Color.rgb(218, 165, 32));

            } else {
                txvCliCartXAtiv.setTextColor(Color.GREEN);
                series2Item.setColor(Color.GREEN);
            }
            /// ---------clientes ativos X ativos abaixo de 800--------------
            final DecoView dcAtivX800 = (DecoView) convertView.findViewById(R.id.dcAtivX800);
            dcAtivX800.deleteAll();
            // The second chart uses the active count as its full range and animates to the
            // below-800 count, so its percentage is the share of active clients below 800.
            SeriesItem seriesItem2 = new SeriesItem.Builder(Color.LTGRAY)
                    .setRange(0, c.getQtclientesativos(), c.getQtclientesativos())
                    .setInitialVisibility(false)
                    .setLineWidth(25)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            dcAtivX800.addSeries(seriesItem2);

            final SeriesItem series3Item = new SeriesItem.Builder(Color.GREEN)
                    .setRange(0, c.getQtclientesativos(), 0)
                    .setLineWidth(23)
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();
            int ativX800Index = dcAtivX800.addSeries(series3Item);
            series3Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                    float percentFilled = ((currentPosition - series3Item.getMinValue()) / (series3Item.getMaxValue() - series3Item.getMinValue()));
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

            // Moves the arc to the below-800 count after the same delay as the show event.
            dcAtivX800.addEvent(new DecoEvent.Builder(c.getAbaixo800())
                    .setIndex(ativX800Index)
                    .setDelay(250)
                    .build());

            //Para Pintar a fonte da porcent em cima do grafico ATIVOS X Abaixo de 800

            double d3 = ((double)c.getAbaixo800()/c.getQtclientesativos()) * 100;
            // Here a larger share is worse: 0–10 green, 11–50 gold, above red. 6 of 80 is 7.5,
            // rounded to 8, green; 30 of 80 is 37.5, rounded to 38, gold.
            d3 = Math.round(d3);
            if (d3 >= 0 && d3 <= 10) {
                txvAtivX800.setTextColor(Color.GREEN);
                series3Item.setColor(Color.GREEN);
            } else if (d3 >= 11 && d3 <= 50) {
                txvAtivX800.setTextColor(Color.rgb(218, 165, 32));
                series3Item.setColor(Color.rgb(218, 165, 32));
            } else {
                txvAtivX800.setTextColor(Color.RED);
                series3Item.setColor(Color.RED);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Children are identified by position only; the row content comes from segundoNivel in
            // getChildView.
            return childPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            //--------Função de Criar a ELV

            View rootView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cliente_grid, null);

            Arvore monitor = monitores.get(posicaoLista);

            //Passou o indice logo em baixo da linha na ExpandeList onde foi clicada
            ArrayList<Cliente> clientes = primeiroNivel.get(monitor);
            //Seleciona o cliente atraves do posicao (posicaoHash)
            Cliente c = clientes.get(posicaoHash);
            //Recupera a lista de clientes do segundo nível
            ArrayList<Cliente> lista = segundoNivel.get(c);
            //Pega o cliente da posição childPosition
            Cliente minicli = lista.get(childPosition);
            //---------------------------------------------------------
            //Da ELV Grid
            TextView txvClienteGrid = (TextView) rootView.findViewById(R.id.txvClienteGrid);
            TextView txvCartGrid  = (TextView) rootView.findViewById(R.id.txvCartGrid);
            TextView txvAtivoGrid = (TextView) rootView.findViewById(R.id.txvAtivoGrid);
            TextView txv800Grid  = (TextView) rootView.findViewById(R.id.txv800Grid);
            TextView txvAmortizGrid = (TextView) rootView.findViewById(R.id.txvAmortizGrid);
            TextView txvVlVendaGrid  = (TextView) rootView.findViewById(R.id.txvVlVendaGrid);
            TextView txvClientePorcent = (TextView) rootView.findViewById(R.id.txvClientePorcent);
            TextView txvSemVendaGrid = (TextView) rootView.findViewById(R.id.txvSemVendaGrid);


            //Formatação e mascaras de Número
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            // The row is labelled with the second-level client's codusur and name.
            txvClienteGrid.setText(minicli.getCodusur()+" - "+minicli.getNome());
            txvCartGrid.setText(nf.format(minicli.getQtclientescarteira()));
            txvAtivoGrid.setText(nf.format(minicli.getQtclientesativos()));
            txv800Grid.setText(nf.format(minicli.getAbaixo800()));
            txvAmortizGrid.setText(nf.format(minicli.getAmortizacao()));
            txvVlVendaGrid.setText(nf.format(minicli.getVlvenda()));
            txvSemVendaGrid.setText(nf.format(minicli.getSemvenda60()));

            // Same active/wallet percentage and bands as the card's first chart, without
            // animation; 45 of 100 gives 45%, shown in red.
            double vl = (double)minicli.getQtclientesativos()/minicli.getQtclientescarteira() * 100;
            vl = Math.round(vl);
            txvClientePorcent.setText(nf.format(vl) + "%");
            if (vl >= 0 && vl <= 50) {
                txvClientePorcent.setTextColor(Color.RED);
            } else if (vl >= 51 && vl <= 90) {
                txvClientePorcent.setTextColor(Color.rgb(218, 165, 32));
            } else {
                txvClientePorcent.setTextColor(Color.GREEN);
            }

            return rootView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            Arvore monitor = monitores.get(posicaoLista);
            ArrayList<Cliente> clientes = primeiroNivel.get(monitor);
            Cliente filho = clientes.get(posicaoHash);
            // The child count is the size of this client's second-level list, read through the
            // same monitor and client positions as the card.
            return segundoNivel.get(filho).size();
        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
