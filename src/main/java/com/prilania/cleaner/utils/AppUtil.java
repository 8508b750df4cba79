/*
 * Reads the device's RAM figures from ActivityManager. Each getter asks for a fresh MemoryInfo, so
 * the value reflects the moment of the call.
 */
package com.prilania.cleaner.utils;

import android.app.ActivityManager;
import android.content.Context;

public class AppUtil {

    /**
     * Free RAM in bytes.
     */
    public static long getAvailMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    /**
     * Total RAM in bytes.
     */
    public static long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    /**
     * Fills a new MemoryInfo through ActivityManager.getMemoryInfo; the tests set its values
     * through the shadow ActivityManager.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi;
    }
}
