/*
 * Turns incoming FCM data messages into system notifications. onMessageReceived drops empty and
 * silent payloads, then sendNotification gets the tap action and builder from the overridable
 * createPendingIntent and createNotification hooks. It makes sure the channel exists on Android O
 * and later, then posts under the push tag. A tap starts an activity in this app that handles the
 * NOTIFY_PUSH action.
 */
package com.allelor.notify_firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class NotifyMessagingService extends FirebaseMessagingService {
    /**
     * The intent is implicit, so the target activity must declare this action in an intent filter.
     */
    public static final String NOTIFY_PUSH = "com.allelor.notify_firebase.PUSH";
    public static final String NOTIFY_CHANNEL = "notify";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("NotifyMessagingService", "From: " + message.getFrom());
        Log.d("NotifyMessagingService", "Message data payload: " + message.getData());

        // An empty data map or silent set to exactly "true" posts nothing; title, summary and tag
        // may each be null.
        if (message.getData().size() > 0 && !"true".equals(message.getData().get("silent"))) {
            sendNotification(message, message.getData().get("title"), message.getData().get("summary"), message.getData().get("tag"));
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message received.
     */
    protected void sendNotification(RemoteMessage message, String title, String summary, String pushTag) {
        PendingIntent pendingIntent = createPendingIntent(message);
        NotificationCompat.Builder notificationBuilder = createNotification(
                message,
                pendingIntent,
                title,
                summary
        );

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one again with the same id leaves the
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL,
                    getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Untagged pushes get a random tag from 0 to 99999, so they usually stack instead of
        // replacing each other.
        if (pushTag == null) {
            pushTag = Integer.toString(new Random().nextInt(100000));
        }

        // The id is fixed, so the tag alone decides replacement: a later push with the same tag
        // overwrites the earlier notification.
        notificationManager.notify(pushTag, 3312, notificationBuilder.build());
    }

    protected NotificationCompat.Builder createNotification(RemoteMessage message, PendingIntent pendingIntent, String title, String summary) {
        return new NotificationCompat.Builder(this, NOTIFY_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setStyle(
                    new NotificationCompat.BigTextStyle().bigText(summary))
                .setContentText(summary)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
    }

    protected PendingIntent createPendingIntent(RemoteMessage message) {
        Intent intent = new Intent(NOTIFY_PUSH);
        // If the target activity is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setPackage(getApplicationContext().getPackageName());
        // Every notification shares this intent, so it stays valid after a tap.
        return PendingIntent.getActivity(this, 876 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);
    }
}
