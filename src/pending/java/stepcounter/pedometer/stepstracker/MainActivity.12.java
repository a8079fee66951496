package stepcounter.pedometer.stepstracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import app.dialogs.SignInDialog;
import app.dialogs.DrinkNotificationDialog;
import app.dialogs.OpenExactAlarmDialog;
import java.util.ArrayList;
import java.util.Set;

import app.dialog.TodayFragment;
import app.dialog.BaseFragment;
import app.dialog.BaseFragment2;
import app.dialog.NotificationPermissionDialog;
import app.dialog.WaterReminderDialog;
import app.dialog.HourReminderDialog;

import upgrade.SideUpgradeChecker;
import upgrade.UpgradeChecker;

import drawer.DrawerHolder;

import app.startup2.StringDecoder;

import app.support.ErrorReporter;
import app.support.Logger;
import app.support.StepUtils;
import app.support.Analytics;
import app.support.CacheFileUtils;
import app.support.AnalyticsLogger;
import app.support.FeatureFlags2;
import app.support.ReminderUtils;
import app.support.AppTasks;
import app.support.SafeRunner;
import app.startup.ActivityTracker;
import app.startup.InterstitialHelper;
import app.receiver.WeakHandler;
import app.update.ui.UpdateDialogView;
import app.update.ui.UpdateDialogListener;
import app.signin.SignInHelper;
import app.todaycard.TodayCardStore;
import app.notification.TrialManager;
import app.data.DateUtils;
import app.data.StepRecordManager;
import ads.PageHost;
import ads.AdHost;
import ads.AdPolicy;
import monitor.AppStateMonitor;
import step.StepViewModel;
import permission.PermissionChecker;
import broadcast.LocalBroadcaster;
import stepcounter.pedometer.stepstracker.achievements.AchievementsKt;

public class MainActivity extends BaseActivity implements BaseFragment.Host, WeakHandler.HandlerCallback,
        UpdateDialogListener, PageHost, AdHost, HourReminderDialog.ResultListener,
        NotificationPermissionDialog.Callback, WaterReminderDialog.ReminderListener {

    private boolean isFirstRun = false;
    boolean isPermissionGranted = false;
    private static final String TAG = StringDecoder.decode("", "");
    private static final String LOG_TAG = StringDecoder.decode("", "");

    /**
     * 该字段标记MainActivity当前是否在活动状态，在onResume()中被赋值为true；在onPause()中被赋值为false
     */
    public static boolean isActive = false;

    public static boolean isNotified = false;

    StepViewModel stepController;

    // tab布局对象
    public DrawerHolder drawerHolder;
    public TabLayout tabLayout;

    boolean canRefresh = true;
    private LottieAnimationView lottieView;
    boolean allowRefresh = true;

    boolean hasShown = false;

    boolean allowed = true;
    boolean dialogShowing = false;

    ActionReceiver2 receiver = null;

    // 保存MainActivity包含的所有fragment
    public ArrayList<BaseFragment2> fragments = null;

    private boolean isDestroyed = false;

    private boolean backPressed = false; // 返回键是否被按

    WeakHandler<MainActivity> uiHandler = null;

    private int backCount = 0;

    private boolean isDialogShowing2 = false;
    private boolean intentHandled = false;

    int lastTab = -1;
    private UpgradeChecker adController;
    private LinearLayout contentLayout;

    private SideUpgradeChecker billingClient = null;
    private boolean allowDuplicate = false;
    int adRetries = 0;

    public boolean firstResume = true;

    private int lastError = 0;

    private int pendingAction2 = 0;
    private long permissionRequestTime = 0;
    private boolean hadActivityPermission = false;
    private boolean isResumed = false;

    private boolean firstRun = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TodayFragment firstCard = getFirstCard();
            if (firstCard != null && firstCard.isTutorialShowing()) {
                AchievementsKt.refreshNotificationState(this);
            }

            if (dismissPendingDialog()) {
                return true;
            }
            if (handleBackPress(true)) {
                return true;
            }
            if (hideOverlay()) {
                return true;
            }

            backPressed = true;
            BaseFragment fragment = null;

            if (fragments != null && fragments.size() > 0) {
                fragment = fragments.get(0);
            }

            if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
                return true;
            } else {
                if (fragment != null && fragment.getIntValue(StringDecoder.decode("", ""), 0) != 0) {
                    fragment.setIntValue(StringDecoder.decode("", ""), 0);
                    return true;
                }
            }
            if (!isActive) {
                return true;
            }

            if (maybeShowFeedbackDialog()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityTracker.enableSkipFlag();
        try {
            intentHandled = false;
            handleIntent(intent, false);
            Set<String> categorySet = intent.getCategories();
            if (categorySet != null
                    && categorySet.contains(StringDecoder.decode("", ""))) {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(this, e);
            AnalyticsLogger.logException(this, StringDecoder.decode("", ""), e, false);
        }

        if (intent != null) {
            stepController.updateState(0);

            BaseActivity.lastStopTime = 0L;
        }

        if (tabLayout != null) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                if (handleBackPress(false)) {
                    tabLayout.post(() -> requestRating());
                }
            }
        }

        // 清空intent内的extras
        Intent tmp = new Intent();
        getIntent().replaceExtras(tmp);
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();

        if (!StepUtils.shouldAlive(this)) {
            try {
                Intent sendIntent = new Intent(StringDecoder.decode("",
                        "")).setPackage(StringDecoder.decode("", ""));
                sendBroadcast(sendIntent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        setupAds();
    }

    /**
     * 处理权限请求后的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        SignInHelper signInHelper = SignInHelper.getInstance(null);
        if (signInHelper != null) {
            handled = signInHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
        if (!handled) {
            handled = handlePermissionResult(requestCode, permissions, grantResults);
        }
        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        if (isAndroidQOrLater()) {
            if (ActivityTracker.lastState == 0) {
                AppStateMonitor.getInstance().start();
                ActivityTracker.clearInBackground();
            }
            boolean authorized = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, StringDecoder.decode("", "")));
            if (1 != ActivityTracker.lastState && authorized) {
                ActivityTracker.lastState = 1;
            }
        }

        dismissDialogs();

        super.onResume();
        isActive = true;
        refreshTabState();
        noOpHook();

        checkPermissionState();

        if (PermissionChecker.isSupported()) {
            if (OpenExactAlarmDialog.sConfirmed) {
                if (PermissionChecker.canNotify(this)) {
                    ReminderUtils.resetNotificationTime(this);
                }
            }
        }

        runPendingUpdate();

        allowRefresh = true;

        if (fragments != null && fragments.size() > 0) {
            attachPendingFragment();

            if (tabLayout != null) {
                int selectedIndex = tabLayout.getSelectedTabPosition();
                if (selectedIndex >= 0 && selectedIndex < fragments.size()) {
                    setTitleRes(fragments.get(selectedIndex).getTitleRes());
                }
            }
        }

        boolean isTrialRunning = TrialManager.Companion.isTrialActive(this);

        if (lastTab >= 0 && !isTrialRunning && tabLayout != null) {
            ActivityTracker.retryPending = true;
            pendingAction2 = 0;

            selectTab(tabLayout, lastTab);

            lastTab = -1;
        }

        if (!firstResume && Flags.adShown2) {
            if (lastError >= 1) {
                Flags.adShown2 = false;

                postDelayedCheck(1073741824);
            }
        }

        if (!isTrialRunning) {
            runPendingActions(1073741824, 4639);
        }

        isDestroyed = false;

        OpenExactAlarmDialog.resetConfirmed();
        SignInDialog.resetState();
        DrinkNotificationDialog.resetNotified();
        if (firstResume) {
            CacheFileUtils.cleanUp(this);
        }

        if (isNotified) {
            if (PermissionChecker.canNotify(this)) {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                if (TodayCardStore.isCardEnabledFlag(this)) {
                    Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this)
                            + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                } else if (TodayCardStore.isCachedFlagSet(this)) {
                    Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this)
                            + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                }
            }

            isNotified = false;
            scheduleDeferredUpdate();
        }

        if (isResumed) {
            StepUtils.trackNotifyStatus(this);
            boolean isNotifyAllowed = StepUtils.isNotificationAllowed(this);
            if (isNotifyAllowed) {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                if (TodayCardStore.isCardEnabledFlag(this)) {
                    Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this)
                            + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                } else if (TodayCardStore.isCachedFlagSet(this)) {
                    Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this)
                            + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                }
            }
            isResumed = false;
            if (isNotifyAllowed) {
                final Intent intent = new Intent(StringDecoder.decode("",
                        "")).setPackage(StringDecoder.decode("", ""));
                LocalBroadcaster.getInstance(this).send(intent);
            } else {
                scheduleDeferredUpdate();
            }
        }

        if (!firstResume && Flags.isCounting) {
            if (lastError >= 1) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(TAG,
                            StringDecoder.decode("",
                            ""));
                }

                postDelayedCheck(1073741824);

                Flags.isCounting = false;
            }
        }

        firstResume = false;
        lastError++;

        if (adRetries != ActivityLifecycleTracker.Companion.getSplashCount()) {
            adRetries = ActivityLifecycleTracker.Companion.getSplashCount();
            final MainActivity activity = this;
            SafeRunner.run(this, () -> activity.loadBannerAd());
        }

        if (HourReminderDialog.ReminderState.isResultPending) {
            HourReminderDialog.ReminderState.isResultPending = false;
            if (StepUtils.isNotificationAllowed(this)) {
                restoreTabs();
                dismissSecondaryFragment();
                resumeCurrentFragment();

                String current = HourReminderDialog.ReminderState.INSTANCE.getCurrentValue();
                if (!TextUtils.isEmpty(current)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this)
                                + StringDecoder.decode("", "") + current);
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this)
                                + StringDecoder.decode("", "") + current);
                    }
                }
            }
        } else if (WaterReminderDialog.ReminderState.wasConfirmed) {
            WaterReminderDialog.ReminderState.wasConfirmed = false;
            if (StepUtils.isNotificationAllowed(this)) {
                restoreTabs();
                dismissPopupFragment();
                pauseCurrentFragment();

                String tag = WaterReminderDialog.ReminderState.instance.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this)
                                + StringDecoder.decode("", "") + tag);
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this)
                                + StringDecoder.decode("", "") + tag);
                    }
                }
            }
        }
    }

    @Override
    protected boolean isSubPage() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (tabLayout != null) {
            savedInstanceState.putInt(LOG_TAG,
                    tabLayout.getSelectedTabPosition());
        }
        if (isAnyDialogShowing()) {
            savedInstanceState.putBoolean("isDrinkWaterDlgShowing", true);
        }
        savedInstanceState.putBoolean("",
                WaterReminderDialog.ReminderState.wasConfirmed);

        savedInstanceState.putBoolean("",
                HourReminderDialog.ReminderState.isResultPending);
        savedInstanceState.putBoolean("canShowNeargoalTip",
                isFirstRun);
        savedInstanceState.putBoolean("intentJumpHandled",
                intentHandled);
    }

    @Override
    protected void onStart() {
        if (!isDestroyed) {
            resetIdleTimer();
        }

        super.onStart();

        adRetries = ActivityLifecycleTracker.Companion.getSplashCount();
        final MainActivity that = this;
        SafeRunner.run(this, () -> that.loadInterstitialAd());
    }

    public void releaseUpgradeChecker() {
        if (billingClient != null) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            if (adController != null && adController.getState().isRunning()) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
                FeatureFlags2.INSTANCE.setFlag(this, true);
            }
            AppTasks.detach(this, billingClient);
            if (adController != null) {
                adController.release();
            }
            Analytics.logAction(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequestTime = System.currentTimeMillis();
            hadActivityPermission = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    StringDecoder.decode("", ""));
            ActivityCompat.requestPermissions(this,
                    new String[]{StringDecoder.decode("", "")}, 304);
        } else {
            // 显示权限说明dialog
            NotificationPermissionDialog.Companion.show(this);
        }

        String current = HourReminderDialog.ReminderState.INSTANCE.getCurrentValue();
        if (!TextUtils.isEmpty(current)) {
            if (TodayCardStore.isCardEnabledFlag(this)) {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this)
                        + StringDecoder.decode("", "") + current);
            } else if (TodayCardStore.isCachedFlagSet(this)) {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this)
                        + StringDecoder.decode("", "") + current);
            }
        }
    }

    @Override
    public boolean isAdAllowed() {
        return AdPolicy.isAllowed(this);
    }

    @Override
    public void onUpdateDialogClosed(UpdateDialogView dialogView) {

    }

    public void sendDelayedMessage(int delayMillis) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessageDelayed(38,
                    delayMillis);
        }
    }

    public boolean tryShowInterstitial() {
        if (ActivityTracker.guideHandled) {
            return false;
        }
        if (!shouldBlockUi()) {
            if (StepUtils.isDebugEnabled()) {
                Logger.getInstance().log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return InterstitialHelper.getInstance().show(this);
        } else {
            return false;
        }
    }

    class ActionReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAlive()) {
                return;
            }

            String action = intent.getAction();
            intent.getExtras();
            if (StringDecoder.decode("", "")
                    .equals(action)) {
            } else if (StringDecoder.decode("", "").equals(action)) {
                DateUtils.clearCache();
            } else if (StringDecoder.decode("",
                    "").equals(action)) {
                firstRun = true;
                postDelayedCheck(20);
            } else if (StringDecoder.decode("",
                    "").equals(action)
                    || StringDecoder.decode("",
                    "").equals(action)) {
                PermissionChecker.log(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                                + action);
                StepRecordManager.getInstance(getApplicationContext()).refresh(getApplicationContext(),
                        uiHandler);
            } else if (StringDecoder.decode("",
                    "").equals(action)) {
                PermissionChecker.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                loadPremiumState();
            } else if (StringDecoder.decode("",
                    "").equals(action)) {
                noOpHook();
            } else if (StringDecoder.decode("", "").equals(action)) {
                isDialogShowing2 = true;
            } else if (StringDecoder.decode("",
                    "").equals(action)) {
                if (StepUtils.shouldAlive(context)) {
                    StepUtils.startStepService(context);
                }
            }
        }
    }

    class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            triggerRecheck();
        }

        private void triggerRecheck() {
            postDelayedCheck(1073741824);
        }
    }

    public static class Flags {
        public static boolean isEnabled = true;
        public static boolean adShown;
        public static boolean adsLoaded;
        public static boolean dialogShown;
        public static boolean cancelled;
        public static boolean dirty;
        public static boolean adShown2;
        public static boolean isDebugging;
        public static boolean isBlocked;
        public static boolean isCounting;
        public static boolean hidden;
        public static boolean isFirstRun = true;
        public static boolean asked;
        public static boolean backupNeeded;
        public static boolean isCanceled;
        public static boolean alarmSet;
        public static int retryCount;

        public static void reset() {
            isFirstRun = true;
            isCounting = false;
            dirty = false;
            retryCount = 0;
            isEnabled = true;
            adsLoaded = false;
            MainActivity.isAdLoaded = false;
            dialogShown = false;
            adShown = false;
            isDebugging = false;
            isCanceled = false;
            adShown2 = false;
            alarmSet = false;
            hidden = false;
            isBlocked = false;
            backupNeeded = false;
            cancelled = false;
        }
    }
}
