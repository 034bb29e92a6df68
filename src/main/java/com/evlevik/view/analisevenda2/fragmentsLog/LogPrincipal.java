/*
 * Hosts the log screens as swipeable tabs: it reads the user's "tipo" from the "usuario"
 * preferences, maps it to a tab index, and hands that index with the child fragment manager to
 * LogPageAdapter, whose pages the TabLayout then mirrors.
 */
package com.evlevik.view.analisevenda2.fragmentsLog;

import adapter.abas.LogPageAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlevik.view.analisevenda2.R;

public class LogPrincipal extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gestaoprinc, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.gestaotabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = (ViewPager) view.findViewById(R.id.gestaopager);

        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codigo = prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo",null);

        int aba = 0;

        // "R" through "N" map to 0 through 5 in order; any other value keeps the default 0.
        if(tipo.equals("R"))
            aba = 0;
        else  if(tipo.equals("MT"))
            aba = 1;
        else  if(tipo.equals("S"))
            aba = 2;
        else  if(tipo.equals("C"))
            aba = 3;
        else  if(tipo.equals("G"))
            aba = 4;
        else  if(tipo.equals("N"))
            aba = 5;

        // The child fragment manager is used because the pages are nested inside this fragment.
        LogPageAdapter adapter = new LogPageAdapter(getChildFragmentManager(), aba);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side alive; on tab 3, pages 1 to 5 stay in memory.
        viewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
