/*
 * Draws a pie chart of the signed-in user's orders, with one slice per Pedido sized by its valor
 * and labelled by its posicao. The user code comes from the "usuario" preferences written by
 * Login. Any failure, such as a missing code or chart view, is only logged.
 */
package com.evlevik.view.analisevenda2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import controller.PedidoDAO;

import java.util.ArrayList;
import java.util.List;

import model.Pedido;

public class PedidoPorPosicao extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        return inflater.inflate(R.layout.pedidoporposicao, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Pedidos por Posição");

        try {
            SharedPreferences preferences = getActivity().getSharedPreferences("usuario", Context.MODE_APPEND);

            String nome = preferences.getString("nome", null);
            String codigo = preferences.getString("codigo", null);
            String tipo = preferences.getString("tipo", null);

            PedidoDAO pedidoDAO = new PedidoDAO(getActivity());
            // parseInt throws if no code was saved. The catch below absorbs it.
            ArrayList<Pedido> array = pedidoDAO.all(Integer.parseInt(codigo));

            // The chart is looked up through the activity's view tree, not the fragment's view.
            PieChart pieChart = (PieChart)getActivity().findViewById(R.id.pieChart);
            pieChart.setDescription("Pedidos por Posição");

            List<Entry> entries = new ArrayList<Entry>();

            for (int i = 0;i < array.size(); i++){
                // The x index i ties entry i to label i, so both lists must stay in the same order
                // and length.
                entries.add(new Entry((float)array.get(i).getValor(),i));
            }

            ArrayList<String> labels = new ArrayList<String>();

            for (int i = 0;i < array.size(); i++){
                labels.add(array.get(i).getPosicao());
            }

            PieDataSet pieDataSet = new PieDataSet(entries, "Pedidos por Posição");
            pieDataSet.setSliceSpace(3f);
            pieDataSet.setSelectionShift(5f);

            // Four colours; the data set reuses them by index modulo the list size when there are
            // more slices.
            ArrayList<Integer> cores = new ArrayList<Integer>();

            cores.add(Color.rgb(211, 47, 47));
            cores.add(Color.rgb(46, 125, 50));
            cores.add(Color.rgb(249, 168, 37));
            cores.add(Color.rgb(0, 176, 255));

            pieDataSet.setColors(cores);

            // This PieData constructor takes the label list as the x values alongside the data
            // set.
            PieData pieData = new PieData(labels, pieDataSet);
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.GRAY);

            pieChart.setData(pieData);

            Legend legenda = pieChart.getLegend();
            legenda.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            legenda.setXEntrySpace(7f);
            legenda.setYEntrySpace(5f);

        }catch (Exception e){
            Log.e("ERRO", "" +e.getMessage());
        }
    }
}
