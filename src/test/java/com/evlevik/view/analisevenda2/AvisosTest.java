/*
 * Robolectric tests of the Avisos screen for user 101 with role 0. The main test reads the notice
 * list straight from the test server's /avisos/0/101 endpoint and checks that the screen has as
 * many rows. It then taps each notice and compares the detail fragment's type and row count with a
 * count computed from the server's own tables. Two smaller tests check that a recycled row resets
 * its labels when it moves away from a pending-orders notice, and that the deliveries detail sets
 * its own title. Each test logs in and opens the menu itself, while preparar only takes the
 * server.
 */
package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class AvisosTest {

    private ServidorVendas servidor;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    /** The notices the server computes for RCA 101, as the app downloads them. */
    private JSONArray avisosDoServidor() throws Exception {
        // Reads the endpoint over HTTP as UTF-8 and parses only the first line, so the answer must
        // be a one-line JSON array; try-with-resources closes the stream.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new URL(servidor.url() + "/avisos/0/101").openStream(), "UTF-8"))) {
            return new JSONArray(in.readLine());
        }
    }

    /** Rows of a server table that belong to RCA 101 (through the client's owner) and pass the filter. */
    private int doRca101(String tabela, Predicate<Map<String, Object>> filtro) {
        // A row counts only if cadcli has a client with the row's codcli and codusur 101, and the
        // row also passes filtro. For example, a devolucao row with codcli 7 counts when cadcli
        // holds codcli 7 with codusur 101. cadcli is scanned once per row.
        return (int) servidor.tabela(tabela).stream()
                .filter(l -> servidor.tabela("cadcli").stream().anyMatch(c -> Objects.equals(c.get("codcli"), l.get("codcli"))
                        && Objects.equals(c.get("codusur"), 101)))
                .filter(filtro).count();
    }

    private static Fragment tela(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static int linhas(MainActivity main, int lista) {
        return ((ListView) main.findViewById(lista)).getAdapter().getCount();
    }

    /** Opens the notice whose description contains the text; returns the screen it opened. */
    private static Fragment tocarAviso(MainActivity main, String texto) {
        ListView lista = main.findViewById(R.id.lsvAviso);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // Each row is built from the adapter to read its title, then clicked with that view
            // and position. The fragment in content_frame is returned after the looper drains.
            View linha = lista.getAdapter().getView(i, null, lista);
            if (((TextView) linha.findViewById(R.id.txvAvisoTitulo)).getText().toString().contains(texto)) {
                lista.performItemClick(linha, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return tela(main);
            }
        }
        // Reached when no row title contains the text, i.e. the screen and the server answer
        // disagree.
        throw new AssertionError("nenhum aviso com " + texto);
    }

    @Test
    public void cadaAvisoDoUsuarioAbreSeuDetalheEVoltaAosAvisos() throws Exception {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Avisos Importantes");
        JSONArray avisos = avisosDoServidor();
        // The screen must list exactly as many notices as the server returns for this user.
        assertEquals(avisos.length(), linhas(main, R.id.lsvAviso));

        for (int i = 0; i < avisos.length(); i++) {
            JSONObject aviso = avisos.getJSONObject(i);
            String texto = aviso.getString("aviso");
            String tipo = aviso.getString("tipo");
            // tipo is kept because two branches filter the expected rows by it: the filial column
            // of pedido and the tipo column of ruptura.
            Fragment detalhe = tocarAviso(main, texto);

            // Branches are tried in this order by substring, so a description holding two keys
            // goes to the first one that matches.
            if (texto.contains("Devolução")) {
                assertTrue(detalhe instanceof Devolucoes);
                assertEquals(doRca101("devolucao", l -> true), linhas(main, R.id.lsvDevolucao));
            } else if (texto.contains("Titulos")) {
                assertTrue(detalhe instanceof Titulos);
                assertEquals(doRca101("titulo", l -> true), linhas(main, R.id.lsvDevolucao));
            } else if (texto.contains("Pedido - Pendente")) {
                assertTrue(detalhe instanceof Pedidos);
                // Only pending orders whose filial equals the notice's tipo are counted.
                assertEquals(doRca101("pedido", l -> tipo.equals(l.get("filial"))), linhas(main, R.id.lsvDevolucao));
            } else if (texto.contains("Pedidos Rejeitado")) {
                assertTrue(detalhe instanceof Rejeitados);
                ExpandableListAdapter pedidos = ((ExpandableListView) main.findViewById(R.id.exlRejeitados)).getExpandableListAdapter();
                assertEquals(doRca101("rejeitadocab", l -> true), pedidos.getGroupCount());
                for (int g = 0; g < pedidos.getGroupCount(); g++) {
                    View cabecalho = pedidos.getGroupView(g, false, null, null);
                    // The header reads "Pedido " and the number. The prefix is stripped so the
                    // number can be matched against numpedrca, and the group must have as many
                    // children as the server's rejected items with _codusur 101 and that number.
                    String numPed = ((TextView) cabecalho.findViewById(R.id.txvPedRej)).getText().toString().replace("Pedido ", "");
                    long itens = servidor.tabela("rejeitadoitem").stream()
                            .filter(l -> Objects.equals(l.get("_codusur"), 101) && numPed.equals(l.get("numpedrca"))).count();
                    assertEquals(itens, pedidos.getChildrenCount(g));
                }
            } else if (texto.contains("Entrega")) {
                assertTrue(detalhe instanceof Entregas);
                assertEquals(doRca101("entrega", l -> true), linhas(main, R.id.lsvDevolucao));
            } else if (texto.contains("Corte")) {
                assertTrue(detalhe instanceof CorteDetalhe);
                assertEquals(doRca101("corte", l -> true), linhas(main, R.id.lsvCorteLog));
            } else if (texto.contains("Recarga")) {
                assertTrue(detalhe instanceof RecargaDetalhe);
                assertEquals(doRca101("recarga", l -> true), linhas(main, R.id.lsvRecarga));
            } else if (texto.contains("Ruptura")) {
                assertTrue(detalhe instanceof Rupturas);
                // Ruptura rows are not limited to 101's clients, only to the notice's tipo.
                assertEquals(servidor.tabela("ruptura").stream().filter(l -> tipo.equals(l.get("tipo"))).count(),
                        linhas(main, R.id.lsvRuptura));
            } else {
                // A notice with no known detail stays on Avisos with a toast. continue skips the
                // selecao and back checks, since no detail was opened.
                assertTrue(detalhe instanceof Avisos);
                assertEquals("Ainda não existe um detalhamento para este aviso", ShadowToast.getTextOfLatestToast());
                continue;
            }
            // Every opened detail is expected with selecao 99, and back must return to Avisos with
            // 0 before the next notice is tapped.
            assertEquals(99, main.selecao);
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tela(main) instanceof Avisos);
            assertEquals(0, main.selecao);
        }
    }

    @Test
    public void linhaReaproveitadaDePedidoPendenteVoltaARotuloDeObjetivo() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Avisos Importantes");
        ListView lista = main.findViewById(R.id.lsvAviso);
        // Keeps the index of the last pending-orders row and of the last other row. The fixture
        // must hold at least one of each.
        int pendente = -1;
        int outro = -1;
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            String texto = ((model.Aviso) lista.getAdapter().getItem(i)).getDescricao();
            if (texto.contains("Pedido - Pendente")) pendente = i; else outro = i;
        }
        View linha = lista.getAdapter().getView(pendente, null, lista);
        assertEquals("Total de Pedidos: ", ((TextView) linha.findViewById(R.id.txvObjDesc)).getText().toString());
        // Passing the pending row as convertView makes the adapter reuse it, and its labels must
        // go back to Objetivo and Realizado instead of keeping Total de Pedidos.
        linha = lista.getAdapter().getView(outro, linha, lista);
        assertEquals("Objetivo: ", ((TextView) linha.findViewById(R.id.txvObjDesc)).getText().toString());
        assertEquals("Realizado: ", ((TextView) linha.findViewById(R.id.txvRealizDesc)).getText().toString());
    }

    @Test
    public void entregasMostramTituloProprio() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Avisos Importantes");
        // Opening the Entrega notice must replace the activity title with "Entregas do Dia".
        tocarAviso(main, "Entrega");
        assertEquals("Entregas do Dia", main.getTitle().toString());
    }
}
