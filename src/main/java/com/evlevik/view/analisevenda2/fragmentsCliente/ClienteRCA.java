/*
 * Builds a three-level drill-down screen. The levels are sales representatives, their
 * client-portfolio summaries, and the inactive or low-volume clients behind each summary.
 * onViewCreated loads everything up front from the DAOs into the rcas list and the segundoNivel
 * and nivelInativo maps, then attaches ParentLevel to the outer expandable list. ParentLevel
 * renders each Arvore as a group; for each of its Cliente rows it builds a
 * SecondLevelExpandableListView whose SecondLevelAdapter finds its data by position in those same
 * shared collections. The nested adapter draws the Cliente as a single group with two animated
 * donut charts and lists its ClienteInativo entries as children.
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
import controller.InativoDAO;
import controller.LogDAO;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Cliente;
import model.ClienteInativo;

/**
 * Keeps the loaded tree in fields so the non-static inner adapter classes below read the same
 * collections directly through the enclosing fragment.
 */
public class ClienteRCA extends Fragment {

    private ExpandableListView exlRCA;
    /**
     * Outer groups in display order; the group position handed to every adapter method is an index
     * into this list, and SecondLevelAdapter stores that same index.
     */
    private ArrayList<Arvore> rcas;
    private ArrayList<Cliente> clientes;
    /**
     * Maps an Arvore to its client rows. Only groups whose client query returned at least one row
     * get a key, so a lookup for another group yields null.
     */
    private HashMap<Arvore, ArrayList<Cliente>> segundoNivel = null;
    /**
     * Inactive-entry lists keyed by Cliente instance; later lookups pass the very instances read
     * back from segundoNivel, so the keys match.
     */
    private HashMap<Cliente, ArrayList<ClienteInativo>> nivelInativo;
    /**
     * Code of the group whose child was last rendered, used to log a click only when the group
     * changes; because it starts at 0, a group whose code is 0 is not logged until another group
     * has been seen.
     */
    private int ultimoRcaVisto = 0;
    private int du, dt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout that holds both the expandable list and the swipe container looked
        // up in onViewCreated.
        return inflater.inflate(R.layout.gestaorca,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlRCA = (ExpandableListView) getActivity().findViewById(R.id.exlRcaGestao);
        SharedPreferences prefs = getActivity().getSharedPreferences("usuario",
                Context.MODE_APPEND);
        String codigo, tipo;
        // codigo must hold a decimal integer, since each client query below runs it through
        // Integer.parseInt and would throw NumberFormatException otherwise.
        codigo = prefs.getString("codigo", null);
        tipo = prefs.getString("tipo", null);
        du = prefs.getInt("du", 0);
        dt = prefs.getInt("dt", 0);
        int cod = 0;

        if (tipo.equals("R") || tipo.equals("MT") || tipo.equals("S") || tipo.equals("C") || tipo.equals("G")
                || tipo.equals("N")){
        }

        ClienteDAO dao = new ClienteDAO(getActivity());
        ArvoreDAO arvDao = new ArvoreDAO(getContext());
        InativoDAO inatDao = new InativoDAO(getActivity());

        // cod is still 0 at this point, so the tree query always receives 0 as its second
        // argument.
        rcas = arvDao.all(codigo, cod);
        ArrayList<Cliente> cliente;
        ArrayList<ClienteInativo> inativos = null;

        segundoNivel = new HashMap<>();
        nivelInativo = new HashMap<Cliente, ArrayList<ClienteInativo>>();

        // Everything is loaded synchronously before the adapter is attached: one client query per
        // group, then one inactive query per client, so the work grows with groups times clients.
        for (Arvore arv : rcas) {
            cliente = dao.all(
                    Integer.parseInt(codigo), arv.getTipo(), arv.getCodigo(), true);
            if(cliente.size() > 0){
                // The portfolio and active totals are copied from the first client row onto the
                // group, so the group header shows whatever that first row reports. For example, a
                // first row with 60 and 45 shows 60 in the portfolio field and 45 in the active
                // field.
                arv.setQtcli(cliente.get(0).getQtclientescarteira());
                arv.setQtativo(cliente.get(0).getQtclientesativos());

                segundoNivel.put(arv, cliente);
                for (Cliente cliente1 : cliente) {
                    // Inactive entries are fetched by the client's codusur; a null result leaves
                    // that client without a key in nivelInativo.
                    inativos = inatDao.all(cliente1.getCodusur());
                    if (inativos != null) {
                        nivelInativo.put(cliente1, inativos);
                    }
                }
            }
        }

        // Attached only after both maps are filled, because the adapters read them on every call.
        exlRCA.setAdapter(new ParentLevel());

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRca);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only clears the refreshing indicator; the collections loaded above stay as they
                // are.
                swipe.setRefreshing(false);
            }
        });
    }

    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // When a group has no key in segundoNivel, get returns null and the chained get
            // throws; the catch turns that into a null child.
            try {
                return segundoNivel.get(rcas.get(groupPosition)).get(childPosition);
            } catch (Exception ex) {
                String msg = ex.getMessage();
            }
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which is why hasStableIds reports false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // A fresh nested list and adapter are built on every call and convertView is ignored,
            // so each child row carries its own adapter fixed to this group and child position.
            SecondLevelExpandableListView secondLevelEv = new SecondLevelExpandableListView(getContext());
            secondLevelEv.setAdapter(new SecondLevelAdapter(getContext(), groupPosition, childPosition));
            secondLevelEv.setGroupIndicator(null);

            Arvore arv = (Arvore) getGroup(groupPosition);
            LogDAO logDao = new LogDAO(getContext());
            // Compares codes rather than positions, so rendering several children of the same
            // group, or re-rendering them on scroll, logs only one click.
            if (ultimoRcaVisto != arv.getCodigo())
                logDao.SalvarLogClick(getContext(),arv.getCodigo() + " - " + arv.getNome());
            ultimoRcaVisto = arv.getCodigo();
            return secondLevelEv;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int size = 0;
            try {
                // A group with no client rows throws here, and the catch leaves the size at 0, so
                // such a group expands to nothing.
                size = segundoNivel.get(rcas.get(groupPosition)).size();
            } catch (Exception ex) {
                String msg = ex.getMessage();
            }
            return size;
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
        public View getGroupView(int pos, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore arv = (Arvore) getGroup(pos);
            // Reuses a recycled header view when one is passed in, inflating only on the first
            // use.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cliente_titulo, null);
            }

            TextView txvNome = (TextView) convertView.findViewById(R.id.txvClienteTitulo);
            ImageView img = (ImageView) convertView.findViewById(R.id.imgCliente);

            TextView txvTituloAtivo = (TextView) convertView.findViewById(R.id.txvTituloAtivo);
            TextView txvTituloCart = (TextView) convertView.findViewById(R.id.txvTituloCart);

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            txvNome.setText(arv.getCodigo()+ " - " + arv.getNome());
            txvTituloAtivo.setText(nf.format(arv.getQtativo()));
            txvTituloCart.setText(nf.format(arv.getQtcli()));

            // The placeholder is set first so a recycled header never keeps the previous group's
            // photo when this group has none on disk.
            img.setImageResource(R.drawable.semfoto);

            File root = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            // The photo path joins the group's type and code, e.g. type R and code 12 give
            // DCIM/R12.jpg; it is decoded only when that file exists.
            String s = root.getAbsolutePath() + "/"
                    + arv.getTipo() + arv.getCodigo() + ".jpg";
            File foto = new File(s);
            if (foto.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(s);
                img.setImageBitmap(bitmap);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // False because getGroupId and getChildId return positions, which change when the data
            // order changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    public class SecondLevelAdapter extends BaseExpandableListAdapter {

        private Context context;
        /**
         * Index into rcas for the group that owns this nested list.
         */
        private int posicaoLista;
        /**
         * Index into that group's client list in segundoNivel, i.e. which Cliente this nested list
         * shows.
         */
        private int posicaoHash;

        public SecondLevelAdapter(Context context,
                                  int posicaoLista, int posicaoHash) {
            this.context = context;
            this.posicaoLista = posicaoLista;
            this.posicaoHash = posicaoHash;
        }

        @Override
        public int getGroupCount() {
            // Exactly one group, the client summary; its children are the inactive entries.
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


        @Override
        public int getChildrenCount(int groupPosition) {
            // Resolves the client through both shared collections and counts its inactive entries;
            // this is the number of rows shown when the summary is expanded.
            Cliente cli = segundoNivel.get(rcas.get(posicaoLista)).get(posicaoHash);
            return  nivelInativo.get(cli).size();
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
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Same two-step lookup as getChildrenCount, so both methods always describe the same
            // Cliente.
            Cliente cli = segundoNivel.get(rcas.get(posicaoLista)).get(posicaoHash);
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.meucliente, null);
            }


            try {
                TextView txvCliAtivo = (TextView) convertView.findViewById(R.id.txvMinhaCarteira);
                TextView txvMeuAtivo = (TextView) convertView.findViewById(R.id.txvMeuAtivo);
                TextView txvAbaixo800 = (TextView) convertView.findViewById(R.id.txvAbaixo800);
                TextView txvSemVenda = (TextView) convertView.findViewById(R.id.txvSemVendaGraf);
                TextView txvMinhaAmortizacao = (TextView) convertView.findViewById(R.id.txvMinhaAmortiz);
                TextView txvMeuVlVenda = (TextView) convertView.findViewById(R.id.txvMeuVlVenda);

                TextView txvSemVenda30 = (TextView) convertView.findViewById(R.id.txvRef0);


                TextView txvRealizado0 = (TextView) convertView.findViewById(R.id.txvRealiz0);
                TextView txvReferencia1 = (TextView) convertView.findViewById(R.id.txvRef1);
                TextView txvRealizado1 = (TextView) convertView.findViewById(R.id.txvRealiz1);
                TextView txvReferencia2 = (TextView) convertView.findViewById(R.id.txvRef2);
                TextView txvRealizado2 = (TextView) convertView.findViewById(R.id.txvRealiz2);
                TextView txvReferencia3 = (TextView) convertView.findViewById(R.id.txvRef3);
                TextView txvRealizado3 = (TextView) convertView.findViewById(R.id.txvRealiz3);
                TextView txvReferencia4 = (TextView) convertView.findViewById(R.id.txvRef4);
                TextView txvRealizado4 = (TextView) convertView.findViewById(R.id.txvRealiz4);
                TextView txvReferencia5 = (TextView) convertView.findViewById(R.id.txvRef5);
                TextView txvRealizado5 = (TextView) convertView.findViewById(R.id.txvRealiz5);

                final TextView txvCliCartXAtiv = (TextView) convertView.findViewById(R.id.txvCliCartXAtiv);
                final TextView txvAtivX800 = (TextView) convertView.findViewById(R.id.txvAtivX800);

                NumberFormat nf = NumberFormat.getInstance();
                nf.setParseIntegerOnly(false);


                txvCliAtivo.setText(nf.format(cli.getQtclientescarteira()));
                txvMeuAtivo.setText(nf.format(cli.getQtclientesativos()));
                txvAbaixo800.setText(nf.format(cli.getAbaixo800()));
                txvMinhaAmortizacao.setText(nf.format(cli.getAmortizacao()));
                txvMeuVlVenda.setText(nf.format(cli.getVlvenda()));

                txvSemVenda.setText(nf.format(cli.getSemvenda60()));

                txvSemVenda30.setText(nf.format(cli.getRef0()));
                txvRealizado0.setText(nf.format(cli.getRealizado0()));
                txvReferencia1.setText(nf.format(cli.getRef1()));
                txvRealizado1.setText(nf.format(cli.getRealizado1()));
                txvReferencia2.setText(nf.format(cli.getRef2()));
                txvRealizado2.setText(nf.format(cli.getRealizado2()));
                txvReferencia3.setText(nf.format(cli.getRef3()));
                txvRealizado3.setText(nf.format(cli.getRealizado3()));
                txvReferencia4.setText(nf.format(cli.getRef4()));
                txvRealizado4.setText(nf.format(cli.getRealizado4()));
                txvReferencia5.setText(nf.format(cli.getRef5()));
                txvRealizado5.setText(nf.format(cli.getRealizado5()));

                final DecoView decoCliCartXAtiv = (DecoView) convertView.findViewById(R.id.dcCliCartXAtiv);
                // deleteAll clears series left on a recycled DecoView before the two new series
                // are added, so charts never stack.
                decoCliCartXAtiv.deleteAll();
                // Background track spanning the full portfolio. It starts hidden and is revealed
                // by the EVENT_SHOW event added below.
                decoCliCartXAtiv.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, cli.getQtclientescarteira(), cli.getQtclientescarteira())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build());

                // Foreground arc starts at 0 and is animated toward the active count by the event
                // targeting series1Index.
                final SeriesItem seriesItem = new SeriesItem.Builder(Color.RED)
                        .setRange(0, cli.getQtclientescarteira(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                int series1Index = decoCliCartXAtiv.addSeries(seriesItem);
                seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                        float percentFilled;
                        // Converts the arc's current value to a fraction of its range: with range
                        // 0 to 60 and current position 45, (45 - 0) / (60 - 0) = 0.75, displayed
                        // as 75%.
                        percentFilled = ((currentPosition - seriesItem.getMinValue()) / (seriesItem.getMaxValue() - seriesItem.getMinValue()));
                        txvCliCartXAtiv.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }
                });


                decoCliCartXAtiv.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());


                final int clienteAtivo = cli.getQtclientesativos();
                // Moves only the foreground series, selected by series1Index, to the active-client
                // count after a 250 ms delay.
                decoCliCartXAtiv.addEvent(new DecoEvent.Builder(clienteAtivo)
                        .setIndex(series1Index)
                        .setDelay(250)
                        .build());


                // Active share of the portfolio in whole percent, e.g. 45 of 60 rounds to 75 and
                // takes the gold branch; 0 to 50 is red, 51 to 90 gold, anything else green. A
                // portfolio of 0 with 0 active gives NaN, which rounds to 0 and shows red; a
                // portfolio of 0 with active clients gives Infinity, which rounds to
                // Long.MAX_VALUE and shows green.
                long percentual = Math.round(((double) clienteAtivo / cli.getQtclientescarteira()) * 100);
                if (percentual >= 0 && percentual <= 50) {
                    txvCliCartXAtiv.setTextColor(Color.RED);
                    seriesItem.setColor(Color.RED);
                } else if (percentual >= 51 && percentual <= 90) {
                    txvCliCartXAtiv.setTextColor(Color.rgb(218, 165, 32));
                    seriesItem.setColor(Color.rgb(218, 165, 32));
                } else {
                    txvCliCartXAtiv.setTextColor(Color.GREEN);
                    seriesItem.setColor(Color.GREEN);
                }

                final DecoView decoAtivX800 = (DecoView) convertView.findViewById(R.id.dcAtivX800);
                decoAtivX800.deleteAll();
                // Second chart repeats the same pattern on the active count, with the arc
                // measuring clients below 800.
                decoAtivX800.addSeries(new SeriesItem.Builder(Color.LTGRAY)
                        .setRange(0, cli.getQtclientesativos(), cli.getQtclientesativos())
                        .setInitialVisibility(false)
                        .setLineWidth(25f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build());

                final SeriesItem series2Item = new SeriesItem.Builder(Color.GREEN)
                        .setRange(0, cli.getQtclientesativos(), 0)
                        .setLineWidth(23f)
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                int series2Index = decoAtivX800.addSeries(series2Item);
                series2Item.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                        float percentFilled = ((currentPosition - series2Item.getMinValue()) / (series2Item.getMaxValue() - series2Item.getMinValue()));
                        txvAtivX800.setText(String.format("%.0f%%", percentFilled * 100f));
                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }
                });

                decoAtivX800.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(250)
                        .setDuration(1000)
                        .build());

                final int clientesAbaixo800 = cli.getAbaixo800();
                decoAtivX800.addEvent(new DecoEvent.Builder(clientesAbaixo800)
                        .setIndex(series2Index)
                        .setDelay(250)
                        .build());


                // Share of active clients below 800, with the color scale reversed: 0 to 10 green,
                // 11 to 50 gold, anything else red. For example, 3 of 40 is 7.5, which rounds to 8
                // and shows green.
                long percentAbaixo800 = Math.round(((double) clientesAbaixo800 / cli.getQtclientesativos()) * 100);
                if (percentAbaixo800 >= 0 && percentAbaixo800 <= 10) {
                    txvAtivX800.setTextColor(Color.GREEN);
                    series2Item.setColor(Color.GREEN);
                } else if (percentAbaixo800 >= 11 && percentAbaixo800 <= 50) {
                    txvAtivX800.setTextColor(Color.rgb(218, 165, 32));
                    series2Item.setColor(Color.rgb(218, 165, 32));
                } else {
                    txvAtivX800.setTextColor(Color.RED);
                    series2Item.setColor(Color.RED);
                }




            } catch (Exception ex) {
                // Any failure while filling the summary is caught here, so the row is returned
                // with only the fields set before the exception.
                String msg2 = ex.getMessage();
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Always inflates a new row and discards convertView, so no state from a recycled row
            // carries over.
            convertView = inflater.inflate(R.layout.inativogrid, null);

            //Começo pegando o cliente, dele eu tenho os inativos
            Cliente cli = segundoNivel.get(rcas.get(posicaoLista)).get(posicaoHash);
            //agora eu pego o cliente inativo especifico
            ClienteInativo clinativo = nivelInativo.get(cli).get(childPosition);

            TextView txvnomeCliente = (TextView) convertView.findViewById(R.id.txvInativoGrid);
            TextView txvUltCompra = (TextView) convertView.findViewById(R.id.txvUltCompInativ);
            TextView txvUltVlVenda = (TextView) convertView.findViewById(R.id.txvVlUltInativ);
            TextView txvTipo = (TextView) convertView.findViewById(R.id.txvInativoTipo);

            txvTipo.setText("Status: " + clinativo.getTipo());

            // Types other than the two matched strings keep the text color defined by the layout.
            if(clinativo.getTipo().equals("ABAIXO DE 800")){
                txvTipo.setTextColor(Color.GREEN);
            }else if(clinativo.getTipo().equals("INATIVO")) {
                txvTipo.setTextColor(Color.RED);
            }

            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            txvnomeCliente.setText(clinativo.getCodCli()+ " - " + clinativo.getCliente());
            // A value of exactly 0.0 is treated as no purchase, and the date is not formatted in
            // that case; any other value shows the date as dd/MM/yyyy.
            if(clinativo.getValor() == 0.0)
                txvUltCompra.setText("Nunca Comprou");
            else
                txvUltCompra.setText(sdf.format(clinativo.getData()));
            txvUltVlVenda.setText(nf.format(clinativo.getValor()));

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    public class SecondLevelExpandableListView extends ExpandableListView {
        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        /**
         * 999999 fits in MeasureSpec's 30-bit size field, so AT_MOST with that bound lets the
         * nested list report its whole content height inside the outer list's row.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Altura máxima para que a lista aninhada mostre todos os itens
            int expandSpec = MeasureSpec.makeMeasureSpec(999999,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

}
