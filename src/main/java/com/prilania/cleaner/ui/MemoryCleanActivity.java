/*
 * Stops the background processes of every running app except this one as soon as the activity
 * opens. It then shows how many processes it handled and how much RAM is free, in a view built in
 * code rather than from a layout.
 */
package com.prilania.cleaner.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.prilania.cleaner.R;
import com.prilania.cleaner.base.ActivityTack;
import com.prilania.cleaner.model.StorageSize;
import com.prilania.cleaner.utils.AppUtil;
import com.prilania.cleaner.utils.StorageUtil;

/**
 * Phone boost: stops the background processes of the other running apps.
 */
public class MemoryCleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTack.getInstanse().addActivity(this);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int stopped = 0;
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            // Skips this app's own process and any process whose name starts with the package
            // name, e.g. one with a colon suffix, so the cleaner does not stop itself.
            if (process.processName.startsWith(getPackageName())) {
                continue;
            }
            for (String packageName : process.pkgList) {
                am.killBackgroundProcesses(packageName);
            }
            // Counts processes, not packages, so a process that lists several packages adds only
            // one.
            stopped++;
        }

        StorageSize free = StorageUtil.convertStorageSize(AppUtil.getAvailMemory(this));
        TextView result = new TextView(this);
        result.setPadding(32, 32, 32, 32);
        // Rounds the free size to two decimals, e.g. 1.23456 GB shows as 1.23 GB.
        result.setText(getString(R.string.memory_clean_result, stopped, Math.round(free.value * 100f) / 100f + " " + free.suffix));
        setContentView(result);
    }

    @Override
    protected void onDestroy() {
        ActivityTack.getInstanse().removeActivity(this);
        super.onDestroy();
    }
}
