/*
 * Checks how a push token refresh reaches the shared NotifyManager. With a group id set, the
 * current Firebase token is stored under push type "fcm" and a success line is logged. With no
 * group id, nothing is logged and the earlier registration is kept. Each test sets the group id
 * itself rather than relying on test order.
 */
package com.allelor.notify_firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.allelor.notify.NotifyCallback;
import com.allelor.notify.NotifyManager;
import com.allelor.notify.Registration;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotifyFirebaseIDServiceTest {

    @Test
    public void refreshedTokenIsRegisteredUnderTheGroupId() {
        NotifyManager.get().setGroupId("radio");

        Robolectric.setupService(NotifyFirebaseIDService.class).onTokenRefresh();

        Registration registration = NotifyManager.get().getRegistration();
        // getToken() returns the same token on every call within a process, so this value is the
        // one any earlier call got.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registration.getPushKey());
        assertEquals("fcm", registration.getPushType());
        assertEquals("UpdatePushKey Notify onSuccess", ShadowLog.getLogsForTag("NotifyFirebaseIDService").get(0).msg);
    }

    @Test
    public void tokenIsDroppedWithoutGroupId() {
        // Seeds an earlier key first, so the last assertion can tell a kept registration from a
        // replaced one.
        NotifyManager.get().updatePushKey("old key", "gcm", mock(NotifyCallback.class));
        NotifyManager.get().setGroupId(null);

        Robolectric.setupService(NotifyFirebaseIDService.class).onTokenRefresh();

        assertTrue(ShadowLog.getLogsForTag("NotifyFirebaseIDService").isEmpty());
        assertEquals("old key", NotifyManager.get().getRegistration().getPushKey());
    }
}
