/*
 * Hosts the commission screen: a spinner of periods from ResumoComDAO above a tabbed ViewPager of
 * child fragments. Choosing a period writes it to the "periodoCom" preferences, which the child
 * pages read in their onResume, and then asks the pager adapter to refresh. The tabs are bound to
 * the pager with setupWithViewPager, and changing page also triggers a refresh, so the page shown
 * reflects the current period.
 */
package com.evlevik.view.analisevenda2.fragmentsComissao;

import adapter.abas.ComissaoPageAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.evlevik.view.analisevenda2.R;

import controller.ResumoComDAO;

import java.util.ArrayList;

public class ComissaoPrincipal extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.comissaoprincipal, container, false);

        // Final so the anonymous listener can use it; spinner positions map one to one onto this
        // list.
        final ArrayList<String> periodos = new ResumoComDAO(getContext()).getPeriodos();
        Spinner spinner = (Spinner) v.findViewById(R.id.spnFiltroCom);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_dropdown_item,periodos);
        spinner.setAdapter(adapter);



        // Preselects the last period in the list: with three periods, size 3 gives position 2.
        spinner.setSelection(periodos.size()-1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {


                String periodo = periodos.get(position);

                // commit writes synchronously, so the new period is stored before the refresh
                // below.
                SharedPreferences.Editor pref = getActivity().getSharedPreferences("periodoCom",getActivity().MODE_APPEND).edit();
                pref.putString("periodoCom",periodo);
                pref.commit();

                // viewPager is assigned further down in onCreateView; this callback runs once the
                // spinner is laid out, after that assignment.
                viewPager.getAdapter().notifyDataSetChanged();



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        tabLayout = (TabLayout) v.findViewById(R.id.comissaotabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager = (ViewPager) v.findViewById(R.id.comissaopager);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("usuario",getActivity().MODE_APPEND);
        String codigo = sharedPreferences.getString("codigo",null);
        String tipo = sharedPreferences.getString("tipo",null);

        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new ComissaoPageAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        getActivity().setTitle("Comissão");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Refreshes on every page change as well as on a period change.
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return v;
    }


}
