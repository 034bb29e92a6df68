/*
 * Lists every stored campaign under a banner image and, when a row is tapped, opens a screen
 * chosen by that campaign's code. onViewCreated loads the banner from the DCIM folder.
 * atualizarDados then fills the campanhas field from CampanhaDAO and binds it to the list. Finally
 * a click listener maps the tapped row's codigo to a fragment that replaces content_frame. The
 * listener indexes the same campanhas list the adapter was built from, so row positions match only
 * while both come from one atualizarDados call.
 */
package com.evlevik.view.analisevenda2;

import adapter.lista.CampanhaAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evlevik.view.analisevenda2.fragmentsBeaBa.CampanhaPositive;
import com.evlevik.view.analisevenda2.fragmentsTriunfo.TriunfoPrinc;

import controller.CampanhaDAO;

import java.util.ArrayList;

import model.Campanha;

public class Campanhas extends Fragment {

    private ListView lsvCampanhas;
    private String codigo;
    /**
     * Backing list for both the adapter and the click listener; reassigned on each atualizarDados.
     */
    private ArrayList<Campanha> campanhas;
    private ImageView imgCampanha;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.campanhas, container, false);
    }

    private void atualizarDados() {
        CampanhaDAO dao = new CampanhaDAO(getActivity());
        campanhas = dao.all();

        for(Campanha camp: campanhas) {
            String nome = camp.getNome();

            // Records named "Campanha Rumo ao Sucesso" reach dao.upd while still holding that name
            // and are renamed only in memory afterwards, so the list shows "Campanha Super
            // Prêmios".
            if(camp.getNome().equals("Campanha Rumo ao Sucesso")) {
                dao.upd(camp);
                camp.setNome("Campanha Super Prêmios");
            }

        }

        // The adapter wraps this same list instance, which keeps its rows aligned with the
        // positions used in the click listener.
        CampanhaAdapter adapter = new CampanhaAdapter(getActivity(), R.layout.campanha_item, campanhas);
        lsvCampanhas.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Permite setar valores depois q foi inflado pelo menos
        //Agora pode retornar campos da inflação

        //INFORMAOES DO MENU PRINCIPAL
        getActivity().setTitle("Campanhas");
        SharedPreferences preferences = getActivity().getSharedPreferences( "usuario", Context.MODE_APPEND );
        String nome = preferences.getString("nome",null);
        codigo = preferences.getString("codigo",null);
        String tipo = preferences.getString("tipo",null);

        // Both views are looked up in the activity's hierarchy; lsvCampanhas must be assigned
        // before atualizarDados, which binds the adapter to it.
        lsvCampanhas = (ListView) getActivity().findViewById(R.id.lsvCampanhas);
        imgCampanha = (ImageView) getActivity().findViewById(R.id.imgCampanha);

        try{
        //CARREGA IMAGEM
        String arquivo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        arquivo = arquivo+"/"+"campanhas.png";
        // decodeFile returns null when DCIM/campanhas.png is missing or cannot be decoded, and
        // setImageBitmap(null) then leaves the image empty; any exception here is only printed.
        Bitmap bm = BitmapFactory.decodeFile(arquivo);
        imgCampanha.setImageBitmap(bm);
        }
        catch(Exception e){
            e.printStackTrace();
        }

        atualizarDados();

        try {
            lsvCampanhas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // position indexes the field list, not the adapter, so the two must hold the
                    // same items in the same order.
                    Campanha campanhas = Campanhas.this.campanhas.get(position);
                    Log.e("CAMPANHA", campanhas.getCodigo() + "");
                    // Codes 3, 2, 4 and 1 each open their own fragment; any other code does
                    // nothing. Only 4 and 1 pass the campaign name, under the "nomecampanha" key
                    // that CampanhaGenerica reads back.
                    if (campanhas.getCodigo() == 3) {
                        CampanhaPositive campanhaPositive = new CampanhaPositive();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.content_frame, campanhaPositive);
                        // replace is committed without addToBackStack, so Back does not return to
                        // this list.
                        transaction.commit();
                    } else if (campanhas.getCodigo() == 2) {
                        TriunfoPrinc campanhaTriunfo = new TriunfoPrinc();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.content_frame, campanhaTriunfo);
                        transaction.commit();
                    } else if (campanhas.getCodigo() == 4) {
                        Fragment campanhaGenerica = new CampanhaGenerica();
                        //passando o nome da campanha para o fragment campanha
                        Bundle parametros = new Bundle();
                        parametros.putString("nomecampanha", campanhas.getNome());
                        // The argument bundle is attached before the transaction adds the
                        // fragment, so its onViewCreated can read it.
                        campanhaGenerica.setArguments(parametros);

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.content_frame, campanhaGenerica);
                        transaction.commit();
                    } else if (campanhas.getCodigo() == 1) {
                        Fragment fragmentCampanhaAtivaJa = new CampanhaAtivaJa();
                        //passando o nome da campanha para o fragment campatinaAtivaJa
                        Bundle parametros = new Bundle();
                        parametros.putString("nomecampanha",campanhas.getNome());
                        fragmentCampanhaAtivaJa.setArguments(parametros);

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.content_frame,fragmentCampanhaAtivaJa);
                        transaction.commit();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
