/*
 * Lists the user's notices loaded through AvisoDAO, reloads them on a swipe-down gesture and opens
 * a matching screen when a notice is tapped. onViewCreated reads the user code from the "usuario"
 * preferences, finds the SwipeRefreshLayout and ListView, and then calls atualizarDados, which
 * replaces the avisos field and the list adapter together. The tap handler searches the notice
 * description for keywords. For pending orders and ruptures it stores the notice's tipo in its own
 * preferences file before switching fragments.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.AvisoAdapter;

import android.content.Context;
import android.content.SharedPreferences;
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

import controller.AvisoDAO;

import java.util.ArrayList;

import model.Aviso;

public class Avisos extends Fragment {
    private SwipeRefreshLayout swipe;
    private ListView lsvAvisos;
    /**
     * User code read once in onViewCreated and parsed as an int on every reload.
     */
    private String codigo;
    /**
     * The list behind the current adapter; reassigned on each reload so a tap's position always
     * indexes the list on screen.
     */
    private ArrayList<Aviso> avisos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //inflando o layout para o fragment
        return inflater.inflate(R.layout.avisos, container, false);
    }
    /**
     * Needs codigo, lsvAvisos and swipe already set, which is why onViewCreated assigns them
     * before the first call. A fresh adapter is set each time, and setRefreshing(false) stops the
     * spinner both after a swipe and after the first load.
     */
    private void atualizarDados(){
        AvisoDAO avisoDAO = new AvisoDAO(getActivity());
        avisos = avisoDAO.all(Integer.parseInt(codigo));

        AvisoAdapter adapt = new AvisoAdapter(getActivity(),R.layout.avisoitem,avisos);

        lsvAvisos.setAdapter(adapt);
        swipe.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Titulo
        getActivity().setTitle("Avisos Importantes");

        //Obter os dados do usuário
        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);
        String nome = prefs.getString("nome", null);

        //Código do usuário
        codigo = prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo", null);

        //Pegando a referencia do SwipeRefreshLayout e do ListView
        swipe = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeAviso);
        // Both views come from the activity's hierarchy, and the swipe listener and first load
        // below use them.
        lsvAvisos = (ListView) getActivity().findViewById(R.id.lsvAviso);

        //Setando listener no swipe
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });

        //carregando os dados
        atualizarDados();

        //Setando ItemClickListener
        try {
            // The try block only surrounds registering the listener; anything thrown later inside
            // onItemClick happens outside it.
            lsvAvisos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Aviso aviso = null;

                    // Read from the field at tap time, so after a reload it indexes the new list,
                    // matching the adapter on screen.
                    aviso = avisos.get(position);

                    // Keywords are tested in this fixed order and the first match wins, so a
                    // description containing both "Devolução" and "Entrega" opens Devolucoes. Each
                    // branch replaces the fragment in content_frame without adding a back-stack
                    // entry.
                    if (aviso.getDescricao().contains("Devolução")){
                        Fragment dev = new Devolucoes();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame, dev);
                        fm.commit();

                    } else if(aviso.getDescricao().contains("Titulos")){
                        Fragment tit = new Titulos();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame,tit);
                        fm.commit();

                    } else if (aviso.getDescricao().contains("Pedido - Pendente")){
                        //Gravando o Filial para recuperar depois
                        SharedPreferences prefs = getActivity().getSharedPreferences("filial", Context.MODE_APPEND);
                        // The notice's tipo is kept as "filial" in the "filial" preferences file;
                        // commit() writes synchronously, so the value is stored before Pedidos is
                        // created.
                        SharedPreferences.Editor editorfilial = prefs.edit();
                        editorfilial.putString("filial",aviso.getTipo());
                        editorfilial.commit();

                        Fragment ped = new Pedidos();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame, ped);
                        fm.commit();

                    } else if (aviso.getDescricao().contains("Pedidos Rejeitado")){
                        Fragment rej = new Rejeitados();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame, rej);
                        fm.commit();

                    } else if (aviso.getDescricao().contains("Entrega")){
                        Fragment ent = new Entregas();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame, ent);
                        fm.commit();

                    } else if (aviso.getDescricao().contains("Corte")){
                        Fragment cort = new CorteDetalhe();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame, cort);
                        fm.commit();

                    } else if(aviso.getDescricao().contains("Recarga")) {
                        Fragment rec = new RecargaDetalhe();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame, rec);
                        fm.commit();

                    } else if(aviso.getDescricao().contains("Ruptura")) {
                        //Gravando o tipo de ruptura para recuperar depois
                        SharedPreferences prefs = getActivity().getSharedPreferences("tiporup", Context.MODE_APPEND);
                        // Same pattern as the pending-order branch, keeping the notice's tipo
                        // under "tiporup" before Rupturas is created.
                        SharedPreferences.Editor editortiporup = prefs.edit();
                        editortiporup.putString("tiporup",aviso.getTipo());
                        editortiporup.commit();

                        Fragment rupt = new Rupturas();
                        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.content_frame, rupt);
                        fm.commit();

                    }else {
                        // Reached when the description contains none of the keywords above.
                        Toast.makeText(getContext(), "Ainda não existe um detalhamento para este aviso", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
