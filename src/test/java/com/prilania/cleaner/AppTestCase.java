/*
 * Base for tests that run the app in Robolectric as a fresh start. Before each test it resets the
 * static state that a new process would not have, and after each test it takes the activity
 * through the rest of its lifecycle. launch binds the real CleanerService before building the
 * activity. Helpers read views and find the usage events that the Facebook SDK writes to the log.
 * Subclasses call launch or launchWithExampleCaches, drive the screen with click, and check it
 * with text, shown and event.
 */
package com.prilania.cleaner;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.prilania.cleaner.base.ActivityTack;
import com.prilania.cleaner.fragment.MainSimpleFragment;
import com.prilania.cleaner.ui.MainSimpleActivity;
import com.prilania.cleaner.utils.AdsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test is a new start of the app: a new process, whose statics are unset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ActivityController<MainSimpleActivity> controller;
    protected MainSimpleActivity activity;

    @Before
    public void newProcess() throws Exception {
        // The stage enum is loaded by its binary name and set to its first constant, the stage a
        // new process begins in.
        Class<?> stage = Class.forName("com.prilania.cleaner.fragment.MainSimpleFragment$CleanupStage");
        ReflectionHelpers.setStaticField(MainSimpleFragment.class, "_stage", stage.getEnumConstants()[0]);
        ReflectionHelpers.setStaticField(MainSimpleFragment.class, "_firstCleanupDone", false);
        // Clearing these singletons makes the next getInstance or getInstanse build new ones, as
        // after a process start.
        ReflectionHelpers.setStaticField(AdsManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(ActivityTack.class, "instance", null);
        // With debug logging of app events on, the SDK writes each event to the log, where event()
        // finds it.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    @After
    public void endProcess() {
        if (controller != null) {
            // Runs pause, stop and destroy, so the ad manager is paused and onDestroy removes the
            // activity from ActivityTack before the next test.
            controller.pause().stop().destroy();
        }
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    protected MainSimpleActivity launch() {
        // The binding has to be registered before setup runs the lifecycle, so the service is
        // already reachable when the activity starts.
        StartApp.bindCleanerService();
        controller = Robolectric.buildActivity(MainSimpleActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * Launches with the example caches (1024 and 512 bytes in two apps) and lets the scan end.
     */
    protected void launchWithExampleCaches() throws IOException {
        StartApp.installCaches(new File("src/test/resources/caches"));
        launch();
        // Runs the scan the launch started, with its UI callbacks, until nothing is left queued.
        StartApp.runTasks();
    }

    protected static File browserCache() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.browser/cache/page.tmp");
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A tap, then the looper turn that ends ButterKnife's debounce.
     */
    protected void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The JSON of the last usage event of that name, as the Facebook SDK logged it.
     */
    protected static String event(String name) {
        String found = null;
        // Keeps the last match, so a test sees the latest event of that name. Because it fails
        // when no event matches, a bare event(name) call works as an assertion.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            if (item.msg.contains("\"_eventName\":\"" + name + "\"")) {
                found = item.msg;
            }
        }
        if (found == null) {
            fail("no event " + name);
        }
        return found;
    }
}
