/*
 * Boots MprApplication through Robolectric and checks what its start-up leaves behind. The Notify
 * group id must come from resources. A launch event carrying the tracking id must reach the
 * analytics library's local SQLite hit store.
 */
package org.lorvolin.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.allelor.notify.NotifyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MprApplicationTest {

    /** The launch hit as the analytics library keeps it in its own local store, or null. */
    private static String storedLaunchHit(Application app) {
        // Reads the library's own database file directly and picks the launch hit out by its ea
        // parameter.
        String path = app.getDatabasePath("google_analytics_v4.db").getPath();
        try (SQLiteDatabase store = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor hits = store.rawQuery("SELECT hit_string FROM hits2 WHERE hit_string LIKE ?",
                     new String[]{"%ea=USER_LAUNCHED_APP%"})) {
            return hits.moveToFirst() ? hits.getString(0) : null;
        } catch (SQLiteException notWrittenYet) {
            // A missing database or table raises SQLiteException, which counts as no hit yet so
            // the caller can poll again.
            return null;
        }
    }

    @Test
    public void startReportsTheLaunchToGoogleAnalyticsAndSetsTheNotifyGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MprApplication);
        assertEquals(app.getString(R.string.notify_group_id), NotifyManager.get().getRegistration().getGroupId());

        String launch = storedLaunchHit(app);
        // Polls every 100 ms, at most 100 more times (about 10 s). If launch is still null
        // afterwards, launch.contains throws NullPointerException and the test fails.
        for (int tries = 0; launch == null && tries < 100; tries++) {
            Thread.sleep(100);
            launch = storedLaunchHit(app);
        }
        assertTrue(launch, launch.contains("tid=" + app.getString(R.string.google_analytics_tracking_id)));
        assertTrue(launch, launch.contains("ec=Action") && launch.contains("sc=start"));
    }
}
