/*
 * Holds one snapshot filled by SharedPreferencesUtils.getStats: the generated user id, the install
 * time in epoch milliseconds, whole days since install, and each stored counter, defaulting to 0
 * when unset.
 */
package com.prilania.cleaner.utils;

/**
 * Usage counters stored locally and attached to every logged event.
 */
public class UsageStats {
    public String userId;
    public long installDate;
    public int daysSinceInstall;

    public int launches;
    public int notificationClicks;
    public int scanNoJunks;
    public int scans;
    public int cleanStarts;
    public int adViews;
    public int adFullViews;
    public int adLoadError;
    public int successfulCleanups;
    public int moreApps;
    public int rateApps;
    public int adViewAppExit;
    public int checkAgain;
}
