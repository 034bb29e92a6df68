/*
 * Sets up the client-analysis screen as a scrollable tab strip over a ViewPager. The page count
 * depends on the user type stored in the "usuario" preferences, and each selected tab's title is
 * logged through LogDAO.
 */
package com.evlevik.view.analisevenda2.fragmentsCliente;

import adapter.abas.ClientePageAdapter;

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

public class ClientePrincipal extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        int valorPraSeguir = 0;
        View objView = inflater.inflate(R.layout.gestaoprinc, container, false);
        tabLayout = (TabLayout) objView.findViewById(R.id.gestaotabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = (ViewPager) objView.findViewById(R.id.gestaopager);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        sharedPreferences.getString("codigo", null);
        String usutipo = sharedPreferences.getString("tipo", null);
        // Maps the user type to 0–5 in the order R, MT, S, C, G, N, and any other type keeps 0;
        // the "tipo" preference must be present, since equals is called on it.
        if(usutipo.equals("R")) {
            valorPraSeguir = 0;
        }else if(usutipo.equals("MT")) {
            valorPraSeguir = 1;
        }else if(usutipo.equals("S")) {
            valorPraSeguir = 2;
        }else if(usutipo.equals("C")) {
            valorPraSeguir = 3;
        }else if(usutipo.equals("G")) {
            valorPraSeguir = 4;
        }else if(usutipo.equals("N")) {
            valorPraSeguir = 5;
        }

        //LOG -----------------------------------------------------------------------------------
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                tab.getPosition();
                CharSequence aba = tab.getText();


                LogDAO logDAO = new LogDAO(getContext());
                // The tab's title text is the whole log entry.
                logDAO.SalvarLogClick(getContext(), (String) aba);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //---------------------------------------------------------------------------------------

        viewPager.setAdapter(new ClientePageAdapter(getChildFragmentManager(), (valorPraSeguir + 1)));
        // The page count is that value plus one, so R gets one page and N six; the offscreen limit
        // keeps two pages on each side alive while swiping.
        viewPager.setOffscreenPageLimit(2);

        // Called after the adapter is set, so the tabs are built from its pages.
        tabLayout.setupWithViewPager(viewPager);
        getActivity().setTitle("Análise de Clientes");
        return objView;
    }
}
