package com.evlevik.view.analisevenda2;

import adapter.lista.RecargaAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.RecargaDAO;

import java.util.ArrayList;

import model.Recarga;

/**
 * Lists every Recarga record (orders recharged from an earlier order), opened from Avisos. Like
 * CorteDetalhe, with no filtering by the user's code: the table holds only the user's rows.
 */
public class RecargaDetalhe extends Fragment {

    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        activity.selecao = 99;
        return inflater.inflate(R.layout.recargadetalhe, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Recargas");

        ListView lsvRecarga = (ListView) getActivity().findViewById(R.id.lsvRecarga);

        //carrega a lista de recargas
        RecargaDAO recargaDAO = new RecargaDAO(getContext());
        ArrayList<Recarga> recargas = recargaDAO.all();
        RecargaAdapter itemAdapter = new RecargaAdapter(getContext(), R.layout.recargaitem, recargas);
        lsvRecarga.setAdapter(itemAdapter);
    }
}
