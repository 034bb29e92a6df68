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
 * Lists the user's monitors (arvore tipo 1) as groups and each monitor's clients as children.
 * Tapping a child opens RegularizadorOpcoes with that client's questions.
 */
public class RegularizadorMonitor extends Fragment {

    private ExpandableListView exlMonitor;

    private ArrayList<Arvore> monitores = null;
    private HashMap<Arvore, ArrayList<Regularizador>> segundoNivel = null;

    ArrayList<Pergunta> perguntasRestantes = new ArrayList<>();
    ArrayList<Pergunta> perguntasRespondidas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.regularizador_monitor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exlMonitor = (ExpandableListView) getActivity().findViewById(R.id.exlRegMonitor);

        SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String codUsuario = preferences.getString("codigo", null);

        RegularizadorDAO regularizadorDAO = new RegularizadorDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());
        monitores = arvoreDAO.all(codUsuario, 1);

        segundoNivel = new HashMap<>();

        // A monitor with no client gets no map entry and is shown with no children.
        for (Arvore mon : monitores) {
            ArrayList<Regularizador> regularizadores = regularizadorDAO.all(mon.getTipo(), mon.getCodigo());
            if (regularizadores.size() > 0) {
                segundoNivel.put(mon, regularizadores);
            }
        }

        exlMonitor.setAdapter(new ParentLevel());

        exlMonitor.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    Regularizador selecionado = segundoNivel.get(monitores.get(groupPosition)).get(childPosition);

                    PesquisaAsyncTask tarefa = new PesquisaAsyncTask();
                    tarefa.execute(selecionado.getTipoConsulta());
                    perguntasRestantes = tarefa.get();

                    Fragment regularObjeto = new RegularizadorOpcoes();
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("perguntasRestantes", perguntasRestantes);
                    args.putParcelableArrayList("perguntasRespondidas", perguntasRespondidas);
                    args.putParcelable("regularizadorSelecionado", selecionado);
                    regularObjeto.setArguments(args);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, regularObjeto);
                    fragmentTransaction.commit();
                } catch (Exception e) {
                    String m = e.getMessage();
                }
                return false;
            }
        });

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRegMon);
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
            return monitores.size();
        }

        @Override
        public int getChildrenCount(int i) {
            ArrayList<Regularizador> filhos = segundoNivel.get(monitores.get(i));
            return filhos == null ? 0 : filhos.size();
        }

        @Override
        public Object getGroup(int i) {
            return monitores.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return segundoNivel.get(monitores.get(i)).get(i1);
        }

        @Override
        public long getGroupId(int i) {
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
                // Placeholder first, so a recycled row does not keep another monitor's photo.
                image.setImageResource(R.drawable.semfoto);
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + groupItem.getTipo() + groupItem.getCodigo() + ".jpg";
                File imgFile = new File(path);
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(path);
                    image.setImageBitmap(myBitmap);
                }
            } catch (Exception e) {
                String m = e.getMessage();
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
                TextView txvChild1 = (TextView) convertView.findViewById(R.id.txvCliente);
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
