/*
 * Sets up the process-wide pieces when the app starts: it keeps itself as the static instance,
 * starts the Facebook SDK and then starts the ads manager.
 */
package com.prilania.cleaner.base;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.prilania.cleaner.utils.AdsManager;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Must be set before the first AdsManager.getInstance(), which init() makes.
        AdsManager.showAds = true;
        AdsManager.init();
    }
}
