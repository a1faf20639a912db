/*
 * Turns each app event into a Google Analytics hit sent through one Tracker created in the
 * constructor. Most hooks send an event hit in the "Action" category, whose action is the matching
 * constant inherited from EventLogger, and a few add a label built from a title and a link. The
 * heartbeat uses its own category and action instead. The page-entry hooks send screen-view hits
 * through screenHit. Calls normally arrive through LogManager, which drops all of them in dry-run
 * mode.
 */
package org.lorvolin.radio.utils.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.lorvolin.radio.MprApplication;
import org.lorvolin.radio.data.model.Stream;

/**
 * Class that emulate the loggin of an event.
 * <p>
 * Referenced by : LogManager
 **/
public class GoogleAnalyticsEventLogger extends EventLogger {
    /**
     * This is the category for every user action event.
     */
    private static final String CATEGORY_ACTION = "Action";
    /**
     * Single tracker bound to the tracking id given to the constructor; every hit from this
     * logger, event or screen view, goes through it.
     */
    private final Tracker mprTracker;

    /**
     * Constructor
     *
     * @param application        Reference to the application instance.
     * @param trackingId         Tracking id of the google analytics account.
     */
    public GoogleAnalyticsEventLogger(MprApplication application, String trackingId) {
        // getInstance returns the app-wide GoogleAnalytics object, and newTracker then creates the
        // tracker that sends to the given tracking id.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        mprTracker = analytics.newTracker(trackingId);
    }

    @Override
    public void userLaunchedApp() {
        // setNewSession marks this hit as the start of a new Analytics session, so each app launch
        // opens a session instead of extending the previous one.
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_LAUNCHED_APP)
                .setNewSession()
                .build());
    }

    @Override
    public void userStartedAStream(Stream stream, String url) {
        // Example label: a stream titled "News" with url "https://radio.example/news" gives
        // "Title: News - Link: https://radio.example/news". The stream must be non-null, and
        // LogManager drops null streams for start and stop.
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_STARTED_A_STREAM)
                .setLabel("Title: " + stream.getTitle() + " - Link: " + url)
                .build());
    }

    @Override
    public void streamHeartbeat() {
        // Uses its own "Heartbeat" category and "Keep Alive" action rather than an EventLogger
        // constant, so these keep-alive hits can be told apart from user actions by category.
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Heartbeat")
                .setAction("Keep Alive")
                .build());
    }

    @Override
    public void userStoppedAStream(Stream stream, String url) {
        // Builds the label exactly as the start event does, so the start and stop hits for one
        // stream carry the same label and differ only in their action.
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_STOPPED_A_STREAM)
                .setLabel("Title: " + stream.getTitle() + " - Link: " + url)
                .build());
    }

    @Override
    public void userStartedTimeInForeground() {
        // Each of the four foreground and background hooks sends a bare hit with only a category
        // and an action; any time span has to come from pairing a start hit with its later end
        // hit.
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_STARTED_APP_IN_FOREGROUND)
                .build());
    }

    @Override
    public void userEndedTimeInForeground() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_ENDED_APP_IN_FOREGROUND)
                .build());
    }

    @Override
    public void userStartedTimeInBackground() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_STARTED_APP_IN_BACKGROUND)
                .build());
    }

    @Override
    public void userEndedTimeInBackground() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_ENDED_APP_IN_BACKGROUND)
                .build());
    }

    @Override
    public void userOpenedContentStory(String contentTitle, String contentURL) {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_OPENED_CONTENT_STORY)
                .setLabel("Title : " + contentTitle + " - Link: " + contentURL)
                .build());
    }

    @Override
    public void userSelectedAStream(Stream stream) {
        // The label is the stream title alone, with no link; the stream must be non-null because
        // getTitle is called on it.
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_SELECTED_A_STREAM)
                .setLabel(stream.getTitle())
                .build());
    }

    @Override
    public void userOpenedDonateLink(String donateTitle, String donateURL) {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_OPENED_DONATE_LINK)
                .setLabel("Title : " + donateTitle + " - Link: " + donateURL)
                .build());
    }

    @Override
    public void userLaunchedChromecast() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_LAUNCHED_CHROMECAST)
                .build());
    }

    @Override
    public void streamStartedFromNotification(String description) {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_LAUNCHED_FROM_NOTIFICATION)
                .build());
    }

    @Override
    public void userLaunchedAuto() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_LAUNCHED_AUTO)
                .build());
    }

    @Override
    public void userOpenedItunesDialog() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_OPENED_ITUNES_DIALOG)
                .build());
    }

    @Override
    public void userOpenedFullPlaylist() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_OPENED_FULL_PLAYLIST)
                .build());
    }

    @Override
    public void userChangedNotificationStream() {
        mprTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ACTION)
                .setAction(USER_CHANGED_NOTIFICATION_STREAM)
                .build());
    }

    @Override
    public void userEnteredHomePage() {

        // The home hook reports its screen as "Player Screen"; the other page hooks pass their own
        // fixed names.
        screenHit("Player Screen");

    }

    @Override
    public void userEnteredWeatherPage() {

        screenHit("Weather");
    }

    @Override
    public void userEnteredSettingsPage() {

        screenHit("Settings");
    }

    @Override
    public void userEnteredNotificationPage() {
        screenHit("Notification");
    }

    /**
     * The screen name must be set before the send, because the tracker adds its current screen
     * name to the hit; with the two steps swapped, the hit would report the previously set screen.
     */
    private void screenHit(String screen) {
        mprTracker.setScreenName(screen);
        mprTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
