/*
 * Hands a Firebase notification message straight to FMService and reads back, through
 * Robolectric's shadow of the notification manager, the notification the service posted: its
 * title, its text and the activity its tap opens.
 */
package com.evlevik.view.analisevenda2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FMServiceTest {

    @Test
    public void mensagemMostraNotificacaoQueAbreAMainActivity() {
        Bundle dados = new Bundle();
        dados.putString("gcm.n.e", "1");
        // RemoteMessage reads a notification's title and body from these gcm.notification.* keys.
        dados.putString("gcm.notification.title", "Meta batida");
        dados.putString("gcm.notification.body", "Parabéns pela meta do mês");

        FMService servico = Robolectric.setupService(FMService.class);
        servico.onMessageReceived(new RemoteMessage(dados));

        NotificationManager gerente = (NotificationManager) servico.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs at least one posted notification; an empty list throws
        // IndexOutOfBoundsException and fails the test.
        Notification notificacao = shadowOf(gerente).getAllNotifications().get(0);
        // The service puts "Análise de Vendas - " before the message title, so "Meta batida"
        // becomes "Análise de Vendas - Meta batida".
        assertEquals("Análise de Vendas - Meta batida", shadowOf(notificacao).getContentTitle().toString());
        assertEquals("Parabéns pela meta do mês", shadowOf(notificacao).getContentText().toString());
        // The shadow of the PendingIntent keeps the Intent it was built from, so the class of the
        // activity the tap opens can be checked.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notificacao.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
