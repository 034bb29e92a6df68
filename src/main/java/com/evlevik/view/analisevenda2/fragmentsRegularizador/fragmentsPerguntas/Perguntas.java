package com.evlevik.view.analisevenda2.fragmentsRegularizador.fragmentsPerguntas;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.RegularizadorOpcoes;

import controller.RegularizadorDAO;

import java.util.ArrayList;

import model.Pergunta;
import model.Regularizador;

import org.json.JSONArray;
import org.json.JSONObject;

import tasks.PesquisaEnviaAsyncTask;
import tasks.RegularizadorPorClienteAsyncTask;

/**
 * One instance shows one question; each answer moves to a new instance carrying the shrinking
 * remaining list and the growing answered list.
 */
public class Perguntas extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.regularizador_perguntas, container, false);
        return view;
    }
/**
 * A fresh Pergunta per fragment instance, so every entry added to perguntasRespondidas is a
 * distinct object.
 */
Pergunta perguntaAtual = new Pergunta();// objeto que será apagado e criado de acordo com a pagina
    ArrayList<Pergunta> perguntasRestantes = new ArrayList<Pergunta>();
    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<Pergunta>();
    Regularizador regularizadorSelecionado = new Regularizador();

    RadioButton rbOtimo;
    RadioButton rbBom;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

         Bundle parcelable = new Bundle();
            parcelable = this.getArguments();


        // The three argument keys must match the ones written by CadastroReg and by this class
        // when it moves to the next question.
        perguntasRestantes = parcelable.getParcelableArrayList("perguntasRestantes");
        perguntasRespondidas = parcelable.getParcelableArrayList("perguntasRespondidas");
        regularizadorSelecionado = parcelable.getParcelable("regularizadorSelecionado");




        // With an empty list no text is shown and perguntaAtual keeps no id, yet an answer is
        // still recorded for it.
        if (perguntasRestantes.size() > 0) {//se houver perguntas restantes exibe a próxima
            perguntaAtual.setId(perguntasRestantes.get(0).getId());
            perguntaAtual.setPergunta(perguntasRestantes.get(0).getPergunta());
            perguntaAtual.setCodcli(regularizadorSelecionado.getCodCli());
            TextView textoPergunta = (TextView) getActivity().findViewById(R.id.textoPergunta);
            textoPergunta.setText(perguntaAtual.getPergunta());

            // Removed only after copying, so the list handed on holds only questions not yet
            // shown.
            perguntasRestantes.remove(0);//remove a pergunta que acabou de ser exibida
        }

        Button btnProxima = (Button) getActivity().findViewById(R.id.btnPerguntaProxima);

        RadioGroup rbGroup = (RadioGroup) getActivity().findViewById(R.id.rbGroup);
        rbOtimo = (RadioButton) getActivity().findViewById(R.id.rbOtimo);
        rbBom = (RadioButton) getActivity().findViewById(R.id.bom);
        final RadioButton rbRegular = (RadioButton) getActivity().findViewById(R.id.rbRegular);
        final RadioButton rbRuim = (RadioButton) getActivity().findViewById(R.id.ruim);
        final RadioButton rbSem = (RadioButton) getActivity().findViewById(R.id.sem);

        btnProxima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //validação das respostas
                Boolean otimo = rbOtimo.isChecked();
                Boolean bom = rbBom.isChecked();
                Boolean regular = rbRegular.isChecked();
                Boolean ruim = rbRuim.isChecked();
                Boolean sem = rbSem.isChecked();

                // Regular and Ruim share an initial, so they get two-letter codes "RE" and "RU";
                // the others are single letters.
                if (otimo == true) {
                    perguntaAtual.setResposta("O");
                } else if (bom == true) {
                    perguntaAtual.setResposta("B");
                } else if (regular == true) {
                    perguntaAtual.setResposta("RE");
                } else if (ruim == true) {
                    perguntaAtual.setResposta("RU");
                } else if (sem == true) {
                    perguntaAtual.setResposta("S");
                } else {
                    // Without a selection nothing is recorded and the screen stays on the same
                    // question.
                    Toast.makeText(getActivity(), "Escolha uma opção para avançar.", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    //depois da validação adiciona a resposta na lista de respondidas
                    perguntasRespondidas.add(perguntaAtual);

                    // Decided after the answer is added, so the last question's answer is included
                    // in the batch sent below.
                    if (perguntasRestantes.size() > 0) {
                        ////////////caso tenha mais perguntas das questões continua para as proximas perguntas
                        ////////////paraâmetros para construir a nova pergunta
                        Fragment fragmentPerguntas = new Perguntas();
                        Bundle parcelable = new Bundle();
                        parcelable.putParcelable("regularizadorSelecionado", regularizadorSelecionado);
                        parcelable.putParcelableArrayList("perguntasRestantes", perguntasRestantes);
                        parcelable.putParcelableArrayList("perguntasRespondidas", perguntasRespondidas);
                        fragmentPerguntas.setArguments(parcelable);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, fragmentPerguntas);
                        fragmentTransaction.commit();
                    } else {///////////se não houverem mais perguntas
                        //Salva respostas e volta para as opções do regularizador

                        Toast.makeText(getActivity(), "SALVANDO....", Toast.LENGTH_LONG).show();
                        //salvar respostas "perguntasRespondidas"
                        for (Pergunta r : perguntasRespondidas) {
                            // One send task per answer, started only after the last question;
                            // leaving the questionnaire midway sends nothing.
                            new PesquisaEnviaAsyncTask().execute(r);
                        }

//Recupera infomações do usuário logado-------------------------------------------------------------------
                        //parametros para o fragment de opções
                        Fragment fragmentOpcoes = new RegularizadorOpcoes();
                        Bundle parcelable2 = new Bundle();
                        SharedPreferences sp = getContext().getSharedPreferences("usuario", Context.MODE_APPEND);
                        String codusr = sp.getString("codigo", null);
                        String tipousr = sp.getString("tipo", null);

                        //cria um numero do tipo de usuario para consulta
                        int tipo = 0;
                        // Later tests override earlier ones; an unlisted type code keeps 0, the
                        // same number as "R".
                        tipo = (tipousr.equals("R")) ? 0 : tipo;
                        tipo = (tipousr.equals("MT")) ? 1 : tipo;
                        tipo = (tipousr.equals("S")) ? 2 : tipo;
                        tipo = (tipousr.equals("C")) ? 3 : tipo;
                        tipo = (tipousr.equals("G")) ? 4 : tipo;
                        tipo = (tipousr.equals("N")) ? 5 : tipo;

                        // The refreshed client data arrives in onPostExecute, on the main thread, so
                        // the options screen receives the updated record without the screen waiting.
                        // On the serial executor the query runs after the answers above are sent.
                        new RegularizadorPorClienteAsyncTask() {
                            @Override
                            protected void onPostExecute(String regularizadorquery) {
                                if (!isAdded()) {
                                    return; // the user left the screen while the data came
                                }
                                try {
                                    RegularizadorDAO regularizadorDAO = new RegularizadorDAO(getContext());
                                    Regularizador regularizador;

                                    JSONArray fnArray = new JSONArray(regularizadorquery);
                                    for (int i = 0; i < fnArray.length(); i++) {
                                        JSONObject function = new JSONObject(fnArray.getString(i));
                                        regularizador = new Regularizador();
                                        regularizador.setGernac(function.getInt("GERNAC"));
                                        regularizador.setCodGerente(function.getInt("CODGERENTE"));
                                        regularizador.setCodCoordenador(function.getInt("CODCOORDENADOR"));
                                        regularizador.setCodSupervisor(function.getInt("CODSUPERVISOR"));
                                        regularizador.setCodMonitor(function.getInt("CODMONITOR"));
                                        regularizador.setCodUsur(function.getInt("CODUSUR"));
                                        regularizador.setCodCli(function.getInt("CODCLI"));
                                        regularizador.setCliente(function.getString("CLIENTE"));
                                        regularizador.setContato((function.getString("CONTATO")));
                                        regularizador.setTelefone(function.getString("TELEFONE"));
                                        regularizador.setEmail(function.getString("EMAIL"));
                                        regularizador.setFreqVisita(function.getInt("FREQVISITA"));
                                        regularizador.setVisita(function.getString("VISITA"));
                                        regularizador.setNumSeq(function.getInt("NUMSEQ"));
                                        regularizador.setTipoConsulta(function.getString("TIPOCONSULTA"));
                                        regularizador.setCadastro(function.getInt("CADASTRO"));
                                        regularizador.setResposta(function.getInt("RESPOSTA"));
                                        // Deletes the local rows for the client before inserting the server's
                                        // copy.
                                        regularizadorDAO.del(function.getInt("CODCLI"));
                                        regularizadorDAO.ins(regularizador);
                                        // Ends holding the last returned row; an empty array keeps the record
                                        // that arrived in the arguments.
                                        regularizadorSelecionado = regularizador;
                                    }

                                    // Only the client record is passed; the options screen gets no question
                                    // lists from here.
                                    parcelable2.putParcelable("regularizadorSelecionado", regularizadorSelecionado);
                                    fragmentOpcoes.setArguments(parcelable2);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.content_frame, fragmentOpcoes);
                                    fragmentTransaction.commit();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Toast.makeText(getActivity(), "Erro ao atualizar os dados do cliente.", Toast.LENGTH_LONG).show();
                                }
                            }
                        }.execute(tipo, Integer.parseInt(codusr), regularizadorSelecionado.getCodCli());
//-------------------------------------------------------------------------------------------------
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), "Erro ao atualizar os dados do cliente.", Toast.LENGTH_LONG).show();
                }
            }

        });

        super.onViewCreated(view, savedInstanceState);
    }
}
