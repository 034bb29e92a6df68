/*
 * Robolectric tests of the Agenda screen for user 101 logged in with role 0. The list has one row
 * per hour, the hours of today's server appointment show its subject, and tapping a row either
 * opens AgendaDetalhe or shows a toast. preparar runs before each test: it takes the test server,
 * logs in and opens the Agenda menu. The expected rows are computed from the server's agenda
 * table, and the main looper is drained after every click so fragment changes and list updates
 * have run before the assertions.
 */
package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /**
     * Source of the expected appointments that the screen's rows are compared with.
     */
    private ServidorVendas servidor;
    private MainActivity main;

    @Before
    public void preparar() {
        servidor = Sessao.servidor();
        main = Sessao.entrar("101", "rca101", 0);
        Sessao.abrirMenu(main, "Agenda");
    }

    /** RCA 101's first appointment starting today on the server. */
    private Map<String, Object> deHoje() {
        // iniciodata is compared as dd/MM/yyyy text, so today is formatted the same way;
        // findFirst().get() throws NoSuchElementException when 101 has no appointment today, which
        // fails the test before any row is checked.
        String hoje = DateFormat.format("dd/MM/yyyy", new Date()).toString();
        return servidor.tabela("agenda").stream()
                .filter(l -> Objects.equals(l.get("codfuncao"), 101) && hoje.equals(l.get("iniciodata")))
                .findFirst().get();
    }

    /** The calendar's month page that has today (its day cells are described as "dd MMMM yyyy"). */
    private static View mesDeHoje(View v, Calendar hoje) {
        // Each month page is a candidate, matched by its simple class name rather than by type.
        // Only the page whose cell for today's day number is described with today's full date is
        // kept, because neighbouring pages have a cell with the same day number in another month.
        if (v.getClass().getSimpleName().equals("SimpleMonthView")) {
            // The virtual view id passed to the provider is the day of the month, e.g. day 5 gives
            // id 5, and the description expected for it is "05", the month name and the year.
            CharSequence dia = v.getAccessibilityNodeProvider()
                    .createAccessibilityNodeInfo(hoje.get(Calendar.DAY_OF_MONTH)).getContentDescription();
            return DateFormat.format("dd MMMM yyyy", hoje).toString().equals(String.valueOf(dia)) ? v : null;
        }
        // Depth-first search through the children, where the first match wins and null means that
        // no page shows today.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View achado = mesDeHoje(((ViewGroup) v).getChildAt(i), hoje);
                if (achado != null) return achado;
            }
        }
        return null;
    }

    /**
     * Picks today on the agenda's calendar with a click on today's cell. The framework's clock under
     * Robolectric starts in 1970, so the calendar is first brought to today's month.
     */
    private void escolherHoje() {
        CalendarView cld = main.findViewById(R.id.cldAgenda);
        Calendar hoje = Calendar.getInstance();
        // setDate moves the visible month, and idle lets the new page be laid out before mesDeHoje
        // searches it.
        cld.setDate(hoje.getTimeInMillis());
        shadowOf(Looper.getMainLooper()).idle();
        View mes = mesDeHoje(cld, hoje);
        // Clicking through the accessibility provider selects the day the way a tap on the cell
        // would, and assertTrue fails if the cell rejects the action.
        assertTrue(mes.getAccessibilityNodeProvider().performAction(hoje.get(Calendar.DAY_OF_MONTH), AccessibilityNodeInfo.ACTION_CLICK, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the row for a position straight from the adapter, so rows off screen can be read too;
     * the position is the hour, 0 to 23.
     */
    private String linha(int hora) {
        ListView lista = main.findViewById(R.id.lsvAgenda);
        return ((TextView) lista.getAdapter().getView(hora, null, lista).findViewById(R.id.txvAgendaEvent)).getText().toString();
    }

    private static String texto(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void tocarHora(int hora) {
        ListView lista = main.findViewById(R.id.lsvAgenda);
        // performItemClick with a null view still calls the list's item click listener for that
        // position, and idle lets the fragment change or the toast happen.
        lista.performItemClick(null, hora, hora);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mostraOsCompromissosDoDiaPorHoraEAbreODetalhe() {
        // One row per hour of the day.
        assertEquals(24, ((ListView) main.findViewById(R.id.lsvAgenda)).getAdapter().getCount());
        // the day the calendar opens on is filled before any date is picked
        assertEquals("Refeição e Descanso", linha(12));
        escolherHoje();
        Map<String, Object> ev = deHoje();
        int inicio = (Integer) ev.get("iniciohoras");
        int fim = (Integer) ev.get("fimhoras");
        // Every hour from start to end inclusive carries the subject, e.g. iniciohoras 9 and
        // fimhoras 10 check rows 9 and 10.
        for (int h = inicio; h <= fim; h++) {
            assertEquals(ev.get("compromissotipoassunto"), linha(h));
        }
        // Picking a date leaves the meal break at 12 and the "Não permitido" label at 7 in place.
        assertEquals("Refeição e Descanso", linha(12));
        assertEquals("Não permitido", linha(7));

        tocarHora(inicio);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AgendaDetalhe);
        // While the detail is open, the test expects selecao to be 96.
        assertEquals(96, main.selecao);
        assertEquals(ev.get("compromissotipoassunto"), texto(main, R.id.txvTituloEvento));
        assertEquals(ev.get("descricao"), texto(main, R.id.txvDescricaoEvento));
        // Times are zero-padded as HH:mm, e.g. hour 9 and minute 5 give 09:05.
        assertEquals(String.format("%02d:%02d", inicio, ev.get("iniciominutos")), texto(main, R.id.txvHorarioInicio));
        assertEquals(String.format("%02d:%02d", fim, ev.get("fimminutos")), texto(main, R.id.txvHorarioFinal));

        // Back must return to the Agenda fragment and reset selecao to 0.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Agenda);
        assertEquals(0, main.selecao);
    }

    @Test
    public void horaLivreDoDiaEscolhidoAvisaEmVezDeAbrirDetalheVazio() {
        escolherHoje();
        // Walks up from hour 8 to the first empty row, skipping 12 explicitly.
        int livre = 8;
        while (livre == 12 || !linha(livre).isEmpty()) livre++;
        tocarHora(livre);
        // For a free hour the screen shows this toast and stays on Agenda instead of opening an
        // empty AgendaDetalhe.
        assertEquals("Nenhum compromisso marcado para este horário", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Agenda);
    }
}
