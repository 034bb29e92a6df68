package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;

import controller.AvisoDAO;
import controller.PromocaoDAO;
import controller.UsuarioDAO;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ServidorVendas servidor;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
    }

    @Test
    public void loginOnlineBaixaOsDadosEAbreAHome() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);

        SharedPreferences prefs = main.getSharedPreferences("usuario", Context.MODE_APPEND);
        assertEquals("101", prefs.getString("codigo", null));
        assertEquals("R", prefs.getString("tipo", null));
        assertEquals("João da Silva", new UsuarioDAO(main).all().get(0).getNome());
        assertFalse(new AvisoDAO(main).all(101).isEmpty());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Home);

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void entrarNaoEsperaOServidor() {
        Login login = Sessao.preencherLogin("101", "rca101", 0);
        assertTrue(Sessao.semEsperarOServidor(() -> login.findViewById(R.id.btnLogar).performClick()));
        assertEquals(LogAcesso.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRecusadoNaoEntra() {
        Login login = Sessao.logar("101", "errada", 0);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Login inválido", ShadowToast.getTextOfLatestToast());
        assertTrue(new UsuarioDAO(login).all().isEmpty());

        Sessao.logar("101", "", 0);
        assertEquals("Senha Invalida", ShadowToast.getTextOfLatestToast());
        login = Sessao.logar("", "rca101", 0);
        assertEquals("Usuario Invalido", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginOfflineUsaOUsuarioDeHoje() {
        Sessao.entrar("102", "rca102", 0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        int chamadas = servidor.logins().size();

        Login errado = Sessao.logar("102", "outra", 0);
        assertNull(shadowOf(errado).getNextStartedActivity());
        assertEquals("Login inválido", ShadowToast.getTextOfLatestToast());

        MainActivity main = Sessao.seguir(Sessao.logar("102", "rca102", 0), MainActivity.class);
        assertEquals(chamadas, servidor.logins().size());
        assertEquals("102", main.getSharedPreferences("usuario", Context.MODE_APPEND).getString("codigo", null));
    }

    @Test
    public void sincronizacaoComLinhaInvalidaGuardaOQueJaTinha() {
        MainActivity main = Sessao.entrar("101", "rca101", 0);
        List<String> filiais = new PromocaoDAO(main).getFiliais();
        Map<String, Object> invalida = new LinkedHashMap<>(servidor.tabela("promocao").get(0));
        invalida.put("codprod", null);
        servidor.tabela("promocao").add(0, invalida);

        main = Sessao.entrar("101", "rca101", 0);
        assertFalse(filiais.isEmpty());
        assertEquals(filiais, new PromocaoDAO(main).getFiliais());
    }

    @Test
    public void botaoImeiMostraOAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Login login = Sessao.logar("", "", 0);
        login.findViewById(R.id.btnIMEI).performClick();
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a1b2c3", shadowOf(alerta).getMessage().toString());
    }

    @Test
    public void fotosSoBaixamQuandoAVersaoDoServidorMuda() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File inicial = new File(dcim, "plvendas.jpg");
        File campanha = new File(dcim, "campanhas.png");
        File propria = new File(dcim, "0101.jpg");

        Sessao.logar("101", "rca101", 0);
        Sessao.esperarTarefas();
        assertTrue(inicial.exists() && campanha.exists() && propria.exists());

        inicial.delete();
        campanha.delete();
        propria.delete();
        Sessao.logar("101", "rca101", 0);
        Sessao.esperarTarefas();
        assertFalse(inicial.exists() || campanha.exists() || propria.exists());

        servidor.subirVersaoFotoInicial();
        servidor.subirVersaoFoto(101);
        Sessao.logar("101", "rca101", 0);
        Sessao.esperarTarefas();
        assertTrue(inicial.exists() && propria.exists());
        assertFalse(campanha.exists());
    }

    @Test
    public void tokenInseridoParaNovoEAtualizadoParaConhecido() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "aparelho-novo");
        assertNull(token(101));
        Sessao.logar("101", "rca101", 0);
        Sessao.logar("102", "rca102", 0);
        assertEquals("aparelho-novo", token(101).get("imei"));
        assertEquals("aparelho-novo", token(102).get("imei"));
        assertEquals(1, servidor.tokens().stream().filter(t -> "102".equals(String.valueOf(t.get("matricula")))).count());
    }

    private Map<String, Object> token(int matricula) {
        List<Map<String, Object>> tokens = servidor.tokens();
        return tokens.stream().filter(t -> String.valueOf(matricula).equals(String.valueOf(t.get("matricula")))).findFirst().orElse(null);
    }
}
