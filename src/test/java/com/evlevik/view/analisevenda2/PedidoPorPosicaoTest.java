/*
 * Logs in as user 30 and opens the orders-by-position screen. It then checks that the pie chart
 * has one slice per _posicao value of the server's pedido table, sized by its order count, and
 * that the screen title matches.
 */
package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class PedidoPorPosicaoTest {

    private ServidorVendas servidor;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void pizzaTemUmaFatiaPorPosicaoComOsPedidosDoSupervisor() {
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Pedidos por Posição");

        // Every order belongs to an RCA under supervisor 30, so the server counts all of them.
        Map<String, Float> esperado = new HashMap<>();
        for (Map<String, Object> p : servidor.tabela("pedido")) {
            // merge adds 1 per order under its position, e.g. three rows with the same _posicao
            // give 3f.
            esperado.merge((String) p.get("_posicao"), 1f, Float::sum);
        }
        PieData dados = ((PieChart) main.findViewById(R.id.pieChart)).getData();
        Map<String, Float> fatias = new HashMap<>();
        for (Entry e : dados.getDataSet().getValues()) {
            // An entry's x index points into the chart's x labels, which turns the slices into a
            // label-to-value map.
            fatias.put(dados.getXVals().get(e.getXIndex()), e.getVal());
        }
        // Map equality ignores slice order, but an extra slice, a missing slice or a different
        // count fails.
        assertEquals(esperado, fatias);
        assertEquals("Pedidos por Posição", main.getTitle().toString());
    }
}
