/*
 * Shows the returns for the logged-in user. The user code from the "usuario" preferences selects
 * rows in DevolucaoDAO. DevolucaoAdapter then binds those rows to lsvDevolucao using the
 * devolucao_item layout.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.DevolucaoAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.DevolucaoDAO;

import java.util.ArrayList;

import model.Devolucao;

public class Devolucoes extends Fragment{

    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be MainActivity, whose selecao field is set to 99, the same value
        // CorteDetalhe and Entregas use.
        activity = (MainActivity) getActivity();
        activity.selecao = 99;
        return inflater.inflate(R.layout.devolucoes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Devoluções");
        //INFORMAOES DO MENU PRINCIPAL
        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        // Must be an integer string: a missing code is null, and Integer.parseInt then throws
        // NumberFormatException before the list is bound.
        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);
        ListView lsvDevolucao = (ListView) getActivity().findViewById(R.id.lsvDevolucao);

        //carrega a lista de Devolucao
        DevolucaoDAO adapter = new DevolucaoDAO(getContext());
        // Only rows for this numeric user code are returned, and each becomes one devolucao_item
        // row.
        ArrayList<Devolucao> devolucao = adapter.all(Integer.parseInt(codigo));
        DevolucaoAdapter itemAdapter = new DevolucaoAdapter(getContext(), R.layout.devolucao_item, devolucao);
        lsvDevolucao.setAdapter(itemAdapter);

    }
}
