/*
 * Forwards each analytics event to every registered EventLogger, in the order the loggers were
 * added. The first getInstance call creates one shared instance holding the logger list and a
 * dry-run flag. Each event method checks the flag first and returns without calling any logger
 * while it is set; otherwise it passes the same arguments on unchanged. Loggers have to be added
 * through addLogger before events are raised, because events raised earlier reach no one and are
 * not stored.
 */
package org.lorvolin.radio.utils.analytics;

import java.util.ArrayList;
import java.util.List;

import org.lorvolin.radio.data.model.Stream;

/**
 * Class that centralize the loggin of an event.
 * Act as a facade
 **/
public class LogManager extends EventLogger {

    /**
     * Static, so every caller of getInstance shares one logger list and one dry-run flag for the
     * life of the process.
     */
    private static LogManager logManager;

    /**
     * Kept in insertion order; a logger added twice is called twice for each event, and an empty
     * list makes every event do nothing.
     */
    private List<EventLogger> loggers;

    // Use a dry run to prevent any data to be sent through any analytics terminal.
    private boolean dryRun = false;


    /**
     * Singleton class
     */
    private LogManager() {
        loggers = new ArrayList<>();

    }

    /**
     * Singleton implementation
     *
     * @return This singleton instance
     */
    public static LogManager getInstance() {
        if (logManager == null)
            logManager = new LogManager();
        return logManager;
    }

    /**
     * Takes effect on the next event call; events raised while it is true are dropped, not queued,
     * so setting it back to false does not resend them.
     */
    public void setDryRun(boolean state) {
        dryRun = state;
    }

    /**
     * Add a new logger to the logger list
     *
     * @param logger The logger to add
     * @return This log manager instance
     */
    public LogManager addLogger(EventLogger logger) {


        if (loggers == null)
            loggers = new ArrayList<>();

        loggers.add(logger);
        // Returns this so registrations can be chained, as in
        // getInstance().addLogger(a).addLogger(b).
        return this;
    }

    @Override
    public void userLaunchedApp() {
        // Every event method starts with this check, so a dry run stops all forwarding, including
        // the heartbeat and the page hooks.
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.userLaunchedApp();
    }

    @Override
    public void userStartedAStream(Stream stream, String url) {
        if (dryRun) return;
        // A null stream is dropped here, so loggers that read the stream title never receive null
        // for start events; url is not checked and is forwarded even when null.
        if (stream != null)
            for (EventLogger logger : loggers)
                logger.userStartedAStream(stream, url);
    }

    @Override
    public void streamHeartbeat() {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.streamHeartbeat();
    }

    @Override
    public void userStoppedAStream(Stream stream, String url) {
        if (dryRun) return;
        // Same null-stream filter as the start event; userSelectedAStream below has no such filter
        // and passes its stream on as given.
        if (stream != null)
            for (EventLogger logger : loggers)
                logger.userStoppedAStream(stream, url);
    }

    @Override
    public void userStartedTimeInForeground() {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.userStartedTimeInForeground();
    }

    @Override
    public void userEndedTimeInForeground() {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.userEndedTimeInForeground();
    }

    @Override
    public void userStartedTimeInBackground() {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.userStartedTimeInBackground();
    }

    @Override
    public void userEndedTimeInBackground() {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.userEndedTimeInBackground();
    }

    @Override
    public void userOpenedContentStory(String contentTitle, String contentURL) {
        if (dryRun) return;
        // Title and URL are passed through unchecked, so each logger receives them exactly as
        // given, null included.
        for (EventLogger logger : loggers)
            logger.userOpenedContentStory(contentTitle, contentURL);
    }

    @Override
    public void userSelectedAStream(Stream stream) {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.userSelectedAStream(stream);
    }

    @Override
    public void streamStartedFromNotification(String description) {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.streamStartedFromNotification(description);
    }

    @Override
    public void userOpenedDonateLink(String donateTitle, String donateURL) {
        if (dryRun) return;
        for (EventLogger logger : loggers)
            logger.userOpenedDonateLink(donateTitle, donateURL);
    }

    @Override
    public void userLaunchedAuto() {
        if (dryRun) return;

        for (EventLogger logger : loggers)
            logger.userLaunchedAuto();
    }

    @Override
    public void userOpenedItunesDialog() {
        if (dryRun) return;

        for (EventLogger logger : loggers)
            logger.userOpenedItunesDialog();

    }

    @Override
    public void userOpenedFullPlaylist() {
        if (dryRun) return;

        for (EventLogger logger : loggers)

            logger.userOpenedFullPlaylist();
    }

    @Override
    public void userChangedNotificationStream() {
        if (dryRun) return;

        for (EventLogger logger : loggers)

            logger.userChangedNotificationStream();

    }

    /**
     * Page-entry hooks are forwarded the same way; a logger that does not override them inherits
     * the empty body from EventLogger and records nothing.
     */
    @Override
    public void userEnteredHomePage() {
        if (dryRun) return;

        for (EventLogger logger : loggers)

            logger.userEnteredHomePage();

    }

    @Override
    public void userEnteredWeatherPage() {
        if (dryRun) return;

        for (EventLogger logger : loggers)

            logger.userEnteredWeatherPage();

    }

    @Override
    public void userEnteredSettingsPage() {
        if (dryRun)
            return;

        for (EventLogger logger : loggers)

            logger.userEnteredSettingsPage();

    }

    @Override
    public void userEnteredNotificationPage() {
        if (dryRun)
            return;

        for (EventLogger logger : loggers)

            logger.userEnteredNotificationPage();

    }

    @Override
    public void userLaunchedChromecast() {
        if (dryRun) return;
        // Like the other events with no arguments, each registered logger gets exactly one call
        // per event, in registration order.
        for (EventLogger logger : loggers)
            logger.userLaunchedChromecast();
    }


}
