package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import model.Usuario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConexaoDadosTest {

    @Test
    public void bancoNovoTemTodasAsTabelasDosDAOs() {
        SQLiteDatabase db = new ConexaoDados(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Set<String> tabelas = new HashSet<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (c.moveToNext()) {
            tabelas.add(c.getString(0));
        }
        c.close();
        for (String t : Arrays.asList("agenda", "arvore", "ativaja", "aviso", "campanha", "clienteinativo", "corte",
                "debcredcom", "devolucao", "devolucaocom", "entrega", "extratocom", "fotoVersao", "fstbeaba",
                "fstcliente", "fstgenerica", "fstgeo", "fstindicadores", "fstjustificativa", "fstprovidencia",
                "fstregularizador", "fstresultados", "fsttriunfo", "fstvendadiagestao", "itemrejeitado", "logacesso",
                "login", "pedido", "pedidoposicao", "pedidorejeitado", "promocao", "recarga", "recebercom",
                "resumocom", "ruptura", "titulo")) {
            assertTrue("falta a tabela " + t, tabelas.contains(t));
        }
    }

    @Test
    public void bancoQuePulouVersoesRecebeCadaPasso() {
        ConexaoDados conexao = new ConexaoDados(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = conexao.getWritableDatabase();
        db.execSQL("DROP TABLE fstjustificativa");
        db.execSQL("DROP TABLE fstvendadiagestao");
        db.setVersion(11);
        conexao.close();

        db = new ConexaoDados(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name IN (?, ?)",
                new String[]{"fstjustificativa", "fstvendadiagestao"});
        assertEquals(2, c.getCount());
        c.close();
    }

    @Test
    public void usuarioGravadoVoltaDoBanco() {
        UsuarioDAO dao = new UsuarioDAO(RuntimeEnvironment.getApplication());
        Usuario u = new Usuario();
        u.setLogin("101");
        u.setNome("Ana RCA");
        u.setSenha("segredo");
        u.setTipo("r");
        u.setCodGrupo(7);
        u.setDiasUteis(22);
        u.setDiasTrabalhados(9);
        dao.ins(u);

        ArrayList<Usuario> todos = dao.all();
        assertEquals(1, todos.size());
        Usuario lido = todos.get(0);
        assertEquals("101", lido.getLogin());
        assertEquals("segredo", lido.getSenha());
        assertEquals("R", lido.getTipo());
        assertEquals(7, lido.getCodGrupo());
        assertEquals(22, lido.getDiasUteis());
        assertEquals(9, lido.getDiasTrabalhados());

        dao.del(0);
        assertTrue(dao.all().isEmpty());
    }
}
