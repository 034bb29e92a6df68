/*
 * Shows the tabbed screen for the campaign: it flags the activity's selection, sets the title and
 * wires a scrollable TabLayout to a ViewPager of BeabaPageAdapter pages. The tab count follows the
 * user type stored in the "usuario" preferences.
 */
package com.evlevik.view.analisevenda2.fragmentsBeaBa;

import adapter.abas.BeabaPageAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;

public class CampanhaPositive extends Fragment {

    private MainActivity activity;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (MainActivity) getActivity();

        activity.selecao = 98;

        View rootView = inflater.inflate(R.layout.gestaoprinc, container, false);

        // Altera o titulo da Actionbar
        getActivity().setTitle("Campanha Positive");

        // Inicializando o TabLayout
        tabLayout = (TabLayout) rootView.findViewById(R.id.gestaotabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = (ViewPager) rootView.findViewById(R.id.gestaopager);

        int inicio = 0;

        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo", null);

        // A null type throws NullPointerException here; "R" and unlisted types keep inicio at 0.
        if (!tipo.equals("R")) {

            if (tipo.equals("MT")) {
                inicio = 1;
            } else if (tipo.equals("S")) {
                inicio = 2;
            } else if (tipo.equals("C")) {
                inicio = 3;
            } else if (tipo.equals("G")) {
                inicio = 4;
            } else if (tipo.equals("N")) {
                inicio = 5;
            }
        }

        // Page count is inicio + 1, e.g. type "S" gives 3 tabs and "R" gives 1.
        viewPager.setAdapter(new BeabaPageAdapter(getChildFragmentManager(), inicio + 1));
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when swiping.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
