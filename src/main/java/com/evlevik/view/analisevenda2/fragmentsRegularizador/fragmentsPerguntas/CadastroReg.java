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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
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

import tasks.CadastroEnviaAsyncTask;
import tasks.RegularizadorPorClienteAsyncTask;

public class CadastroReg extends Fragment {

    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState){
            View view = inflater.inflate(R.layout.regularizador_cadastro,container,false);
            return view;
    }

    EditText editContato;
    EditText editEmail;
    EditText editTelefone;
    EditText editSequencia;
    Spinner spinnerFreq;
    Spinner spinnerVisita;
    Button btnSalvar;
    TextView txtCodCli;
    TextView txtCliente;
    CheckBox chkContato;
    CheckBox chkEmail;
    CheckBox chkTelefone;

    Regularizador regularizadorSelecionado = new Regularizador();
    ArrayList<Pergunta> perguntasRestantes = new ArrayList<Pergunta>();
    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<Pergunta>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try
        {
            // The arguments must carry all three keys; a missing bundle or field throws, and the
            // catch below then skips wiring every listener.
            Bundle parcelable = this.getArguments();
            regularizadorSelecionado = parcelable.getParcelable("regularizadorSelecionado");
            perguntasRestantes = parcelable.getParcelableArrayList("perguntasRestantes");
            perguntasRespondidas = parcelable.getParcelableArrayList("perguntasRespondidas");
            // Views are looked up in the activity's whole hierarchy rather than the inflated view,
            // so these ids must be unique across the screen.
            spinnerFreq = (Spinner) getActivity().findViewById(R.id.SpinnerFrequencia);
            spinnerVisita = (Spinner) getActivity().findViewById(R.id.SpinnerVisita);
            btnSalvar = (Button)getActivity().findViewById(R.id.btnSalvarCadastro);
            editContato = (EditText)getActivity().findViewById(R.id.editContato);
            chkContato = (CheckBox)getActivity().findViewById(R.id.chkContato);
            editTelefone = (EditText)getActivity().findViewById(R.id.editTelefone);
            chkTelefone = (CheckBox)getActivity().findViewById(R.id.chkTelefone);
            editEmail = (EditText)getActivity().findViewById(R.id.editEmail);
            chkEmail = (CheckBox)getActivity().findViewById(R.id.chkEmail);
            editSequencia = (EditText)getActivity().findViewById(R.id.editSeq);
            txtCodCli = (TextView)getActivity().findViewById(R.id.txtCodCli);
            txtCliente = (TextView)getActivity().findViewById(R.id.txtCliente);

            txtCodCli.setText(String.valueOf(regularizadorSelecionado.getCodCli()));
            txtCliente.setText(String.valueOf(regularizadorSelecionado.getCliente()));

            // A stored literal "null" string is treated as no value and shown as an empty field,
            // never as the word itself.
            if(!regularizadorSelecionado.getContato().equals("null")) {//se o regularizadorSelecionado tiver um contato, aparecerá escrito no edittext
                editContato.setText(regularizadorSelecionado.getContato());
            } else {
                editContato.setText("");
            }

            if(!regularizadorSelecionado.getTelefone().equals("null")){//se o regularizadorSelecionado tiver um telefone, aparecerá escrito no edittext
                editTelefone.setText(regularizadorSelecionado.getTelefone());
            }else{
                editTelefone.setText("");
            }
            if(!regularizadorSelecionado.getEmail().equals("null")){//se o regularizadorSelecionado tiver um email, aparecerá escrito no edittext
                editEmail.setText(regularizadorSelecionado.getEmail());
            }else{
                editEmail.setText("");
            }
            if(!String.valueOf(regularizadorSelecionado.getNumSeq()).equals("null")){//se o regularizadorSelecionado tiver uma sequencia, aparecerá escrito no edittext
                editSequencia.setText(String.valueOf(regularizadorSelecionado.getNumSeq()));
            }else{
                editSequencia.setText("");
            }

            //-----------------------------------------------
            //spinner da frequencia de visitas defini o valor padrão do regularizadorSelecionado
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.frequencia,
                    android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerFreq.setAdapter(adapter);
            int spinnerPosition = adapter.getPosition(String.valueOf(regularizadorSelecionado.getFreqVisita()));
            // Falls back to position 0, which ValidarFormulario rejects, so the user must pick a
            // frequency before saving.
            if(spinnerPosition==-1) {//se o valor não estiver na lista inicia com o spinner no 0
                spinnerFreq.setSelection(0);
            }else{
                spinnerFreq.setSelection(spinnerPosition);
            }
//-----------------------------------------------
            //spinner das visitas defini o valor padrão do regularizadorSelecionado
            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(getActivity(), R.array.Visita,
                    android.R.layout.simple_spinner_item);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerVisita.setAdapter(adapter2);
            int spinnerPosition2 = adapter2.getPosition(regularizadorSelecionado.getVisita());
            // Falls back to position 5, which ValidarFormulario rejects, so the user must pick a
            // visit before saving.
            if(spinnerPosition2==-1) {//se o valor não estiver na lista inicia com o spinner no 5
                spinnerVisita.setSelection(5);
            }else{
                spinnerVisita.setSelection(spinnerPosition2);
            }

            btnSalvar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ValidarFormulario()) {
                        Toast.makeText(getActivity(), "SALVANDO....", Toast.LENGTH_LONG).show();
                        regularizadorSelecionado.setContato(editContato.getText().toString());
                        regularizadorSelecionado.setTelefone(editTelefone.getText().toString());
                        regularizadorSelecionado.setEmail(editEmail.getText().toString());
                        // Only reached after validation, which excludes position 0; the chosen
                        // entry's text must parse as an integer or parseInt throws
                        // NumberFormatException.
                        regularizadorSelecionado.setFreqVisita(Integer.parseInt(spinnerFreq.getSelectedItem().toString()));
                        regularizadorSelecionado.setVisita(spinnerVisita.getSelectedItem().toString());
                        // Validation only guarantees the sequence field is non-empty, not that it
                        // is numeric.
                        regularizadorSelecionado.setNumSeq(Integer.parseInt(editSequencia.getText().toString()));
//                            start cadastro
                        try {
                            CadastroEnviaAsyncTask cadastroEnvia = new CadastroEnviaAsyncTask();
                            // With AsyncTask's default serial executor this send runs before the
                            // query below, so the refreshed row reflects the values just saved.
                            cadastroEnvia.execute(regularizadorSelecionado);
                            SharedPreferences sp = getContext().getSharedPreferences("usuario", Context.MODE_APPEND);
                            String codusr = sp.getString("codigo", null);
                            String tipousr = sp.getString("tipo", null);

                            //cria um numero do tipo de usuario para consulta
                            int tipo = 0;
                            // Each test overrides the previous one; a type code not listed here
                            // keeps 0, the same number as "R".
                            tipo = (tipousr.equals("R")) ? 0 : tipo;
                            tipo = (tipousr.equals("MT")) ? 1 : tipo;
                            tipo = (tipousr.equals("S")) ? 2 : tipo;
                            tipo = (tipousr.equals("C")) ? 3 : tipo;
                            tipo = (tipousr.equals("G")) ? 4 : tipo;
                            tipo = (tipousr.equals("N")) ? 5 : tipo;

                            Toast.makeText(getActivity(), "SALVANDO....", Toast.LENGTH_LONG).show();
                            // The query's answer arrives in onPostExecute, on the main thread: the JSON
                            // is needed before the local copy can be rebuilt, and the screen does not
                            // wait for it.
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
                                            // Local rows for the client are deleted before the fresh copy is
                                            // inserted, so the device keeps the server's version instead of
                                            // piling up duplicates.
                                            regularizadorDAO.del(function.getInt("CODCLI"));
                                            regularizadorDAO.ins(regularizador);
                                            // After the loop this holds the last returned row; an empty array
                                            // leaves the locally edited object in place.
                                            regularizadorSelecionado = regularizador;
                                        }
                                    }catch (Exception erro){
                                        Toast.makeText(getActivity(), "ALGO DEU ERRADO.", Toast.LENGTH_LONG).show();
                                        return;
                                    }


                                    //end cadastro
                                    Fragment fragmentOpcoes = new RegularizadorOpcoes();
                                    Bundle parcelable = new Bundle();
                                    // Both question lists are passed through unchanged so the options screen
                                    // can still continue the questionnaire.
                                    parcelable.putParcelable("regularizadorSelecionado", regularizadorSelecionado);
                                    parcelable.putParcelableArrayList("perguntasRestantes", perguntasRestantes);
                                    parcelable.putParcelableArrayList("perguntasRespondidas", perguntasRespondidas);
                                    fragmentOpcoes.setArguments(parcelable);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.content_frame, fragmentOpcoes);
                                    fragmentTransaction.commit();
                                }
                            }.execute(tipo, Integer.parseInt(codusr), regularizadorSelecionado.getCodCli());
                        }catch (Exception erro){
                            Toast.makeText(getActivity(), "ALGO DEU ERRADO.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        //se o formulario não for válido
                        Toast.makeText(getActivity(), "ALGO DEU ERRADO.", Toast.LENGTH_LONG).show();
                    }
                }

            });

            chkEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking clears and locks the field; the empty text is what gets saved, and
                    // validation accepts it because the box is checked.
                    if (isChecked) {
                        editEmail.setText("");
                        editEmail.setEnabled(false);
                    } else {
                        editEmail.setEnabled(true);
                    }
                }
            });
            chkTelefone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        editTelefone.setText("");
                        editTelefone.setEnabled(false);
                    } else {
                        editTelefone.setEnabled(true);
                    }
                }
            });
            chkContato.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        editContato.setText("");
                        editContato.setEnabled(false);
                    } else {
                        editContato.setEnabled(true);
                    }
                }
            });

        }catch (Exception ex){
            ex.getMessage();
        }
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * A checked box counts as "no value" and satisfies its field even when empty. Position 0 of
     * the frequency spinner and position 5 of the visit spinner are the "not chosen" entries that
     * onViewCreated falls back to, so both must be changed off them before saving.
     */
    private boolean ValidarFormulario() {
        if ((chkContato.isChecked() || editContato.getText().length() != 0) &&
                (chkTelefone.isChecked() || editTelefone.getText().length() != 0) &&
                (chkEmail.isChecked() || editEmail.getText().length() != 0) &&
                spinnerFreq.getSelectedItemPosition() != 0 &&
                spinnerVisita.getSelectedItemPosition() != 5 &&
                editSequencia.getText().length() != 0) {
            return true;
        }
        return false;
    }

}
