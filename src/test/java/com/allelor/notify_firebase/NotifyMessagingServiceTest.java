/*
 * Feeds built RemoteMessage data straight to the messaging service and inspects what Robolectric's
 * NotificationManager then holds. The tests cover replacement by tag, the notification's look, tap
 * intent and channel, and that two notifications' tap intents both stay sendable. They also cover
 * that silent or empty messages post nothing and that an untagged message gets a numeric tag.
 */
package com.allelor.notify_firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class NotifyMessagingServiceTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh service
     * and notification manager.
     */
    private final NotifyMessagingService service = Robolectric.setupService(NotifyMessagingService.class);
    private final NotificationManager notificationManager =
            (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Takes alternating keys and values, so message("title", "A", "tag", "b") adds title=A and
     * tag=b. An odd count throws when it reads the missing value.
     */
    private static RemoteMessage message(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("radio@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2)
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        return builder.build();
    }

    @Test
    public void dataMessageIsShownUnderItsTagAndReplacedByTheSameTag() {
        Intent push = new Intent(NotifyMessagingService.NOTIFY_PUSH).setPackage("org.lorvolin.radio");
        // Confirms that the manifest declares exactly one service for the Firebase messaging event
        // in this package.
        assertEquals(1, service.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("org.lorvolin.radio"), 0).size());

        service.onMessageReceived(message("title", "Old", "summary", "Old text", "tag", "news"));
        service.onMessageReceived(message("title", "Morning show", "summary", "Live now", "tag", "news"));

        // Both messages share the tag "news" and one id, so the second replaces the first and only
        // one stays active.
        assertEquals(1, notificationManager.getActiveNotifications().length);
        Notification notification = shadowOf(notificationManager).getNotification("news", 3312);
        assertEquals("Morning show", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Live now", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Live now", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue(tap.isActivity());
        // Masking leaves only the immutable bit, so the check holds whatever other flags are set.
        assertEquals(PendingIntent.FLAG_IMMUTABLE, tap.getFlags() & PendingIntent.FLAG_IMMUTABLE);
        // filterEquals compares action, data, type, class, package and categories but ignores
        // extras.
        assertTrue(push.filterEquals(tap.getSavedIntent()));
        assertEquals(NotifyMessagingService.NOTIFY_CHANNEL, notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                notificationManager.getNotificationChannel(NotifyMessagingService.NOTIFY_CHANNEL).getImportance());
    }

    @Test
    public void eachShownPushStillOpensAfterAnotherIsTapped() throws PendingIntent.CanceledException {
        service.onMessageReceived(message("title", "First", "tag", "first"));
        service.onMessageReceived(message("title", "Second", "tag", "second"));

        // If tapping the first had cancelled the second's intent, this send would throw
        // CanceledException and fail the test.
        shadowOf(notificationManager).getNotification("first", 3312).contentIntent.send();
        shadowOf(notificationManager).getNotification("second", 3312).contentIntent.send();
    }

    @Test
    public void silentAndEmptyMessagesShowNothing() {
        service.onMessageReceived(message("title", "Quiet", "silent", "true"));
        // With no arguments the message carries no data at all.
        service.onMessageReceived(message());

        assertEquals(0, notificationManager.getActiveNotifications().length);
    }

    @Test
    public void messageWithoutTagGetsANumericTag() {
        service.onMessageReceived(message("title", "Untagged", "silent", "false"));

        StatusBarNotification[] shown = notificationManager.getActiveNotifications();
        assertEquals(1, shown.length);
        assertEquals(3312, shown[0].getId());
        // Only the shape of the generated tag is pinned, one to five digits, not its value.
        assertTrue(shown[0].getTag().matches("\\d{1,5}"));
    }
}
