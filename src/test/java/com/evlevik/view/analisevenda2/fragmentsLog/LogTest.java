/*
 * Checks the Acessos screen for a supervisor: the tab titles, the access count beside the first
 * monitor, and the child rows under RCA 101, in the order of the server's logacesso rows. The
 * h4000dp qualifier gives a very tall screen, so the group and child rows are laid out and
 * getChildAt reaches them without scrolling.
 */
package com.evlevik.view.analisevenda2.fragmentsLog;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import servidor.ServidorVendas;

/** Acessos from the menu: the access log of each person below the user, grouped by level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class LogTest {

    @Test
    public void supervisorVeOsAcessosDoMonitorEDosRcas() {
        ServidorVendas servidor = Sessao.servidor();
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Sessao.abrirMenu(main, "Acessos");
        TabLayout abas = main.findViewById(R.id.gestaotabs);
        assertEquals("Acessos dos Monitores", abas.getTabAt(0).getText());
        assertEquals("Acessos dos RCAs", abas.getTabAt(1).getText());

        ExpandableListView monitores = main.findViewById(R.id.exlMonGestao);
        assertEquals("40 - Mônica Peçanha", texto(monitores.getChildAt(0), R.id.txvLogTitulo));
        // The counter must equal the number of logacesso rows whose usuario is 40.
        assertEquals(String.valueOf(acessos(servidor, 40).size()), texto(monitores.getChildAt(0), R.id.txvQtdeAcesso));

        ExpandableListView rcas = main.findViewById(R.id.exlRcaGestao);
        assertEquals("101 - João da Silva", texto(rcas.getChildAt(0), R.id.txvLogTitulo));
        rcas.expandGroup(0);
        // Idling after expandGroup lets the list lay out the new child rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> vistos = new ArrayList<>();
        List<String> esperados = new ArrayList<>();
        for (Map<String, Object> a : acessos(servidor, 101)) {
            esperados.add(a.get("data") + " " + a.get("imei"));
            // The group row sits at child index 0, so the k-th access (1-based) is at index k.
            View linha = rcas.getChildAt(esperados.size());
            vistos.add(texto(linha, R.id.txvDataAcesso) + " " + texto(linha, R.id.txvIMEIAcesso));
        }
        assertEquals(esperados, vistos);
        // The layout holds the group row, one row per access, and exactly one row after them.
        assertEquals(1 + esperados.size() + 1, rcas.getChildCount());
    }

    private static List<Map<String, Object>> acessos(ServidorVendas servidor, int usuario) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : servidor.tabela("logacesso")) {
            // Boxing usuario and calling equals on it never throws when a row has no usuario; such
            // a row simply does not match.
            if (Integer.valueOf(usuario).equals(l.get("usuario"))) out.add(l);
        }
        return out;
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }
}
