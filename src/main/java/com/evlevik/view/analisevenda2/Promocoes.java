/*
 * Lists promotions for a filial chosen from PromocaoDAO.getFiliais and a tipo chosen from the
 * promocao_tipos resource array. A change in either spinner calls atualizar, which queries
 * PromocaoDAO.all for the current pair and puts a new PromoItemAdapter on the list. atualizar is
 * also called once after setup.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.PromoItemAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import controller.PromocaoDAO;

/**
 * The promotions downloaded at login (LogAcesso), listed for the chosen filial and tipo.
 */
public class Promocoes extends Fragment {

    private Spinner spnFilial;
    private Spinner spnTipo;
    private ListView lsvPromocao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promocoes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up through the activity, not through the fragment's own view.
        spnFilial = (Spinner) getActivity().findViewById(R.id.spnFilialPromocao);
        spnTipo = (Spinner) getActivity().findViewById(R.id.spnTipoPromocao);
        lsvPromocao = (ListView) getActivity().findViewById(R.id.lsvPromocao);

        spnFilial.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                new PromocaoDAO(getContext()).getFiliais()));
        ArrayAdapter<CharSequence> tipos = ArrayAdapter.createFromResource(getActivity(), R.array.promocao_tipos,
                android.R.layout.simple_spinner_item);
        tipos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTipo.setAdapter(tipos);

        // Listeners are attached only after both adapters exist, because atualizar reads both
        // selections; the spinners' first selection events can run atualizar again after the
        // explicit call.
        spnFilial.setOnItemSelectedListener(filtro);
        spnTipo.setOnItemSelectedListener(filtro);
        atualizar();
    }

    private final AdapterView.OnItemSelectedListener filtro = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
            atualizar();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /** Lists the promotions of the chosen filial and tipo. */
    private void atualizar() {
        // String.valueOf keeps the filial argument from failing when the filial spinner has no
        // items. The tipo is the label text of the selected resource entry.
        lsvPromocao.setAdapter(new PromoItemAdapter(getActivity(), R.layout.promoitem,
                new PromocaoDAO(getContext()).all(String.valueOf(spnFilial.getSelectedItem()),
                        spnTipo.getSelectedItem().toString())));
    }
}
