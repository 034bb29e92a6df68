/*
 * Shows one campaign, named by the "nomecampanha" argument, as a two-level expandable list: a
 * header row per group and a row per client entry beneath it. onViewCreated loads the headers with
 * AtivaJaDAO.getCabecalho and fetches each header's entries with all(nomeCampanha, codusur) into
 * segundoNivel. Only then does it attach the inner ParentLevel adapter, which reads grupos,
 * segundoNivel and nomeCampanha straight from the fragment. Both row builders choose which fields
 * are visible by testing whether the campaign is "Campanha Ativa Já - Produto".
 */
package com.evlevik.view.analisevenda2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import controller.AtivaJaDAO;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.AtivaJa;

public class CampanhaAtivaJa extends Fragment {

    private ExpandableListView exlGenerica;
    //armazena cabeçalho
    private ArrayList<AtivaJa> grupos;
    //Armazena o filho do cabeçalho
    private HashMap<AtivaJa, ArrayList<AtivaJa>> segundoNivel;
    //Variaveis globais
    private String nomeCampanha;
    /**
     * Host activity, kept so selecao can be set when the view is created.
     */
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // Records 98 in the host MainActivity's selecao field before the layout is inflated.
        activity.selecao = 98;
        //inflando o layout para o fragment
        return inflater.inflate(R.layout.genericaprinc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Recebendo os argumentos do fragment
        Bundle bundl = new Bundle();
        // The campaign name chosen here drives the header query, every child query and the
        // visibility branch in both row builders.
        nomeCampanha = getArguments().getString("nomecampanha");

        exlGenerica = (ExpandableListView) getActivity().findViewById(R.id.exlGenerica);

        //lendo o  usuário o codigo e tipo
        SharedPreferences prefs = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

        //Código
        String codigo = prefs.getString("codigo", null);
        String tipo = prefs.getString("tipo", null);

        //Analisando o Tipo
        if (tipo.equals("R")) {

        } else if (tipo.equals("MT")) {

        } else if (tipo.equals("S")) {

        } else if (tipo.equals("C")) {

        } else if (tipo.equals("G")) {

        } else if (tipo.equals("N")) {

        } else {

        }

        //Preparando o Adapter e o XML
        AtivaJaDAO ativaJaDAO = new AtivaJaDAO(getActivity());
        // One DAO instance serves the header query and every per-header child query below.
        grupos = ativaJaDAO.getCabecalho(nomeCampanha);
        // Keys are the header objects themselves; the adapter later looks them up with the same
        // instances taken from grupos.
        segundoNivel = new HashMap<AtivaJa, ArrayList<AtivaJa>>();


        //populando o HashMap
        for (AtivaJa grupo : grupos) {
            // One query per header, filtered by that header's codusur, so n headers cost n child
            // queries.
            ArrayList<AtivaJa> ativaJa = ativaJaDAO.all(nomeCampanha, grupo.getCodusur());

            // A null result leaves that header with no entry in segundoNivel.
            if (ativaJa != null) {
                segundoNivel.put(grupo, ativaJa);
            }
        }

        // Attached last, so the adapter sees both collections fully built.
        exlGenerica.setAdapter(new ParentLevel());
    }

    //Criando primeiro nível
    public class ParentLevel extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Resolves the header at groupPosition, then indexes its entry list; getChildView and
            // getChildrenCount use the same lookup.
            return segundoNivel.get(grupos.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            //Recuperando os dados do Model

            final AtivaJa ativaJa = segundoNivel.get(grupos.get(groupPosition)).get(childPosition);

            //Criando ou reciclando a view
            if (convertView == null) {
                // Rows are recycled: a new ativaja_detalhe view is inflated only when convertView
                // is null, otherwise the old one is refilled.
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.ativaja_detalhe, null);
            }

            //Criando a lista de itens
            TextView txvAtivaCliente = (TextView) convertView.findViewById(R.id.txvAtivaCliente);
            TextView txvValorUltComp = (TextView) convertView.findViewById(R.id.txvValorUltComp);
            TextView txvDescPromo = (TextView) convertView.findViewById(R.id.txvDescPromo);
            TextView txvValorPromo = (TextView) convertView.findViewById(R.id.txvValorPromo);
            TextView txvDescMf1 = (TextView) convertView.findViewById(R.id.txvDescMf1);
            TextView txvDescMf2 = (TextView) convertView.findViewById(R.id.txvDescMf2);
            TextView txvDescMf3 = (TextView) convertView.findViewById(R.id.txvDescMf3);
            TextView txvDescMf4 = (TextView) convertView.findViewById(R.id.txvDescMf4);
            TextView txvValorMf1 = (TextView) convertView.findViewById(R.id.txvValorMf1);
            TextView txvValorMf2 = (TextView) convertView.findViewById(R.id.txvValorMf2);
            TextView txvValorMf3 = (TextView) convertView.findViewById(R.id.txvValorMf3);
            TextView txvValorMf4 = (TextView) convertView.findViewById(R.id.txvValorMf4);

            //Pegando o formatador de número
            NumberFormat formatador = NumberFormat.getInstance();
            // Uses the default locale's grouping and decimal symbols; setParseIntegerOnly only
            // affects parsing, not the format call below.
            formatador.setParseIntegerOnly(false);

            //formatador para a data
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

            //Definindo os campos
            txvAtivaCliente.setText(ativaJa.getCodCli() + " - " + ativaJa.getNomeCliente());
            // Formats getDataCompra with the dd/MM/yyyy pattern, so day 7 of month 3 shows as
            // "07/03/" followed by the year.
            txvValorUltComp.setText(formato.format(ativaJa.getDataCompra()));
            txvValorPromo.setText(formatador.format(ativaJa.getItensPromo()));

            txvDescMf1.setText(ativaJa.getDescricao1());
            txvDescMf2.setText(ativaJa.getDescricao2());
            txvDescMf3.setText(ativaJa.getDescricao3());
            txvDescMf4.setText(ativaJa.getDescricao4());

            txvValorMf1.setText(ativaJa.getMf1());
            txvValorMf2.setText(ativaJa.getMf2());
            txvValorMf3.setText(ativaJa.getMf3());
            txvValorMf4.setText(ativaJa.getMf4());


            //Tratamento por campanha
            if (nomeCampanha.equals("Campanha Ativa Já - Produto")) {
                //Deixar os campos fora dos itens promo como invisivel e deixar toda
                // visibilidade no mix frente
                txvDescMf1.setVisibility(View.VISIBLE);
                txvDescMf2.setVisibility(View.VISIBLE);
                txvDescMf3.setVisibility(View.VISIBLE);
                txvDescMf4.setVisibility(View.VISIBLE);

                txvValorMf1.setVisibility(View.VISIBLE);
                txvValorMf2.setVisibility(View.VISIBLE);
                txvValorMf3.setVisibility(View.VISIBLE);
                txvValorMf4.setVisibility(View.VISIBLE);

                // For the Produto campaign the four mix rows are shown and the promo pair hidden;
                // INVISIBLE still reserves the hidden views' space in the layout.
                txvDescPromo.setVisibility(View.INVISIBLE);
                txvValorPromo.setVisibility(View.INVISIBLE);

            } else {
                //Desabilitando os itens dos mix
                txvDescMf1.setVisibility(View.INVISIBLE);
                txvDescMf2.setVisibility(View.INVISIBLE);
                txvDescMf3.setVisibility(View.INVISIBLE);
                txvDescMf4.setVisibility(View.INVISIBLE);

                txvValorMf1.setVisibility(View.INVISIBLE);
                txvValorMf2.setVisibility(View.INVISIBLE);
                txvValorMf3.setVisibility(View.INVISIBLE);
                txvValorMf4.setVisibility(View.INVISIBLE);

                // Every other campaign shows only the promo pair, with all eight mix fields
                // hidden.
                txvDescPromo.setVisibility(View.VISIBLE);
                txvValorPromo.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts come from the same map lookup used by getChild, so both always agree on a
            // header's entries.
            return segundoNivel.get(grupos.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return grupos.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return grupos.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // Headers come straight from grupos; this inflater is taken from the outer fragment's
            // activity, while child rows use getContext().
            AtivaJa ativaJa = (AtivaJa) this.getGroup(groupPosition);

            //Criando ou reciclando a view
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) CampanhaAtivaJa.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.ativaja_titulo, null);
            }

            //Criando a lista de itens
            TextView txvAtivaTitulo = (TextView) convertView.findViewById(R.id.txvAtivaTitulo);
            // The title is set bold on every bind, so recycled and newly inflated header rows look
            // alike.
            txvAtivaTitulo.setTypeface(null, Typeface.BOLD);

            TextView txvValorCart = (TextView) convertView.findViewById(R.id.txvValorCart);
            TextView txvDescBase = (TextView) convertView.findViewById(R.id.txvDescBase);
            TextView txvValorBase = (TextView) convertView.findViewById(R.id.txvValorBase);
            TextView txvDescTrab = (TextView) convertView.findViewById(R.id.txvDescTrab);
            TextView txvValorTrab = (TextView) convertView.findViewById(R.id.txvValorTrab);
            TextView txvValorPremio = (TextView) convertView.findViewById(R.id.txvValorPremio);
            TextView txvDescRealiz = (TextView) convertView.findViewById(R.id.txvDescRealiz);
            TextView txvValorRealiz = (TextView) convertView.findViewById(R.id.txvValorRealiz);
            TextView txvDescRealizCli = (TextView) convertView.findViewById(R.id.txvDescRealizCli);
            TextView txvValorRealizCli = (TextView) convertView.findViewById(R.id.txvValorRealizCli);
            TextView txvMf1 = (TextView) convertView.findViewById(R.id.txvMf1);

            // Divides realizmes by 5.0 in floating point, so a value of 12 gives 2.4.
            double acumAte5Cli = (ativaJa.getRealizmes() / 5.0);


            //Definindo os campos
            txvAtivaTitulo.setText(ativaJa.toString());
            // Header numbers are shown by concatenating with an empty string, so they skip the
            // locale formatting that the child rows use.
            txvValorCart.setText(ativaJa.getCarteira() + "");
            txvValorBase.setText(ativaJa.getBase() + "");
            txvValorTrab.setText(ativaJa.getTrabalho() + "");
            txvValorPremio.setText(ativaJa.getPremio() + "");
            txvValorRealiz.setText(ativaJa.getRealizmes() + "");
            // Appends a literal ".00", so an mf1 of 5 shows as "5.00"; txvValorRealizCli on the
            // next line takes mf2.
            txvMf1.setText(ativaJa.getMf1() + ".00");
            txvValorRealizCli.setText(ativaJa.getMf2() + "");

            if (nomeCampanha.equals("Campanha Ativa Já - Produto")) {
                // The Produto campaign hides base, trabalho and the realizado fields; the
                // visibility of txvValorRealizCli and txvMf1 is never changed here.
                txvValorBase.setVisibility(View.INVISIBLE);
                txvValorTrab.setVisibility(View.INVISIBLE);
                txvDescBase.setVisibility(View.INVISIBLE);
                txvDescTrab.setVisibility(View.INVISIBLE);
                txvDescRealiz.setVisibility(View.INVISIBLE);
                txvValorRealiz.setVisibility(View.INVISIBLE);
                txvDescRealizCli.setVisibility(View.INVISIBLE);

            } else {

                // Other campaigns set the same seven views back to visible, covering a header view
                // first bound in the other branch.
                txvValorBase.setVisibility(View.VISIBLE);
                txvValorTrab.setVisibility(View.VISIBLE);
                txvDescBase.setVisibility(View.VISIBLE);
                txvDescTrab.setVisibility(View.VISIBLE);
                txvDescRealiz.setVisibility(View.VISIBLE);
                txvValorRealiz.setVisibility(View.VISIBLE);
                txvDescRealizCli.setVisibility(View.VISIBLE);

            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they do not follow an item if the lists change.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child row accepts selection.
            return true;
        }
    }
}
