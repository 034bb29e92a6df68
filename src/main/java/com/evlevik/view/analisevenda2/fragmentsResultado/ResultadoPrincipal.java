/*
 * Sets up the results screen as scrollable tabs backed by a ViewPager. The user's type, read from
 * preferences, is mapped to a number, and one more than that number is passed to
 * ResultadoPageAdapter together with the child fragment manager.
 */
package com.evlevik.view.analisevenda2.fragmentsResultado;

import adapter.abas.ResultadoPageAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlevik.view.analisevenda2.R;

public class ResultadoPrincipal extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gestaoprinc, container, false);

	    tabLayout = (TabLayout) view.findViewById(R.id.gestaotabs);
	    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
	    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
	    viewPager = (ViewPager) view.findViewById(R.id.gestaopager);

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario",getActivity().MODE_APPEND);
        String codigo = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo",null);
        int posiSupervisor = 0;

        // Verificando qual aba mostrar
        if(tipo.equals("R")){
            posiSupervisor = 0;
        }
        else if(tipo.equals("MT")){
            posiSupervisor = 1;
        }
        else if(tipo.equals("S")){
            posiSupervisor = 2;
        }
        else if(tipo.equals("C")){
            posiSupervisor = 3;
        }
        else if(tipo.equals("G")){
            posiSupervisor = 4;
        }
        else if(tipo.equals("N")){
            posiSupervisor = 5;
        }

	    viewPager.setAdapter(new ResultadoPageAdapter(
	        getChildFragmentManager(),posiSupervisor+1));

	    // Keeps up to two pages on each side of the current one alive instead of recreating them.
	    viewPager.setOffscreenPageLimit(2);
	    
	    // Called after the adapter is set, so the tabs are built from its pages.
	    tabLayout.setupWithViewPager(viewPager);

	    getActivity().setTitle("Analise de Resultado Mensal");
		
		return view;
		
	}
}
