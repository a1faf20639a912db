/*
 * Forwards each refreshed Firebase instance token to NotifyManager as an "fcm" push key, but only
 * once a group id has been set; the outcome is only logged.
 */
package com.allelor.notify_firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.allelor.notify.NotifyCallback;
import com.allelor.notify.NotifyManager;
import com.allelor.notify.Registration;

public class NotifyFirebaseIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Without a group id the refreshed token is not sent from here at all.
        if (!NotifyManager.get().isGroupIdSet()) {
            return;
        }

        // Both callbacks only write to the log, so a failed update is not retried here.
        NotifyManager.get().updatePushKey(token, "fcm", new NotifyCallback<Registration>() {
            @Override
            public void onSuccess(Registration result) {
                Log.d("NotifyFirebaseIDService", "UpdatePushKey Notify onSuccess");
            }

            @Override
            public void onFailure(String error) {
                Log.e("NotifyFirebaseIDService", "UpdatePushKey Notify onFailure: " + error);
            }
        });
    }
}
