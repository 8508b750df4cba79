/*
 * Runs the whole app in Robolectric from a JUnit test and lends its setup steps to the other
 * tests. installCaches fakes installed apps that have cache files. bindCleanerService routes
 * bindService to a real service and holds AsyncTasks on a paused executor. runTasks then lets
 * background work and main-thread callbacks alternate until both are drained. The start test
 * chains these in that order, so the apps and the service exist before the activity opens.
 */
package com.prilania.cleaner;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilania.cleaner.service.CleanerService;
import com.prilania.cleaner.ui.MainSimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host, Robolectric, as a user would open it.
 * mvn -B test -Dtest=StartApp [-Dcaches=DIR], where DIR/<package>/<files> are the installed apps'
 * cache files. It prints the texts the screen shows and saves target/screen.png.
 * Its static methods are the host's part, which the tests use too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Made by bindCleanerService and drained by runTasks, so bindCleanerService must run first.
     */
    private static PausedExecutorService executor;

    @Test
    public void start() throws IOException {
        // The caches system property picks another folder; without it the example caches are used.
        installCaches(new File(System.getProperty("caches", "src/test/resources/caches")));
        bindCleanerService();
        // setupActivity takes the activity through create, start and resume; runTasks then
        // finishes the queued work before the screen is read.
        Activity activity = Robolectric.setupActivity(MainSimpleActivity.class);
        runTasks();

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and the native graphics mode lets draw
        // render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }

    /**
     * Installs an app for each folder of dir and copies its files into that app's cache folder on
     * external storage.
     */
    public static void installCaches(File dir) throws IOException {
        // Each subfolder name is used as a package name, e.g. caches/com.example.browser/page.tmp
        // installs com.example.browser and copies page.tmp into its cache folder. Files.copy
        // throws if the target file already exists, so this runs once per fresh external storage.
        for (File app : dir.listFiles()) {
            PackageInfo info = new PackageInfo();
            info.packageName = app.getName();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app.getName();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getName() + "/cache");
            // mkdirs also creates the missing Android/data/<package> parents.
            cache.mkdirs();
            for (File file : app.listFiles()) {
                Files.copy(file.toPath(), new File(cache, file.getName()).toPath());
            }
        }
    }

    /**
     * As Android would: bindService connects the fragment to a real CleanerService. AsyncTasks run
     * when runTasks() says so.
     */
    public static void bindCleanerService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CleanerService.class);
        // Creates the service through its lifecycle and takes the binder its onBind returns, the
        // same CleanerServiceBinder that every client gets.
        IBinder binder = Robolectric.buildService(CleanerService.class, intent).create().get().onBind(intent);
        // Later bindService calls for this component receive this binder, so the caller reaches
        // the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanerService.class), binder);
        executor = new PausedExecutorService();
        // AsyncTasks now queue on this executor instead of running at once, so tests decide when
        // background work happens.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /**
     * Runs the background work, then the main looper, until neither has more: a small cache is
     * cleaned before the rocket animation ends.
     */
    public static void runTasks() {
        do {
            // Background work runs first; idling the looper then delivers onProgressUpdate and
            // onPostExecute. Those callbacks may start new tasks, e.g. a clean, which the loop
            // catches on its next pass.
            executor.runAll();
            shadowOf(getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    private static void printTexts(View view) {
        // Hidden views and their children are skipped, so only what the user would see is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
