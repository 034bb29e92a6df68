/*
 * Hosts the action-plan screens as tabs: a ViewPager filled by PlanoPageAdapter and a TabLayout
 * bound to it, with the page count chosen from the user's type.
 */
package com.evlevik.view.analisevenda2.fragmentsPlano;

import adapter.abas.PlanoPageAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlevik.view.analisevenda2.R;

public class PlanoPrincipal extends Fragment {
	private ViewPager viewPager;
	private TabLayout tabLayout;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.gestaoprinc, container, false);

		tabLayout = (TabLayout) view.findViewById(R.id.gestaotabs);
		tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		// Initializing ViewPager
		viewPager = (ViewPager) view.findViewById(R.id.gestaopager);

		SharedPreferences pref = getActivity().getSharedPreferences("usuario",
				getActivity().MODE_APPEND);
		pref.getString("codigo", null);
		String tipo = pref.getString("tipo", null);

		// Types other than "G" and "N", "S" included, get two tabs, and those two get a third;
		// tipo must be stored, because equals is called on it.
		int quantAbas = 2;

		if(tipo.equals("S")){

		}else if(tipo.equals("G") || tipo.equals("N")){
			quantAbas++;
		}


		PlanoPageAdapter planoPageAdapter = new PlanoPageAdapter(getChildFragmentManager(), quantAbas);
		viewPager.setAdapter(planoPageAdapter);
		// Keeps up to two pages alive on each side, so with three tabs none is destroyed when
		// switching.
		viewPager.setOffscreenPageLimit(2);

		// Builds the tabs from the adapter's pages and keeps tab selection and swiping in step.
		tabLayout.setupWithViewPager(viewPager);

		getActivity().setTitle("Plano de Ação");

		return view;
	}
}
