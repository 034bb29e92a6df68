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

import java.util.ArrayList;

/**
 * Hosts every screen in content_frame. The side menu lists the top-level screens the logged-in
 * role may open; back returns from a detail screen to the one that opened it (selecao).
 */
public class MainActivity extends AppCompatActivity {

    public int selecao;
    public int selecaoAbaRegularizador;

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private ArrayList<String> telas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        SharedPreferences prefs = getSharedPreferences("usuario", Context.MODE_APPEND);
        String tipo = prefs.getString("tipo", "R");

        telas = new ArrayList<>();
        telas.add("Página Inicial");
        telas.add("Campanhas");

        drawer = (DrawerLayout) findViewById(R.id.drawer);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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

        if (savedInstanceState == null) {
            abrir("Página Inicial");
        }
    }

    /** Opens a menu entry's screen in content_frame, with the entry's title. */
    public void abrir(String tela) {
        Fragment fragment;
        switch (tela) {
            case "Campanhas":
                fragment = new Campanhas();
                break;
            default:
                fragment = new Home();
        }
        selecao = 0;
        setTitle(tela);
        mostrar(fragment);
    }

    private void mostrar(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment pai = telaPai();
        if (pai == null) {
            super.onBackPressed();
            return;
        }
        selecao = 0;
        mostrar(pai);
    }

    /** The screen that opened the current detail screen, by the selecao it set; null at top level. */
    private Fragment telaPai() {
        switch (selecao) {
            case 98:
                return new Campanhas();
            default:
                return null;
        }
    }
}
