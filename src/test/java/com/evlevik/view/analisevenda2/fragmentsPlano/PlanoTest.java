/*
 * Checks the Plano de Ação screen for a supervisor and a coordinator: group titles, the plan card
 * under the first group, and the donut counter comparing the month's realized value with the
 * average. abrir advances the main looper clock two seconds so the delayed donut callback writes
 * its counter before it is read. linha finds a server row by codusur in "plano" and by codigo in
 * other tables, and throws AssertionError when none matches.
 */
package com.evlevik.view.analisevenda2.fragmentsPlano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;

import java.text.NumberFormat;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import servidor.ServidorVendas;

/** Plano de Ação from the menu: each level's plans with the month against the 6-month average. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PlanoTest {

    private ServidorVendas servidor;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void supervisorVeOPlanoDeCadaRca() {
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Plano de Ação");
        // The supervisor sees two tabs.
        assertEquals(2, ((TabLayout) main.findViewById(R.id.gestaotabs)).getTabCount());

        ExpandableListView rcas = main.findViewById(R.id.exlRcaGestao);
        // The group title is the code joined to the name in the pessoas row with codigo 101.
        assertEquals("101 - " + linha("pessoas", 101).get("nome"), texto(rcas.getChildAt(0), R.id.txvGestaoTitulo));
        View cartao = abrir(rcas);
        Map<String, Object> plano = linha("plano", 101);
        assertEquals(plano.get("tipo"), texto(cartao, R.id.txvPlanoTitulo));
        // The objective is formatted with the default-locale NumberFormat, as the card prints it.
        assertEquals(NumberFormat.getInstance().format(plano.get("objetivo")), texto(cartao, R.id.txvPlanoObj));
        assertEquals(plano.get("providencia"), texto(cartao, R.id.txvPlanoAcao));
        assertEquals(pct(plano), texto(cartao, R.id.txvContadorPlano));
    }

    @Test
    public void coordenadorVeOPlanoDoSupervisorComAProvidenciaDoGerente() {
        MainActivity main = Sessao.entrar("20", "coo123", 3);
        Sessao.abrirMenu(main, "Plano de Ação");

        ExpandableListView sups = main.findViewById(R.id.exlSupGestao);
        Map<String, Object> plano = linha("plano", 30);
        // The coordinator's group row shows providenciager from supervisor 30's plan.
        assertEquals(plano.get("providenciager"), texto(sups.getChildAt(0), R.id.txvPlanoGer));
        View cartao = abrir(sups);
        // The action layout is hidden in the coordinator's card.
        assertEquals(View.GONE, cartao.findViewById(R.id.layPlanoAcao).getVisibility());
        assertEquals(pct(plano), texto(cartao, R.id.txvContadorPlano));
    }

    /** Expands the first group and lets its donut run; returns the first plan card. */
    private static View abrir(ExpandableListView lista) {
        lista.expandGroup(0);
        // idleFor moves the clock forward and runs tasks that fall due, which plain idle() would
        // leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Index 1 is the first card below group row 0.
        return lista.getChildAt(1);
    }

    private static String pct(Map<String, Object> plano) {
        // With realizadomes 90 and realizmedia 120 the result is 90 / 120 × 100 = 75, so "75%"; a
        // zero average gives an infinite float, which prints as "Infinity%".
        float mes = ((Number) plano.get("realizadomes")).floatValue();
        return String.format("%.0f%%", mes / ((Number) plano.get("realizmedia")).floatValue() * 100f);
    }

    private Map<String, Object> linha(String tabela, int codigo) {
        for (Map<String, Object> l : servidor.tabela(tabela)) {
            // The key column depends on the table: codusur for plano, codigo otherwise.
            if (Integer.valueOf(codigo).equals(l.get(tabela.equals("plano") ? "codusur" : "codigo"))) return l;
        }
        throw new AssertionError(tabela + " sem " + codigo);
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }
}
