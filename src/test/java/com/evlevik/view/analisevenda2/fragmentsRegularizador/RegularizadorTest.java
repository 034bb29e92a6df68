package com.evlevik.view.analisevenda2.fragmentsRegularizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.fragmentsPerguntas.CadastroReg;
import controller.RegularizadorDAO;
import java.util.Map;
import model.Regularizador;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class RegularizadorTest {

    private ServidorVendas servidor;
    private MainActivity main;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void rcaRespondeAPesquisaDoSeuCliente() {
        abrir("101", "rca101", 0);
        ListView lista = main.findViewById(R.id.lsvMeuRegularizador);
        assertEquals(3, lista.getAdapter().getCount());
        TextView linha = lista.getAdapter().getView(1, null, lista).findViewById(R.id.txvCliente);
        assertEquals("101 - 1002 - Padaria D'Ávila", linha.getText().toString());
        tocar(1);
        responderPesquisa(1002, 3);
        assertEquals(1, new RegularizadorDAO(main).getSelected(1002).getResposta());
        // back from the last question without the lists: Pesquisa fetches them again
        clicar(R.id.btnOpcoesPesquisa);
        assertEquals("Como o cliente avalia o atendimento do RCA?", texto(R.id.textoPergunta));
    }

    @Test
    public void rcaAtualizaOCadastroDoSeuCliente() {
        abrir("101", "rca101", 0);
        tocar(2);
        assertEquals("1003 - Bar do Zé \"Pinguim\"", texto(R.id.txvOpcoesCliente));
        assertEquals("Cadastro: pendente", texto(R.id.txvOpcoesCadastro));
        clicar(R.id.btnOpcoesCadastro);
        preencher(R.id.editContato, "Carlos Souza");
        preencher(R.id.editTelefone, "(11) 95555-1003");
        ((CheckBox) main.findViewById(R.id.chkEmail)).setChecked(true);
        preencher(R.id.editSeq, "7");
        spinner(R.id.SpinnerFrequencia).setSelection(2);
        spinner(R.id.SpinnerVisita).setSelection(2);
        clicar(R.id.btnSalvarCadastro);

        Map<String, Object> enviado = cadastroEnviado("Carlos Souza");
        assertEquals("", enviado.get("email"));
        assertEquals("Quarta", enviado.get("visita"));
        assertEquals(2, ((Number) enviado.get("freqvisita")).intValue());
        assertEquals("Carlos Souza", new RegularizadorDAO(main).getSelected(1003).getContato());
    }

    @Test
    public void cadastroSemFrequenciaOuSemDiaDeVisitaEhRecusado() {
        abrir("101", "rca101", 0);
        tocar(1);
        clicar(R.id.btnOpcoesCadastro);
        preencher(R.id.editContato, "Ana");
        preencher(R.id.editTelefone, "(11) 4002-1002");
        preencher(R.id.editEmail, "ana@padaria.example");
        preencher(R.id.editSeq, "3");
        // 1002 has no frequency (0) and no visit day (null): both spinners start on "Selecione"
        assertEquals(0, spinner(R.id.SpinnerFrequencia).getSelectedItemPosition());
        assertEquals(5, spinner(R.id.SpinnerVisita).getSelectedItemPosition());
        clicar(R.id.btnSalvarCadastro);
        assertEquals("ALGO DEU ERRADO.", ShadowToast.getTextOfLatestToast());
        spinner(R.id.SpinnerFrequencia).setSelection(1);
        clicar(R.id.btnSalvarCadastro);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CadastroReg);
        assertTrue(servidor.cadastros().isEmpty());
    }

    @Test
    public void supervisorRespondeAPesquisaPeloMonitorEVoltaNaMesmaAba() {
        abrir("30", "sup123", 2);
        ViewPager pager = main.findViewById(R.id.gestaopager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Regularizador de Clientes por Monitor", pager.getAdapter().getPageTitle(1));
        ((TabLayout) main.findViewById(R.id.gestaotabs)).getTabAt(1).select();
        ExpandableListView monitores = main.findViewById(R.id.extSupervisor);
        assertEquals(1, monitores.getExpandableListAdapter().getGroupCount());
        assertEquals(5, monitores.getExpandableListAdapter().getChildrenCount(0));
        tocarFilho(monitores, 0, 2002);
        responderPesquisa(2002, 3);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RegularizadorPrincipal);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.gestaopager)).getCurrentItem());
    }

    @Test
    public void supervisorAtualizaOCadastroPeloRca() {
        abrir("30", "sup123", 2);
        ExpandableListView rcas = main.findViewById(R.id.exlMeuRegularizador);
        assertEquals(2, rcas.getExpandableListAdapter().getGroupCount());
        tocarFilho(rcas, 1, 2001);
        assertEquals("Cadastro: atualizado", texto(R.id.txvOpcoesCadastro));
        clicar(R.id.btnOpcoesCadastro);
        // the client's saved data fills the form, so only the contact changes
        assertEquals(2, spinner(R.id.SpinnerFrequencia).getSelectedItemPosition());
        assertEquals("Terça", spinner(R.id.SpinnerVisita).getSelectedItem());
        preencher(R.id.editContato, "Regina C. Lima");
        clicar(R.id.btnSalvarCadastro);

        Map<String, Object> enviado = cadastroEnviado("Regina C. Lima");
        assertEquals(2001, ((Number) enviado.get("codcli")).intValue());
        assertEquals("regina@emporio.example", enviado.get("email"));
    }

    @Test
    public void toquesDoSupervisorNaoEsperamOServidor() {
        abrir("30", "sup123", 2);
        ExpandableListView rcas = main.findViewById(R.id.exlMeuRegularizador);
        rcas.expandGroup(1);
        assertTrue(Sessao.semEsperarOServidor(() -> rcas.performItemClick(null, 2, 0)));
        assertEquals("2001 - Empório Conceição", texto(R.id.txvOpcoesCliente));
        clicar(R.id.btnOpcoesCadastro);
        preencher(R.id.editContato, "Regina C. Lima");
        assertTrue(Sessao.semEsperarOServidor(() -> main.findViewById(R.id.btnSalvarCadastro).performClick()));
        cadastroEnviado("Regina C. Lima");

        main.onBackPressed();
        Sessao.esperarTarefas();
        ((TabLayout) main.findViewById(R.id.gestaotabs)).getTabAt(1).select();
        ExpandableListView monitores = main.findViewById(R.id.extSupervisor);
        monitores.expandGroup(0);
        assertTrue(Sessao.semEsperarOServidor(() -> monitores.performItemClick(null, 1, 0)));
        clicar(R.id.btnOpcoesPesquisa);
        for (int i = 0; i < 3; i++) {
            ((RadioButton) main.findViewById(R.id.rbOtimo)).setChecked(true);
            assertTrue(Sessao.semEsperarOServidor(() -> main.findViewById(R.id.btnPerguntaProxima).performClick()));
        }
        assertEquals("Pesquisa: respondida", texto(R.id.txvOpcoesPesquisa));
    }

    private void abrir(String login, String senha, int tipo) {
        main = Sessao.entrar(login, senha, tipo);
        Sessao.abrirMenu(main, "Regularizador de Clientes");
        Sessao.esperar(() -> main.findViewById(R.id.lsvMeuRegularizador) != null);
        assertEquals("Regularizador de Clientes", main.getTitle());
    }

    /** Answers every question (Ótimo); the answers reach the server and the re-fetched client is answered. */
    private void responderPesquisa(int codcli, int perguntas) {
        assertEquals("Pesquisa: pendente", texto(R.id.txvOpcoesPesquisa));
        clicar(R.id.btnOpcoesPesquisa);
        for (int i = 0; i < perguntas; i++) {
            ((RadioButton) main.findViewById(R.id.rbOtimo)).setChecked(true);
            clicar(R.id.btnPerguntaProxima);
        }
        assertEquals(perguntas, servidor.respostas().size());
        for (Map<String, Object> r : servidor.respostas()) {
            assertEquals(codcli, ((Number) r.get("codcli")).intValue());
            assertEquals("O", r.get("resposta"));
        }
        assertEquals("Pesquisa: respondida", texto(R.id.txvOpcoesPesquisa));
    }

    /** The one contact the server received, also shown on the options re-fetched after saving. */
    private Map<String, Object> cadastroEnviado(String contato) {
        assertEquals(1, servidor.cadastros().size());
        assertEquals(contato, servidor.cadastros().get(0).get("contato"));
        assertEquals("Cadastro: atualizado", texto(R.id.txvOpcoesCadastro));
        assertTrue(texto(R.id.txvOpcoesContato).startsWith("Contato: " + contato + "\n"));
        return servidor.cadastros().get(0);
    }

    private void tocar(int posicao) {
        ((ListView) main.findViewById(R.id.lsvMeuRegularizador)).performItemClick(null, posicao, posicao);
        Sessao.esperarTarefas();
    }

    private void tocarFilho(ExpandableListView lista, int grupo, int codcli) {
        lista.expandGroup(grupo);
        int c = 0;
        while (((Regularizador) lista.getExpandableListAdapter().getChild(grupo, c)).getCodCli() != codcli) {
            c++;
        }
        lista.performItemClick(null, lista.getFlatListPosition(ExpandableListView.getPackedPositionForChild(grupo, c)), c);
        Sessao.esperarTarefas();
    }

    private void clicar(int id) {
        main.findViewById(id).performClick();
        Sessao.esperarTarefas();
    }

    private void preencher(int id, String texto) {
        ((EditText) main.findViewById(id)).setText(texto);
    }

    private Spinner spinner(int id) {
        return main.findViewById(id);
    }

    private String texto(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
