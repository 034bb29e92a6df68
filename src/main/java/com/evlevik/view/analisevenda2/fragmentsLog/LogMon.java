/*
 * Presents access-log entries in an expandable list, grouped by the records ArvoreDAO returns for
 * the signed-in user's code with the argument 1. onViewCreated pulls the code from the "usuario"
 * preferences, registers swipe-to-refresh and performs the first load through atualizarDados. Each
 * load replaces the monitores list and the primeiroNivel map, then sets a new ParentLevel adapter.
 * The adapter reads those fields directly from the fragment, so every call sees the current load.
 * Group rows show code, name, entry count and an optional photo; child rows show timestamp and
 * IMEI.
 */
package com.evlevik.view.analisevenda2.fragmentsLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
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

public class LogMon extends Fragment {
    /**
     * Code kept as the raw preference string and passed to ArvoreDAO with "" appended.
     */
    private String codigo;
    private int numTipo;
    private int dt,du;
    private ExpandableListView exlMonGestao;
    /**
     * Entries per group, keyed by the Arvore objects in monitores, which are the same objects the
     * adapter uses for lookup.
     */
    private HashMap<Arvore, ArrayList<LogUsuario>> primeiroNivel;

    /**
     * Groups in DAO order; an index is the group position shown in the list.
     */
    private ArrayList<Arvore> monitores;

    private SwipeRefreshLayout swipeProp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot false: the fragment manager attaches the view to the container.
        View view = inflater.inflate(R.layout.gestaomon, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Log de Acesso");

        exlMonGestao = (ExpandableListView) getActivity().findViewById(R.id.exlMonGestao);

        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        String codigo = prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo",null);

        du = prefs.getInt("du", 0);
        dt = prefs.getInt("dt",0);

        this.codigo = codigo;

        swipeProp = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeMon);

        // The swipe gesture repeats the same full load.
        swipeProp.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        atualizarDados();
                    }
                }
        );

        atualizarDados();
    }

    public void atualizarDados(){
        LogDAO logDAO = new LogDAO(getActivity());
        ArvoreDAO arvoreDAO = new ArvoreDAO(getContext());

        // The constant 1 is handed to both DAO calls and decides which records are listed.
        monitores = arvoreDAO.all(this.codigo + "" , 1);
        // Fresh map each load, so stale groups from a previous refresh are dropped.
        primeiroNivel = new HashMap<Arvore, ArrayList<LogUsuario>>();

        for (Arvore grupo: monitores) {
            ArrayList<LogUsuario> logs = logDAO.all(1, grupo.getCodigo());

            // No entry is stored for a group whose log lookup returns null.
            if(logs != null)
                primeiroNivel.put(grupo,logs);
        }

        // Replacing the adapter forces the list to rebuild every row from the new fields.
        exlMonGestao.setAdapter(new ParentLevel());
        // Hides the refresh spinner once the adapter is set.
        swipeProp.setRefreshing(false);
    }

    public class ParentLevel extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Goes from position to Arvore in monitores, to its list in primeiroNivel, to the
            // entry at childPosition.
            return primeiroNivel.get(monitores.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LogUsuario dadosFilho = (LogUsuario) getChild(groupPosition,childPosition);

            // Inflated only when no recycled view exists; reused views get both texts overwritten.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.log_grid, null);
            }
            // transfer values to the TextView from the ArrayList
            TextView txvData = (TextView) convertView.findViewById(R.id.txvDataAcesso);
            TextView txvImei = (TextView) convertView.findViewById(R.id.txvIMEIAcesso);

            // Day, month and four-digit year separated by slashes, then 24-hour time including
            // seconds.
            txvData.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dadosFilho.getData()));
            txvImei.setText(dadosFilho.getImei());

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Size of the group's entry list; the group header shows the same number.
            return primeiroNivel.get(monitores.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return monitores.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return monitores.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Arvore dadosPai = (Arvore) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.log_titulo, null);
            }

            TextView txvTitulo = (TextView) convertView.findViewById(R.id.txvLogTitulo);
            TextView txvQtde = (TextView) convertView.findViewById(R.id.txvQtdeAcesso);

            txvTitulo.setTypeface(null, Typeface.BOLD);
            txvTitulo.setText(dadosPai.getCodigo() + " - " + dadosPai.getNome());

            txvQtde.setTypeface(null, Typeface.BOLD);
            // Converts the count to text; setText with a plain int would look it up as a resource
            // id.
            txvQtde.setText(getChildrenCount(groupPosition) + "");

            ImageView imgLog = (ImageView) convertView.findViewById(R.id.imgLog);
            // Placeholder first, so a recycled header never keeps the photo of a group that has no
            // file.
            imgLog.setImageResource(R.drawable.semfoto);

            // Name is tipo followed by codigo plus ".jpg" under DCIM; tipo "X" and codigo 7 yield
            // "/X7.jpg".
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath()+"/"+dadosPai.getTipo()+dadosPai.getCodigo()+".jpg";

            File file = new File(path);

            if(file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                imgLog.setImageBitmap(bitmap);
            }

            return (convertView);
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions that change on reload, hence not stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
