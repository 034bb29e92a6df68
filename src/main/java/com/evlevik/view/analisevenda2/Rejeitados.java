/*
 * Shows the logged-in user's rejected orders in an ExpandableListView, with each order as a group
 * and its items as children. At view creation it loads the order headers with
 * PedRejeitadoDAO.all(codigo), then runs ItemRejeitadoDAO.all(codigo, numPed) once per order and
 * stores each list in the itens map under that order object. The inner ParentLevel adapter then
 * reads the pedidos list and the map by position. selecao is set to 99 so that back reopens
 * Avisos.
 */
package com.evlevik.view.analisevenda2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import controller.ItemRejeitadoDAO;
import controller.PedRejeitadoDAO;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.ItemRejeitado;
import model.PedidoRejeitado;

/**
 * The user's rejected orders, opened from Avisos. Each order is a group and its rejected items are
 * the group's children (same two-level pattern as CampanhaAtivaJa).
 */
public class Rejeitados extends Fragment {

    private ExpandableListView exlRejeitados;
    //pedidos rejeitados (cabeçalho)
    private ArrayList<PedidoRejeitado> pedidos;
    //itens de cada pedido
    private HashMap<PedidoRejeitado, ArrayList<ItemRejeitado>> itens;
    /**
     * Kept only to write selecao on the host MainActivity.
     */
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // 99 makes MainActivity.telaPai rebuild Avisos when back is pressed.
        activity.selecao = 99;
        return inflater.inflate(R.layout.rejeitados, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Pedidos Rejeitados");

        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // The "codigo" preference must hold a numeric string: there is no fallback, and parseInt
        // fails on null or non-digits.
        int codigo = Integer.parseInt(prefs.getString("codigo", null));

        exlRejeitados = (ExpandableListView) getActivity().findViewById(R.id.exlRejeitados);

        // Both collections are filled before the adapter is set, because the adapter reads them
        // directly on every call.
        pedidos = new PedRejeitadoDAO(getActivity()).all(codigo);
        itens = new HashMap<PedidoRejeitado, ArrayList<ItemRejeitado>>();

        ItemRejeitadoDAO itemDAO = new ItemRejeitadoDAO(getActivity());
        for (PedidoRejeitado pedido : pedidos) {
            // One item query per order, so 3 orders mean 4 queries in all. The map key is the same
            // instance held in pedidos, which is what getChild and getChildrenCount look up.
            itens.put(pedido, itemDAO.all(codigo, pedido.getNumPed()));
        }

        exlRejeitados.setAdapter(new ParentLevel());
    }

    //Pedido (grupo) e seus itens (filhos)
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Group position gives the order, the map gives that order's item list, and child
            // position indexes into it.
            return itens.get(pedidos.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, matching hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ItemRejeitado item = (ItemRejeitado) getChild(groupPosition, childPosition);

            // A recycled row is reused and only bound again; a row is inflated only when none is
            // passed in.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.rejeitado_item, parent, false);
            }

            TextView txvProdRej = (TextView) convertView.findViewById(R.id.txvProdRej);
            TextView txvQtRej = (TextView) convertView.findViewById(R.id.txvQtRej);
            TextView txvPrecoRej = (TextView) convertView.findViewById(R.id.txvPrecoRej);
            TextView txvObsItemRej = (TextView) convertView.findViewById(R.id.txvObsItemRej);

            // Uses the default-locale format, so separators follow the device. setParseIntegerOnly
            // affects only parsing, not the output of format.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setParseIntegerOnly(false);

            // Concatenation with "" turns the product code into text before it goes into setText.
            txvProdRej.setText("" + item.getCodProd());
            txvQtRej.setText(nf.format(item.getQuantidade()));
            txvPrecoRej.setText(nf.format(item.getPreco()));
            txvObsItemRej.setText(item.getObservacao());

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return itens.get(pedidos.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return pedidos.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return pedidos.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            PedidoRejeitado pedido = (PedidoRejeitado) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.rejeitado_titulo, parent, false);
            }

            TextView txvPedRej = (TextView) convertView.findViewById(R.id.txvPedRej);
            TextView txvClienteRej = (TextView) convertView.findViewById(R.id.txvClienteRej);
            TextView txvVendedorRej = (TextView) convertView.findViewById(R.id.txvVendedorRej);
            TextView txvDatasRej = (TextView) convertView.findViewById(R.id.txvDatasRej);
            TextView txvCobPlanoRej = (TextView) convertView.findViewById(R.id.txvCobPlanoRej);
            TextView txvAcaoRej = (TextView) convertView.findViewById(R.id.txvAcaoRej);
            TextView txvObsRej = (TextView) convertView.findViewById(R.id.txvObsRej);

            // A new formatter is built for each row and uses the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

            // Bold is set again on every bind because the row may be a recycled view.
            txvPedRej.setTypeface(null, Typeface.BOLD);
            txvPedRej.setText("Pedido " + pedido.getNumPed());
            txvClienteRej.setText(pedido.getCodCli() + " - " + pedido.getCliente());
            txvVendedorRej.setText(pedido.getVendedor());
            // Opening and closing date-times are joined into one range, "opening a closing".
            txvDatasRej.setText(sdf.format(pedido.getDtAbertura()) + " a " + sdf.format(pedido.getDtFecha()));
            txvCobPlanoRej.setText(pedido.getCobranca() + " / " + pedido.getCodPlano());
            txvAcaoRej.setText(pedido.getAcao());
            txvObsRej.setText(pedido.getObsPedido());

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // False because ids are positions, not values tied to a particular order or item.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
