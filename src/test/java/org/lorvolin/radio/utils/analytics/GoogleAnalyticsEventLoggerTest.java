/*
 * Checks that GoogleAnalyticsEventLogger, once added to the shared LogManager, turns LogManager's
 * hooks into hit maps on the tracker it got for the given tracking id. GoogleAnalytics.getInstance
 * is mocked only while the logger is being built. The mocked tracker is therefore seen only if the
 * logger obtains it in its constructor.
 */
package org.lorvolin.radio.utils.analytics;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.when;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvolin.radio.MprApplication;
import org.lorvolin.radio.data.model.Stream;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsEventLoggerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void hooksBecomeHitsOnItsTracker() {
        Tracker tracker = mock(Tracker.class);
        GoogleAnalytics analytics = mock(GoogleAnalytics.class);
        when(analytics.newTracker("UA-1")).thenReturn(tracker);
        try (MockedStatic<GoogleAnalytics> statics = mockStatic(GoogleAnalytics.class)) {
            statics.when(() -> GoogleAnalytics.getInstance(any())).thenReturn(analytics);
            LogManager.getInstance().addLogger(
                    new GoogleAnalyticsEventLogger((MprApplication) RuntimeEnvironment.getApplication(), "UA-1"));
        }
        LogManager logManager = LogManager.getInstance();
        // Dry run is switched off so that the hooks reach the loggers at all.
        logManager.setDryRun(false);

        logManager.userLaunchedApp();
        logManager.userStartedAStream(new Stream("News"), "auto");
        logManager.userOpenedContentStory("Storm", "https://radio.example/storm");
        logManager.streamHeartbeat();
        logManager.userEnteredWeatherPage();

        InOrder order = inOrder(tracker);
        ArgumentCaptor<Map<String, String>> hits = ArgumentCaptor.forClass(Map.class);
        // The first four hooks each send one event map. The weather page then sets the screen name
        // before sending a screenview, and the in-order checks pin that sequence.
        order.verify(tracker, times(4)).send(hits.capture());
        order.verify(tracker).setScreenName("Weather");
        order.verify(tracker).send(hits.capture());
        // The stream label joins the Stream title and the second argument, as in "Title: News -
        // Link: auto". The heartbeat hit has no label, and the screenview carries only its hit
        // type.
        assertEquals(List.of(
                Map.of("&t", "event", "&ec", "Action", "&ea", "USER_LAUNCHED_APP", "&sc", "start"),
                Map.of("&t", "event", "&ec", "Action", "&ea", "USER_STARTED_A_STREAM",
                        "&el", "Title: News - Link: auto"),
                Map.of("&t", "event", "&ec", "Action", "&ea", "USER_OPENED_CONTENT_STORY",
                        "&el", "Title : Storm - Link: https://radio.example/storm"),
                Map.of("&t", "event", "&ec", "Heartbeat", "&ea", "Keep Alive"),
                Map.of("&t", "screenview")), hits.getAllValues());
    }
}
