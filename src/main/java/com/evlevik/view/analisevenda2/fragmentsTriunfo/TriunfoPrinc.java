/*
 * Hosts the campaign screen: it sets the activity title, builds a scrollable tab strip bound to a
 * ViewPager, and fills the pager from TriunfoPageAdapter. The adapter receives a page number
 * chosen from the user's tipo preference.
 */
package com.evlevik.view.analisevenda2.fragmentsTriunfo;

import adapter.abas.TriunfoPageAdapter;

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

public class TriunfoPrinc extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MainActivity activity;

    public TriunfoPrinc() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //CRIA O LAYOUT DO FRAGMENT
        View myTriunfoPrinc = inflater.inflate(R.layout.gestaoprinc, container, false);

        activity = (MainActivity) getActivity();

        activity.selecao = 98;

        getActivity().setTitle("Campanha Super Prêmios");

        //INICIALIZA A TAB LAYOUT
        tabLayout = (TabLayout) myTriunfoPrinc.findViewById(R.id.gestaotabs);

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager = (ViewPager) myTriunfoPrinc.findViewById(R.id.gestaopager);

        //ACESSANDO USUARIO ATUAL
        SharedPreferences usr = getActivity().getSharedPreferences("usuario", getActivity().MODE_APPEND);

        //SALVANDO OS DADOS DO USUARIO
        String codusur = usr.getString("codigo", null);
        String tipo = usr.getString("tipo", null);

        int pageInicial = 0;

        // tipo must be present, since a null String in a switch throws NullPointerException; codes
        // map to 0–5 in the same order MeuTriunfo uses, and unknown codes keep 0.
        switch (tipo){
            case "R": pageInicial = 0; break;
            case "MT": pageInicial = 1; break;
            case "S": pageInicial = 2; break;
            case "C": pageInicial = 3; break;
            case "G": pageInicial = 4; break;
            case "N": pageInicial = 5; break;
            default: break;
        }


        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new TriunfoPageAdapter(getChildFragmentManager(), pageInicial));

        // Keeps two pages on each side of the current one alive, so swiping to a neighbour does
        // not recreate it.
        viewPager.setOffscreenPageLimit(2);

        // Creates one tab per adapter page from its page titles and keeps tab and page selection
        // in sync.
        tabLayout.setupWithViewPager(viewPager);

        return myTriunfoPrinc;
    }
}
