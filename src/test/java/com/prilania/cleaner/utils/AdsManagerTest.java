/*
 * Checks the AdsManager singleton against ad classes that never load or call back on their own.
 * While a marked-loaded interstitial is up, clean and check-again are held back and only go on
 * once onAdClosed is called. A banner's onAdLoaded replaces the progress bar with the ad.
 * Rewarded-video callbacks each raise a UsageStats counter and log an event. StartApp.runTasks
 * runs the queued work after each step, before anything is asserted.
 */
package com.prilania.cleaner.utils;

import com.google.android.gms.ads.AdView;
import com.prilania.cleaner.AppTestCase;
import com.prilania.cleaner.R;
import com.prilania.cleaner.StartApp;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsManagerTest extends AppTestCase {

    @Test
    public void cleanupAndCheckAgainWaitForTheInterstitialToClose() throws IOException {
        launchWithExampleCaches();
        AdsManager ads = AdsManager.getInstance();

        // Marking the ad loaded sends the click down the ad path; show() clears the flag, so
        // isLoaded() being false next shows the ad was shown.
        ads.interstitial1.setLoaded(true);
        view(R.id.clear_button).performClick();
        StartApp.runTasks();
        assertFalse(ads.interstitial1.isLoaded());
        assertTrue(shown(R.id.bottom_lin));
        // The browser cache still exists, so cleanup waits for the ad to close.
        assertTrue(browserCache().exists());

        // Called on AdsManager itself, since the interstitial drops its listener and no close
        // event would come.
        ads.onAdClosed();
        StartApp.runTasks();
        assertFalse(browserCache().exists());
        assertTrue(shown(R.id.clean_up_done_container));

        ads.interstitial1.setLoaded(true);
        view(R.id.check_again).performClick();
        StartApp.runTasks();
        assertFalse(ads.interstitial1.isLoaded());
        // The no-junk counter is still 0 here and only becomes 1 after the close below, so
        // check-again also waits for the ad.
        assertEquals(0, SharedPreferencesUtils.getStats().scanNoJunks);

        ads.onAdClosed();
        StartApp.runTasks();
        assertEquals(1, SharedPreferencesUtils.getStats().scanNoJunks);
        assertTrue(shown(R.id.clean_up_not_required_container));
    }

    @Test
    public void loadedBannerTakesTheProgressBarsPlace() {
        launch();
        ((AdView) view(R.id.adsView)).getAdListener().onAdLoaded();

        assertTrue(shown(R.id.adsView));
        assertFalse(shown(R.id.progressBar));
    }

    @Test
    public void rewardedVideoEventsAreCountedAndLogged() {
        AdsManager ads = AdsManager.getInstance();
        ads.onRewardedVideoStarted();
        ads.onRewarded(null);
        ads.onRewardedVideoAdLeftApplication();
        // Reason code 3 should show up in the load error event as the string "3".
        ads.onRewardedVideoAdFailedToLoad(3);

        UsageStats stats = SharedPreferencesUtils.getStats();
        assertEquals(1, stats.adViews);
        assertEquals(1, stats.adFullViews);
        assertEquals(1, stats.adViewAppExit);
        assertEquals(1, stats.adLoadError);
        event("Ad view");
        event("Ad view app exit");
        // Only the load error event carries a Reason field.
        assertFalse(event("Ad full view").contains("Reason"));
        assertTrue(event("Ad load error").contains("\"Reason\":\"3\""));
    }
}
