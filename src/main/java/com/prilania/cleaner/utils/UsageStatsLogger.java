/*
 * Reports user actions as named app events. Each method except exit first increments its matching
 * stored counter through SharedPreferencesUtils, then fills a parameter bundle and logs it with a
 * new app events logger bound to the application context. The increment comes before
 * fillCommonParams reads the counters, so each event carries totals that already include itself;
 * the first launch reports Launches as 1. fillCommonParams attaches the user id, install date and
 * every counter to every event, and a few methods add their own values, such as junk size, whether
 * an ad was loaded, or an error reason.
 */
package com.prilania.cleaner.utils;

import android.os.Bundle;
import android.util.Log;

import com.prilania.cleaner.base.BaseApplication;
import com.facebook.appevents.AppEventsLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class used to log usage events.
 */
public class UsageStatsLogger {
    /**
     * Parameter names shared by scan and cleanup events; their values are sent as strings, not
     * numbers.
     */
    private static final String AdLoadedParam = "Ad loaded";
    private static final String JunkSizeParam = "Junk size";


    /**
     * The counter is committed before the event is built, so the count is already stored when
     * logEvent runs.
     */
    public static void appLaunched() {
        SharedPreferencesUtils.incrementLaunches();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("App launch", parameters);
    }


    public static void notificationClicked() {
        SharedPreferencesUtils.incrementNotificationClicks();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("Notification click", parameters);
    }

    public static void scanCompletedNoJunk() {
        SharedPreferencesUtils.incrementScanNoJunks();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("Scan completed no junk", parameters);
    }

    public static void scanCompleted(long junkSize, boolean adLoaded) {
        SharedPreferencesUtils.incrementScans();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        // Junk size is sent as its decimal string, so 1048576 becomes "1048576"; adLoaded becomes
        // "true" or "false".
        parameters.putString(JunkSizeParam, Long.toString(junkSize));
        parameters.putString(AdLoadedParam, Boolean.toString(adLoaded));
        fillCommonParams(parameters);
        logger.logEvent("Scan completed", parameters);
    }

    public static void cleanupStarted(long junkSize, boolean adLoaded) {
        SharedPreferencesUtils.incrementCleanupStarts();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        parameters.putString(JunkSizeParam, Long.toString(junkSize));
        parameters.putString(AdLoadedParam, Boolean.toString(adLoaded));
        fillCommonParams(parameters);
        logger.logEvent("Cleanup started", parameters);
    }

    /**
     * Called from AdsManager when a rewarded video starts; adFullView follows when the reward is
     * granted.
     */
    public static void adView() {
        SharedPreferencesUtils.incrementAdViews();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("Ad view", parameters);
    }

    public static void adFullView() {
        SharedPreferencesUtils.incrementAdFullViews();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("Ad full view", parameters);
    }

    /**
     * Unlike the string-valued parameters elsewhere, the reason code is sent as an int.
     */
    public static void adLoadError(int reason) {
        SharedPreferencesUtils.incrementAdLoadErrors();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        parameters.putInt("Reason", reason);
        fillCommonParams(parameters);
        logger.logEvent("Ad load error", parameters);
    }

    /**
     * Counts the user leaving the app from a rewarded video, as AdsManager reports through
     * onRewardedVideoAdLeftApplication.
     */
    public static void adViewAppExit() {
        SharedPreferencesUtils.incrementAdViewAppExits();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("Ad view app exit", parameters);
    }

    /**
     * Adds only the junk size; unlike the scan and cleanup-start events, no ad-loaded flag is
     * sent.
     */
    public static void cleanupDone(long junkSize) {
        SharedPreferencesUtils.incrementSuccessfulCleanups();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        parameters.putString(JunkSizeParam, Long.toString(junkSize));
        fillCommonParams(parameters);
        logger.logEvent("Successful cleanup", parameters);
    }

    public static void openMoreApps() {
        SharedPreferencesUtils.incrementMoreApps();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("More apps", parameters);
    }

    public static void rateApp() {
        SharedPreferencesUtils.incrementRateApps();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("Rate app", parameters);
    }

    public static void checkAgain() {
        SharedPreferencesUtils.incrementCheckAgain();

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        logger.logEvent("Check again", parameters);
    }

    /**
     * No counter is incremented here, so exits are not part of the stored totals. A null exitPath
     * throws NullPointerException at the log line, before anything is sent.
     */
    public static void exit(ExitPath exitPath) {
        Log.d("UsageStatsLogger", "exit " + exitPath.toString());

        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.getInstance());
        Bundle parameters = new Bundle();
        fillCommonParams(parameters);
        // Added after the common parameters; its key matches none of them, so the order does not
        // change the bundle.
        parameters.putString("Exit path", exitPath.toString());
        logger.logEvent("Exit app", parameters);
    }

    /**
     * Each call rereads the whole preference snapshot. On a device's first call, getUserId inside
     * getStats creates the user id.
     */
    private static void fillCommonParams(Bundle parameters) {
        UsageStats usageStats = SharedPreferencesUtils.getStats();

        // user stats
        parameters.putString("UserId", usageStats.userId);
        // An install date of 0 means none is stored, so the date and the day count are both left
        // out rather than sent as the epoch.
        if (usageStats.installDate > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            parameters.putString("Install date", sdf.format(new Date(usageStats.installDate)));
            parameters.putInt("Days since install", usageStats.daysSinceInstall);
        }

        // usage stats
        parameters.putInt("Launches", usageStats.launches);
        // Bundle keys differ from the stored preference keys; for example, adViewAppExit is sent
        // as AdViewAppAbort and rateApps as RateApp.
        parameters.putInt("NotificationClicks", usageStats.notificationClicks);
        parameters.putInt("ScanNoJunks", usageStats.scanNoJunks);
        parameters.putInt("Scans", usageStats.scans);
        parameters.putInt("CleanStarts", usageStats.cleanStarts);
        parameters.putInt("AdViews", usageStats.adViews);
        parameters.putInt("AdFullViews", usageStats.adFullViews);
        parameters.putInt("AdLoadErrors", usageStats.adLoadError);
        parameters.putInt("SuccessfulCleanups", usageStats.successfulCleanups);
        parameters.putInt("MoreApps", usageStats.moreApps);
        parameters.putInt("RateApp", usageStats.rateApps);
        parameters.putInt("AdViewAppAbort", usageStats.adViewAppExit);
        parameters.putInt("CheckAgain", usageStats.checkAgain);
    }
}
