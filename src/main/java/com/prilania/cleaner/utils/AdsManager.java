/*
 * Loads and shows full-screen ads from the Mobile Ads SDK through one shared instance: a rewarded
 * video and two interstitials, all reporting back to this object as their listener. The
 * constructor starts loads only when the static showAds flag is already true, so the flag must be
 * set before the first getInstance call. show() picks the first ready ad in a fixed order, and
 * getAdIsLoaded() reports on the ad that this order would try next. Close events from any of the
 * three ads go to registered listeners, while rewarded-video lifecycle events go to
 * UsageStatsLogger, which updates stored counters and logs events.
 */
package com.prilania.cleaner.utils;

import android.content.Context;
import android.util.Log;

import com.prilania.cleaner.R;
import com.prilania.cleaner.base.BaseApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class for managing ads presented in the app.
 */
public class AdsManager extends AdListener implements RewardedVideoAdListener {

    /**
     * Read when the instance is built and on each show(); while false, the constructor loads
     * nothing and show() always returns false.
     */
    public static boolean showAds = false;
    private static AdsManager _instance;

    public RewardedVideoAd rewardedVideoAd;
    public InterstitialAd interstitial1;
    public InterstitialAd interstitial2;

    /**
     * Each Shown flag becomes true once its ad is shown, and nothing in this class resets it.
     */
    private boolean videoShown = false;
    private boolean interstitial1Shown = false;
    private boolean interstitial2Shown = false;

    /**
     * Listeners are notified in the order they were added; a listener added twice receives each
     * close twice.
     */
    private List<AdsManagerListener> listeners = new ArrayList<>();

    public void addListener(AdsManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AdsManagerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Both interstitials use the same ad unit id resource and share this object as listener, so
     * onAdLoaded and onAdClosed fire for either of them.
     */
    public AdsManager() {
        Context context = BaseApplication.getInstance();

        interstitial1 = new InterstitialAd(context);
        interstitial1.setAdUnitId(context.getResources().getString(R.string.inter));
        interstitial1.setAdListener(this);


        interstitial2 = new InterstitialAd(context);
        interstitial2.setAdUnitId(context.getResources().getString(R.string.inter));
        interstitial2.setAdListener(this);

        if (showAds) {
            interstitial1.loadAd(new AdRequest.Builder().build());
        }

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        if (showAds) {
            rewardedVideoAd.loadAd(context.getResources().getString(R.string.rewarded), new AdRequest.Builder().build());
        }
    }

    /**
     * Creates the single instance lazily on the first call; later calls return that same object.
     */
    public static AdsManager getInstance() {
        if (_instance == null) {
            _instance = new AdsManager();
        }

        return _instance;
    }

    public static void init() {
        getInstance();
    }

    public static void pause() {
        AdsManager.getInstance().rewardedVideoAd.pause();
    }

    public static void resume() {
        AdsManager.getInstance().rewardedVideoAd.resume();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d(this.getClass().getSimpleName(), "onAdLoaded " + listeners.size());

        // Whichever interstitial just loaded, a load of interstitial2 starts if it is not ready,
        // so interstitial2 is requested only after some interstitial load succeeds.
        if (!interstitial2.isLoaded()) {
            interstitial2.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.d(this.getClass().getSimpleName(), "onAdClosed " + listeners.size());

        for (AdsManagerListener l : listeners) {
            l.onAdClosed();
        }
    }

    /**
     * Before the video has been shown, this reports the rewarded ad; afterwards it reports
     * interstitial2 once interstitial1 has been shown, and interstitial1 otherwise.
     */
    public boolean getAdIsLoaded() {
        if (!videoShown) {
            return rewardedVideoAd.isLoaded();
        } else {
            return interstitial1Shown ? interstitial2.isLoaded() : interstitial1.isLoaded();
        }
    }

    /**
     * Tries the rewarded video once, then interstitial1, then interstitial2. Example: with the
     * video shown, interstitial1 shown and interstitial2 loaded, the second branch is skipped, and
     * interstitial2 is shown if it has not been shown yet. Returns true only when an ad was shown.
     */
    public boolean show() {
        if (showAds) {
            if (!videoShown && rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
                videoShown = true;
                return true;
            } else if (!(interstitial1Shown && interstitial2.isLoaded()) && interstitial1.isLoaded()) {
                interstitial1Shown = true;
                interstitial1.show();
                return true;
            } else if (!interstitial2Shown && interstitial2.isLoaded()) {
                interstitial2Shown = true;
                interstitial2.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(this.getClass().getSimpleName(), "videoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(this.getClass().getSimpleName(), "onAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        UsageStatsLogger.adView();
    }

    /**
     * Rewarded closes reach the same listener callback as interstitial closes, so listeners cannot
     * tell the ad kinds apart.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        for (AdsManagerListener l : listeners) {
            l.onAdClosed();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        UsageStatsLogger.adFullView();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        UsageStatsLogger.adViewAppExit();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int reason) {
        // The SDK error code is passed on unchanged, to be counted and sent as the event's Reason
        // parameter.
        UsageStatsLogger.adLoadError(reason);
    }
}
