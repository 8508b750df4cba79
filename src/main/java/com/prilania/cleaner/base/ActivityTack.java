/*
 * Holds the activities that register in onCreate and unregister in onDestroy, so that exit can
 * finish them all and then kill the process. One lazily made instance is shared by every caller.
 * exit finishes the newest activity first.
 */
package com.prilania.cleaner.base;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities so that exit can close them all.
 */
public class ActivityTack {

    /**
     * Made on the first getInstanse call; the tests set it back to null so that each one starts as
     * a new process would.
     */
    private static ActivityTack instance;

    private final List<Activity> activityList = new ArrayList<>();

    public static ActivityTack getInstanse() {
        if (instance == null) {
            instance = new ActivityTack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every activity and ends the process, so the next launch starts a new scan.
     */
    public void exit(Context context) {
        while (!activityList.isEmpty()) {
            // The activity is removed before finish is called, so its later onDestroy finds
            // nothing to remove and the loop always ends.
            activityList.remove(activityList.size() - 1).finish();
        }
        Process.killProcess(Process.myPid());
    }
}
