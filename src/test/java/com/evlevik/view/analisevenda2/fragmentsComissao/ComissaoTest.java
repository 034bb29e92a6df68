/*
 * Drives the Comissão screen under Robolectric as RCA 101 and checks each tab against the rows
 * ServidorVendas returns from its comissao_* tables. For each period in the filter spinner, the
 * test selects the period and idles the main looper so the tabs reload. It then compares the
 * summary counters and every list's row count with the server rows filtered by codusur 101 and
 * datavalida. The linhas helper does the counting and also binds the first row of each list.
 */
package com.evlevik.view.analisevenda2.fragmentsComissao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;

import java.text.NumberFormat;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class ComissaoTest {

    private ServidorVendas servidor;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    /** Each period picked in the spinner brings that period's figures to every tab. */
    @Test
    public void periodoEscolhidoMudaAsAbas() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Comissão");
        Spinner periodos = main.findViewById(R.id.spnFiltroCom);
        ViewPager abas = main.findViewById(R.id.comissaopager);
        // The loop starts at the last index, so its first setSelection differs from the spinner's
        // initial position 0 and every pass is a real change of period.
        assertEquals(2, periodos.getCount());

        for (int p = periodos.getCount() - 1; p >= 0; p--) {
            periodos.setSelection(p);
            abas.setCurrentItem(0);
            // Idling runs the posted selection and page-change work before any view is read.
            shadowOf(Looper.getMainLooper()).idle();
            String periodo = (String) periodos.getItemAtPosition(p);
            NumberFormat nf = NumberFormat.getInstance();
            for (Map<String, Object> l : servidor.tabela("comissao_resumo")) {
                // equals(101) compares with a boxed Integer, so a row matches only if its codusur
                // is stored as an Integer.
                if (l.get("codusur").equals(101) && l.get("datavalida").equals(periodo)) {
                    assertEquals(String.valueOf(l.get("qtnf")), texto(main, R.id.txvQtdeNFE));
                    assertEquals(nf.format(l.get("vlvenda")), texto(main, R.id.txvVlVenda));
                    assertEquals(nf.format(l.get("comissaobruta")), texto(main, R.id.txvComissaoBruta));
                }
            }
            linhas(main, R.id.lsvExtratoCom, "comissao_extrato", periodo);

            // A ViewPager keeps only pages near the current one created, so the page holding the
            // debit/credit and return lists is shown before those lists are looked up.
            abas.setCurrentItem(3);
            shadowOf(Looper.getMainLooper()).idle();
            linhas(main, R.id.lsvDebCredCom, "comissao_debcred", periodo);
            linhas(main, R.id.lsvDevolucaoCom, "comissao_dev", periodo);
        }
        // Checked once after the loop with periodo null, so every RCA 101 row of comissao_receber
        // counts, whatever its period.
        linhas(main, R.id.lsvReceberCom, "comissao_receber", null);
    }

    /** The list shows the server's rows of RCA 101 for the period (null: all), and its rows bind. */
    private void linhas(MainActivity main, int id, String tabela, String periodo) {
        int n = 0;
        for (Map<String, Object> l : servidor.tabela(tabela)) {
            if (l.get("codusur").equals(101) && (periodo == null || periodo.equals(l.get("datavalida")))) {
                n++;
            }
        }
        ListView lista = main.findViewById(id);
        assertEquals(tabela, n, lista.getAdapter().getCount());
        // Binding position 0 with no convertView inflates a real row, so a row that fails to bind
        // fails here; this relies on at least one matching row.
        lista.getAdapter().getView(0, null, lista);
    }

    private static String texto(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
