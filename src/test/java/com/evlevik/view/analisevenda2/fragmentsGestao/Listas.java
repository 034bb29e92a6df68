package com.evlevik.view.analisevenda2.fragmentsGestao;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.R;
import com.evlevik.view.analisevenda2.Sessao;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/** Test support for the Gestão/Resultado screens: expandable lists as the user sees them. */
public final class Listas {

    private Listas() {
    }

    /** The " - DU: n DT: n" that the screens append to an indicator's title, from the "usuario" prefs. */
    public static String dias(MainActivity main) {
        SharedPreferences p = main.getSharedPreferences("usuario", Context.MODE_APPEND);
        return " - DU: " + p.getInt("du", 0) + " DT: " + p.getInt("dt", 0);
    }

    /** Titles of the host's tabs. */
    public static List<String> abas(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.gestaotabs);
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titulos.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titulos;
    }

    /** Taps the group (expanding it) and waits until a row is shown below it. */
    public static void expandir(ExpandableListView lista, int grupo) {
        lista.performItemClick(null, lista.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(grupo)), 0);
        Sessao.esperar(() -> lista.getChildCount() > grupo + 1);
    }

    /** The row of the list (or of a list nested in it) whose texts include the given one. */
    public static View linha(ViewGroup lista, String texto) {
        Sessao.esperar(() -> true);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View v = lista.getChildAt(i);
            if (v instanceof ExpandableListView) {
                View dentro = linha((ExpandableListView) v, texto);
                if (dentro != null) return dentro;
            } else if (textos(v).contains(texto)) {
                return v;
            }
        }
        return null;
    }

    /** The first list nested in a row of this one. */
    public static ExpandableListView aninhada(ExpandableListView lista, int n) {
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (lista.getChildAt(i) instanceof ExpandableListView && n-- == 0) return (ExpandableListView) lista.getChildAt(i);
        }
        fail("sem lista aninhada");
        return null;
    }

    /** The text of a view of the row, once the donut callbacks (delayed) have written it if it is a counter. */
    public static String texto(View linha, int id) {
        TextView v = linha.findViewById(id);
        Sessao.esperar(() -> v.getText().length() > 0);
        return v.getText().toString();
    }

    public static List<String> textos(View v) {
        List<String> t = new ArrayList<>();
        if (v instanceof TextView) t.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) t.addAll(textos(((ViewGroup) v).getChildAt(i)));
        return t;
    }

    /** A number as the screens print it. */
    public static String num(double valor) {
        return NumberFormat.getInstance().format(valor);
    }

    /** The "NN%" a donut's callback writes for a value on a ring of 0..max. */
    public static String pct(double valor, double max) {
        return String.format("%.0f%%", (float) valor / (float) max * 100f);
    }
}
