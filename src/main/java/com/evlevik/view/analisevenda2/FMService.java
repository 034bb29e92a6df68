/*
 * Turns each incoming Firebase message into a system notification that opens MainActivity when
 * tapped.
 */
package com.evlevik.view.analisevenda2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FMService extends FirebaseMessagingService {

    /**
     * Used both as the PendingIntent request code and as the notification id, so each new message
     * replaces the previous notification instead of adding another.
     */
    private static int NOTIFY_TAG = 123;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code before
        // this one is created.
        PendingIntent pIntentMain = PendingIntent.getActivity(getBaseContext(), NOTIFY_TAG, new Intent(getApplicationContext(), MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);

        // Title and body are read from getNotification(), so the message must carry a notification
        // payload. The vibration pattern waits 1000 ms, then vibrates for 2000 ms.
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_arrow_upward_black_24dp)
                .setContentTitle(getString(R.string.app_name) + " - " + remoteMessage.getNotification().getTitle())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(remoteMessage.getNotification().getBody()))
                .setAutoCancel(true)
                .setVibrate(new long[]{1000,2000})
                .setContentText(remoteMessage.getNotification().getBody())
                .setContentIntent(pIntentMain)
                .build();

        NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_TAG, notification);
    }
}
