/*
 * Opens Promoções as RCA 101, changes the filial and tipo spinners one at a time, and checks that
 * the list shows exactly the server's promocao rows for that pair, in table order. Changing one
 * spinner while the other keeps its value shows that each change refilters using both choices.
 */
package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class PromocoesTest {

    private ServidorVendas servidor;
    /**
     * Set by the test before the helpers run; listadas and escolher read it.
     */
    private MainActivity main;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void listaAsPromocoesDaFilialEDoTipoEscolhidos() {
        main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Promoções");
        assertEquals("Promoções", main.getTitle().toString());

        escolher(R.id.spnFilialPromocao, "1");
        escolher(R.id.spnTipoPromocao, "PROMOCAO");
        assertEquals(esperadas(1, "PROMOCAO"), listadas());
        escolher(R.id.spnTipoPromocao, "LANCAMENTO");
        assertEquals(esperadas(1, "LANCAMENTO"), listadas());
        escolher(R.id.spnFilialPromocao, "2");
        assertEquals(esperadas(2, "LANCAMENTO"), listadas());
    }

    /** The stand-in's rows of one filial and tipo, as the rows show them. */
    private List<String> esperadas(int filial, String tipo) {
        List<String> linhas = new ArrayList<>();
        for (Map<String, Object> p : servidor.tabela("promocao")) {
            // equals against a boxed int only matches filial cells that hold Integer, so a Long or
            // String cell would never match.
            if (p.get("filial").equals(filial) && p.get("tipo").equals(tipo)) {
                // Must match listadas' joined text: the product view shows "codprod - descricao",
                // followed by both dates separated by spaces.
                linhas.add(p.get("codprod") + " - " + p.get("descricao") + " " + p.get("dtinicio") + " " + p.get("dtfim"));
            }
        }
        return linhas;
    }

    private List<String> listadas() {
        ListView lista = main.findViewById(R.id.lsvPromocao);
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // With a null convertView the adapter builds a fresh row for each position, so rows
            // the ListView has not laid out are counted too.
            android.view.View linha = lista.getAdapter().getView(i, null, lista);
            linhas.add(texto(linha, R.id.txvPromoProduto) + " " + texto(linha, R.id.txvPromoDtInicio) + " "
                    + texto(linha, R.id.txvPromoDtFim));
        }
        return linhas;
    }

    private static String texto(android.view.View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    private void escolher(int id, String valor) {
        Sessao.escolher((Spinner) main.findViewById(id), valor);
    }
}
