package com.allelor.notify;

/**
 * Stand-in for the Notify client's registration (the client and its server can't be had here):
 * this device's group id, push key and push type as the server holds them.
 */
public class Registration {
    String groupId;
    String pushKey;
    String pushType;

    public String getGroupId() {
        return groupId;
    }

    public String getPushKey() {
        return pushKey;
    }

    public String getPushType() {
        return pushType;
    }
}
