package com.evlevik.view.analisevenda2.fragmentsPotencial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;
import controller.ClientePotencialDAO;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;
import model.ClientePotencial;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import servidor.ServidorVendas;
import tasks.RecebimentoDadosService;

@RunWith(RobolectricTestRunner.class)
public class PotencialListaTest {

    private ServidorVendas servidor;
    private MainActivity main;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void rcaFiltraEJustificaUmCliente() {
        abrir("101", "rca101", 0);
        escolher(R.id.spnDataPotencial, data(1));
        assertClientes(1001, 1004);
        escolher(R.id.spnDiaPotencial, "Segunda");
        assertClientes(1001);
        escolher(R.id.spnDiaPotencial, "Todos");
        escolher(R.id.spnPotencialPotencial, "Não");
        assertClientes();
        escolher(R.id.spnDataPotencial, data(2));
        assertClientes(1002);
        escolher(R.id.spnPotencialPotencial, "Todos");
        escolher(R.id.spnDataPotencial, data(1));

        Map<String, Object> enviada = justificar(1004, "Comprou da concorrência", "Trocou de fornecedor", 1001);
        assertEquals(1004, ((Number) enviada.get("codcli")).intValue());
        assertEquals("3", String.valueOf(enviada.get("justificativa")));
        assertEquals("Trocou de fornecedor", enviada.get("obs"));
        assertEquals(data(1), enviada.get("dtanalise"));
    }

    @Test
    public void supervisorFiltraPorRcaETipoEJustificaUmCliente() {
        abrir("30", "sup123", 2);
        escolher(R.id.spnDataPotencial, data(1));
        assertClientes(1001, 1004, 2002, 2003);
        escolher(R.id.spnTipoPotencial, "A");
        assertClientes(1001, 2002);
        escolher(R.id.spnTipoPotencial, "Todos");
        escolher(R.id.spnRcaPotencial, "Maria Conceição Lima");
        assertClientes(2002, 2003);

        Map<String, Object> enviada = justificar(2003, "Cliente fechado", "", 2002);
        assertEquals(2003, ((Number) enviada.get("codcli")).intValue());
        assertEquals(102, ((Number) enviada.get("codusur")).intValue());
        assertEquals("1", String.valueOf(enviada.get("justificativa")));
    }

    @Test
    public void datasDeMesesDiferentesVemDaMaisRecente() throws Exception {
        ClientePotencialDAO dao = new ClientePotencialDAO(RuntimeEnvironment.getApplication());
        for (String data : new String[]{"28/11/2026", "02/12/2026", "30/12/2025"}) {
            ClientePotencial cliente = new ClientePotencial();
            cliente.setDtanalise(new SimpleDateFormat("dd/MM/yyyy").parse(data));
            dao.ins(cliente);
        }
        assertEquals(Arrays.asList("02/12/2026", "28/11/2026", "30/12/2025"), dao.getDateList());
    }

    private void abrir(String login, String senha, int tipo) {
        main = Sessao.entrar(login, senha, tipo);
        sincronizar();
        Sessao.esperar(() -> !new ClientePotencialDAO(main).getDateList().isEmpty());
        Sessao.abrirMenu(main, "Clientes Potenciais");
        assertEquals("Clientes Potenciais", main.getTitle());
    }

    /** The periodic refresh the alarm starts: RecebimentoDadosService runs JustificativaAsyncTask. */
    private void sincronizar() {
        Intent servico = new Intent(main, RecebimentoDadosService.class);
        Robolectric.buildIntentService(RecebimentoDadosService.class, servico).create().startCommand(0, 1);
    }

    /** Justifies a client through its row's dialog; it leaves the list and the next sync sends it. */
    private Map<String, Object> justificar(int codcli, String motivo, String obs, int... ficam) {
        ListView lista = main.findViewById(R.id.lsvPotencial);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            if (((ClientePotencial) lista.getAdapter().getItem(i)).getCodcli() == codcli) {
                lista.getAdapter().getView(i, null, lista).findViewById(R.id.btnJustificar).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialogo = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            dialogo = f instanceof JustificativaDialog ? ((JustificativaDialog) f).getDialog() : dialogo;
        }
        Sessao.escolher((Spinner) dialogo.findViewById(R.id.spnJustificativa), motivo);
        ((EditText) dialogo.findViewById(R.id.edtObsJustificativa)).setText(obs);
        dialogo.findViewById(R.id.btnSalvarJustificativa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialogo.isShowing());
        assertClientes(ficam);

        sincronizar();
        Sessao.esperar(() -> !servidor.justificativas().isEmpty());
        assertEquals(1, servidor.justificativas().size());
        return servidor.justificativas().get(0);
    }

    private void assertClientes(int... codclis) {
        ListView lista = main.findViewById(R.id.lsvPotencial);
        assertEquals(codclis.length, lista.getAdapter().getCount());
        for (int i = 0; i < codclis.length; i++) {
            TextView cliente = lista.getAdapter().getView(i, null, lista).findViewById(R.id.txvClientePotencial);
            assertEquals(codclis[i], Integer.parseInt(cliente.getText().toString().split(" - ")[0]));
        }
        assertEquals(codclis.length + (codclis.length == 1 ? " cliente" : " clientes"),
                ((TextView) main.findViewById(R.id.txvQtdPotencial)).getText().toString());
    }

    private void escolher(int spinner, String valor) {
        Sessao.escolher((Spinner) main.findViewById(spinner), valor);
    }

    private static String data(int diasAtras) {
        return LocalDate.now().minusDays(diasAtras).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
