/*
 * Shows the same two-level access log as the RCA screen, but for a different Arvore category. The
 * login code comes from "usuario" shared preferences. atualizarDados queries ArvoreDAO and LogDAO
 * with the value 2, keys each entry's records in a HashMap and binds them through a new
 * ParentLevel adapter. Headers carry code, name, record count and a DCIM photo; children carry
 * timestamp and IMEI. A swipe repeats the load and then stops the refresh indicator.
 */
package com.evlevik.view.analisevenda2.fragmentsLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import controller.LogDAO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.Arvore;
import model.LogUsuario;

public class LogSup extends Fragment {

    private ExpandableListView exlSupGestao;
    /**
     * Record lists per entry, looked up with the very objects kept in supervisores, so every get
     * matches its put.
     */
    private HashMap<Arvore, ArrayList<LogUsuario>> primeiroNivel;
    /**
     * Defines group order: position n here is the nth group shown.
     */
    private ArrayList<Arvore> supervisores;
    private int numTipo;
    private int du, dt;
    private SwipeRefreshLayout swipeProp;
    private String codigo;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceSatate) {
        View viewPrinc = inflater.inflate(R.layout.gestaosup, container, false);

        return viewPrinc;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Log de Acesso");


        // Resolved through the activity, not the inflated view, so the id must exist in the
        // activity's current hierarchy.
        exlSupGestao = (ExpandableListView) getActivity().findViewById(R.id.exlSupGestao);

        SharedPreferences usuarioShare = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        //Carrega os dados do usuário
        String login = usuarioShare.getString("codigo", null);
        usuarioShare.getString("tipo", null);

        // Both values become 0 when the stored preferences lack them.
        du = usuarioShare.getInt("du", 0);
        dt = usuarioShare.getInt("dt", 0);
        codigo = login;

        swipeProp = (SwipeRefreshLayout)getActivity().findViewById(R.id.swipeSup);
        // A swipe reloads all data; atualizarDados itself clears the refreshing state afterwards.
        swipeProp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });

        // The initial load happens synchronously on the main thread while the view is being set
        // up.
        atualizarDados();
    }

    /**
     * Recreates supervisores and primeiroNivel from the local database and installs a new adapter,
     * on first display and after each swipe.
     */
    public void atualizarDados() {

        LogDAO logSql = new LogDAO(getActivity());

        ArvoreDAO supSql = new ArvoreDAO(getContext());
        // Passes 2 here and also as the first argument to LogDAO.all below, keeping both queries
        // on the same value.
        supervisores = supSql.all(codigo+"", 2);

        primeiroNivel = new HashMap<Arvore, ArrayList<LogUsuario>>();

        // Entries with a null log result are left out of the map but still appear as groups.
        for(Arvore arvore :supervisores){
            ArrayList<LogUsuario> arrLogs = logSql.all(2, arvore.getCodigo());
            if(arrLogs != null){
                primeiroNivel.put(arvore, arrLogs);
            }
        }

        ParentLevel adapterParent = new ParentLevel();

        //Estanciar o list view com o primeiro nivel
        exlSupGestao.setAdapter(adapterParent);
        // Stops the refresh spinner; on the first load nothing is spinning, so it changes nothing.
        swipeProp.setRefreshing(false);
    }

    /**
     * Reads the outer fields directly on each call, so a new instance after each load sees the
     * rebuilt data.
     */
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return supervisores.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return primeiroNivel.get(supervisores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return supervisores.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return primeiroNivel.get(supervisores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Inflates log_titulo only when nothing can be recycled, then overwrites every field so
         * old data cannot leak into the row.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore arvore = (Arvore) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.log_titulo, null);
            }
            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvLogTitulo);
            TextView txvQtde = (TextView) convertView.findViewById(R.id.txvQtdeAcesso);

            txvTitulo.setTypeface(null, Typeface.BOLD);
            // With code 8 and name X the header reads "8 - X".
            txvTitulo.setText(arvore.getCodigo()+" - "+arvore.getNome());

            txvQtde.setTypeface(null, Typeface.BOLD);
            // Shows the same number the list uses as this group's child count.
            txvQtde.setText(getChildrenCount(groupPosition)+"");

            ImageView imgLog = (ImageView) convertView.findViewById(R.id.imgLog);
            // The default image goes in before the file check, so a reused row drops the previous
            // supervisor's photo.
            imgLog.setImageResource(R.drawable.semfoto);

            // Type and code are appended straight after the DCIM path: type 2 and code 8 become
            // ".../DCIM/28.jpg".
            String caminhoFoto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + arvore.getTipo() + arvore.getCodigo() + ".jpg";

            File novoFoto = new File(caminhoFoto);

            if (novoFoto.exists()) {

                Bitmap bitmap = BitmapFactory.decodeFile(caminhoFoto);
                imgLog.setImageBitmap(bitmap);
            }

            return convertView;
        }

        /**
         * Fills a log_grid row, reused when possible, with the record's access time and IMEI.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LogUsuario log = (LogUsuario) getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.log_grid, null);
            }

            TextView txvData = (TextView) convertView.findViewById(R.id.txvDataAcesso);
            TextView txvIMEI = (TextView) convertView.findViewById(R.id.txvIMEIAcesso);


            // Formats as dd/MM/yyyy HH:mm:ss using the device's default time zone.
            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            txvData.setText(fmt.format(log.getData()));
            txvIMEI.setText(log.getImei());


            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
