/*
 * Tests SharedPreferencesUtils on the Robolectric application's preferences. It covers the
 * ten-minute cleanup limit, typed parameters, the user id and install date kept in UsageStats, the
 * bind flag and notification click counting. setParam writes the same keys the utility reads. That
 * lets a test fake a past cleanup by writing "last_cleanup" as milliseconds directly.
 */
package com.prilania.cleaner.utils;

import android.content.Context;

import com.prilania.cleaner.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SharedPreferencesUtilsTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cleanupIsAllowedFirstThenTenMinutesAfterTheLast() {
        // An empty store has no last cleanup, so the first cleanup is allowed.
        assertTrue(SharedPreferencesUtils.checkCanCleanup());
        SharedPreferencesUtils.updateCleanupTime();
        assertFalse(SharedPreferencesUtils.checkCanCleanup());

        // 9 minutes back is 540000 ms, under the 600000 ms limit, so cleanup stays blocked. 10
        // minutes back, plus the few ms before the check, passes.
        SharedPreferencesUtils.setParam(context, "last_cleanup", System.currentTimeMillis() - 9 * 60 * 1000);
        assertFalse(SharedPreferencesUtils.checkCanCleanup());
        SharedPreferencesUtils.setParam(context, "last_cleanup", System.currentTimeMillis() - 10 * 60 * 1000);
        assertTrue(SharedPreferencesUtils.checkCanCleanup());
    }

    @Test
    public void paramsKeepTheirTypes() {
        SharedPreferencesUtils.setParam(context, "s", "text");
        SharedPreferencesUtils.setParam(context, "i", 3);
        SharedPreferencesUtils.setParam(context, "b", true);
        SharedPreferencesUtils.setParam(context, "f", 1.5f);
        SharedPreferencesUtils.setParam(context, "l", 7L);

        assertEquals("text", SharedPreferencesUtils.getParam(context, "s", ""));
        assertEquals(3, SharedPreferencesUtils.getParam(context, "i", 0));
        assertEquals(true, SharedPreferencesUtils.getParam(context, "b", false));
        assertEquals(1.5f, SharedPreferencesUtils.getParam(context, "f", 0f));
        assertEquals(7L, SharedPreferencesUtils.getParam(context, "l", 0L));
        // A key that is not there gives back the default.
        assertEquals(9L, SharedPreferencesUtils.getParam(context, "missing", 9L));
        // A Double default gives null even though "s" exists, so the default's type, not the
        // stored value, decides what is returned.
        assertNull(SharedPreferencesUtils.getParam(context, "s", 1.0));
    }

    @Test
    public void userIdIsMadeOnceWithTheInstallDate() {
        String userId = SharedPreferencesUtils.getUserId();

        // A second call returns the same id, so the id is stored on first use and not made again.
        assertEquals(userId, SharedPreferencesUtils.getUserId());
        UsageStats stats = SharedPreferencesUtils.getStats();
        assertEquals(userId, stats.userId);
        assertTrue(stats.installDate > 0);
        // Zero days because the install date was set during this same run.
        assertEquals(0, stats.daysSinceInstall);
    }

    @Test
    public void bindFlagIsOkInAnyCase() {
        // With no flag stored there is no bind; the mixed-case "Ok" written next is accepted.
        assertFalse(SharedPreferencesUtils.hasBind(context));
        SharedPreferencesUtils.setParam(context, "bind_flag", "Ok");
        assertTrue(SharedPreferencesUtils.hasBind(context));
    }

    @Test
    public void notificationClickIsCountedAndLogged() {
        UsageStatsLogger.notificationClicked();

        assertEquals(1, SharedPreferencesUtils.getStats().notificationClicks);
        // The counter is logged as a string value in the event's JSON.
        assertTrue(event("Notification click").contains("\"NotificationClicks\":\"1\""));
    }
}
