/*
 * Exercises the region analysis flow: a filter fragment with spinners and a search button, then
 * MeuMapa, whose GoogleMap markers, info window and counters are checked against the server's
 * clientegeo rows. The first test also reads the locally stored rows through VendaGeoDAO and
 * checks that back returns to FiltroMapa. The second test checks that the progress bar's max and
 * progress both equal the total client count. Sessao.esperar polls because spinners and markers
 * are not ready when the screen opens.
 */
package com.evlevik.view.analisevenda2.fragmentsMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import controller.VendaGeoDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Arvore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    private ServidorVendas servidor;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    /** The coordinator filters one RCA's clients: stored in fstgeo, one coloured marker each, counters; back to the filter. */
    @Test
    public void filtroMostraOsClientesNoMapaEVoltaAoFiltro() {
        MainActivity main = Sessao.entrar("20", "coo123", 3);
        Sessao.abrirMenu(main, "Analise de Faturamento por Região");
        Spinner supervisores = main.findViewById(R.id.spnSupervisor);
        Spinner rcas = main.findViewById(R.id.spnRCA);
        // The RCA spinner has no adapter until its options are loaded, so selecting before this
        // would find nothing.
        Sessao.esperar(() -> rcas.getAdapter() != null);
        // The coordinator's supervisor spinner starts on supervisor 30.
        assertEquals(30, ((Arvore) supervisores.getSelectedItem()).getCodigo());
        // Every entry is scanned and the last one with code 101 is selected; if none has that
        // code, the default selection stays.
        for (int i = 0; i < rcas.getCount(); i++) {
            if (((Arvore) rcas.getItemAtPosition(i)).getCodigo() == 101) {
                rcas.setSelection(i);
            }
        }
        ((Spinner) main.findViewById(R.id.spnStatus)).setSelection(0);
        ((Spinner) main.findViewById(R.id.spnAtendimento)).setSelection(0);
        main.findViewById(R.id.btnPesquisaMapa).performClick();

        // The search replaces the content of content_frame with MeuMapa.
        Sessao.esperar(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeuMapa);
        Fragment mapa = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        GoogleMap map = ((SupportMapFragment) mapa.getChildFragmentManager().findFragmentById(R.id.mapprop)).getMap();
        Sessao.esperar(() -> map.getMarkers().size() > 0);

        // Hues by client, from the rule of MeuMapa: 120 sold, 60 open order, 0 inactive, 240 possible (codcli 0).
        Map<Integer, Float> cor = new HashMap<>();
        cor.put(1001, 120f);
        cor.put(1002, 60f);
        cor.put(1003, 0f);
        cor.put(1004, 0f);
        cor.put(0, 240f);
        List<Map<String, Object>> clientes = new ArrayList<>();
        for (Map<String, Object> l : servidor.tabela("clientegeo")) {
            if (l.get("codusur").equals(101)) {
                clientes.add(l);
            }
        }
        assertEquals(5, clientes.size());
        // The rows stored locally, read back through the DAO with argument 20, must match the
        // server rows in count.
        assertEquals(clientes.size(), new VendaGeoDAO(main).all(20).size());
        assertEquals(clientes.size(), map.getMarkers().size());
        // Markers are paired with clients by index, so the map must add them in the server's row
        // order.
        for (int i = 0; i < clientes.size(); i++) {
            Map<String, Object> c = clientes.get(i);
            Marker m = map.getMarkers().get(i);
            // Apostrophes are removed from the client name in the marker title.
            assertEquals("Cliente: " + c.get("codcli") + " - " + ((String) c.get("cliente")).replace("'", ""), m.getTitle());
            // cor is keyed by the row's codcli, and the hue must match exactly (delta 0).
            assertEquals(cor.get(c.get("codcli")), m.getIcon().getHue(), 0);
            // The snippet uses "&" to separate the sales line from the service day; startsWith
            // lets more text follow.
            assertTrue(m.getSnippet().startsWith("Vl. Venda: " + c.get("vlvenda") + "   Vl. Venda Prev.: " + c.get("vlprev")
                    + "&Dia de Atendimento: " + c.get("dia")));
        }
        // The camera ends on the last marker added, index 4 of five.
        assertEquals(map.getMarkers().get(4).getPosition(), map.getCameraPosition().target);
        // Five clients in all: 1001 and 1002 are active, 1003 and 1004 inactive, and codcli 0 is
        // the one possible client.
        assertEquals("5", texto(main, R.id.txvMapTot));
        assertEquals("2", texto(main, R.id.txvMapAtiv));
        assertEquals("2", texto(main, R.id.txvMapInativ));
        assertEquals("1", texto(main, R.id.txvMapPossiv));

        Marker primeiro = map.getMarkers().get(0);
        TextView venda = map.getInfoWindowAdapter().getInfoContents(primeiro).findViewById(R.id.txvVendaMap);
        // The info window's sales text is the part of the snippet before the first "&".
        assertEquals(primeiro.getSnippet().split("&")[0], venda.getText().toString());

        main.onBackPressed();
        Sessao.esperar(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FiltroMapa);
        // Going back also resets main.selecao to 0.
        assertEquals(0, main.selecao);
    }

    /** The progress bar gets the number of clients as its maximum, so it is full when all are stored. */
    @Test
    public void barraChegaAoFimComTodosOsClientes() {
        MainActivity main = Sessao.entrar("1", "nac123", 5);
        Sessao.abrirMenu(main, "Analise de Faturamento por Região");
        ProgressBar barra = main.findViewById(R.id.barMapa);
        Spinner rcas = main.findViewById(R.id.spnRCA);
        Sessao.esperar(() -> rcas.getAdapter() != null);
        // The national login searches with the default filters.
        main.findViewById(R.id.btnPesquisaMapa).performClick();
        Sessao.esperar(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeuMapa);

        // The expected count covers every clientegeo row, not just one RCA's.
        int todos = servidor.tabela("clientegeo").size();
        assertEquals(todos, barra.getMax());
        assertEquals(todos, barra.getProgress());
    }

    private static String texto(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
