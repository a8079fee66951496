package stepcounter.pedometer.stepstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import ads.AdController;
import analytics.Analytics;
import broadcast.LocalBroadcaster;
import callbacks.StateCallback;
import app.data.DateUtils;
import app.data.FeatureFlags;
import app.data.StepRecordManager;
import app.feedback.RecordQueryDialog;
import app.receiver.WeakHandler;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import app.backup.ListItemType;
import pages.PageCallback;
import pages.PageHost;
import app.dialogs.PermissionDialog;
import app.signin.SignInHelper;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;
import app.startup2.StringDecoder;
import app.startup.ActivityTracker;
import app.dialog.BaseFragment;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.StepsListFragment;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import app.support.AdManager;
import app.support.FeatureFlags2;
import app.support.FlowController;
import app.support.Logger;
import app.support.StepUtils;
import viewmodel.StepViewModel;

public class MainActivity extends BaseActivity implements BaseFragment.Listener,
        WeakHandler.HandlerCallback, StateCallback, PageHost,
        PageCallback, HourReminderDialog.ResultListener,
        NotificationPermissionDialog.Callback,
        WaterReminderDialog.ReminderListener {
    private static final String TAG = StringDecoder.decode("", "");
    public static boolean sessionActive = false;
    public static int currentTabIndex = 0;
    public static boolean askedPermission = false;

    boolean allowRefresh = true;
    boolean dialogShowing = false;
    ActionReceiver2 receiver = null;
    public boolean isFragmentLoaded = false;
    private boolean isDialogShowing = false;
    WeakHandler<MainActivity> uiHandler = null;
    StepViewModel stepController;
    private View contentView;
    private AdController adController;
    private LinearLayout containerLayout;
    private boolean intentHandled = false;
    public TabLayout tabLayout;

    private boolean isAchievementPending = true;
    private long lastAchievementTime = 0;

    private boolean isMenuDialogShowing = false;

    private static int previousStepState = 0;


    private boolean isAdShowing = false;

    private static boolean dialogShown = false;

    private boolean firstRun = true;
    private boolean isLocked2 = false;
    private boolean autoStart = true;

    private long lastAlarmTime = 0;

    private boolean isDataLoaded = false;
    public static class Flags {
        public static boolean isFirstRun = true;
        public static boolean isCounting = false;
        public static boolean dirty = false;

        public static int retryCount = 0;
        public static boolean isEnabled = true;
        public static boolean adsLoaded = false;
        public static boolean dialogShown = false;
        public static boolean adShown = false;
        public static boolean isDebugging = false;
        public static boolean isCanceled = false;
        public static boolean adShown2 = false;
        public static boolean alarmSet = false;
        public static boolean hidden = false;
        public static boolean isBlocked = false;
        public static boolean cancelled = false;
        public static boolean backupNeeded = false;
        public static boolean isMoving = false;
        public static void reset() {
            isFirstRun = true;
            dirty = false;
            isCounting = false;
            retryCount = 0;

            isEnabled = true;
            adsLoaded = false;
            MainActivity.isRefreshNeeded = false;
            dialogShown = false;
            adShown = false;
            isDebugging = false;
            isCanceled = false;
            adShown2 = false;
            alarmSet = false;
            hidden = false;
            backupNeeded = false;
            isMoving = false;
            cancelled = false;
        }
    }

    private void handleIntentResult(int requestCode, Intent data) {
        if (intentHandled)
            return;
        intentHandled = true;
        Flags.cancelled = true;
        setupTabs();
        if (tabLayout == null) {
            Flags.cancelled = false;
            return;
        }

        refreshStepViews();
        ActivityTracker.pendingUpdate = true;
        Flags.cancelled = false;
        StepUtils.openReportDetail(this, 0,
                data.getIntExtra(StringDecoder.decode("", ""), 0), 1);
    }

    private void onAdFlowEnd() {
        if (!isAdLoaded())
            return;
        if (isAdShowing) {
            FeatureFlags2.INSTANCE.onAdDismissed(this);
        } else {
            FeatureFlags2.INSTANCE.onFlowDismissed(this);
        }
        isAdShowing = false;
        updateAdState();
        if (adController != null)
            adController.dismissNotification();
    }

    private boolean canTriggerDialog() {
        if (!sessionActive) {
            return false;
        }
        if (!isAchievementPending) {
            return false;
        }
        return checkRecordAchievement();
    }

    private void handleIntentResultLater(int requestCode, Intent data) {
        if (intentHandled)
            return;
        intentHandled = true;
        Flags.cancelled = true;
        setupTabs();
        if (tabLayout == null) {
            Flags.cancelled = false;
            return;
        }
        refreshStepViews();
        ActivityTracker.pendingUpdate = true;
        MainActivity activity = this;
        tabLayout.post(() -> activity.resetWeightTabState());
    }

    private void initSession() {
        StepUtils.startStepSession(this);
    }

    private boolean checkRecordAchievement() {
        if (tabLayout== null || tabLayout.getSelectedTabPosition() != 0) return false;
        boolean reachAchievement = StepUtils.getPendingCount(this, StepUtils.todaySteps,
                StringDecoder.decode("", "")) > 0;
        if (reachAchievement) {
            stepController.setState(1);
        }
        boolean isToday = StepUtils.hasNewRecord(this, StepUtils.todaySteps,
                StringDecoder.decode("", ""));
        boolean isDebugging = StepUtils.isDebug()
                && DebugStepConfigActivity.forceNewRecord != null && DebugStepConfigActivity.forceNewRecord;
        if (isToday || isDebugging) {
            if (tryShowInterstitial()) {
                revertReviewCount();
                Flags.adShown = false;
                return true;
            }
            if (checkNewRecordAchievement()) {
                Analytics.getInstance().logAchievement();
                isAchievementPending = false;
                lastAchievementTime = System.currentTimeMillis();
                StepUtils.consumeNewRecord(this, StepUtils.todaySteps,
                        StringDecoder.decode("", ""));
                DebugStepConfigActivity.forceNewRecord = null;
                return true;
            }
            boolean isRecord =
                    StepUtils.consumeNewRecord(this, StepUtils.todaySteps, StringDecoder.decode("", ""));
            if (StepUtils.isDebug())
                Log.d(TAG, StringDecoder.decode("", "") + isRecord);

            if (isRecord || isDebugging) {
                StepUtils.startActivitySafely(this, new Intent(this, NewRecordAchieveActivity.class));
                Analytics.getInstance().logAchievement();
                DebugStepConfigActivity.forceNewRecord = null;
                isAchievementPending = false;
                lastAchievementTime = System.currentTimeMillis();
                return true;
            }
        }
        if (!reachAchievement) return false;
        if (StepUtils.hasShownGoalDialog(this, true))
            return false;
        prepareGoalPrompt();
        showGoalPrompt();
        return false;
    }

    private void updateAdState() {
        if (!isAdLoaded()) return;
        FeatureFlags2.INSTANCE.setActive(this, false);
    }

    private void sendUpdateMessage() {
        if (Flags.isEnabled && uiHandler != null) {
            uiHandler.sendEmptyMessage(39);
        }
    }

    private void resetToFirstTab() {
        if (isAdLoaded()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }
            TodayFragment.sendStepsBroadcast(this);
            updateSteps(true);
            markPending();
            Flags.isCanceled = true;
        }
        Flags.isDebugging = false;
    }

    private void signOutUser() {
        SignInHelper.ensurePlayServices(this);

        WeakReference activityRef = new WeakReference<>(this);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String gmail = StepUtils.getAccountEmail(this);

        if (auth.c() != null || TextUtils.isEmpty(gmail)) {
            auth.g();
            SignInHelper.buildSignInClient(this, gmail).c().d(
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        MainActivity activity = (MainActivity) activityRef.get();
                        if (activity != null) {
                            activity.isFragmentLoaded = false;
                            LocalBroadcaster.getInstance(activity).sendBroadcast(
                        new Intent(StringDecoder.decode("",
                        "")));
                        }
                    }

            });
            isFragmentLoaded = true;
        }
        StepUtils.putString(this,
                StringDecoder.decode("",
                        ""), "");
        LocalBroadcaster.getInstance(this).
                sendBroadcast(new Intent(StringDecoder.decode("",
                "")));
    }

    private boolean shouldStartTracking() {
        if (StepUtils.isDebug())
            Log.i(StringDecoder.decode("",
                    ""), StringDecoder.decode("",
                    ""));
        if (!sessionActive) {
            return false;
        }
        if(askedPermission) {
            if (StepUtils.isDebug())
                Log.e(TAG,
                StringDecoder.decode("",
                        ""));
            askedPermission = false;
            return false;
        }

        if (hasNoPendingRequests() && CodeBuffer.matchesCode()) {
            if (StepUtils.isDebug())
                Logger.getInstance().debug(StringDecoder.decode("",
                        ""), StringDecoder.decode("",
                        ""));
            return false;
        }
        if (dialogShown) {
            if (StepUtils.isDebug())
                Log.d(StringDecoder.decode("",
                        ""), StringDecoder.decode("",
                                ""));
            return false;
        }
        if (!AdManager.getInstance(this).canShow(this, true)) {
            if (StepUtils.isDebug())
                Log.d(StringDecoder.decode("",
                        ""), StringDecoder.decode("",
                                ""));
            return false;
        }
        if (!FlowController.isReady(this)) {
            return false;
        }

        if (StepUtils.isRatingBlocked(this)) {
            if (StepUtils.isDebug())
                Log.d(StringDecoder.decode("",
                        ""), StringDecoder.decode("",
                        ""));
            return false;
        }
        if(!hasStepPermission()) {
            if(isDialogShowing) {
                isDialogShowing = false;
                if (StepUtils.isDebug()) Log.i(StringDecoder.decode("",
                        ""), StringDecoder.decode("",
                        ""));
                return maybePromptRating(this);
            }
            return false;
        }

        if (StepUtils.isDebug())
            Logger.getInstance().debug(StringDecoder.decode("",
                    ""), StringDecoder.decode("",
                    ""));
        if ((getSelectedTabIndex() == 0) && FlowController.isAvailable(this)) {
            FlowController.show(this, StringDecoder.decode("",
                    ""));
            StepUtils.setRatingState(this, 1);
            if (StepUtils.isDebug())
                Logger.getInstance().debug(StringDecoder.decode("",
                        ""), StringDecoder.decode("",
                        ""));
            return true;
        }

        return false;
    }

    private void resetTabAndRefresh() {
        if (isAdLoaded()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }
            TodayFragment.sendStepsBroadcast(this);
            Flags.isCanceled = true;
        }
    }

    private boolean dismissPopupFragment() {
        WaterReminderDialog popup = (WaterReminderDialog) getSupportFragmentManager()
                .findFragmentByTag(WaterReminderDialog.class.getSimpleName());
        if (popup != null) {
            popup.saveSettings();
            if (uiHandler != null) {
                MainActivity activity = this;
                uiHandler.postDelayed(() -> activity.refreshDashboard(), 100);
            }
            return true;
        }
        return false;
    }

    public static boolean maybePromptRating(Activity activity) {
        int reviewCount = StepUtils.getRatingCount(activity);
        if (StepUtils.isDebug())
            Log.d(StringDecoder.decode("",
                    ""), StringDecoder.decode("",
                    "") + reviewCount);

        if (reviewCount < 8) {
            if (!StepUtils.hasRated(activity)) {
                if (previousStepState == 2 && reviewCount == 2) {
                    reviewCount++;
                } else if (previousStepState == 6 && reviewCount == 6) {
                    reviewCount++;
                }
                if ((reviewCount == 3 || reviewCount == 7)) {
                    if (!FlowController.isAvailable(activity)) {
                        if (StepUtils.isDebug())
                            Log.d(StringDecoder.decode("",
                                    ""), StringDecoder
                                    .decode("",
                                            ""));
                        return false;
                    }
                }
                StepUtils.setRatingCount(activity, reviewCount);
                if (StepUtils.isDebug())
                    Log.d(StringDecoder.decode("",
                            ""), StringDecoder.decode("",
                                    "") + reviewCount);

                if (reviewCount == 3
                        || reviewCount == 7) {
                    return FlowController.show(activity, StringDecoder.decode("",
                            ""));
                }

            } else {
                StepUtils.setRatedFlag(activity, false);
                if (StepUtils.isDebug())
                    Log.d(StringDecoder.decode("",
                            ""), StringDecoder.decode("",
                                    ""));
            }
        }
        return false;
    }

    private void switchToSecondTab() {
        if (isAdLoaded()) {
            selectTab(tabLayout, 1);
            StepsListFragment.launchSectionAndRefresh(this, ListItemType.primarySection, true);
            markPending();
        }
    }

    private boolean dismissSecondaryFragment() {
        HourReminderDialog fragment =
                (HourReminderDialog) getSupportFragmentManager()
                        .findFragmentByTag(HourReminderDialog.class.getSimpleName());
        if (fragment != null) {
            fragment.saveSettings();
            if (uiHandler != null) {
                MainActivity activity = this;
                uiHandler.postDelayed(() -> activity.refreshTodayView(), 100);
            }
            return true;
        }
        return false;
    }

    private boolean maybeShowFeedbackDialog() {
        boolean needFeedback =
                StepUtils.prefInt(this,
                        StringDecoder.decode("", ""), null, 0) == 0
                        && StepUtils.countRecords(this, StepRecordManager.getCache()) >= 3;
        if (needFeedback) {
            new RecordQueryDialog().show(
                    this, StringDecoder.decode("", ""));
            return true;
        }
        return false;
    }

    private void switchToThirdTab() {
        if (isAdLoaded()) {
            selectTab(tabLayout, 1);
            StepsListFragment.launchSectionAndRefresh(this, ListItemType.secondarySection, true);
            markPending();
        }
    }

    private static void selectTab(TabLayout tabLayout, final int index) {
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    private boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private boolean requestActivityPermission() {
        if(!sessionActive) return false;
        if (firstRun) {
            firstRun = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean granted = ContextCompat.checkSelfPermission(this,
                        StringDecoder.decode("", "")) == 0;
                if (!granted) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                        StringDecoder.decode("", ""));
                    boolean canceled = 1 == StepUtils.prefInt(this,
                            StringDecoder.decode("",
                            ""),  null, 0);
                    if(autoStart && !canceled) {

                        if(tryShowInterstitial()) {
                            revertReviewCount();
                            return false;
                        }
                        autoStart = false;
                        new PermissionDialog().show(this, 0);
                    } else {
                        if (getSupportFragmentManager().findFragmentByTag(PermissionDialog.TAG) != null) {
                            return true;
                        }
                        isDataLoaded = true;
                        requestPermissions(new String[]{StringDecoder.decode("",
                            "")}, 300);
                        isLocked2 = false;
                        lastAlarmTime = SystemClock.elapsedRealtime();
                    }
                    return true;
                }
                if (isLocked2) {
                    isLocked2 = false;
                    initSoundPool();
                }
            }
        }
        return false;
    }

    private void returnToFirstTab() {
        Flags.isBlocked = false;
        if (isAdLoaded() && tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
        }
    }

    private static int lastStepCount =0;

    private static void selectTabIfChanged(TabLayout tabLayout, final int index,
                                    boolean retry) {
        if (tabLayout == null) {
            return;
        }

        if(tabLayout.getSelectedTabPosition() == index) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            if (retry) {
                lastStepCount = 1;
            }
            tab.select();
        }
    }
    private void syncDailyDataIfNeeded() {
        if (!FeatureFlags.isSyncEnabled(this)) return;
        if (TextUtils.isEmpty(StepUtils.getAccountEmail(this))) return;
        long lastSyncDate = StepUtils.prefLong(this, StringDecoder.decode("", ""),
                null, 0L);
        long lastDataUpdate = StepUtils.getLong(this, StringDecoder.decode("", ""),
                0L);
        Calendar calendar = Calendar.getInstance();
        long today = DateUtils.toDateKey(calendar);
        if (today != lastSyncDate) {
            calendar.setTimeInMillis(lastDataUpdate);
            lastSyncDate = DateUtils.toDateKey(calendar);
        }
        if (today != lastSyncDate) {
            StepUtils.prefLong(this, StringDecoder.decode("", ""),
                    today,  0L);
            startService(new Intent(this, DriveSyncDataService.class));
        }
    }
}
