/*
 * Builds the tabbed regularizer screen. It inflates the layout, reads the user's tipo from the
 * "usuario" preferences, turns it into an index and hands that index plus one to
 * RegularizadorPageAdapter, which feeds the ViewPager that the TabLayout mirrors. The selected tab
 * lives in MainActivity.selecaoAbaRegularizador. That field is read to restore the position when
 * the view is built and rewritten on every tab selection, so the choice outlives this fragment's
 * view.
 */
package com.evlevik.view.analisevenda2.fragmentsRegularizador;

import adapter.abas.RegularizadorPageAdapter;
import adapter.lista.RegularizadorAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;

import java.util.ArrayList;

import model.Pergunta;
import model.Regularizador;

public class RegularizadorPrincipal extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MainActivity activity;

    RegularizadorAdapter adapter;
    ListView listview;

    ArrayList<Pergunta> perguntasRestantes = new ArrayList<>();
    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<>();
    ArrayList<Regularizador> regularizadores = new ArrayList<>();
    Regularizador regularizadorSelecionado = new Regularizador();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int posicao = 0;
        View view = inflater.inflate(R.layout.gestaoprinc, container, false);
        try {

            // SET TABS
            tabLayout = (TabLayout) view.findViewById(R.id.gestaotabs);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // Pager
            viewPager = (ViewPager) view.findViewById(R.id.gestaopager);
            SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
            String codUsuario = preferences.getString("codigo", null);
            String tipo = preferences.getString("tipo", "");

            // Maps tipo to an index: R=0, MT=1, S=2, C=3, G=4, N=5. Any other value, or a missing
            // tipo, leaves 0.
            if (tipo.equals("R")) {
                posicao = 0;
            } else if (tipo.equals("MT")) {
                posicao = 1;
            } else if (tipo.equals("S")) {
                posicao = 2;
            } else if (tipo.equals("C")) {
                posicao = 3;
            } else if (tipo.equals("G")) {
                posicao = 4;
            } else if (tipo.equals("N")) {
                posicao = 5;
            }

            // With tipo "S", posicao is 2, so the adapter receives 3.
            viewPager.setAdapter(new RegularizadorPageAdapter(getChildFragmentManager(), posicao + 1));
            // Pages up to two positions away from the current one stay created instead of being
            // rebuilt on each swipe.
            viewPager.setOffscreenPageLimit(2);

            // Must run after setAdapter, since the tabs are built from the adapter's pages.
            tabLayout.setupWithViewPager(viewPager);

            // The cast requires the host to be MainActivity; any other host throws here and ends
            // in the catch below, leaving the tabs with no restored position and no listener.
            activity = (MainActivity) getActivity();
            tabLayout.setScrollPosition(activity.selecaoAbaRegularizador, 0, true);
            viewPager.setCurrentItem(activity.selecaoAbaRegularizador);

            // Added after the restore above, so only selections from here on update the activity
            // field.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    activity.selecaoAbaRegularizador = tab.getPosition();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            // The inflated view is still returned, so the screen appears with whatever part of the
            // setup finished.
            Log.e("RegularizadorPrincipal", "Falha ao montar abas: " + e.getMessage(), e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
