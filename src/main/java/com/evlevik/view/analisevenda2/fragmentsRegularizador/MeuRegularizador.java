package com.evlevik.view.analisevenda2.fragmentsRegularizador;

import adapter.lista.RegularizadorAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.evlevik.view.analisevenda2.R;

import controller.RegularizadorDAO;

import java.util.ArrayList;

import model.Pergunta;
import model.Regularizador;

import tasks.PesquisaAsyncTask;

/**
 * First tab of the regularizador: the clients of the user's own level, one row each. Tapping a
 * client loads its questions and opens RegularizadorOpcoes, as RegularizadorRCA does.
 */
public class MeuRegularizador extends Fragment {

    private ListView lsvClientes;

    private ArrayList<Regularizador> regularizadores = null;

    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.regularizador_meu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lsvClientes = (ListView) getActivity().findViewById(R.id.lsvMeuRegularizador);

        // The table holds only the clients of the user's level (LogAcesso downloads
        // /regularizador/clientes/{tipo}/{codigo}), and only the unfiltered query fills codUsur,
        // which RegularizadorAdapter shows.
        regularizadores = new RegularizadorDAO(getActivity()).all();

        lsvClientes.setAdapter(new RegularizadorAdapter(getActivity(), R.layout.regularizador_lista_clientes_item, regularizadores));
        lsvClientes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    final Regularizador selecionado = regularizadores.get(position);

                    new PesquisaAsyncTask() {
                        @Override
                        protected void onPostExecute(ArrayList<Pergunta> perguntasRestantes) {
                            if (!isAdded()) {
                                return; // the user left the screen while the questions came
                            }

                            Fragment regularObjeto = new RegularizadorOpcoes();
                            Bundle args = new Bundle();
                            args.putParcelableArrayList("perguntasRestantes", perguntasRestantes);
                            args.putParcelableArrayList("perguntasRespondidas", perguntasRespondidas);
                            args.putParcelable("regularizadorSelecionado", selecionado);
                            regularObjeto.setArguments(args);

                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.content_frame, regularObjeto);
                            fragmentTransaction.commit();
                        }
                    }.execute(selecionado.getTipoConsulta());
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Não foi possível carregar as perguntas.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRegMeu);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // As in the other tabs, the list is read once, in onViewCreated.
                swipe.setRefreshing(false);
            }
        });
    }
}
