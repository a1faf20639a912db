package org.lorvolin.radio.utils.analytics;

import org.lorvolin.radio.data.model.Stream;

/**
 * Class that emulate the loggin of an event.
 * Abstract class
 * <p>
 * Referenced by : LogManager
 **/

public abstract class EventLogger {

    /**
     * Subclasses send these values unchanged as the analytics event action, so renaming a value
     * changes the event name recorded from then on.
     */
    protected static final String USER_OPENED_ITUNES_DIALOG = "USER_OPENED_ITUNES_DIALOG";

    protected static final String USER_ENDED_APP_IN_BACKGROUND = "USER_ENDED_APP_IN_BACKGROUND";
    protected static final String USER_STARTED_APP_IN_BACKGROUND = "USER_STARTED_APP_IN_BACKGROUND";
    protected static final String USER_ENDED_APP_IN_FOREGROUND = "USER_ENDED_APP_IN_FOREGROUND";
    protected static final String USER_STARTED_APP_IN_FOREGROUND = "USER_STARTED_APP_IN_FOREGROUND";
    /**
     * Description: Event triggered when a user open the chrome cast dialog.
     */
    protected final static String USER_LAUNCHED_CHROMECAST = "USER_LAUNCHED_CHROMECAST";
    /**
     * Description: Event triggered when a user open the current playlist dialog.
     */
    protected final static String USER_OPENED_FULL_PLAYLIST = "USER_OPENED_FULL_PLAYLIST";
    /**
     * Description: Event triggered when a user open the app using the auto launch.
     */
    protected final static String USER_LAUNCHED_AUTO = "USER_LAUNCHED_AUTO";
    /**
     * Description: Event triggered when a stream has been changed using the notification dialog.
     */
    protected final static String USER_CHANGED_NOTIFICATION_STREAM = "USER_CHANGED_NOTIFICATION_STREAM";
    // Names used in the various analytics terminal
    protected static final String USER_LAUNCHED_APP = "USER_LAUNCHED_APP";
    /**
     * Description: Event triggered when a user open a stream.
     * Expected data: Label : The title of the stream that has been start and its link.
     */
    protected static final String USER_STARTED_A_STREAM = "USER_STARTED_A_STREAM";
    /**
     * Description: Event triggered when a user stop a stream.
     * Expected data: Label : The title of the stream that has been stopped and its link.
     */
    protected static final String USER_STOPPED_A_STREAM = "USER_STOPPED_A_STREAM";
    /**
     * Description: Event triggered when the user click a content story in grid.
     * Expected data :
     * Label : The title and the link of the selected story.
     */
    protected final static String USER_OPENED_CONTENT_STORY = "USER_OPENED_CONTENT_STORY";
    /**
     * Description: Event triggered when the user click on a stream in grid.
     * Expected data :
     * Label : The title of the stream.
     */
    protected final static String USER_SELECTED_A_STREAM = "USER_SELECTED_A_STREAM";
    /**
     * Description: Event triggered when a stream is start using notification dialog.
     */
    protected final static String USER_LAUNCHED_FROM_NOTIFICATION = "USER_LAUNCHED_FROM_NOTIFICATION";
    /**
     * Description: Event triggered when a user open the donate screen
     * Expected data :
     * Label : The title and the link of the donate page.
     */
    protected static final String USER_OPENED_DONATE_LINK = "USER_OPENED_DONATE_LINK";
    protected final static String STREAM_ID_KEY = "STREAM_ID";

    /**
     * Every hook has an empty default body. A subclass overrides only the events it reports, and
     * calls to the others do nothing.
     */
    public void userLaunchedApp(){}

    public void userLaunchedAuto(){}

    /**
     * The Google Analytics subclass writes this second argument after "Link:" in the event label,
     * whatever it holds.
     */
    public void userStartedAStream(Stream stream, String url){}

    /**
     * No action constant matches this hook. The Google Analytics subclass sends it under its own
     * "Heartbeat" category instead.
     */
    public void streamHeartbeat() {
    }

    public void userStoppedAStream(Stream stream, String url){}

    public void userStartedTimeInForeground(){}

    public void userEndedTimeInForeground() {
    }

    public void userStartedTimeInBackground() {

    }

    public void userEndedTimeInBackground() {
    }

    public void userOpenedContentStory(final String contentTitle, final String contentURL){}

    public void userSelectedAStream(Stream stream){}

    public void userOpenedDonateLink(final String donateTitle, final String donateURL){}

    public void userLaunchedChromecast(){}

    public void streamStartedFromNotification(String reason)
    {}

    public void userOpenedItunesDialog(){}

    public void userOpenedFullPlaylist(){}
    public void userChangedNotificationStream()
    {}

    /**
     * The page hooks have no action constants. The Google Analytics subclass records them as
     * screen views rather than events.
     */
    public void userEnteredHomePage()
    {}

    public void userEnteredWeatherPage(){}
    public void userEnteredSettingsPage(){}

    public void userEnteredNotificationPage(){}
}
