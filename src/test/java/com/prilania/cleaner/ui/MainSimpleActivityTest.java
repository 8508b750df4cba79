/*
 * Checks what the main screen does on launch: the fragment and action bar it sets up, the launch
 * count and its logged event with the common parameters, the timed fill of the RAM gauge, and the
 * two store buttons. Each test calls launch itself, so it starts from the reset state that
 * AppTestCase prepares.
 */
package com.prilania.cleaner.ui;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.prilania.cleaner.AppTestCase;
import com.prilania.cleaner.R;
import com.prilania.cleaner.fragment.MainSimpleFragment;
import com.prilania.cleaner.utils.SharedPreferencesUtils;
import com.prilania.cleaner.widget.circleprogress.ArcProgress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainSimpleActivityTest extends AppTestCase {

    @Test
    public void launchShowsTheMainScreenAndLogsTheLaunchWithTheCommonParams() {
        launch();

        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof MainSimpleFragment);
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Stats stored in shared preferences start empty in each test, so this is the first
        // launch: the counters start at 1 and days since install at 0.
        assertEquals(1, SharedPreferencesUtils.getStats().launches);
        String launchEvent = event("App launch");
        assertTrue(launchEvent.contains("\"UserId\":\"" + SharedPreferencesUtils.getUserId() + "\""));
        assertTrue(launchEvent.contains("\"Install date\":\""));
        assertTrue(launchEvent.contains("\"Days since install\":\"0\""));
        assertTrue(launchEvent.contains("\"Launches\":\"1\""));
        assertTrue(launchEvent.contains("\"CheckAgain\":\"0\""));
    }

    @Test
    public void ramArcStepsUpToTheUsedPercentTruncatedAndThenStops() throws InterruptedException {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 505 of the 1000 bytes are in use.
        memoryInfo.totalMem = 1000;
        memoryInfo.availMem = 495;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        launch();
        // Paused and resumed before the arc fills: the resume fills it again from 0.
        controller.pause().resume();

        // 50.5 % used: the arc stops at 50 after 50 ms and a step each 20 ms.
        ArcProgress arc = view(R.id.arc_process);
        // The test sleeps in real time because the arc's steps come from a timer that posts to the
        // main looper, and idling runs each posted step. The 100 rounds of 100 ms cap the wait at
        // about 10 seconds.
        for (int i = 0; i < 100 && arc.getProgress() < 50; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        // A further wait and idle would reveal any step past 50.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(50, arc.getProgress());
        // Then no timer is left to post steps.
        Thread.sleep(200);
        // isIdle stays true only if nothing was posted to the looper during the last wait.
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void moreAppsAndRateAppOpenTheStorePagesAndCount() {
        launch();
        ShadowActivity shadow = shadowOf(activity);

        // click idles the looper, so the started activity recorded by the shadow can be read next.
        click(R.id.more_apps);
        Intent moreApps = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(activity.getString(R.string.more_apps_url), moreApps.getDataString());

        click(R.id.rate_app_no_junk);
        Intent rateApp = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rateApp.getAction());
        // The test app's package is com.prilania.cleaner, so the store link names it.
        assertEquals("market://details?id=com.prilania.cleaner", rateApp.getDataString());

        // Each button adds one to its own stored counter.
        assertEquals(1, SharedPreferencesUtils.getStats().moreApps);
        assertEquals(1, SharedPreferencesUtils.getStats().rateApps);
        event("More apps");
        event("Rate app");
    }
}
