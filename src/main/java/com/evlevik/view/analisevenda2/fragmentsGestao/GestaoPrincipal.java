/*
 * Builds the management screen's tab bar and pager, choosing how many tabs to show from the user
 * type saved in preferences and logging each tab the user selects.
 */
package com.evlevik.view.analisevenda2.fragmentsGestao;

import adapter.abas.GestaoPageAdapter;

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

import controller.LogDAO;

public class GestaoPrincipal extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gestaoprinc, container, false);
        getActivity().setTitle("Gestão Online");

        // Scrollable, centred tabs, since their number depends on the user type.
        tabLayout = (TabLayout) v.findViewById(R.id.gestaotabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager = (ViewPager) v.findViewById(R.id.gestaopager);

        // obter dados do usuario salvos no shared preferences
        final String PREFERENCIAS = "usuario";
        SharedPreferences ShP = getActivity().getSharedPreferences(PREFERENCIAS, Context.MODE_APPEND);

        String cod = ShP.getString("codigo", null);
        String tipo = ShP.getString("tipo", null);
        int posicaoAbaInicial = 0;

        // Maps the stored type to a position: R or any unlisted type stays 0, MT 1, S 2, C 3, G 4,
        // N 5; the adapter then gets that value plus one, e.g. S gives 3. The type must be stored,
        // since calling equals on a missing value throws.
        if (!tipo.equals("R")) {
            if (tipo.equals("MT")) {
                posicaoAbaInicial = 1;
            } else if (tipo.equals("S")) {
                posicaoAbaInicial = 2;
            } else if (tipo.equals("C")) {
                posicaoAbaInicial = 3;
            } else if (tipo.equals("G")) {
                posicaoAbaInicial = 4;
            } else if (tipo.equals("N")) {
                posicaoAbaInicial = 5;
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // The tab text becomes the log label; it is written on each new selection, not on
                // reselection.
                String nomeAba = (String) tab.getText();
                // Gravar log
                LogDAO logDAO = new LogDAO(getContext());
                logDAO.SalvarLogClick(getContext(), nomeAba);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // mostrar abas de acordo com o tipo do usuario
        viewPager.setAdapter(new GestaoPageAdapter(getChildFragmentManager(), posicaoAbaInicial + 1));
        // Keeps two pages on each side alive so switching to nearby tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        // Runs after the adapter is set so the tabs are created from its pages.
        tabLayout.setupWithViewPager(viewPager);
        return v;
    }
}
