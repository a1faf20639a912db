package com.allelor.notify;

/**
 * Stand-in for the Notify client and its server, which can't be had here: one instance that keeps
 * this device's Registration in memory, as the server would.
 */
public class NotifyManager {
    private static NotifyManager notifyManager;

    private final Registration registration = new Registration();

    public static synchronized NotifyManager get() {
        if (notifyManager == null)
            notifyManager = new NotifyManager();
        return notifyManager;
    }

    public void setGroupId(String groupId) {
        registration.groupId = groupId;
    }

    public boolean isGroupIdSet() {
        return registration.groupId != null && !registration.groupId.isEmpty();
    }

    public void updatePushKey(String pushKey, String pushType, NotifyCallback<Registration> callback) {
        if (pushKey == null || pushKey.isEmpty()) {
            callback.onFailure("No push key to register");
            return;
        }
        registration.pushKey = pushKey;
        registration.pushType = pushType;
        callback.onSuccess(registration);
    }

    public Registration getRegistration() {
        return registration;
    }
}
