/*
 * Shows the day's deliveries for the logged-in user by reusing the devolucoes layout. The user
 * code from the "usuario" preferences selects rows in EntregaDAO. EntregaAdapter draws those rows
 * in the layout's lsvDevolucao list with entrega_item.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.EntregaAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.EntregaDAO;

import java.util.ArrayList;

import model.Entrega;

/**
 * Lists the deliveries for the logged-in user's code.
 */
public class Entregas extends Fragment {

    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        activity.selecao = 99;
        // Same layout as Devolucoes, so the list below is found by that screen's id, lsvDevolucao.
        return inflater.inflate(R.layout.devolucoes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Entregas do Dia");
        //INFORMAOES DO MENU PRINCIPAL
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // Parsed with Integer.parseInt below, so the stored code must be numeric; a missing key
        // gives null and parseInt throws NumberFormatException.
        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);
        ListView lsvEntregas = (ListView) getActivity().findViewById(R.id.lsvDevolucao);

        //carrega a lista de Entrega
        EntregaDAO adapter = new EntregaDAO(getContext());
        ArrayList<Entrega> devolucao = adapter.all(Integer.parseInt(codigo));
        EntregaAdapter itemAdapter = new EntregaAdapter(getContext(), R.layout.entrega_item, devolucao);
        lsvEntregas.setAdapter(itemAdapter);

    }
}
