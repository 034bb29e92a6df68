/*
 * Checks Análise de Clientes for each role against figures computed from the server's tables. RCA
 * 101 gets one tab with its own figures and inactive clients. Supervisor 30 gets three tabs,
 * totals over every clientes row, the level below and each RCA's clients, and its clicks are
 * logged. Coordinator and national manager see names one level down, and a supervisor without
 * clients opens with no rows. The h4000dp screen lets the lists lay out all their rows, so
 * getChildAt can reach them.
 */
package com.evlevik.view.analisevenda2.fragmentsCliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;

import java.text.NumberFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.Arvore;

import servidor.ServidorVendas;

/** Análise de Clientes from the menu: the user's own figures, the level below, inactive clients, click logs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ClienteTest {

    private ServidorVendas servidor;
    /**
     * Default-locale formatter; the screen's counts are expected to be formatted the same way.
     */
    private final NumberFormat nf = NumberFormat.getInstance();

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void rcaVeSuaCarteiraComOsClientesInativos() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        ListAdapter menu = ((android.widget.ListView) main.findViewById(R.id.lsvMenu)).getAdapter();
        List<Object> telas = new ArrayList<>();
        // Menu titles seen by an RCA; the two screens checked next must not be among them.
        for (int i = 0; i < menu.getCount(); i++) telas.add(menu.getItem(i));
        assertFalse(telas.contains("Plano de Ação"));
        assertFalse(telas.contains("Acessos"));
        Sessao.abrirMenu(main, "Análise de Clientes");

        assertEquals(1, ((TabLayout) main.findViewById(R.id.gestaotabs)).getTabCount());
        Map<String, Object> meu = linha("clientes", "codusur", 101);
        ExpandableListView lista = main.findViewById(R.id.exlMinhaGestao);
        // No group is expanded yet, so child 0 is group 0's header.
        View grupo = lista.getChildAt(0);
        assertEquals(nf.format(meu.get("qtclientescarteira")), texto(grupo, R.id.txvMinhaCarteira));
        assertEquals(nf.format(meu.get("qtclientesativos")), texto(grupo, R.id.txvMeuAtivo));
        // The ratio label is written only by the delayed donut events, so they are run before
        // reading it.
        animar();
        assertEquals(pct((Integer) meu.get("qtclientesativos"), (Integer) meu.get("qtclientescarteira")),
                texto(grupo, R.id.txvCliCartXAtiv));

        List<String> esperados = new ArrayList<>();
        // Expected inactive clients: each clientesinativo row whose cadcli client has codusur 101,
        // in table order, as "codcli - cliente TIPO".
        for (Map<String, Object> i : servidor.tabela("clientesinativo")) {
            Map<String, Object> cli = linha("cadcli", "codcli", i.get("codcli"));
            if (cli.get("codusur").equals(101)) esperados.add(i.get("codcli") + " - " + cli.get("cliente") + " " + i.get("TIPO"));
        }
        expandir(lista, 0);
        List<String> vistos = new ArrayList<>();
        // Starts at 1 because child 0 is the group header; the rows of expanded group 0 follow it.
        for (int i = 1; i < lista.getChildCount(); i++) {
            View l = lista.getChildAt(i);
            // The screen puts "Status: " before the type, so it is removed before comparing.
            vistos.add(texto(l, R.id.txvInativoGrid) + " " + texto(l, R.id.txvInativoTipo).replace("Status: ", ""));
        }
        assertEquals(esperados, vistos);
    }

    @Test
    public void supervisorVeSeuTotalOMonitorEOsRcasERegistraOsCliques() {
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Análise de Clientes");
        TabLayout abas = main.findViewById(R.id.gestaotabs);
        assertEquals(3, abas.getTabCount());

        // The supervisor's totals add up every clientes row.
        int carteira = 0, ativos = 0;
        for (Map<String, Object> c : servidor.tabela("clientes")) {
            carteira += (Integer) c.get("qtclientescarteira");
            ativos += (Integer) c.get("qtclientesativos");
        }
        ExpandableListView minha = main.findViewById(R.id.exlMinhaGestao);
        View grupo = minha.getChildAt(0);
        assertEquals(nf.format(carteira), texto(grupo, R.id.txvMinhaCarteira));
        animar();
        assertEquals(pct(ativos, carteira), texto(grupo, R.id.txvCliCartXAtiv));
        expandir(minha, 0);
        assertEquals("40 - " + linha("pessoas", "codigo", 40).get("nome"), texto(minha.getChildAt(1), R.id.txvClienteGrid));
        // Rounded to a whole percent, e.g. 2 active of 3 gives 66.67, which rounds to 67 and shows
        // as "67%".
        assertEquals(nf.format(Math.round((double) ativos / carteira * 100)) + "%",
                texto(minha.getChildAt(1), R.id.txvClientePorcent));

        // Tab 2 holds the RCA list.
        abas.getTabAt(2).select();
        ExpandableListView rcas = main.findViewById(R.id.exlRcaGestao);
        expandir(rcas, 0);
        String rca = "101 - " + linha("pessoas", "codigo", 101).get("nome");
        assertEquals(rca, texto(rcas.getChildAt(0), R.id.txvClienteTitulo));
        // The clicks reach the server in the background, so the test waits until both the screen
        // click and the RCA click are logged.
        Sessao.esperar(() -> clicou("Análise de Clientes por RCA") && clicou(rca));

        // Child 1 under expanded group 0 is a nested list of that RCA's clients.
        ExpandableListView cliente = (ExpandableListView) rcas.getChildAt(1);
        expandir(cliente, 0);
        // In the test data, the first inactive client under RCA 101 is 1003.
        assertTrue(texto(cliente.getChildAt(1), R.id.txvInativoGrid).startsWith("1003 - "));
    }

    @Test
    public void supervisoresDoCoordenadorListamOsMonitoresPeloNome() {
        assertEquals("40 - " + linha("pessoas", "codigo", 40).get("nome"),
                rotuloDoNivelAbaixo(Sessao.entrar("20", "coo123", 3), R.id.exlSupGestao));
    }

    @Test
    public void gerentesDoNacionalListamOsCoordenadoresPeloNome() {
        assertEquals("20 - " + linha("pessoas", "codigo", 20).get("nome"),
                rotuloDoNivelAbaixo(Sessao.entrar("1", "nac123", 5), R.id.exlGerGestao));
    }

    @Test
    public void supervisorSemClientesAbreSemLinhas() {
        // Adds person 31 with no clientes rows, before login, so the coordinator's data includes
        // it.
        servidor.adicionarLinha("pessoas", "31 | sup131 | S | Sílvia Nova | 20 | 1 | 1 | 1 | \"\"");
        MainActivity main = Sessao.entrar("20", "coo123", 3);
        Sessao.abrirMenu(main, "Análise de Clientes");
        ((TabLayout) main.findViewById(R.id.gestaotabs)).getTabAt(1).select();
        ExpandableListView grupos = main.findViewById(R.id.exlSupGestao);
        // The groups load in the background, so the test waits until both supervisors are listed.
        Sessao.esperar(() -> grupos.getExpandableListAdapter().getGroupCount() == 2);
        // Group order is not assumed; this finds which index holds 31.
        int semClientes = ((Arvore) grupos.getExpandableListAdapter().getGroup(0)).getCodigo() == 31 ? 0 : 1;

        // Taps the header as a user would. The flat position converts the group index into a list
        // position.
        grupos.performItemClick(null, grupos.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(semClientes)), 0);
        assertTrue(grupos.isGroupExpanded(semClientes));
        // Expanding a supervisor with no clients works and shows zero rows.
        assertEquals(0, grupos.getExpandableListAdapter().getChildrenCount(semClientes));
    }

    /** Second tab, first group, its level-below row in the nested list. */
    private String rotuloDoNivelAbaixo(MainActivity main, int lista) {
        Sessao.abrirMenu(main, "Análise de Clientes");
        ((TabLayout) main.findViewById(R.id.gestaotabs)).getTabAt(1).select();
        ExpandableListView grupos = main.findViewById(lista);
        expandir(grupos, 0);
        // Child 1 under expanded group 0 is the nested list of the level below.
        ExpandableListView aninhada = (ExpandableListView) grupos.getChildAt(1);
        expandir(aninhada, 0);
        return texto(aninhada.getChildAt(1), R.id.txvClienteGrid);
    }

    /**
     * True if the server logged any click with this tipoclick.
     */
    private boolean clicou(String tipoclick) {
        for (Map<String, Object> c : servidor.cliques()) {
            if (tipoclick.equals(c.get("tipoclick"))) return true;
        }
        return false;
    }

    /**
     * Returns the first row whose column equals valor. equals is type-sensitive, so Integer 101
     * matches only Integer cells; no match throws.
     */
    private Map<String, Object> linha(String tabela, String coluna, Object valor) {
        for (Map<String, Object> l : servidor.tabela(tabela)) {
            if (valor.equals(l.get(coluna))) return l;
        }
        throw new AssertionError(tabela + " sem " + coluna + " = " + valor);
    }

    /** The label the donut listener writes once the arc reaches parte on a 0..todo ring. */
    static String pct(int parte, int todo) {
        return String.format("%.0f%%", (float) parte / (float) todo * 100f);
    }

    /**
     * Lets the donut events run: DecoView posts them with a delay, and Sessao.esperar only idles the
     * main looper without moving Robolectric's clock.
     */
    static void animar() {
        // Moves the looper clock two seconds on, running the posts delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void expandir(ExpandableListView lista, int grupo) {
        // The idle after expanding lets the list lay out the new children before getChildAt reads
        // them.
        lista.expandGroup(grupo);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }
}
