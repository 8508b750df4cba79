/*
 * Lets a caller learn when a full-screen ad shown by AdsManager has closed.
 */
package com.prilania.cleaner.utils;

public interface AdsManagerListener {
    /**
     * An interstitial or rewarded video that AdsManager showed has closed.
     */
    void onAdClosed();
}
