/*
 * Lists PedidoAviso records for the user code saved in the "usuario" preferences and the branch
 * saved in the "filial" preferences. The list reuses the devolucoes layout and its lsvDevolucao
 * list with PedidoAdapter.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.PedidoAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.PedidoAvisoDAO;

import java.util.ArrayList;

import model.PedidoAviso;

public class Pedidos extends Fragment {

    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        activity = (MainActivity) getActivity();
        // Sets MainActivity.selecao to 99 each time the view is created; Rupturas and Titulos do
        // the same.
        activity.selecao = 99;

        return inflater.inflate(R.layout.devolucoes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Pedidos não Faturado");

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);

        SharedPreferences filialPreferencia = getActivity().getSharedPreferences("filial", Context.MODE_APPEND);

        String filial = null;

        // null if no branch was ever saved. It is passed to the DAO unchanged.
        filial = filialPreferencia.getString("filial", null);

        ListView lsvDevolucao = (ListView) getActivity().findViewById(R.id.lsvDevolucao);

        PedidoAvisoDAO pedidoAvisoDAO = new PedidoAvisoDAO(getContext());
        // A missing code makes parseInt throw. Nothing here catches it.
        ArrayList<PedidoAviso> array = pedidoAvisoDAO.all(Integer.parseInt(codigo), filial);

        PedidoAdapter pedidoAdapter = new PedidoAdapter(getContext(), R.layout.pedido_item, array);
        lsvDevolucao.setAdapter(pedidoAdapter);
}

}
