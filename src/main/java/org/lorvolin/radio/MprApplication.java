/*
 * Sets up app-wide services when the process starts. It adds a Google Analytics logger to the
 * shared LogManager and reports the launch, then sets the Notify client's group id from resources.
 */
package org.lorvolin.radio;

import android.app.Application;

import com.allelor.notify.NotifyManager;

import org.lorvolin.radio.utils.analytics.GoogleAnalyticsEventLogger;
import org.lorvolin.radio.utils.analytics.LogManager;

public class MprApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LogManager.getInstance()
                .addLogger(new GoogleAnalyticsEventLogger(this, getString(R.string.google_analytics_tracking_id)))
                .userLaunchedApp();
        NotifyManager.get().setGroupId(getString(R.string.notify_group_id));
    }
}
