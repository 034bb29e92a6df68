/*
 * Lists Ruptura records in the lsvRuptura list of the rupturas layout. The DAO query takes only
 * the "tiporup" preference value, not the user code or type read below.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.RupturaAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.RupturaDAO;

import java.util.ArrayList;

import model.Ruptura;

public class Rupturas extends Fragment {

    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        activity = (MainActivity) getActivity();
        // Same selecao value of 99 that Pedidos and Titulos set.
        activity.selecao = 99;

        return inflater.inflate(R.layout.rupturas, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Rupturas");

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);

        // The list is found through the activity's view tree.
        ListView lsvDevolucao = (ListView) getActivity().findViewById(R.id.lsvRuptura);

        SharedPreferences preferenceTipo = getActivity().getSharedPreferences("tiporup", Context.MODE_APPEND);

        // null if the preference was never written. It is passed to the DAO as is.
        String tiporup = preferenceTipo.getString("tiporup", null);

        RupturaDAO rupturaDAO = new RupturaDAO(getContext());
        ArrayList<Ruptura> array = rupturaDAO.all(tiporup);

        RupturaAdapter rupturaAdapter = new RupturaAdapter(getContext(), R.layout.ruptura_item, array);
        lsvDevolucao.setAdapter(rupturaAdapter);
}
}
