/*
 * Fills the commission summary view. On each resume it looks up the text fields, loads summary
 * rows for the saved period from ResumoComDAO and the open-title and open-commission totals from
 * ReceberComDAO. It then writes them out through the default-locale NumberFormat. Net commission
 * is computed here from a row's parts rather than read from the DAO.
 */
package com.evlevik.view.analisevenda2.fragmentsComissao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.R;

import controller.ReceberComDAO;
import controller.ResumoComDAO;

import java.text.NumberFormat;
import java.util.ArrayList;

import model.ResumoCom;

public class ComissaoResumo extends Fragment {

    private TextView txvQtdeNFE;
    private TextView txvVlVenda;
    private TextView txvComissaoBruta;
    private TextView txvCredito;
    private TextView txvDebito;
    private TextView txvImposto;
    private TextView txvEstorno;
    private TextView txbComissaoLiq;
    private TextView txbTitAberta;
    private TextView txbComissaoAberta;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.comissaoresumo, container, false);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getView() is non-null here because onCreateView returned the inflated layout, so these
        // lookups stay inside this fragment's view.
        txvQtdeNFE = (TextView) getView().findViewById(R.id.txvQtdeNFE);
        txvVlVenda = (TextView) getView().findViewById(R.id.txvVlVenda);
        txvComissaoBruta = (TextView) getView().findViewById(R.id.txvComissaoBruta);
        txvCredito = (TextView) getView().findViewById(R.id.txvCredito);
        txvDebito = (TextView) getView().findViewById(R.id.txvDebito);
        txvImposto = (TextView) getView().findViewById(R.id.txvImposto);
        txvEstorno = (TextView) getView().findViewById(R.id.txvEstorno);
        txbComissaoLiq = (TextView) getView().findViewById(R.id.txbComissaoLiq);
        txbTitAberta = (TextView) getView().findViewById(R.id.txbTitAberta);
        txbComissaoAberta = (TextView) getView().findViewById(R.id.txbComissaoAberta);
        String periodo = getActivity().getSharedPreferences("periodoCom",getActivity().MODE_APPEND).getString("periodoCom",null);
        ArrayList<ResumoCom> val = new ResumoComDAO(getContext()).all(periodo);
        // getInstance follows the device's default locale, so 1234.5 may show as 1,234.5 or
        // 1.234,5.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setParseIntegerOnly(false);

        ReceberComDAO daoVal = new ReceberComDAO(getContext());
        ArrayList<Double> txbTitAberto = daoVal.getValorTitAberto();
        ArrayList<Double> txbComAberto = daoVal.getValorComAberto();

        // Each open total is written only when its list is non-empty, and only the first element
        // is used; an empty list leaves the field's layout text as it was.
        if(txbTitAberto.size()>0){
            txbTitAberta.setText(formatter.format(txbTitAberto.get(0)));
        }
        if(txbComAberto.size()>0){
            txbComissaoAberta.setText(formatter.format(txbComAberto.get(0)));
        }

        // Every row overwrites the same fields, so with several rows the last one is shown; with
        // none, these fields keep their current text.
        for(ResumoCom i: val){
            txvQtdeNFE.setText(i.getQtnf()+"");
            txvVlVenda.setText(formatter.format(i.getVlvenda()));
            txvComissaoBruta.setText(formatter.format(i.getComissaobruta()));
            txvCredito.setText(formatter.format(i.getCredito()));
            txvDebito.setText(formatter.format(i.getDebito()));
            txvImposto.setText(formatter.format(i.getImposto()));
            txvEstorno.setText(formatter.format(i.getEstornodevolucao()));

            // All five parts are added as stored, so a deduction lowers the total only if it is
            // held as a negative: 100 + 10 + (-5) + (-8) + (-2) = 95.
            double totLiq = i.getComissaobruta()+i.getCredito()+i.getDebito()+i.getImposto()+i.getEstornodevolucao();
            txbComissaoLiq.setText(formatter.format(totLiq));

        }
    }
}
