/*
 * Shows the commission statement (ExtratoCom rows) for the saved period. Each resume queries
 * ExtratoComDAO again and replaces the list's adapter, so the data always matches the current
 * "periodoCom" value rather than what was loaded at creation.
 */
package com.evlevik.view.analisevenda2.fragmentsComissao;

import adapter.lista.ExtratoAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evlevik.view.analisevenda2.R;

import controller.ExtratoComDAO;

import java.util.ArrayList;

import model.ExtratoCom;

public class ComissaoExtrato extends Fragment {

    private ListView lsvExtrato;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation only; data binding waits for onResume, so the list is rebuilt on every return
        // to this page instead of once per view.
        View v = inflater.inflate(R.layout.comissaoextrato, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing preference gives null, which all() receives unchanged.
        String periodo = getActivity().getSharedPreferences("periodoCom",getActivity().MODE_APPEND).getString("periodoCom",null);
        ArrayList<ExtratoCom> val = new ExtratoComDAO(getContext()).all(periodo);
        ExtratoAdapter adapter = new ExtratoAdapter(getContext(),R.layout.extratoitem,val);
        lsvExtrato = (ListView) getActivity().findViewById(R.id.lsvExtratoCom);
        lsvExtrato.setAdapter(adapter);

    }
}
