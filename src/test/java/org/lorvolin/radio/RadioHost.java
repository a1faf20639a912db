package org.lorvolin.radio;

import android.app.Notification;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import com.allelor.notify.NotifyManager;
import com.allelor.notify.Registration;
import com.allelor.notify_firebase.NotifyFirebaseIDService;
import com.allelor.notify_firebase.NotifyMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric plays the host that boots the app from its manifest.
 * It hands the push service one data message made of the push.* system properties, prints the
 * notifications then posted, refreshes the push token and prints what the Notify client holds.
 * Its name keeps it out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioHost {

    @Test
    public void run() {
        RemoteMessage.Builder message = new RemoteMessage.Builder("radio@fcm.googleapis.com");
        for (String name : System.getProperties().stringPropertyNames())
            if (name.startsWith("push."))
                message.addData(name.substring("push.".length()), System.getProperty(name));
        NotifyMessagingService messaging = Robolectric.setupService(NotifyMessagingService.class);
        messaging.onMessageReceived(message.build());

        StatusBarNotification[] posted = messaging.getSystemService(NotificationManager.class).getActiveNotifications();
        if (posted.length == 0)
            System.out.println("No notification posted");
        for (StatusBarNotification shown : posted)
            System.out.println("Notification tag=" + shown.getTag() + " id=" + shown.getId()
                    + " title=" + shown.getNotification().extras.getString(Notification.EXTRA_TITLE)
                    + " text=" + shown.getNotification().extras.getString(Notification.EXTRA_TEXT));

        Robolectric.setupService(NotifyFirebaseIDService.class).onTokenRefresh();
        Registration registration = NotifyManager.get().getRegistration();
        System.out.println("Registration groupId=" + registration.getGroupId()
                + " pushKey=" + registration.getPushKey() + " pushType=" + registration.getPushType());
    }
}
