/*
 * Lists ReceberCom records, rebuilt on every resume. Unlike the other list pages it calls all()
 * with no argument, so the period saved in "periodoCom" does not change what it shows.
 */
package com.evlevik.view.analisevenda2.fragmentsComissao;

import adapter.lista.ReceberAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evlevik.view.analisevenda2.R;

import controller.ReceberComDAO;

import java.util.ArrayList;

import model.ReceberCom;

public class ComissaoReceber extends Fragment {

    private ListView lsvReceber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.comissaoareceber, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        ArrayList<ReceberCom> val = new ReceberComDAO(getContext()).all();
        ReceberAdapter adapter = new ReceberAdapter(getContext(),R.layout.receberitem,val);
        // Looked up through the activity, so the id must be present in the activity's current view
        // tree.
        lsvReceber = (ListView) getActivity().findViewById(R.id.lsvReceberCom);
        lsvReceber.setAdapter(adapter);
    }
}
