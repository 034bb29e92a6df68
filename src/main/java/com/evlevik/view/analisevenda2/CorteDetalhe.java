/*
 * Shows the logistic cut list: onViewCreated loads every Corte row from CorteDAO and binds it to
 * lsvCorteLog through CorteAdapter, using the corteitem row layout.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.CorteAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.CorteDAO;

import java.util.ArrayList;

import model.Corte;

public class CorteDetalhe extends Fragment{

    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be MainActivity, whose selecao field is set to 99 here, the same value
        // Devolucoes and Entregas write.
        activity =  (MainActivity)getActivity();
        activity.selecao = 99;
        return inflater.inflate(R.layout.cortedetalhe, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Corte Logistico");
        //INFORMAOES DO MENU PRINCIPAL
        SharedPreferences preferences = getActivity().getSharedPreferences( "usuario", Context.MODE_APPEND );
        String codigo = preferences.getString("codigo",null);
        String tipo = preferences.getString("tipo",null);
        ListView lsvCorteLog = (ListView) getActivity().findViewById(R.id.lsvCorteLog);

        //carrega a lista de corte logistico
        CorteDAO adapter = new CorteDAO(getContext());
        // all() takes no user code, so the list is not narrowed to the logged-in user, unlike
        // Devolucoes and Entregas.
        ArrayList<Corte> corteLogistico = adapter.all();
        CorteAdapter itemAdapter = new CorteAdapter(getContext(),R.layout.corteitem,corteLogistico);
        // The list view comes from the activity's hierarchy, and each Corte becomes one corteitem
        // row.
        lsvCorteLog.setAdapter(itemAdapter);
    }
}
