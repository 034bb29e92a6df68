/*
 * Opens Gestão Online for logins at three levels and checks tab titles, donut counters and chart
 * figures through the Listas helpers. Those helpers expand groups, find rows by their visible text
 * and wait for the delayed text writes. The expected percentages are built with pct from the
 * objective and realized values in the comments, so they round the same way the screens do.
 */
package com.evlevik.view.analisevenda2.fragmentsGestao;

import static com.evlevik.view.analisevenda2.fragmentsGestao.Listas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;
import com.hookedonplay.decoviewlib.DecoView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gestão Online from the menu, with the stand-in server's indicadores (dados.txt; sums per level). */
@RunWith(RobolectricTestRunner.class)
public class GestaoTest {

    @Before
    public void preparar() {
        // Only the side effect matters here; unlike the other tests, this class never queries the
        // server's tables.
        Sessao.servidor();
    }

    @Test
    public void rcaVeSeusIndicadoresDoDia() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Gestão Online");

        // An RCA gets a single tab.
        assertEquals(Arrays.asList("Gestão Online"), abas(main));
        ExpandableListView lista = main.findViewById(R.id.exlMinhaGestao);
        // 101: Faturamento obj 2500, realizado 2310.50, déficit 189.50; Positivação 12, 9, 3
        View fat = linha(lista, "Faturamento" + dias(main));
        // pct(2310.50, 2500) is 2310.5 / 2500 × 100 = 92.42, printed as "92%".
        assertEquals(pct(2310.50, 2500), texto(fat, R.id.txvContObjXRealiz));
        // The second ring puts realized against the déficit: 2310.5 / 189.5 × 100 ≈ 1219.26, so
        // the counter reads "1219%".
        assertEquals(pct(2310.50, 189.50), texto(fat, R.id.txvContNecXRealiz));
        assertEquals(Arrays.asList(num(2500), num(2310.50), num(189.50)),
                Arrays.asList(texto(fat, R.id.txv2GraficoObj), texto(fat, R.id.txv2GraficoRealiz), texto(fat, R.id.txv2GraficoDef)));
        // 9 positivated out of an objective of 12 is 75%.
        assertEquals("75%", texto(linha(lista, "Positivação" + dias(main)), R.id.txvContObjXRealiz));
    }

    @Test
    public void supervisorVeSuaEquipePorMonitorEPorRca() {
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Gestão Online");

        assertEquals(Arrays.asList("Gestão Online", "Gestão por Monitor", "Gestão por RCA"), abas(main));
        // the supervisor's own row sums both RCAs: Faturamento 4300 / 4260.50; below it, monitor 40
        ExpandableListView minha = main.findViewById(R.id.exlMinhaGestao);
        // 4260.50 / 4300 × 100 ≈ 99.08, so the supervisor's own row shows "99%".
        assertEquals(pct(4260.50, 4300), texto(linha(minha, "Faturamento" + dias(main)), R.id.txvContObjXRealiz));
        expandir(minha, 0);
        // The monitor's row shows the same 99% because it carries the same summed totals.
        assertEquals("99%", texto(linha(minha, "40 - Mônica Peçanha"), R.id.txvGestaoPorcent));

        // Monitor tab: monitor 40, its Faturamento chart, and under it one row per RCA
        ExpandableListView mon = main.findViewById(R.id.exlMonGestao);
        expandir(mon, 0);
        // The per-indicator rows live in a list nested inside the expanded group, so later lookups
        // search that inner list.
        ExpandableListView faturamento = aninhada(mon, 0);
        assertEquals(pct(4260.50, 4300), texto(linha(mon, "Faturamento" + dias(main)), R.id.txvContObjXRealiz));
        expandir(faturamento, 0);
        // RCA 101 is 2310.50 of 2500 (92.42 → 92%); RCA 102 is 1950 of 1800 (108.33 → 108%).
        assertEquals("92%", texto(linha(faturamento, "101 - João da Silva"), R.id.txvGestaoPorcent));
        assertEquals("108%", texto(linha(faturamento, "102 - Maria Conceição Lima"), R.id.txvGestaoPorcent));

        // RCA tab: RCA 102 (Faturamento 1800 / 1950, no déficit)
        ExpandableListView rcas = main.findViewById(R.id.exlRcaGestao);
        // Group 1 is the second RCA, 102.
        expandir(rcas, 1);
        View rca102 = linha(rcas, "Faturamento" + dias(main));
        assertEquals(pct(1950, 1800), texto(rca102, R.id.txvContObjXRealiz));
        // 1950 exceeds the objective of 1800, so the déficit printed is 0.
        assertEquals(num(0), texto(rca102, R.id.txv2GraficoDef));

        // a row that showed RCA 101's Faturamento, reused for RCA 102's: one chart's series, no déficit left
        ExpandableListAdapter adapter = rcas.getExpandableListAdapter();
        // The child view built for group 0 is passed back as convertView for group 1. The asserts
        // then prove that the rebind left two series on the objective ring, none on the déficit
        // ring, and an empty déficit counter.
        View reusada = adapter.getChildView(1, 0, false, adapter.getChildView(0, 0, false, null, rcas), rcas);
        assertEquals(2, ((DecoView) reusada.findViewById(R.id.dcObjXRealiz)).getSeriesCount());
        assertEquals(0, ((DecoView) reusada.findViewById(R.id.dcNecXRealiz)).getSeriesCount());
        assertEquals("", ((TextView) reusada.findViewById(R.id.txvContNecXRealiz)).getText().toString());
    }

    /** Under the manager, the coordinator rows carry the coordinators' names; the coordinator tab lists its supervisors. */
    @Test
    public void nacionalVeCoordenadoresSobOGerenteESupervisoresSobOCoordenador() {
        MainActivity main = Sessao.entrar("1", "nac123", 5);
        Sessao.abrirMenu(main, "Gestão Online");

        // The national login sees all six level tabs.
        assertEquals(6, abas(main).size());
        ExpandableListView ger = main.findViewById(R.id.exlGerGestao);
        expandir(ger, 0);
        ExpandableListView doGerente = aninhada(ger, 0);
        expandir(doGerente, 0);
        // Under the manager, a row's text joins the code, the name and the indicator with " - ";
        // this line only checks that such a row exists.
        assertNotNull(linha(doGerente, "20 - Cláudia Fernandes - Faturamento"));

        ExpandableListView coord = main.findViewById(R.id.exlCoordGestao);
        expandir(coord, 0);
        ExpandableListView doCoord = aninhada(coord, 0);
        expandir(doCoord, 0);
        // The coordinator tab's nested list names the supervisor, and that row carries the same
        // 99% as the supervisor's own total.
        assertEquals("99%", texto(linha(doCoord, "30 - Sérgio Assunção - Faturamento"), R.id.txvGestaoPorcent));
    }
}
