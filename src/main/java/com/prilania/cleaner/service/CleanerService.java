/*
 * Scans and empties the cache folders of installed apps on external storage, running the work on
 * AsyncTasks and reporting to a single listener. scanCache walks every installed package, sums its
 * cache folder, and keeps the non-empty ones in mCacheList with their total in mCacheSize.
 * cleanCache then empties only the folders in that list, so a clean acts on the last completed
 * scan, and a clean before the first scan completes deletes nothing. The scanning and cleaning
 * flags are set in onPreExecute and cleared in onPostExecute, both on the main thread.
 */
package com.prilania.cleaner.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.prilania.cleaner.model.CacheListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds and deletes junk: the files in each installed app's cache folder on external storage.
 * Work runs on AsyncTasks; the listener hears of it on the main thread.
 */
public class CleanerService extends Service {

    public interface OnActionListener {
        void onScanStarted(Context context);

        void onScanProgressUpdated(Context context, int current, int max, int size);

        void onScanCompleted(Context context, List<CacheListItem> apps);

        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }

    public class CleanerServiceBinder extends Binder {
        public CleanerService getService() {
            return CleanerService.this;
        }
    }

    /**
     * Returned to every bind; getService hands clients this service so they can set the listener
     * and start scans and cleans.
     */
    private final CleanerServiceBinder mBinder = new CleanerServiceBinder();
    /**
     * There is only one listener: a later setOnActionListener replaces it, and null silences all
     * callbacks.
     */
    private OnActionListener mOnActionListener;
    private boolean mIsScanning = false;
    private boolean mIsCleaning = false;
    private long mCacheSize = 0;
    /**
     * The packages the last finished scan found. TaskClean deletes only these, and a finished
     * clean resets the list to empty.
     */
    private List<CacheListItem> mCacheList = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public boolean isScanning() {
        return mIsScanning;
    }

    public boolean isCleaning() {
        return mIsCleaning;
    }

    /**
     * Bytes of junk found by the last scan; 0 after a clean.
     */
    public long getCacheSize() {
        return mCacheSize;
    }

    public void scanCache() {
        // Each call starts a fresh task whether or not one is already running; callers can check
        // isScanning first.
        new TaskScan().execute();
    }

    public void cleanCache() {
        new TaskClean().execute();
    }

    /**
     * Builds <external storage>/Android/data/<package>/cache, e.g.
     * Android/data/com.example.browser/cache for that package.
     */
    private static File getCacheFolder(String packageName) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
    }

    private static long getSize(File file) {
        // listFiles returns null for a plain file and for a folder that is missing or unreadable.
        // A file then counts as its length, and anything else counts as 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    /**
     * Deletes everything inside the folder and returns the bytes of the files deleted.
     */
    private static long deleteContents(File folder) {
        // Recurses first, so each subfolder is empty before its own delete. Folders add no bytes
        // themselves, a file that fails to delete is not counted, and the folder passed in is
        // kept. E.g. a cache holding one 1024-byte file returns 1024 and leaves the cache folder
        // empty.
        File[] children = folder.listFiles();
        long deleted = 0;
        if (children != null) {
            for (File child : children) {
                deleted += deleteContents(child);
                long length = child.isFile() ? child.length() : 0;
                if (child.delete()) {
                    deleted += length;
                }
            }
        }
        return deleted;
    }

    private class TaskScan extends AsyncTask<Void, Integer, List<CacheListItem>> {
        /**
         * Summed on the background thread and read in onPostExecute, which runs only after
         * doInBackground returns.
         */
        private long total = 0;

        @Override
        protected void onPreExecute() {
            mIsScanning = true;
            if (mOnActionListener != null) {
                mOnActionListener.onScanStarted(CleanerService.this);
            }
        }

        @Override
        protected List<CacheListItem> doInBackground(Void... params) {
            List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(0);
            List<CacheListItem> found = new ArrayList<>();
            for (int i = 0; i < apps.size(); i++) {
                String packageName = apps.get(i).packageName;
                long size = getSize(getCacheFolder(packageName));
                // Reported for every package, empty or not, so the listener sees current climb
                // from 1 to the app count; e.g. the third of three apps reports (3, 3, size).
                publishProgress(i + 1, apps.size(), (int) size);
                // Empty and missing caches are left out of both the result and the total.
                if (size > 0) {
                    found.add(new CacheListItem(packageName, size));
                    total += size;
                }
            }
            return found;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (mOnActionListener != null) {
                mOnActionListener.onScanProgressUpdated(CleanerService.this, values[0], values[1], values[2]);
            }
        }

        @Override
        protected void onPostExecute(List<CacheListItem> result) {
            // The previous results are replaced only once the scan ends, so a clean started during
            // a scan still uses the older list.
            mCacheList = result;
            mCacheSize = total;
            mIsScanning = false;
            if (mOnActionListener != null) {
                mOnActionListener.onScanCompleted(CleanerService.this, result);
            }
        }
    }

    private class TaskClean extends AsyncTask<Void, Void, Long> {

        @Override
        protected void onPreExecute() {
            mIsCleaning = true;
            if (mOnActionListener != null) {
                mOnActionListener.onCleanStarted(CleanerService.this);
            }
        }

        @Override
        protected Long doInBackground(Void... params) {
            long cleaned = 0;
            for (CacheListItem item : mCacheList) {
                cleaned += deleteContents(getCacheFolder(item.packageName));
            }
            return cleaned;
        }

        @Override
        protected void onPostExecute(Long cleaned) {
            // After a clean the list and total are reset, so getCacheSize reports 0 and a second
            // clean without a new scan deletes nothing.
            mCacheList = new ArrayList<>();
            mCacheSize = 0;
            mIsCleaning = false;
            if (mOnActionListener != null) {
                mOnActionListener.onCleanCompleted(CleanerService.this, cleaned);
            }
        }
    }
}
