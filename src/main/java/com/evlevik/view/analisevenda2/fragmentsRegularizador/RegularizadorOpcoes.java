package com.evlevik.view.analisevenda2.fragmentsRegularizador;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.fragmentsPerguntas.CadastroReg;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.fragmentsPerguntas.Perguntas;

import java.util.ArrayList;

import model.Pergunta;
import model.Regularizador;

import tasks.PesquisaAsyncTask;

/**
 * The chosen client and the two ways on: Cadastro (CadastroReg) and Pesquisa (Perguntas), both
 * handed "regularizadorSelecionado", "perguntasRestantes" and "perguntasRespondidas". Perguntas'
 * last step comes back with the client only, so the questions are then fetched again. Back
 * reopens RegularizadorPrincipal (selecao 95) on the tab the user was on.
 */
public class RegularizadorOpcoes extends Fragment {

    Regularizador regularizadorSelecionado = new Regularizador();
    ArrayList<Pergunta> perguntasRestantes = new ArrayList<>();
    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).selecao = 95;
        return inflater.inflate(R.layout.regularizador_opcoes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        regularizadorSelecionado = args.getParcelable("regularizadorSelecionado");
        perguntasRestantes = args.getParcelableArrayList("perguntasRestantes");
        perguntasRespondidas = args.getParcelableArrayList("perguntasRespondidas");

        if (perguntasRestantes == null) {
            // Fetched again in the background; Pesquisa stays disabled until they arrive.
            perguntasRestantes = new ArrayList<>();
            view.findViewById(R.id.btnOpcoesPesquisa).setEnabled(false);
            new PesquisaAsyncTask() {
                @Override
                protected void onPostExecute(ArrayList<Pergunta> perguntas) {
                    perguntasRestantes = perguntas;
                    if (getView() != null) {
                        getView().findViewById(R.id.btnOpcoesPesquisa).setEnabled(true);
                    }
                }
            }.execute(regularizadorSelecionado.getTipoConsulta());
            perguntasRespondidas = new ArrayList<>();
        }
        if (perguntasRespondidas == null) {
            perguntasRespondidas = new ArrayList<>();
        }

        ((TextView) getActivity().findViewById(R.id.txvOpcoesCliente)).setText(
                regularizadorSelecionado.getCodCli() + " - " + regularizadorSelecionado.getCliente());
        ((TextView) getActivity().findViewById(R.id.txvOpcoesContato)).setText(
                "Contato: " + valor(regularizadorSelecionado.getContato())
                        + "\nTelefone: " + valor(regularizadorSelecionado.getTelefone())
                        + "\nE-mail: " + valor(regularizadorSelecionado.getEmail()));
        ((TextView) getActivity().findViewById(R.id.txvOpcoesCadastro)).setText(
                regularizadorSelecionado.getCadastro() == 1 ? "Cadastro: atualizado" : "Cadastro: pendente");
        ((TextView) getActivity().findViewById(R.id.txvOpcoesPesquisa)).setText(
                regularizadorSelecionado.getResposta() == 1 ? "Pesquisa: respondida" : "Pesquisa: pendente");

        Button btnCadastro = (Button) getActivity().findViewById(R.id.btnOpcoesCadastro);
        btnCadastro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrir(new CadastroReg());
            }
        });

        Button btnPesquisa = (Button) getActivity().findViewById(R.id.btnOpcoesPesquisa);
        btnPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (perguntasRestantes.isEmpty()) {
                    Toast.makeText(getActivity(), "Nenhuma pergunta para este cliente.", Toast.LENGTH_SHORT).show();
                    return;
                }
                abrir(new Perguntas());
            }
        });
    }

    /** Opens the next screen with the client and copies of the question lists, which it changes. */
    private void abrir(Fragment proxima) {
        Bundle args = new Bundle();
        args.putParcelable("regularizadorSelecionado", regularizadorSelecionado);
        args.putParcelableArrayList("perguntasRestantes", new ArrayList<>(perguntasRestantes));
        args.putParcelableArrayList("perguntasRespondidas", new ArrayList<>(perguntasRespondidas));
        proxima.setArguments(args);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, proxima);
        fragmentTransaction.commit();
    }

    /** The server sends a missing value as null, which arrives as the text "null". */
    private static String valor(String texto) {
        return texto == null || texto.equals("null") ? "" : texto;
    }
}
