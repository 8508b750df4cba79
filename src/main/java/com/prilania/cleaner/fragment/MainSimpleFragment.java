/*
 * Runs a one-screen cache cleaner that binds to CleanerService and follows its scan and clean
 * callbacks through a static CleanupStage: Scanning, then ScanCompleted or ScanCompletedNoJunk,
 * then Cleaning, then CleanupDone. updateControlsForCurrentStage redraws the layout from that
 * stage alone. The stage, the found size and the first-cleanup flag are static, so a recreated
 * fragment shows the same step. The clean and check-again actions first ask AdsManager to show an
 * interstitial; if one is shown, the action resumes in onAdClosed. A timer also steps the RAM arc
 * up to the used-memory share each time the fragment resumes.
 */
package com.prilania.cleaner.fragment;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilania.cleaner.R;
import com.prilania.cleaner.base.ActivityTack;
import com.prilania.cleaner.base.BaseFragment;
import com.prilania.cleaner.model.CacheListItem;
import com.prilania.cleaner.model.StorageSize;
import com.prilania.cleaner.service.CleanerService;
import com.prilania.cleaner.ui.MainSimpleActivity;
import com.prilania.cleaner.ui.MemoryCleanActivity;
import com.prilania.cleaner.utils.AdsManager;
import com.prilania.cleaner.utils.AdsManagerListener;
import com.prilania.cleaner.utils.AppUtil;
import com.prilania.cleaner.utils.ExitPath;
import com.prilania.cleaner.utils.SharedPreferencesUtils;
import com.prilania.cleaner.utils.StorageUtil;
import com.prilania.cleaner.utils.UsageStatsLogger;
import com.prilania.cleaner.views.RotateLoading;
import com.prilania.cleaner.widget.circleprogress.ArcProgress;
import com.prilania.cleaner.widget.textcounter.CounterView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainSimpleFragment extends BaseFragment implements View.OnClickListener, CleanerService.OnActionListener, AdsManagerListener {

    private static final int INITIAL_DELAY_MILLIS = 300;
    protected static final int SCANING = 5;
    protected static final int SCAN_FINIFSH = 6;
    protected static final int PROCESS_MAX = 8;
    protected static final int PROCESS_PROCESS = 9;
    /**
     * Request code used by showExplanation's permission request and matched in
     * onRequestPermissionsResult. Results for any other code are ignored there.
     */
    private static final int MY_PERMISSIONS_REQUEST_CLEAR_APP_CACHE = 1;
    /**
     * Scan area heights in dp: full size while scanning and compact once a scan ends.
     * animateScanCompletion also derives its duration from SCAN_AREA_NORMAL.
     */
    private static final int SCAN_AREA_NORMAL = 200;
    private static final int SCAN_AREA_COMPACT = 60;
    /**
     * Running sum of the size values reported by onScanProgressUpdated, reset in onScanStarted.
     * onScanCompleted uses it to choose between the junk and no-junk steps, and the done screen
     * displays it.
     */
    private static long mCleanSize;

    /**
     * Current step of the screen, shared by every instance and kept across fragment recreation.
     * The service and ad callbacks check it so that events belonging to another step are ignored.
     */
    private static CleanupStage _stage = CleanupStage.Scanning;
    /**
     * Set when the rocket animation of the first cleanup ends. After that, the Cleaning screen
     * shows moreApps instead of checkAgain.
     */
    private static boolean _firstCleanupDone = false;
    @Bind(R.id.scan_progress)
    RelativeLayout scanProgressLayout;
    @Bind(R.id.arc_store)
    ArcProgress arcStore;
    @Bind(R.id.arc_process)
    ArcProgress arcProcess;
    @Bind(R.id.capacity)
    TextView capacity;
    @Bind(R.id.clean_up_not_required_container)
    FrameLayout cleanupNotRequiredContainer;
    @Bind(R.id.bottom_lin)
    LinearLayout bottom_lin;
    @Bind(R.id.clear_button)
    Button clearButton;
    @Bind(R.id.clean_up_done_container)
    FrameLayout cleanupCompletedButtons;
    @Bind(R.id.clean_up_done)
    TextView doneBtn;
    @Bind(R.id.cleanup_done_notice)
    TextView cleanupDoneNotice;
    @Bind(R.id.clean_up_rocket)
    ImageView doneImg;
    @Bind(R.id.clean_done_iv_done)
    ImageView imageRush;
    @Bind(R.id.clean_done_iv_bg)
    ImageView doneRocket;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.layout_container)
    RelativeLayout layoutContainer1;
    @Bind(R.id.layout_container2)
    RelativeLayout layoutContainer2;
    @Bind(R.id.check_again)
    TextView checkAgain;
    @Bind(R.id.more_apps)
    TextView moreApps;
    @Bind(R.id.progressBar)
    View mProgressBar;
    @Bind(R.id.progressBarText)
    TextView mProgressBarText;
    @Bind(R.id.rotate_loading)
    RotateLoading mRotateLoading;
    @Bind(R.id.sufix)
    TextView sufix;
    @Bind(R.id.textCounter)
    CounterView textCounter;
    @Bind(R.id.adsView)
    AdView adView;
    /**
     * Bound in onActivityCreated with BIND_AUTO_CREATE and unbound in onDestroy. mCleanerService
     * stays null until onServiceConnected runs, which doCleanup checks for.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName serviceName, IBinder binder) {
            mCleanerService = ((CleanerService.CleanerServiceBinder) binder).getService();
            mCleanerService.setOnActionListener(MainSimpleFragment.this);

            // Starts a scan only on the Scanning step with an idle service. Reconnecting on a
            // later step, or while a scan is already running, does not restart it.
            if (!mCleanerService.isScanning() && _stage == CleanupStage.Scanning) {
                mCleanerService.scanCache();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName serviceName) {
            // Detaches this fragment as listener before dropping the reference, so the service no
            // longer calls back into it.
            mCleanerService.setOnActionListener(null);
            mCleanerService = null;
        }
    };
    private CleanerService mCleanerService;
    SwingBottomInAnimationAdapter swingBottomInAnimationAdapter;
    Context mContext;
    private Timer timer;
    int pprocess = 0;
    int ptotal = 0;
    /**
     * Set once the banner reports it has loaded. After that, showProgressBar(true) keeps the bar
     * hidden and updateControlsForCurrentStage keeps the banner visible.
     */
    boolean adLoaded =false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_single_window, container, false);
        // Fills every @Bind field and @OnClick handler from the inflated view. They stay valid
        // until ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, view);
        // phone_boost has no binding annotation, so its click is routed through this class's own
        // onClick.
        view.findViewById(R.id.phone_boost).setOnClickListener(this);
        mContext = getActivity();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the RAM arc animation from zero each time the fragment comes back to the
        // foreground.
        fillData();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(getClass().getSimpleName(), "onActivityCreated " + _stage);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // Redraws the layout from the static _stage before the service connects, so a recreated
        // fragment resumes on its previous step.
        updateControlsForCurrentStage();
        getActivity().bindService(new Intent(mContext, CleanerService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        // Registers for interstitial callbacks, so onAdClosed can resume a clean or scan that an
        // ad postponed.
        AdsManager.getInstance().addListener(this);

        if (AdsManager.showAds){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLoaded = true;
                    adView.setVisibility(View.VISIBLE);
                    // Hides the scanning progress bar once the banner appears.
                    showProgressBar(false);
                }
            });
        }


    }

    private void fillData() {
        // Cancels the timer from a previous onResume so two tasks never step the same arc.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        final long avail = AppUtil.getAvailMemory(mContext);
        final long total = AppUtil.getTotalMemory(mContext);
        // Share of memory in use. For example, total 4000 and available 1000 give (3000 / 4000) *
        // 100 = 75.
        final double usedPercent = (((double) (total - avail)) / total) * 100;

        // The arc restarts at 0. The task below first runs after 50 ms and then every 20 ms, so
        // reaching 75 takes about 75 ticks, roughly 1.5 s.
        arcProcess.setProgress(0);
        // Step the RAM arc up by one percent until it reaches the used share
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so each tick posts to the UI thread
                // before touching the view. The isAdded check skips ticks once the fragment is
                // detached.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            // The target is truncated to int, so 75.8 stops at 75. The timer
                            // cancels itself once the arc reaches it.
                            if (arcProcess.getProgress() >= (int) usedPercent) {
                                timer.cancel();
                            } else {
                                arcProcess.setProgress(arcProcess.getProgress() + 1);
                            }
                        }
                    }
                });
            }
        }, 50, 20);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_boost:
                startActivity(MemoryCleanActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The scan callbacks and timer ticks check isAdded before
        // touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Releases what onResume and onActivityCreated set up: the arc timer, the service binding
        // and the ads listener.
        timer.cancel();
        getActivity().unbindService(mServiceConnection);
        AdsManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Consumes the Up button without taking any action.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void onDismiss(@NonNull ViewGroup viewGroup, @NonNull int[] ints) {

    }

    @Override
    public void onScanStarted(Context c) {
        // Scan events on any step other than Scanning leave the screen unchanged.
        if (isAdded() && _stage == CleanupStage.Scanning) {
            scanProgressLayout.setVisibility(View.VISIBLE);
            cleanupNotRequiredContainer.setVisibility(View.GONE);
            bottom_lin.setVisibility(View.GONE);
            mProgressBarText.setText(R.string.scanning);
            // Resets the running total that the progress callbacks add to.
            mCleanSize = 0;
            showProgressBar(true);
        }
    }

    @Override
    public void onScanProgressUpdated(Context c, int current, int max, int size) {
        if (isAdded() && _stage == CleanupStage.Scanning) {

            mProgressBarText.setText(getString(R.string.scanning_m_of_n, current, max));
            // Each callback adds its size, so the counter shows the total found so far.
            mCleanSize += size;
            StorageSize mStorageSize = StorageUtil.convertStorageSize(mCleanSize);
            // Rounds to two decimals. For example, 12.3456 becomes 1234.56, rounds to 1235, and
            // ends as 12.35.
            textCounter.setCurrentTextValue(Math.round(mStorageSize.value * 100f) / 100f);
            sufix.setText(mStorageSize.suffix);
            // Multiplying before the integer division keeps the value. Current 3 of max 8 gives
            // 300 / 8 = 37, whereas 3 / 8 * 100 would give 0.
            int progress = current * 100 / max;
            arcStore.setProgress(progress);
        }
    }

    @Override
    public void onScanCompleted(Context c, List<CacheListItem> apps) {
        if (isAdded() && _stage == CleanupStage.Scanning) {
            showProgressBar(false);
            Log.d(getClass().getSimpleName(), "Scan completed");

            if (_stage == CleanupStage.Scanning) {
                // A zero total means nothing was found. That selects the no-junk step, and the
                // animation end then shows the no-junk container instead of the clean button bar.
                if (mCleanSize > 0) {
                    _stage = CleanupStage.ScanCompleted;
                    UsageStatsLogger.scanCompleted(mCleanSize, AdsManager.getInstance().getAdIsLoaded());
                } else {
                    _stage = CleanupStage.ScanCompletedNoJunk;
                    UsageStatsLogger.scanCompletedNoJunk();
                }

                animateScanCompletion();
            }
        }
    }

    /**
     * Shrinks the scan area and makes the storage arc vanish, ending at the same sizes
     * updateControlsForCurrentStage sets for ScanCompleted and ScanCompletedNoJunk. The result
     * controls appear only when the shrink finishes.
     */
    private void animateScanCompletion() {

        Animation animScannerLayout = new Animation() {
            int initialHeight;
            int finalHeight = SCAN_AREA_COMPACT;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Interpolates in dp from initialHeight down to finalHeight, then converts to
                // pixels. With 200 and 60, interpolatedTime 0.5 gives 60 + 140 * 0.5 = 130 dp.
                int newHeightDp = finalHeight + (int) ((initialHeight - finalHeight) * (1 - interpolatedTime));
                scanProgressLayout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newHeightDp, getResources().getDisplayMetrics());
                // Changing the layout params alone does not re-measure the view, so requestLayout
                // applies the new height on each frame.
                scanProgressLayout.requestLayout();
            }

            @Override
            public void initialize(int width, int height, int parentWidth, int parentHeight) {
                super.initialize(width, height, parentWidth, parentHeight);
                // The framework calls initialize with the view's size in pixels before the first
                // frame, so initialHeight is the height at the start, converted to dp.
                initialHeight = (int) (height / getResources().getDisplayMetrics().density);
            }
        };

        animScannerLayout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(getClass().getSimpleName(), "Scan end animation completed");
                if (mCleanSize > 0) {
                    // Shows the clean button bar if junk was found and the no-junk container
                    // otherwise, matching the stage chosen in onScanCompleted.
                    bottom_lin.setVisibility(View.VISIBLE);
                } else {
                    cleanupNotRequiredContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Round(200 * 0.99) gives a 198 ms duration.
        animScannerLayout.setDuration(Math.round(SCAN_AREA_NORMAL * 0.99f));

        scanProgressLayout.setAnimation(animScannerLayout);

        Animation animScannerArc = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Scale falls from 1.0 to 0.01 and alpha from 1 to 0. These are the end values
                // that later steps set directly in updateControlsForCurrentStage.
                arcStore.setScaleX(0.01f + 0.99f * (1 - interpolatedTime));
                arcStore.setScaleY(0.01f + 0.99f * (1 - interpolatedTime));
                arcStore.setAlpha(1 - interpolatedTime);
            }

        };

        animScannerArc.setDuration(300);

        arcStore.setAnimation(animScannerArc);

    }

    @Override
    public void onCleanStarted(Context c) {

        if (isProgressBarVisible()) {
            showProgressBar(false);
        }
    }

    @Override
    public void onCleanCompleted(Context c, long cacheSize) {
        Log.d(getClass().getSimpleName(), "onCleanCompleted added " + isAdded() + " stage " + _stage);

        // A clean is counted only on the Cleaning step, where it is logged, its time recorded and
        // notifications cleared. Completions on any other step are ignored.
        if (_stage == CleanupStage.Cleaning) {
            UsageStatsLogger.cleanupDone(mCleanSize);
            SharedPreferencesUtils.updateCleanupTime();

            // The bar is touched only while the fragment is attached. The logging and notification
            // work use the passed Context c instead of the fragment.
            if (isAdded()) {
                bottom_lin.setVisibility(View.GONE);
            }
            NotificationManager mNotificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        }
    }

    @OnClick(R.id.clear_button)
    public void onClickClear() {

        // Goes straight to the cleanup path, with no runtime permission request.
        onCleanupPermissionGranted();

    }

    /**
     * Shows a dialog whose OK button requests the single given permission with the given code. The
     * answer arrives in onRequestPermissionsResult.
     */
    private void showExplanation(String title,
                                 String message,
                                 final String permission,
                                 final int permissionRequestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        requestPermissions(new String[]{permission}, permissionRequestCode);
                    }
                });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CLEAR_APP_CACHE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A granted clear-cache permission continues into the same path as the clean
                    // button.
                    onCleanupPermissionGranted();
                } else {

                    Log.d(getClass().getSimpleName(), "onRequestPermissionsResult false");
                }
                return;
            }

        }
    }

    /**
     * Logs the start, then tries an interstitial. If AdsManager.show() returns false, cleanup runs
     * at once; otherwise it waits for onAdClosed, which runs doCleanup on the ScanCompleted step.
     */
    public void onCleanupPermissionGranted() {
        UsageStatsLogger.cleanupStarted(mCleanSize, AdsManager.getInstance().getAdIsLoaded());

        if (!AdsManager.getInstance().show()) {
            doCleanup();
        }
    }

    @Override
    public void onAdClosed() {
        // Resumes the action the ad postponed, chosen by step. ScanCompleted means the clean path
        // asked for the ad and Scanning means onCheckAgain did; other steps do nothing.
        switch (_stage) {
            case ScanCompleted:
                doCleanup();
                break;
            case Scanning:
                mCleanerService.scanCache();
                break;

        }
    }

    @OnClick(R.id.clean_up_done)
    public void onCleanupDone() {
        UsageStatsLogger.exit(ExitPath.ButtonCleanupDone);
        // Both exit buttons log their own ExitPath value and then call ActivityTack's exit with
        // this fragment's context.
        ActivityTack.getInstanse().exit(mContext);
    }

    @OnClick(R.id.clean_up_not_required)
    public void onCleanupNotRequired() {
        UsageStatsLogger.exit(ExitPath.ButtonNoJunk);
        ActivityTack.getInstanse().exit(mContext);
    }

    private MainSimpleActivity getSimpleActivity() {
        return (MainSimpleActivity) getActivity();
    }

    @OnClick(R.id.check_again)
    public void onCheckAgain() {
        // Resets to Scanning before redrawing, so the scan controls come back and the next scan's
        // callbacks are accepted.
        _stage = CleanupStage.Scanning;

        updateControlsForCurrentStage();

        UsageStatsLogger.checkAgain();

        // Like the clean path, the rescan waits for onAdClosed when an interstitial is shown.
        if (!AdsManager.getInstance().show()) {
            mCleanerService.scanCache();
        }
    }

    @OnClick(R.id.more_apps)
    public void onMoreApps() {
        getSimpleActivity().moreApps();
    }

    @OnClick(R.id.more_apps_no_junk)
    public void onMoreAppsNoJunk() {
        getSimpleActivity().moreApps();
    }

    @OnClick(R.id.rate_app)
    public void onRateApp() {
        getSimpleActivity().rateApp();
    }

    @OnClick(R.id.rate_app_no_junk)
    public void onRateAppNoJunk() {
        getSimpleActivity().rateApp();
    }

    public void doCleanup() {
        // The step and the rocket screen change first, even if the service is not asked to clean.
        // The move to CleanupDone comes from the animation's end, not from onCleanCompleted.
        _stage = CleanupStage.Cleaning;

        updateControlsForCurrentStage();

        // Cleans only when the service is bound, idle and reports a cache size above zero. A tap
        // during a scan or a running clean therefore starts no second clean.
        if (mCleanerService != null && !mCleanerService.isScanning() && !mCleanerService.isCleaning() && mCleanerService.getCacheSize() > 0) {
            mCleanerService.cleanCache();
        }
    }

    private boolean isProgressBarVisible() {
        return mProgressBar.getVisibility() == View.VISIBLE;
    }

    private void showProgressBar(final boolean show) {
        if (show) {
            // While a banner is loaded, the bar stays hidden even when asked to show.
            mProgressBar.setVisibility(adLoaded?View.GONE:View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets every section's visibility, the scan area height and the arc's scale and alpha from
     * _stage alone. It can be called at any time to restore the screen for the current step.
     */
    private void updateControlsForCurrentStage() {
        adView.setVisibility(adLoaded ? View.VISIBLE : View.GONE);
        switch (_stage) {
            case Scanning:
                // Resetting the height, scale, alpha and progress undoes what
                // animateScanCompletion left behind after a previous scan.
                scanProgressLayout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SCAN_AREA_NORMAL, getResources().getDisplayMetrics());
                scanProgressLayout.setVisibility(View.VISIBLE);
                arcStore.setAlpha(1f);
                arcStore.setScaleX(1f);
                arcStore.setScaleY(1f);
                arcStore.setProgress(0);
                cleanupNotRequiredContainer.setVisibility(View.GONE);
                bottom_lin.setVisibility(View.GONE);
                layoutContainer1.setVisibility(View.VISIBLE);
                // The loading spinner is started only on the Scanning step.
                mRotateLoading.start();
                layoutContainer2.setVisibility(View.GONE);
                cleanupCompletedButtons.setVisibility(View.GONE);
                cleanupDoneNotice.setVisibility(View.GONE);


                break;
            case ScanCompletedNoJunk:
                scanProgressLayout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SCAN_AREA_COMPACT, getResources().getDisplayMetrics());
                scanProgressLayout.setVisibility(View.VISIBLE);
                arcStore.setAlpha(0f);
                arcStore.setScaleX(0.01f);
                arcStore.setScaleY(0.01f);
                cleanupNotRequiredContainer.setVisibility(View.VISIBLE);
                bottom_lin.setVisibility(View.GONE);
                layoutContainer1.setVisibility(View.VISIBLE);
                layoutContainer2.setVisibility(View.GONE);
                cleanupCompletedButtons.setVisibility(View.GONE);
                cleanupDoneNotice.setVisibility(View.GONE);

                break;

            case ScanCompleted:
                scanProgressLayout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SCAN_AREA_COMPACT, getResources().getDisplayMetrics());
                scanProgressLayout.setVisibility(View.VISIBLE);
                arcStore.setAlpha(0f);
                arcStore.setScaleX(0.01f);
                arcStore.setScaleY(0.01f);
                cleanupNotRequiredContainer.setVisibility(View.GONE);
                bottom_lin.setVisibility(View.VISIBLE);
                layoutContainer1.setVisibility(View.VISIBLE);
                layoutContainer2.setVisibility(View.GONE);
                cleanupCompletedButtons.setVisibility(View.GONE);
                cleanupDoneNotice.setVisibility(View.GONE);

                break;

            case Cleaning:
                scanProgressLayout.setVisibility(View.GONE);
                arcStore.setAlpha(0f);
                arcStore.setScaleX(0.01f);
                arcStore.setScaleY(0.01f);
                cleanupNotRequiredContainer.setVisibility(View.GONE);
                layoutContainer1.setVisibility(View.GONE);
                layoutContainer2.setVisibility(View.VISIBLE);
                cleanupCompletedButtons.setVisibility(View.GONE);
                cleanupDoneNotice.setVisibility(View.GONE);
                // The rocket animation drives the finish: its end sets CleanupDone, marks the
                // first cleanup done and calls this method again to draw the done screen.
                Animation scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rote_anim);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Log.d(getClass().getSimpleName(), "doCleanup: onAnimationEnd");
                        _stage = CleanupStage.CleanupDone;
                        _firstCleanupDone = true;
                        updateControlsForCurrentStage();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                doneRocket.setAnimation(scaleAnimation);
                // Before the first finished cleanup, checkAgain shows. Afterwards moreApps shows
                // instead, because _firstCleanupDone is static and stays true.
                checkAgain.setVisibility(_firstCleanupDone ? View.GONE : View.VISIBLE);

                moreApps.setVisibility(_firstCleanupDone ? View.VISIBLE : View.GONE);
                break;
            case CleanupDone:
                scanProgressLayout.setVisibility(View.GONE);
                arcStore.setAlpha(0f);
                arcStore.setScaleX(0.01f);
                arcStore.setScaleY(0.01f);
                cleanupNotRequiredContainer.setVisibility(View.GONE);
                layoutContainer1.setVisibility(View.GONE);
                layoutContainer2.setVisibility(View.VISIBLE);
                doneRocket.setVisibility(View.GONE);
                doneImg.setImageResource(R.drawable.ic_done_green_128dp_2x);
                imageRush.setVisibility(View.GONE);
                cleanupCompletedButtons.setVisibility(View.VISIBLE);
                StorageSize storageSize = StorageUtil.convertStorageSize(mCleanSize);
                // Shows the scan total rounded to two decimals. For example, a value of 1.2345
                // appears as 1.23 followed by its suffix.
                cleanupDoneNotice.setText(getString(R.string.cleanup_done_notice, Float.toString(Math.round(storageSize.value * 100f) / 100f) + " " + storageSize.suffix));
                cleanupDoneNotice.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Steps of the screen. Scanning leads to ScanCompleted or ScanCompletedNoJunk, doCleanup moves
     * to Cleaning, the rocket animation's end moves to CleanupDone, and onCheckAgain returns to
     * Scanning.
     */
    private enum CleanupStage {Scanning, ScanCompletedNoJunk, ScanCompleted, Cleaning, CleanupDone}

}
