/*
 * Reads codigo and tipo from the "usuario" preferences, maps tipo to nivel, and fills the date,
 * day, tipo and potencial filters plus, by level, the supervisor and RCA pickers. Any filter
 * change calls atualizar, which runs ClientePotencialDAO.getList with every current value and
 * rebinds the list and the count label. For a manager, choosing a supervisor first rebuilds the
 * RCA picker from that supervisor's people and then refreshes. Hidden pickers pass 0 through
 * codigoDe. PotencialAdapter gets this fragment so that a row can call openJustificativaDialog.
 */
package com.evlevik.view.analisevenda2.fragmentsPotencial;

import adapter.lista.PotencialAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.utils.PotencialUtils;

import controller.ArvoreDAO;
import controller.ClientePotencialDAO;

import java.util.ArrayList;

import model.Arvore;
import model.ClientePotencial;

/**
 * The potential clients still to justify (fstvendadiagestao, filled by JustificativaAsyncTask),
 * filtered by analysis date, visit day, tipo and potencial; a supervisor also picks an RCA, a
 * manager a supervisor and an RCA (0 = all). Each row's Justificar opens JustificativaDialog, which
 * calls atualizar after saving, so the justified client leaves the list.
 */
public class PotencialLista extends Fragment {

    private Spinner spnData;
    private Spinner spnDia;
    private Spinner spnTipo;
    private Spinner spnPotencial;
    private Spinner spnSupervisor;
    private Spinner spnRca;
    private ListView lsvPotencial;
    private TextView txvQtd;

    /**
     * Kept as text and parsed to int on every atualizar, so it must be numeric.
     */
    private String codigo;
    // R 0, S 2, G 4: the levels ClientePotencialDAO.getList filters by
    private int nivel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.potencial_lista, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        codigo = preferences.getString("codigo", null);
        // Read without a usable default; tipo is compared right away, so it must be stored before
        // this screen opens.
        String tipo = preferences.getString("tipo", null);

        // "S" gives 2, "G" gives 4, and any other tipo, "R" included, gives 0.
        if (tipo.equals("S")) {
            nivel = 2;
        } else if (tipo.equals("G")) {
            nivel = 4;
        } else {
            nivel = 0;
        }

        spnData = (Spinner) getActivity().findViewById(R.id.spnDataPotencial);
        spnDia = (Spinner) getActivity().findViewById(R.id.spnDiaPotencial);
        spnTipo = (Spinner) getActivity().findViewById(R.id.spnTipoPotencial);
        spnPotencial = (Spinner) getActivity().findViewById(R.id.spnPotencialPotencial);
        spnSupervisor = (Spinner) getActivity().findViewById(R.id.spnSupervisorPotencial);
        spnRca = (Spinner) getActivity().findViewById(R.id.spnRcaPotencial);
        lsvPotencial = (ListView) getActivity().findViewById(R.id.lsvPotencial);
        txvQtd = (TextView) getActivity().findViewById(R.id.txvQtdPotencial);

        // Analysis dates come from the stored rows; an empty list leaves no selection, which
        // atualizar passes on through String.valueOf.
        spnData.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                new ClientePotencialDAO(getContext()).getDateList()));
        spnDia.setAdapter(opcoes(R.array.potencial_dias));
        spnTipo.setAdapter(opcoes(R.array.potencial_tipos));
        spnPotencial.setAdapter(opcoes(R.array.potencial_potenciais));

        final ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        // Only a manager (nivel 4) sees the supervisor picker, filled with the level-2 people of
        // the user's tree.
        if (nivel == 4) {
            spnSupervisor.setAdapter(pessoas(arvoreDAO.all(codigo, 2), "TODOS OS SUPERVISORES"));
            spnSupervisor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    // the RCAs of the chosen supervisor (all of them for "todos")
                    int codsup = ((Arvore) spnSupervisor.getSelectedItem()).getCodigo();
                    // With codsup 0 ("all") the picker gets every RCA under the user; otherwise,
                    // for example codsup 12, only the RCAs under supervisor 12.
                    spnRca.setAdapter(pessoas(codsup == 0 ? arvoreDAO.all(codigo, 0)
                            : arvoreDAO.all(codigo, 0, codsup), "TODOS OS RCAS"));
                    // The new RCA adapter starts on its "all" entry, so the list is refreshed with
                    // the RCA filter reset.
                    atualizar();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            // Hidden pickers still hold no adapter; codigoDe checks visibility and returns 0 for
            // them.
            spnSupervisor.setVisibility(View.GONE);
            getActivity().findViewById(R.id.lblSupervisorPotencial).setVisibility(View.GONE);
        }
        if (nivel == 2 || nivel == 4) {
            // For a manager this first fill lists all RCAs and is replaced whenever the supervisor
            // listener fires.
            spnRca.setAdapter(pessoas(arvoreDAO.all(codigo, 0), "TODOS OS RCAS"));
            spnRca.setOnItemSelectedListener(filtro);
        } else {
            spnRca.setVisibility(View.GONE);
            getActivity().findViewById(R.id.lblRcaPotencial).setVisibility(View.GONE);
        }

        spnData.setOnItemSelectedListener(filtro);
        spnDia.setOnItemSelectedListener(filtro);
        spnTipo.setOnItemSelectedListener(filtro);
        spnPotencial.setOnItemSelectedListener(filtro);

        // The initial load; the spinners' first selection events may call atualizar again
        // afterwards.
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

    /**
     * Builds a spinner adapter from a string-array resource, with separate closed and dropdown
     * layouts.
     */
    private ArrayAdapter<CharSequence> opcoes(int array) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), array,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /** People of one level with a first entry, codigo 0, that lets all of them through. */
    private ArrayAdapter<Arvore> pessoas(ArrayList<Arvore> lista, String todos) {
        // The "all" entry, codigo 0, is inserted at index 0 of the list passed in, so that list
        // itself grows by one.
        Arvore todas = new Arvore();
        todas.setNome(todos);
        todas.setCodigo(0);
        lista.add(0, todas);
        return new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, lista);
    }

    private static int codigoDe(Spinner spinner) {
        Object pessoa = spinner.getSelectedItem();
        // Returns 0 for a hidden or empty picker as well as for the "all" entry. For example, a
        // manager who chooses "all" supervisors and RCA 7 sends RCA 7 and supervisor 0.
        return spinner.getVisibility() == View.VISIBLE && pessoa != null ? ((Arvore) pessoa).getCodigo() : 0;
    }

    /** Reads the list again with the current filters. */
    public void atualizar() {
        // Guards calls that arrive after the fragment has left its activity, such as
        // JustificativaDialog saving.
        if (getActivity() == null) {
            return;
        }
        Object data = spnData.getSelectedItem();
        ArrayList<ClientePotencial> clientes = new ClientePotencialDAO(getContext()).getList(
                String.valueOf(data), Integer.parseInt(codigo), nivel,
                spnTipo.getSelectedItem().toString(), spnPotencial.getSelectedItem().toString(),
                spnDia.getSelectedItem().toString(), codigoDe(spnRca), codigoDe(spnSupervisor));

        // The adapter gets this fragment so that each row's Justificar can open the dialog through
        // openJustificativaDialog.
        lsvPotencial.setAdapter(new PotencialAdapter(getActivity(), R.layout.potencial_item, clientes, this));
        // Singular only for exactly one: 1 gives "1 cliente", while 0 or 2 give "0 clientes" and
        // "2 clientes".
        txvQtd.setText(clientes.size() + (clientes.size() == 1 ? " cliente" : " clientes"));
    }

    public void openJustificativaDialog(ClientePotencial item) {
        // Uses this fragment's manager and passes itself as the parent to refresh after saving.
        PotencialUtils.showJustificativaDialog(getFragmentManager(), this, item);
    }
}
