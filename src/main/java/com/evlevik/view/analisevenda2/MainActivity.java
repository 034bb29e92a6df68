/*
 * Builds a side menu of screen titles filtered by the role code "tipo" from the "usuario"
 * preferences, and swaps the chosen screen into content_frame. The menu titles are also the keys
 * of abrir's switch, so a title added to telas needs a matching case there, otherwise abrir shows
 * Home under that title. Detail screens put a code in the public field selecao when they build
 * their view (Rejeitados and RecargaDetalhe use 99). onBackPressed maps that code through telaPai
 * to a new instance of the parent screen. Both abrir and back reset selecao to 0 before showing
 * the next screen.
 */
package com.evlevik.view.analisevenda2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evlevik.view.analisevenda2.fragmentsCliente.ClientePrincipal;
import com.evlevik.view.analisevenda2.fragmentsComissao.ComissaoPrincipal;
import com.evlevik.view.analisevenda2.fragmentsGestao.GestaoPrincipal;
import com.evlevik.view.analisevenda2.fragmentsLog.LogPrincipal;
import com.evlevik.view.analisevenda2.fragmentsMap.FiltroMapa;
import com.evlevik.view.analisevenda2.fragmentsPlano.PlanoPrincipal;
import com.evlevik.view.analisevenda2.fragmentsPotencial.PotencialLista;
import com.evlevik.view.analisevenda2.fragmentsRegularizador.RegularizadorPrincipal;
import com.evlevik.view.analisevenda2.fragmentsResultado.ResultadoPrincipal;

import java.util.ArrayList;

/**
 * Hosts every screen in content_frame. The side menu lists the top-level screens the logged-in
 * role may open; back returns from a detail screen to the one that opened it (selecao).
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Parent code of the current detail screen, written by detail fragments; telaPai knows 95 to
     * 99, and any other value, including 0, counts as top level.
     */
    public int selecao;
    public int selecaoAbaRegularizador;

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    /**
     * Visible menu entries in display order; a tap's list position indexes straight into this list
     * because the menu adapter is built from it.
     */
    private ArrayList<String> telas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // A missing "tipo" counts as "R", so a user with no stored role gets the RCA menu.
        SharedPreferences prefs = getSharedPreferences("usuario", Context.MODE_APPEND);
        String tipo = prefs.getString("tipo", "R");

        // The first seven entries are shown for every role; the ones below depend on tipo. Tracing
        // the rules, "R" ends with 12 entries (adding Comissão, Regularizador, Clientes
        // Potenciais, Pedidos and Promoções) and "S" ends with 15 (everything except Comissão).
        telas = new ArrayList<>();
        telas.add("Página Inicial");
        telas.add("Avisos Importantes");
        telas.add("Agenda");
        telas.add("Campanhas");
        telas.add("Gestão Online");
        telas.add("Analise de Resultado Mensal");
        telas.add("Análise de Clientes");
        // R and MT have no supervisor level below them: PlanoPageAdapter would show empty tabs.
        if (!tipo.equals("R") && !tipo.equals("MT")) {
            telas.add("Plano de Ação");
        }
        // LogPageAdapter gets 0 pages for R.
        if (!tipo.equals("R")) {
            telas.add("Acessos");
        }
        // commission is downloaded for R only
        if (tipo.equals("R")) {
            telas.add("Comissão");
        }
        // regularizador data is downloaded for R, MT and S only
        if (tipo.equals("R") || tipo.equals("MT") || tipo.equals("S")) {
            telas.add("Regularizador de Clientes");
        }
        // ClientePotencialDAO.getList knows the levels R, S and G
        if (tipo.equals("R") || tipo.equals("S") || tipo.equals("G")) {
            telas.add("Clientes Potenciais");
        }
        // Shown for every role, like Promoções at the end.
        telas.add("Pedidos por Posição");
        // FiltroMapa picks a supervisor of the user's tree
        if (tipo.equals("S") || tipo.equals("C") || tipo.equals("G") || tipo.equals("N")) {
            telas.add("Analise de Faturamento por Região");
        }
        telas.add("Promoções");

        drawer = (DrawerLayout) findViewById(R.id.drawer);
        // The toggle links the drawer to the action bar's home button; app_name serves as both the
        // open and the close accessibility text.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called after the listener is attached so the home indicator matches the drawer's current
        // state.
        toggle.syncState();

        ListView lsvMenu = (ListView) findViewById(R.id.lsvMenu);
        lsvMenu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, telas));
        lsvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                abrir(telas.get(position));
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        // Only on first creation; after recreation the FragmentManager restores the fragment in
        // content_frame, and opening Home here would replace it.
        if (savedInstanceState == null) {
            abrir("Página Inicial");
        }
    }

    /** Opens a menu entry's screen in content_frame, with the entry's title. */
    public void abrir(String tela) {
        Fragment fragment;
        switch (tela) {
            case "Avisos Importantes":
                fragment = new Avisos();
                break;
            case "Agenda":
                fragment = new Agenda();
                break;
            case "Campanhas":
                fragment = new Campanhas();
                break;
            case "Gestão Online":
                fragment = new GestaoPrincipal();
                break;
            case "Analise de Resultado Mensal":
                fragment = new ResultadoPrincipal();
                break;
            case "Análise de Clientes":
                fragment = new ClientePrincipal();
                break;
            case "Plano de Ação":
                fragment = new PlanoPrincipal();
                break;
            case "Acessos":
                fragment = new LogPrincipal();
                break;
            case "Comissão":
                fragment = new ComissaoPrincipal();
                break;
            case "Regularizador de Clientes":
                fragment = new RegularizadorPrincipal();
                break;
            case "Clientes Potenciais":
                fragment = new PotencialLista();
                break;
            case "Pedidos por Posição":
                fragment = new PedidoPorPosicao();
                break;
            case "Analise de Faturamento por Região":
                fragment = new FiltroMapa();
                break;
            case "Promoções":
                fragment = new Promocoes();
                break;
            default:
                fragment = new Home();
        }
        // Reset before the transaction. commit runs later, so a detail screen's onCreateView still
        // overwrites this afterwards, while a top-level screen leaves it at 0 and back then leaves
        // the activity.
        selecao = 0;
        setTitle(tela);
        mostrar(fragment);
    }

    private void mostrar(Fragment fragment) {
        // replace drops the current fragment and nothing is added to the back stack, so the system
        // has no fragment history; back navigation depends on telaPai.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button (opening or closing the drawer) before the default
        // handling runs.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment pai = telaPai();
        // At top level the default behaviour runs, and with no fragment back stack this closes the
        // activity.
        if (pai == null) {
            super.onBackPressed();
            return;
        }
        // Cleared so that a second back leaves the activity unless the parent screen sets its own
        // code.
        selecao = 0;
        mostrar(pai);
    }

    /** The screen that opened the current detail screen, by the selecao it set; null at top level. */
    private Fragment telaPai() {
        // Each code gives a fresh parent fragment, not the instance that was replaced; for example
        // 99, set by Rejeitados, rebuilds Avisos.
        switch (selecao) {
            case 99:
                return new Avisos();
            case 98:
                return new Campanhas();
            case 97:
                return new FiltroMapa();
            case 96:
                return new Agenda();
            case 95:
                return new RegularizadorPrincipal();
            default:
                return null;
        }
    }
}
