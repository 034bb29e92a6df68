/*
 * Lists the Titulo records for the user code saved in the "usuario" preferences. The list reuses
 * the devolucoes layout and its lsvDevolucao list with TituloAdapter.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.TituloAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.TituloDAO;

import java.util.ArrayList;

import model.Titulo;

public class Titulos extends Fragment {

    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        activity = (MainActivity) getActivity();
        // Same selecao value of 99 that Pedidos and Rupturas set.
        activity.selecao = 99;

        return inflater.inflate(R.layout.devolucoes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Títulos em Aberto");

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);

        ListView lsvDevolucao = (ListView) getActivity().findViewById(R.id.lsvDevolucao);

        TituloDAO tituloDAO = new TituloDAO(getContext());
        // If no code was saved, parseInt throws. The exception is not caught in this fragment.
        ArrayList<Titulo> array = tituloDAO.all(Integer.parseInt(codigo));

        TituloAdapter tituloAdapter = new TituloAdapter(getContext(), R.layout.titulo_item, array);
        lsvDevolucao.setAdapter(tituloAdapter);
}

}
