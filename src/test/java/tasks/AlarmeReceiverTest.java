/*
 * Logs in as RCA 101 and follows the alarm path. Login schedules a repeating alarm aimed at
 * AlarmeReceiver. The receiver, run by hand, posts the last GPS fix to the server and starts
 * RecebimentoDadosService. That service, run through Robolectric, stores an aviso the server has
 * just added. Sessao.esperar polls until the background work lands.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.evlevik.view.analisevenda2.Login;
import com.evlevik.view.analisevenda2.Sessao;

import controller.AvisoDAO;

import java.util.Map;

import model.Aviso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class AlarmeReceiverTest {

    @Test
    public void alarmeEnviaAPosicaoEAtualizaOsDados() {
        ServidorVendas servidor = Sessao.servidor();
        Login login = Sessao.logar("101", "rca101", 0);

        AlarmManager alarmes = (AlarmManager) login.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarme = shadowOf(alarmes).getNextScheduledAlarm();
        // 30 * 60 * 1000 is 1,800,000 ms, thirty minutes.
        assertEquals(30 * 60 * 1000, alarme.getIntervalMs());
        // The PendingIntent's saved intent must name the receiver class.
        assertEquals(AlarmeReceiver.class.getName(), shadowOf(alarme.operation).getSavedIntent().getComponent().getClassName());

        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(-23.55);
        local.setLongitude(-46.63);
        local.setTime(System.currentTimeMillis());
        // Gives the GPS provider a last location for the receiver to send; -23.55 is then expected
        // back verbatim.
        shadowOf((LocationManager) login.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(local);

        int antes = new AvisoDAO(login).all(101).size();
        // A pipe-separated line for the server's avisos; its first field, 101, is the user whose
        // list is counted.
        servidor.adicionarLinha("avisos", "101 | Aviso novo do alarme | META | 1 | 2");

        // onReceive is called directly instead of waiting for the alarm to fire.
        new AlarmeReceiver().onReceive(login, new Intent(login, AlarmeReceiver.class));
        Sessao.esperar(() -> !servidor.localizacoes().isEmpty());
        Map<String, Object> ponto = servidor.localizacoes().get(0);
        assertEquals("-23.55", String.valueOf(ponto.get("latitude")));
        assertEquals(101, ((Number) ponto.get("usuario")).intValue());

        Intent servico = shadowOf(login.getApplication()).getNextStartedService();
        assertEquals(RecebimentoDadosService.class.getName(), servico.getComponent().getClassName());
        // Robolectric only records the started intent; building the IntentService from it and
        // calling startCommand runs it.
        Robolectric.buildIntentService(RecebimentoDadosService.class, servico).create().startCommand(0, 1);
        Sessao.esperar(() -> new AvisoDAO(login).all(101).size() > antes);
        boolean novo = false;
        for (Aviso a : new AvisoDAO(login).all(101)) {
            // |= keeps the flag true once any aviso matches.
            novo |= a.getDescricao().equals("Aviso novo do alarme");
        }
        assertTrue(novo);
    }
}
