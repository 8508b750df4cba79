/*
 * Checks that the phone boost button opens MemoryCleanActivity, and that the activity stops other
 * apps' background processes and shows free memory. The test clicks the button on the launched
 * main screen and captures the intent it started. It then gives the ActivityManager shadow a
 * memory figure and a process list. Last, it builds the activity from that intent, so the work
 * runs while the activity is being set up.
 */
package com.prilania.cleaner.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilania.cleaner.AppTestCase;
import com.prilania.cleaner.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemoryCleanActivityTest extends AppTestCase {

    /**
     * Uses the package name as both process name and sole package; pid 0 is fine since only
     * packages are compared.
     */
    private static ActivityManager.RunningAppProcessInfo process(String packageName) {
        return new ActivityManager.RunningAppProcessInfo(packageName, 0, new String[]{packageName});
    }

    @Test
    public void phoneBoostStopsTheOtherAppsAndShowsTheFreeMemory() {
        launch();
        click(R.id.phone_boost);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryCleanActivity.class.getName(), started.getComponent().getClassName());

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadowAm = shadowOf(am);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 1536 MB is 1.5 × 1024 MB, so the activity must show "1.5 GB".
        memoryInfo.availMem = 1536L * 1024 * 1024;
        shadowAm.setMemoryInfo(memoryInfo);
        // This app's process comes last: killBackgroundProcesses records the last package it got.
        shadowAm.setProcesses(Arrays.asList(process("com.example.browser"), process("com.example.gallery"), process("com.prilania.cleaner")));

        // The shadow has to be filled before setup(), because the asserts below follow setup()
        // with no other step.
        MemoryCleanActivity boost = Robolectric.buildActivity(MemoryCleanActivity.class, started).setup().get();

        // The last package stopped is gallery, not this app, so the activity skips its own
        // process; browser and gallery make the count of 2.
        assertEquals("com.example.gallery", shadowAm.getBackgroundPackage());
        assertEquals("Stopped 2 background apps\nFree memory: 1.5 GB", ((TextView) ((ViewGroup) boost.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
