package com.evlevik.view.analisevenda2.fragmentsRegularizador;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.view.analisevenda2.R;

import controller.ArvoreDAO;
import controller.RegularizadorDAO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.Pergunta;
import model.Regularizador;

import tasks.PesquisaAsyncTask;

/**
 * Lists the user's supervisors as groups and each supervisor's regularizadores as children.
 * Tapping a child opens RegularizadorOpcoes with the questions for that regularizador.
 */
public class RegularizadorSupervisor extends Fragment {

    private ExpandableListView exlSupervisor;

    private ArrayList<Arvore> supervisores = null;
    private HashMap<Arvore, ArrayList<Regularizador>> segundoNivel = null;

    Regularizador regularizadorSelecionado = new Regularizador();
    ArrayList<Pergunta> perguntasRestantes = new ArrayList<>();
    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.regularizador_supervisor, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlSupervisor = (ExpandableListView) getActivity().findViewById(R.id.extSupervisor);

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codUsuario = preferences.getString("codigo", null);
        String tipo = preferences.getString("tipo", null);

        if (tipo.equals("R")) {
            tipo = "R";
        } else if (tipo.equals("MT")) {
            tipo = "MT";
        } else if (tipo.equals("S")) {
            tipo = "S";
        } else if (tipo.equals("C")) {
            tipo = "C";
        } else if (tipo.equals("G")) {
            tipo=  "G";
        } else if (tipo.equals("N")) {
            tipo = "N";
        }

        RegularizadorDAO regularizadorDAO = new RegularizadorDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        // The second argument is 1 here and 0 in RegularizadorRCA. Otherwise the two screens are
        // built the same way.
        supervisores = arvoreDAO.all(codUsuario, 1);

        segundoNivel = new HashMap<>();

        // A supervisor gets a map key only when it has at least one regularizador. supervisores
        // keeps every entry, so one with none still shows, just with no children. Lookups reuse
        // these same Arvore instances.
        for (Arvore sup : supervisores) {
            ArrayList<Regularizador> regularizadores = new ArrayList<>();
            regularizadores = regularizadorDAO.all(sup.getTipo(), sup.getCodigo());
            if (regularizadores.size() > 0) {
                segundoNivel.put(sup, regularizadores);
            }
        }

        exlSupervisor.setAdapter(new ParentLevel());

        exlSupervisor.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    // Both positions follow the order the adapter used: supervisores, then that
                    // supervisor's list.
                    final Regularizador selecionado = (Regularizador) segundoNivel.get(supervisores.get(groupPosition)).get(childPosition);

                    // The questions arrive in onPostExecute, on the main thread, so the full
                    // question list exists before RegularizadorOpcoes is created and the list does
                    // not freeze while they load.
                    new PesquisaAsyncTask() {
                        @Override
                        protected void onPostExecute(ArrayList<Pergunta> perguntas) {
                            if (!isAdded()) {
                                return; // the user left the screen while the questions came
                            }
                            perguntasRestantes = perguntas;

                            Fragment regularObjeto = new RegularizadorOpcoes();
                            Bundle args = new Bundle();
                            args.putParcelableArrayList("perguntasRestantes", perguntasRestantes);
                            // Nothing in this class adds to perguntasRespondidas, so it always goes out
                            // empty.
                            args.putParcelableArrayList("perguntasRespondidas", perguntasRespondidas);
                            args.putParcelable("regularizadorSelecionado", selecionado);

                            regularObjeto.setArguments(args);

                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.content_frame, regularObjeto);
                            fragmentTransaction.commit();
                        }
                    }.execute(selecionado.getTipoConsulta());

                } catch (Exception e) {
                    // A failure in the lookup or in starting the task is reported to the user, and the
                    // current screen stays.
                    Toast.makeText(getActivity(), "Não foi possível abrir o regularizador.", Toast.LENGTH_SHORT).show();
                }
                // Returning false marks the click as unhandled, so the list's default child-click
                // handling also runs.
                return false;
            }
        });

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRegMonitor);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down only hides the indicator. The data is read once, in onViewCreated.
                swipe.setRefreshing(false);
            }
        });


    }

    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return supervisores.size();
        }

        @Override
        public int getChildrenCount(int i) {
            try {
                // With no map entry for this supervisor, the lookup throws, and the group reports
                // 0 children.
                return segundoNivel.get(supervisores.get(i)).size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getGroup(int i) {
            return supervisores.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            // Only asked for positions below getChildrenCount, so supervisors without an entry
            // never get here.
            return segundoNivel.get(supervisores.get(i)).get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are positions rather than data keys, consistent with hasStableIds() returning
            // false.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            try {
                Arvore groupItem = (Arvore) getGroup(groupPosition);
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.gestao_titulo, null);
                }
                TextView txvParent = (TextView) convertView.findViewById(R.id.txvGestaoTitulo);
                txvParent.setTypeface(null, Typeface.BOLD);
                txvParent.setText(groupItem.getCodigo() + " - " + groupItem.getNome());

                ImageView image = (ImageView) convertView.findViewById(R.id.imgGestao);
                // The placeholder goes in first, because a recycled row would otherwise keep
                // another supervisor's photo when this one has no file.
                image.setImageResource(R.drawable.semfoto);
                // The file name is tipo followed by codigo under DCIM. For example, tipo "S" and
                // codigo 7 give ".../DCIM/S7.jpg".
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" +groupItem.getTipo()+ groupItem.getCodigo() + ".jpg";
                File imgFile = new File(path);
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(path);
                    image.setImageBitmap(myBitmap);
                }
            } catch (Exception e) {
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            try {
                Regularizador childItem = (Regularizador) getChild(groupPosition, childPosition);
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.regularizador_lista_clientes_item, null);
                }
                Arvore parent2 = (Arvore) getGroup(groupPosition);
                final TextView txvChild1 = (TextView) convertView.findViewById(R.id.txvCliente);

                txvChild1.setText(childItem.getCodCli() + " - " + childItem.getCliente());
            } catch (Exception e) {
                String m = e.getMessage();
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }
}
