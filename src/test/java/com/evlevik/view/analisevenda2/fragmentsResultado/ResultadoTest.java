/*
 * Opens Analise de Resultado Mensal as an RCA, a supervisor and a national user, then checks the
 * tabs and the figures in the expandable lists. Rows are found by title through the Listas helpers
 * (abas, linha, expandir, aninhada, dias, pct, num). Expected texts are built with those helpers'
 * formatting rather than written out as fixed strings.
 */
package com.evlevik.view.analisevenda2.fragmentsResultado;

import static com.evlevik.view.analisevenda2.fragmentsGestao.Listas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ExpandableListView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analise de Resultado Mensal from the menu, with the stand-in server's resultados (dados.txt; sums per level). */
@RunWith(RobolectricTestRunner.class)
public class ResultadoTest {

    @Before
    public void preparar() {
        // Called only for its effect; these tests read just the screen, so the returned server is
        // not kept.
        Sessao.servidor();
    }

    @Test
    public void rcaVeSeuResultadoDoMes() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Analise de Resultado Mensal");

        // An RCA gets a single tab.
        assertEquals(Arrays.asList("Resultado Mensal"), abas(main));
        ExpandableListView lista = main.findViewById(R.id.exlMinhaGestao);
        // 101: Faturamento obj 60000, realizado 42150.30, projetado 58900, sug. dia 2727.27; Mix 120, 87
        // (MeuResultado's ring ends at objetivo + .001)
        View fat = linha(lista, "Faturamento" + dias(main));
        assertEquals(pct(42150.30, 60000.001), texto(fat, R.id.txvContadorInd));
        assertEquals(Arrays.asList(num(60000), num(42150.30), num(58900), num(2727.27)),
                Arrays.asList(texto(fat, R.id.txvGraficoObj), texto(fat, R.id.txvGraficoRealiz),
                        texto(fat, R.id.txvGraficoDef), texto(fat, R.id.txvGraficoRefDia)));
        // The daily-reference box is shown for Faturamento and gone for Mix.
        assertEquals(View.VISIBLE, fat.findViewById(R.id.layGrafRefDia).getVisibility());
        View mix = linha(lista, "Mix" + dias(main));
        assertEquals(pct(87, 120.001), texto(mix, R.id.txvContadorInd));
        assertEquals(View.GONE, mix.findViewById(R.id.layGrafRefDia).getVisibility());
    }

    @Test
    public void supervisorVeSuaEquipePorMonitorEPorRca() {
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Analise de Resultado Mensal");

        assertEquals(Arrays.asList("Resultado Mensal", "Resultado Mensal por Monitor", "Resultado Mensal por RCA"), abas(main));
        // the supervisor's own row sums both RCAs: Faturamento 100000 / 73170.30; below it, monitor 40
        ExpandableListView meu = main.findViewById(R.id.exlMinhaGestao);
        // The supervisor's ring compares 73170.30 with the summed objective 100000, plus the same
        // .001.
        assertEquals(pct(73170.30, 100000.001), texto(linha(meu, "Faturamento" + dias(main)), R.id.txvContadorInd));
        expandir(meu, 0);
        // 73170.30 / 100000 is 73.17%, shown as "73%".
        assertEquals("73%", texto(linha(meu, "40 - Mônica Peçanha"), R.id.txvGestaoPorcent));

        // Monitor tab: monitor 40, its Faturamento chart, and under it one row per RCA
        ExpandableListView mon = main.findViewById(R.id.exlMonGestao);
        expandir(mon, 0);
        ExpandableListView faturamento = aninhada(mon, 0);
        expandir(faturamento, 0);
        // 42150.30 / 60000 is 70.25%, shown as "70%".
        assertEquals("70%", texto(linha(faturamento, "101 - João da Silva"), R.id.txvGestaoPorcent));
        // 31020 / 40000 is 77.55%, shown as "78%", so the percent is rounded rather than cut off.
        assertEquals("78%", texto(linha(faturamento, "102 - Maria Conceição Lima"), R.id.txvGestaoPorcent));

        // RCA tab: RCA 102 (Faturamento 40000 / 31020, projetado 43100)
        ExpandableListView rcas = main.findViewById(R.id.exlRcaGestao);
        // Group 1 is the second RCA, 102.
        expandir(rcas, 1);
        View rca102 = linha(rcas, "Faturamento" + dias(main));
        // Here the denominator is 40000 with no .001 added, unlike the rings above.
        assertEquals(pct(31020, 40000), texto(rca102, R.id.txvContadorInd));
        assertEquals(num(43100), texto(rca102, R.id.txvGraficoDef));
    }

    /** Under the manager, the coordinator rows carry the coordinators' codes and names. */
    @Test
    public void nacionalVeCoordenadoresSobOGerente() {
        // A tipo 5 login; the check walks into the first manager group and its first nested group.
        MainActivity main = Sessao.entrar("1", "nac123", 5);
        Sessao.abrirMenu(main, "Analise de Resultado Mensal");

        ExpandableListView ger = main.findViewById(R.id.exlGerGestao);
        expandir(ger, 0);
        ExpandableListView doGerente = aninhada(ger, 0);
        expandir(doGerente, 0);
        // Only the row's presence is checked, by its full title of code, name and indicator.
        assertNotNull(linha(doGerente, "20 - Cláudia Fernandes - Faturamento"));
    }
}
