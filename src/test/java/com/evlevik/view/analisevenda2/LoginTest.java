package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import controller.AvisoDAO;
import controller.UsuarioDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(new AvisoDAO(main).all(101).size() > 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Home);
    }
}
