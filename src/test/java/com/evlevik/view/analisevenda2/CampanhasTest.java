package com.evlevik.view.analisevenda2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import model.Campanha;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import servidor.ServidorVendas;

/** The Campanhas menu and the four campaign screens it opens, for an RCA and for a supervisor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CampanhasTest {

    private static final String JOAO = "101 - João da Silva";
    private static final String MARIA = "102 - Maria Conceição Lima";

    private ServidorVendas servidor;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void rcaVeAsQuatroCampanhasComOsSeusNumeros() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Campanhas");
        ListView lista = main.findViewById(R.id.lsvCampanhas);
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            nomes.add(((Campanha) lista.getAdapter().getItem(i)).getNome());
        }
        assertEquals(Arrays.asList("Campanha Ativa Já", "Campanha Triunfo", "Campanha Positive",
                "Campanha Super Prêmios"), nomes);

        abrir(main, "Campanha Positive");
        assertEquals(Arrays.asList("Campanha Positive"), abas(main));
        List<String> beaba = textos(main.findViewById(R.id.exlMinhaGestao));
        assertTrue(beaba.containsAll(Arrays.asList("Be-a-Bá Mercearia", num(valor("beaba", 101, "metacli")),
                pct(valor("beaba", 101, "totcli"), valor("beaba", 101, "metacli")),
                pct(valor("beaba", 101, "pesorealiz"), valor("beaba", 101, "metapeso")))));
        voltar(main);

        abrir(main, "Campanha Triunfo");
        assertEquals(Arrays.asList("Campanha Super Prêmios "), abas(main));
        List<String> triunfo = textos(main.findViewById(R.id.exlMinhaGestao));
        // The first triunfo row of each RCA is its Faturamento.
        assertTrue(triunfo.containsAll(Arrays.asList("Faturamento Ref.: 100.0%", "Positivação Ref.: 80.0%",
                pct(valor("triunfo", 101, "realizado"), valor("triunfo", 101, "objetivo")),
                num(valor("triunfo", 101, "premio")))));
        voltar(main);

        abrir(main, "Campanha Super Prêmios");
        ExpandableListView generica = expandir(main, R.id.exlGenerica, 0);
        assertTrue(textos(generica).containsAll(Arrays.asList("Mercearia", "Bebidas", JOAO, MARIA,
                "Sérgio Assunção", pct(9800, 15000), pct(7300, 12000))));
        voltar(main);

        abrir(main, "Campanha Ativa Já");
        ExpandableListView ativa = expandir(main, R.id.exlGenerica, 0);
        List<String> clientes = textos(ativa);
        assertTrue(clientes.containsAll(Arrays.asList(JOAO, "38", "600", "1003 - Bar do Zé \"Pinguim\"",
                "1004 - Supermercado Boa Vista")));
        assertFalse(clientes.contains(MARIA));
        voltar(main);
    }

    @Test
    public void supervisorVeAsCampanhasDaSuaEquipe() {
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Campanhas");

        abrir(main, "Campanha Positive");
        assertEquals(Arrays.asList("Campanha Positive", "Campanha Positive por Monitor", "Campanha Positive por RCA"),
                abas(main));
        List<String> equipe = textos(expandir(main, R.id.exlMinhaGestao, 0));
        assertTrue(equipe.containsAll(Arrays.asList("40 - Mônica Peçanha",
                pct(valor("beaba", 101, "totcli") + valor("beaba", 102, "totcli"),
                        valor("beaba", 101, "metacli") + valor("beaba", 102, "metacli")))));
        assertTrue(textos(main.findViewById(R.id.exlRcaGestao)).containsAll(Arrays.asList(JOAO, MARIA)));
        voltar(main);

        abrir(main, "Campanha Triunfo");
        assertEquals(Arrays.asList("Campanha Super Prêmios ", "Campanha Super Prêmios por RCA"), abas(main));
        List<String> meu = textos(expandir(main, R.id.exlMinhaGestao, 0));
        assertTrue(meu.containsAll(Arrays.asList(JOAO, MARIA, num(valor("triunfo", 102, "premio")),
                pct(valor("triunfo", 101, "realizado") + valor("triunfo", 102, "realizado"),
                        valor("triunfo", 101, "objetivo") + valor("triunfo", 102, "objetivo")),
                num(valor("triunfo", 101, "premio") + valor("triunfo", 102, "premio")))));
        ExpandableListView rcas = expandir(main, R.id.exlRcaGestao, 1);
        assertTrue(textos(rcas).containsAll(Arrays.asList(JOAO, MARIA,
                pct(valor("triunfo", 102, "realizado"), valor("triunfo", 102, "objetivo")))));
        assertNotNull(((ImageView) rcas.findViewById(R.id.imgGanhou)).getDrawable());
        voltar(main);

        abrir(main, "Campanha Super Prêmios");
        assertTrue(textos(main.findViewById(R.id.exlGenerica)).containsAll(Arrays.asList("Mercearia", "Bebidas")));
        voltar(main);

        abrir(main, "Campanha Ativa Já");
        ExpandableListView ativa = expandir(main, R.id.exlGenerica, 1);
        assertTrue(textos(ativa).containsAll(Arrays.asList(JOAO, MARIA, "2003 - Lanchonete Sabor Caseiro")));
        voltar(main);
    }

    @Test
    public void trofeuSaiDaLinhaReaproveitadaDeIndicadorSemPremio() {
        // João's rows, shown first, all have a prize; Maria's third indicator has none.
        servidor.adicionarLinha("triunfo", "101 | Mix | 50 | 90 | 60 | 4.09 | 200 | 150");
        servidor.adicionarLinha("triunfo", "102 | Mix | 50 | 90 | 20 | 4.09 | 200 | 0");
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Campanhas");
        abrir(main, "Campanha Triunfo");
        ExpandableListView rcas = expandir(main, R.id.exlRcaGestao, 0);
        rcas.collapseGroup(0);
        expandir(main, R.id.exlRcaGestao, 1);
        View mix = rcas.getChildAt(4); // 101, 102, then Maria's Faturamento, Positivação and Mix
        assertTrue(textos(mix).contains("Mix Ref.: 50.0%"));
        assertNull(((ImageView) mix.findViewById(R.id.imgGanhou)).getDrawable());
        assertNotNull(((ImageView) rcas.getChildAt(2).findViewById(R.id.imgGanhou)).getDrawable());
    }

    @Test
    public void indicadorSemMetaMostraZeroPorCento() {
        servidor.adicionarLinha("beaba", "101 | Be-a-Bá Bebidas | 0 | 3 | 0 | 40 | 100 | 10");
        MainActivity main = Sessao.entrar("1", "nac123", 5);
        Sessao.abrirMenu(main, "Campanhas");
        abrir(main, "Campanha Positive");
        ((TabLayout) main.findViewById(R.id.gestaotabs)).getTabAt(abas(main).indexOf("Campanha Positive por Gerente")).select();
        animar();
        List<String> gerentes = textos(expandir(main, R.id.exlGerGestao, 0));
        assertTrue(gerentes.toString(), gerentes.contains("Be-a-Bá Bebidas"));
        assertFalse(gerentes.toString(), gerentes.stream().anyMatch(t -> t.contains("Infinity") || t.contains("NaN")));
    }

    /** Taps a campaign of the list by name, then lets the donut events (after 250 ms) run. */
    private static void abrir(MainActivity main, String nome) {
        ListView lista = main.findViewById(R.id.lsvCampanhas);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            if (((Campanha) lista.getAdapter().getItem(i)).getNome().equals(nome)) {
                lista.performItemClick(null, i, i);
                animar();
                return;
            }
        }
        fail("não há " + nome);
    }

    /** Back from a campaign shows the list again. */
    private static void voltar(MainActivity main) {
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Campanhas);
        assertEquals("Campanhas", main.getTitle());
        assertEquals(0, main.selecao);
    }

    private static ExpandableListView expandir(MainActivity main, int lista, int grupo) {
        ExpandableListView exl = main.findViewById(lista);
        exl.expandGroup(grupo);
        animar();
        return exl;
    }

    /** DecoView runs its events on the main looper after their delay, so the clock must move. */
    private static void animar() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static List<String> abas(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.gestaotabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    private static List<String> textos(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textos(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The donut's label: realized over objective in the float arithmetic of the listener. */
    private static String pct(double realizado, double objetivo) {
        return String.format("%.0f%%", (float) realizado / (float) objetivo * 100f);
    }

    private static String num(double v) {
        return NumberFormat.getInstance().format(v);
    }

    /** A column of the server's row of one RCA. */
    private double valor(String tabela, int codusur, String coluna) {
        for (Map<String, Object> l : servidor.tabela(tabela)) {
            if (((Number) l.get("codusur")).intValue() == codusur) {
                return ((Number) l.get(coluna)).doubleValue();
            }
        }
        throw new AssertionError(tabela + " sem " + codusur);
    }
}
