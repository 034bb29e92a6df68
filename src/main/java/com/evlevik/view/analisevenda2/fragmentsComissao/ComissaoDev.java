/*
 * Lists DevolucaoCom records for the period stored under "periodoCom". It reloads them through
 * DevolucaoComDAO and rebinds a fresh DevComAdapter on every resume, so a period changed on the
 * main screen shows when this page comes back.
 */
package com.evlevik.view.analisevenda2.fragmentsComissao;

import adapter.lista.DevComAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evlevik.view.analisevenda2.R;

import controller.DevolucaoComDAO;

import java.util.ArrayList;

import model.DevolucaoCom;

public class ComissaoDev extends Fragment {

    private ListView lsvComisso;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.devolucaocom, container, false);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the ListView is fetched before the query, unlike the sibling pages; the order has
        // no effect because nothing uses the list until setAdapter.
        lsvComisso = (ListView) getActivity().findViewById(R.id.lsvDevolucaoCom);
        String periodo = getActivity().getSharedPreferences("periodoCom",getActivity().MODE_APPEND).getString("periodoCom",null);
        ArrayList<DevolucaoCom> val  = new DevolucaoComDAO(getContext()).all(periodo);
        DevComAdapter adapter = new DevComAdapter(getContext(),R.layout.devcomitem,val);
        lsvComisso.setAdapter(adapter);
    }
}
