/*
 * Hosts the main fragment and forwards resume and pause to the shared ad manager. It registers
 * with ActivityTack so that exit can finish it. On a fresh start only, it adds the fragment and
 * logs a launch. Its two actions each log a usage event before opening an external page.
 */
package com.prilania.cleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilania.cleaner.R;
import com.prilania.cleaner.base.ActivityTack;
import com.prilania.cleaner.fragment.MainSimpleFragment;
import com.prilania.cleaner.utils.AdsManager;
import com.prilania.cleaner.utils.UsageStatsLogger;

public class MainSimpleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTack.getInstanse().addActivity(this);
        // A restored activity gets its fragment back from the FragmentManager, so adding one again
        // would stack a second fragment and count the launch twice.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainSimpleFragment())
                    .commit();
            UsageStatsLogger.appLaunched();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager.resume();
    }

    @Override
    protected void onPause() {
        AdsManager.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityTack.getInstanse().removeActivity(this);
        super.onDestroy();
    }

    public void moreApps() {
        UsageStatsLogger.openMoreApps();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_url))));
    }

    public void rateApp() {
        UsageStatsLogger.rateApp();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
