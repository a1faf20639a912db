package com.allelor.notify;

/**
 * Stand-in for the Notify client's callback (the client and its server can't be had here): the
 * outcome of a call to NotifyManager.
 */
public interface NotifyCallback<T> {
    void onSuccess(T result);

    void onFailure(String error);
}
