/*
 * Reads and writes the app's settings and usage counters in one private SharedPreferences file,
 * and every write ends with a synchronous commit. The generic setParam and getParam pick a typed
 * accessor from the runtime class of the value or default, while the other methods wrap fixed
 * keys. getUserId creates a random id and stamps the install time together on first use; getStats
 * reads that id, the install time and all counters into a UsageStats snapshot, which
 * UsageStatsLogger attaches to events. updateCleanupTime records a time, and checkCanCleanup
 * compares the clock against it to enforce a minimum gap between cleanups.
 */
package com.prilania.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.prilania.cleaner.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class SharedPreferencesUtils {

    /**
     * Every method opens this same file, so all keys below share one namespace.
     */
    private static final String FILE_NAME = "CONFIG";
    private static final String userIdKey = "user_id";
    private static final String installDateKey = "install_date";
    private static final String launchesKey = "launches";
    private static final String notificationClicksKey = "notificationClicks";
    private static final String scanNoJunksKey = "scanNoJunksKey";
    private static final String scansKey = "scans";
    private static final String cleanupStartsKey = "cleanStarts";
    private static final String adViewsKey = "adViews";
    private static final String adFullViewsKey = "adFullViews";
    private static final String adLoadErrorKey = "adLoadError";
    private static final String successfulCleanupsKey = "successfulCleanups";
    private static final String moreAppsKey = "moreApps";
    private static final String rateAppsKey = "rateApps";
    private static final String adViewAppExitsKey = "adViewAppExits";
    private static final String checkAgainKey = "checkAgain";

    private static final String isShortcutKey = "isShortCut";
    private static final String memberIdKey = "memberId";

    /**
     * 10 * 60 * 1000 = 600000 ms, a ten-minute minimum gap between cleanups.
     */
    private static final long cleanupIntervalMilliseconds = 10 * 60 * 1000;
    private static final String cleanupTimeKey = "last_cleanup";


    private static final String bindFlagKey="bind_flag";

    /**
     * 可以存储String,Boolean,Integer,Float,Long等数据类型
     *
     * @param object  需要存储类型的数据
     */
    public static void setParam(Context context, String key, Object object) {
        // Dispatch is by simple class name. A null object throws NullPointerException here, and a
        // value of any type other than the five handled is not written, although commit still
        // runs.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        editor.commit();
    }

    /**
     * 获取数据，返回的对象默认是object类型，需要自己手动强制转换
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default's type picks the getter, and the default is returned when the key is absent.
        // Null is returned for an unsupported default type, and a key stored under a different
        // type makes the SharedPreferences getter throw ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }
    /**
     * 获取会员ID
     */
    public static String getMemberId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // Returns null when no member id has been stored.
        return sp.getString(memberIdKey, null);
    }

    public static boolean hasBind(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // A missing flag reads as empty, so only a stored value equal to ok, in any letter case,
        // counts as bound.
        String bindFlag = sp.getString(bindFlagKey, "");
        if("ok".equalsIgnoreCase(bindFlag)){
            return true;
        }
        return false;
    }

    public static void setIsShortCut(Context context, Boolean isShortCut) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(isShortcutKey, isShortCut);
        editor.commit();
    }

    public static Boolean isShortCut(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to false when never set.
        return sp.getBoolean(isShortcutKey,false);
    }



    public static String getUserId() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        String userId = sp.getString(userIdKey, null);
        long installDate = sp.getLong(installDateKey, 0);
        // Runs only on the first call: the generated UUID and the current time are committed
        // together, so later reads see a stable id and an install date taken at that moment.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(userIdKey, userId);
            editor.putLong(installDateKey, System.currentTimeMillis());
            editor.commit();
        }

        return userId;
    }

    public static boolean checkCanCleanup() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        long lastCleanupMillis = sp.getLong(cleanupTimeKey, 0);
        Log.d("Config", "Last clean up time " + lastCleanupMillis);

        // Zero is the default for a missing key and means no cleanup has ever been recorded.
        if (lastCleanupMillis == 0) {
            // We never cleared - can do it now
            return true;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Example: a cleanup recorded at 1,000,000 ms allows the next one from 1,600,000 ms
        // onward. If the clock is set back before the recorded time, this stays false until the
        // clock passes that mark again.
        return currentTimeMillis >= lastCleanupMillis + cleanupIntervalMilliseconds;
    }

    public static void updateCleanupTime() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(cleanupTimeKey, currentTimeMillis);
        editor.commit();

        Log.d("Config", "Update clean up time to " + Long.toString(currentTimeMillis));
    }

    /**
     * 获取行为统计数据
     */
    public static UsageStats getStats() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        UsageStats r = new UsageStats();
        // getUserId runs first, so on the very first call the install date is written before it is
        // read below.
        r.userId = getUserId();
        r.installDate = sp.getLong(installDateKey, 0);

        long diff = System.currentTimeMillis() - r.installDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Log.d("SharedPreferencesUtils", "Days diff in millis " + diff + " d1 " + sdf.format(new Date(r.installDate)) + " d2 " + sdf.format(new Date(System.currentTimeMillis())));
        // Integer division truncates to whole days, so 129,600,000 ms (a day and a half) gives 1.
        // With an install date of 0, the result counts days since the epoch; fillCommonParams
        // leaves it out in that case.
        r.daysSinceInstall = (int) ((System.currentTimeMillis() - r.installDate) / (1000 * 60 * 60 * 24));

        // Each counter reads 0 until its first increment.
        r.launches = sp.getInt(launchesKey, 0);
        r.notificationClicks = sp.getInt(notificationClicksKey, 0);
        r.scanNoJunks = sp.getInt(scanNoJunksKey, 0);
        r.scans = sp.getInt(scansKey, 0);
        r.cleanStarts = sp.getInt(cleanupStartsKey, 0);
        r.adViews = sp.getInt(adViewsKey, 0);
        r.adFullViews = sp.getInt(adFullViewsKey, 0);
        r.adLoadError = sp.getInt(adLoadErrorKey, 0);
        r.successfulCleanups = sp.getInt(successfulCleanupsKey, 0);
        r.moreApps = sp.getInt(moreAppsKey, 0);
        r.rateApps = sp.getInt(rateAppsKey, 0);
        r.adViewAppExit = sp.getInt(adViewAppExitsKey, 0);
        r.checkAgain = sp.getInt(checkAgainKey, 0);
        return r;
    }

    /**
     * 启动
     */
    public static void incrementLaunches() {
        incrementUsageValue(launchesKey);
    }

    /**
     * 通知点击
     */
    public static void incrementNotificationClicks() {
        incrementUsageValue(notificationClicksKey);
    }

    /**
     * 扫描后没有Junk数据
     */
    public static void incrementScanNoJunks() {
        incrementUsageValue(scanNoJunksKey);
    }

    /**
     * 扫描数据
     */
    public static void incrementScans() {
        incrementUsageValue(scansKey);
    }

    /**
     * 清除数据
     */
    public static void incrementCleanupStarts() {
        incrementUsageValue(cleanupStartsKey);
    }


    public static void incrementAdViews() {
        incrementUsageValue(adViewsKey);
    }

    public static void incrementAdFullViews() {
        incrementUsageValue(adFullViewsKey);
    }

    public static void incrementAdLoadErrors() {
        incrementUsageValue(adLoadErrorKey);
    }

    public static void incrementAdViewAppExits() {
        incrementUsageValue(adViewAppExitsKey);
    }

    public static void incrementSuccessfulCleanups() {
        incrementUsageValue(successfulCleanupsKey);
    }

    public static void incrementMoreApps() {
        incrementUsageValue(moreAppsKey);
    }

    public static void incrementRateApps() {
        incrementUsageValue(rateAppsKey);
    }

    public static void incrementCheckAgain() {
        incrementUsageValue(checkAgainKey);
    }

    /**
     * Reads the value, adds one and commits it under the given key. A missing key starts from 0,
     * so the first call stores 1, and a count at Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    private static void incrementUsageValue(String key) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        int value = sp.getInt(key, 0) + 1;
        editor.putInt(key, value);
        editor.commit();
    }
}
