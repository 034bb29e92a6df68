/*
 * Shows debit and credit entries for the commission period picked on the main commission screen.
 * On each resume it reads the saved period, loads matching rows through DebCredComDAO and binds
 * them to the list with a new DebCredAdapter.
 */
package com.evlevik.view.analisevenda2.fragmentsComissao;

import adapter.lista.DebCredAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evlevik.view.analisevenda2.R;

import controller.DebCredComDAO;

import java.util.ArrayList;

import model.DebCredCom;

public class ComissaoDebCred extends Fragment {

    private ListView lsvDebCred;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.debcredcom, container, false);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getString returns null when no period has been stored yet, and that null is passed
        // straight to all(); the spinner on the main screen is what stores a value.
        String periodo = getActivity().getSharedPreferences("periodoCom", getActivity().MODE_APPEND).getString("periodoCom",null);
        ArrayList<DebCredCom> val = new DebCredComDAO(getContext()).all(periodo);
        DebCredAdapter adapter = new DebCredAdapter(getContext(),R.layout.debcreditem,val);
        // The list is found through the activity's view tree, not this fragment's own view, so its
        // id must be attached to the activity's layout when onResume runs.
        lsvDebCred = (ListView) getActivity().findViewById(R.id.lsvDebCredCom);
        lsvDebCred.setAdapter(adapter);
    }
}
