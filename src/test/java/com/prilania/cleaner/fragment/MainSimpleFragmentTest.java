/*
 * Checks the full cleaning flow against the real service and real files: a scan over the example
 * caches, a clean that deletes them and updates the stored stats and notifications, and the two
 * exit buttons. Each test starts with the scan already finished by the Before method. Background
 * work only moves on when a test calls StartApp.runTasks.
 */
package com.prilania.cleaner.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

import com.prilania.cleaner.AppTestCase;
import com.prilania.cleaner.R;
import com.prilania.cleaner.StartApp;
import com.prilania.cleaner.utils.SharedPreferencesUtils;
import com.prilania.cleaner.widget.circleprogress.ArcProgress;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan, clean and check again flow through the real fragment and CleanerService, with the
 * example caches: 1024 and 512 bytes in two apps.
 */
public class MainSimpleFragmentTest extends AppTestCase {

    @Before
    public void scanTheExampleCaches() throws IOException {
        launchWithExampleCaches();
    }

    @Test
    public void scanFindsTheJunkAndCleanDeletesItThenDoneExits() {
        assertEquals("Scanning 3 of 3", text(R.id.progressBarText));
        // 1024 + 512 = 1536 bytes, which convertStorageSize turns into 1.5 in KB.
        assertEquals("1.5", text(R.id.textCounter));
        assertEquals("KB", text(R.id.sufix));
        assertEquals(100, ((ArcProgress) view(R.id.arc_store)).getProgress());
        assertTrue(shown(R.id.bottom_lin));
        assertFalse(shown(R.id.clean_up_not_required_container));
        assertTrue(event("Scan completed").contains("\"Junk size\":\"1536\""));

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so that the check after the clean shows the clean cleared
        // it.
        notifications.notify(1, new Notification.Builder(activity, "junk").build());
        view(R.id.clear_button).performClick();
        // Only checks that the event was logged; event() fails if it is missing.
        event("Cleanup started");
        // Runs the clean task and the callbacks it posts before the assertions read their results.
        StartApp.runTasks();

        assertFalse(browserCache().exists());
        assertTrue(event("Successful cleanup").contains("\"Junk size\":\"1536\""));
        assertFalse(SharedPreferencesUtils.checkCanCleanup());
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shown(R.id.clean_up_done_container));
        assertEquals("1.5 KB of junk cleaned", text(R.id.cleanup_done_notice));
        assertTrue(shown(R.id.check_again));
        assertFalse(shown(R.id.more_apps));

        click(R.id.clean_up_done);
        assertTrue(event("Exit app").contains("\"Exit path\":\"ButtonCleanupDone\""));
        assertTrue(activity.isFinishing());
        // Exit went through ActivityTack, which finished the activity and killed the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void checkAgainAfterTheFirstCleanupScansAgainAndFindsNoJunk() {
        // The first clean empties both caches, so the next scan finds nothing.
        view(R.id.clear_button).performClick();
        StartApp.runTasks();

        view(R.id.check_again).performClick();
        event("Check again");
        StartApp.runTasks();

        // An empty scan shows 0 through CounterView as 0.0 and replaces the clean button area with
        // the no-junk panel.
        assertEquals("0.0", text(R.id.textCounter));
        assertTrue(shown(R.id.clean_up_not_required_container));
        assertFalse(shown(R.id.bottom_lin));
        event("Scan completed no junk");
        assertEquals(1, SharedPreferencesUtils.getStats().scanNoJunks);

        click(R.id.clean_up_not_required);
        assertTrue(event("Exit app").contains("\"Exit path\":\"ButtonNoJunk\""));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
