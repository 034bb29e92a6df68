package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import servidor.ServidorVendas;

/**
 * Test support: the stand-in server with its data reloaded, Firebase started as Android does at app
 * start, and the program's own way in (Login, then LogAcesso's download, then MainActivity).
 */
public final class Sessao {

    private Sessao() {
    }

    /** Starts the stand-in server once per JVM and reloads its data, dropping what earlier tests posted. */
    public static ServidorVendas servidor() {
        ServidorVendas servidor = ServidorVendas.iniciar();
        servidor.reiniciar();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.evlevik.view.analisevenda2.firebaseinitprovider");
        return servidor;
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results to it),
     * letting its clock move on as it waits so that delayed posts (DecoView events) run too.
     */
    public static void esperar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condicao.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("a condição não se cumpriu em 30 s");
    }

    /**
     * Lets the AsyncTasks started so far finish and the main looper run what they post, again
     * while that starts further tasks. The tasks run one after another on the serial executor, so
     * a runnable queued behind them runs once they are done.
     */
    public static void esperarTarefas() {
        while (true) {
            CountDownLatch fim = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(fim::countDown);
            try {
                fim.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs a user's action while the background tasks are held, as on a slow network, and tells
     * whether it came back without waiting for them, so the screen did not freeze. Then lets them
     * finish.
     */
    public static boolean semEsperarOServidor(Runnable acao) {
        CountDownLatch libera = new CountDownLatch(1);
        AtomicBoolean esgotou = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                esgotou.set(!libera.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        acao.run();
        libera.countDown();
        esperarTarefas();
        return !esgotou.get();
    }

    /** Opens the Login screen and fills it. tipo is the spinner position: 0 RCA ... 5 Gerente Nacional. */
    public static Login preencherLogin(String usuario, String senha, int tipo) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((Spinner) login.findViewById(R.id.spnTipo)).setSelection(tipo);
        ((EditText) login.findViewById(R.id.edtUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.edtSenha)).setText(senha);
        return login;
    }

    /** Fills the Login screen, taps Entrar and waits for the server's answer. */
    public static Login logar(String usuario, String senha, int tipo) {
        Login login = preencherLogin(usuario, senha, tipo);
        login.findViewById(R.id.btnLogar).performClick();
        esperarTarefas();
        return login;
    }

    /** Starts the activity that the given one asked for, as Android would. */
    public static <T extends android.app.Activity> T seguir(android.app.Activity origem, Class<T> classe) {
        Intent intent = shadowOf(origem).getNextStartedActivity();
        assertNotNull("nenhuma tela foi aberta", intent);
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** Logs in online, waits for LogAcesso's download and taps Iniciar: the app as a user reaches it. */
    public static MainActivity entrar(String usuario, String senha, int tipo) {
        LogAcesso acesso = seguir(logar(usuario, senha, tipo), LogAcesso.class);
        View iniciar = acesso.findViewById(R.id.btnIniciar);
        esperar(() -> iniciar.getVisibility() == View.VISIBLE);
        iniciar.performClick();
        MainActivity main = seguir(acesso, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens a side-menu entry of MainActivity by its title. */
    public static void abrirMenu(MainActivity main, String titulo) {
        android.widget.ListView menu = main.findViewById(R.id.lsvMenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (titulo.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("o menu não tem " + titulo);
    }

    /** Picks the spinner's entry with the given text, as a user would, and lets the screen react. */
    public static void escolher(Spinner spinner, String valor) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(valor)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(valor + " não está na lista");
    }
}
