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
 * Lists the user's RCAs as groups and each RCA's regularizadores as children. Tapping a child
 * opens RegularizadorOpcoes with that regularizador's questions.
 */
public class RegularizadorRCA extends Fragment {


    private ExpandableListView exlRCA;

    private ArrayList<Arvore> rcas = null;
    private HashMap<Arvore, ArrayList<Regularizador>> segundoNivel = null;

    Regularizador regularizadorSelecionado = new Regularizador();
    ArrayList<Pergunta> perguntasRestantes = new ArrayList<>();
    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.regularizador_prop, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlRCA = (ExpandableListView) getActivity().findViewById(R.id.exlMeuRegularizador);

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

        // Monta os RCAs do usuario e os regularizadores de cada um

        RegularizadorDAO regularizadorDAO = new RegularizadorDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        // The second argument is 0 here and 1 in RegularizadorSupervisor. Otherwise the two
        // screens are built the same way.
        rcas = arvoreDAO.all(codUsuario, 0);

        segundoNivel = new HashMap<>();

        // Only groups with at least one regularizador get a map key. rcas still holds every group,
        // so a group with none is shown with no children. Later lookups use the same Arvore
        // instances, so they find their entries.
        for (Arvore a : rcas) {
            ArrayList<Regularizador> regularizadores = new ArrayList<>();
            regularizadores = regularizadorDAO.all(a.getTipo(), a.getCodigo());
            if (regularizadores.size()>0) {
                segundoNivel.put(a, regularizadores);
            }
        }

        exlRCA.setAdapter(new ParentLevel());
        exlRCA.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    // Positions index rcas and that group's list in the same order the adapter
                    // showed them.
                    final Regularizador selecionado = (Regularizador) segundoNivel.get(rcas.get(groupPosition)).get(childPosition);

                    // The questions arrive in onPostExecute, on the main thread, so the whole
                    // question list is ready before the next screen is built and the list does not
                    // freeze while they load.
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
                            // perguntasRespondidas is never filled in this class, so the next screen
                            // starts with no answers.
                            args.putParcelableArrayList("perguntasRespondidas", perguntasRespondidas);
                            args.putParcelable("regularizadorSelecionado", selecionado);

                            regularObjeto.setArguments(args);

                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.content_frame, regularObjeto);
                            fragmentTransaction.commit();
                        }
                    }.execute(selecionado.getTipoConsulta());
                } catch (Exception e) {
                    // A failure in the lookup or in starting the task is shown to the user, and no
                    // navigation happens.
                    Toast.makeText(parent.getContext(), "Não foi possível abrir o regularizador.", Toast.LENGTH_SHORT).show();
                }
                // Reporting the click as unhandled lets the list's default child-click handling
                // run too.
                return false;
            }
        });

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRegProp);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only stops the spinner. The lists are loaded once, in onViewCreated.
                swipe.setRefreshing(false);
            }
        });
    }

    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return rcas.size();
        }

        @Override
        public int getChildrenCount(int i) {
            try {
                // A group with no regularizador has no map entry. The lookup throws, and the group
                // is reported as having 0 children.
                return segundoNivel.get(rcas.get(i)).size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getGroup(int i) {
            return rcas.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            // Only called for positions below getChildrenCount, so it never reaches a group
            // without a map entry.
            return segundoNivel.get(rcas.get(i)).get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are plain positions, not data keys, which matches hasStableIds() returning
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
                // Set the placeholder first. Otherwise a recycled row keeps the previous group's
                // photo when this group has none.
                image.setImageResource(R.drawable.semfoto);
                // The photo is DCIM/<tipo><codigo>.jpg. For example, tipo "R" and codigo 15 give
                // ".../DCIM/R15.jpg".
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +"/"+groupItem.getTipo()+ groupItem.getCodigo() + ".jpg";
                File imgFile = new File(path);
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(path);
                    image.setImageBitmap(myBitmap);
                }
            } catch (Exception e) {
                String m  = e.getMessage();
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
