package stepcounter.pedometer.stepstracker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import ads.display.BannerAdManager;
import broadcast.LocalBroadcaster;
import app.todaycard.AppConfig;
import app.todaycard.TodayCardStore;
import guide.GuideCallbacks;
import guide.GuideDialog;
import app.receiver.WeakHandler;
import helper.MainHelper;
import holder.DrawerHolder;
import page.PageHost;
import page.StepCallback;
import prefs.SettingsStore;
import reminder.ReminderManager;
import session.SessionTracker;
import app.startup2.StringDecoder;
import app.startup.ActivityTracker;
import app.dialog.BaseFragment;
import app.dialog.BaseFragment2;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import update.UpdateListener;
import util.Analytics;
import app.support.AnalyticsLogger;
import app.support.BpHrUtils;
import app.support.DiskSpace;
import util.FeatureFlags;
import app.support.FlowController;
import util.QueryHelper;
import app.support.StepUtils;
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements BaseFragment.Listener,
        WeakHandler.HandlerCallback,
        UpdateListener, PageHost, StepCallback,
        NotificationPermissionDialog.ResultListener,
        HourReminderDialog.Callback,
        WaterReminderDialog.ReminderListener {
    private static final String TAG = StringDecoder.decode("", "");

    public static boolean showMoreTabDot = false;
    public static boolean guideAvailable = true;
    private static boolean guideShown = false;

    public static class Flags {
        public static boolean isFirstRun = true;
        public static boolean dirty;
        public static boolean isCounting;
        public static int retryCount;
        public static boolean isEnabled = true;
        public static boolean adsLoaded;
        public static boolean dialogShown;
        public static boolean adShown;
        public static boolean alarmSet;
        public static boolean askedPermission;
        public static boolean isDebugging;
        public static boolean hidden;
        public static boolean backupNeeded;
        public static boolean isBlocked;
        public static boolean isCanceled;
        public static boolean adShown2;
        public static boolean cancelled;

        public static void reset() {
            isFirstRun = true;
            isCounting = false;
            dirty = false;
            retryCount = 0;
            isEnabled = true;
            adsLoaded = false;
            MainActivity.showMoreTabDot = false;
            dialogShown = false;
            adShown = false;
            alarmSet = false;
            askedPermission = false;
            isDebugging = false;
            hidden = false;
            backupNeeded = false;
            adShown2 = false;
            cancelled = false;
            isCanceled = false;
        }
    }

    public Bundle savedState;

    boolean isConsentGiven = false;

    boolean hasNotificationId = false;

    boolean isPermissionGranted = false;

    private boolean launchedFromReminder = false;

    ConstraintLayout rootLayout;

    private void handleIntent(Intent intent, boolean skipStateCheck) {
        if (intent == null) {
            return;
        }
        lastError = 0;
        if (savedState == null && (fromNotification = intent.getBooleanExtra(StringDecoder.decode("",
                ""), false))) {
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (StepUtils.isLogEnabled()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fromNotification);
        }
        if (!skipStateCheck) {
            hideOverlay();
        }
        handleLaunchIntent(intent);
        dismissStaleDialog();
        if (intent.getIntExtra(StringDecoder.decode("", ""), 0) != 0) {
            hasNotificationId = true;
        }
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            tabLayout.post(() -> notifyStepsUpdated());
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            if (StepUtils.isDebugEnabled()) {
                Log.d(TAG, StringDecoder.decode("", ""));
            }
            String category = StringDecoder.decode("", "");
            String action = StringDecoder.decode("", "");
            ReminderManager.Companion companion = ReminderManager.Companion;
            Analytics.logEventWithLabel(this, category, action, companion.getTitleText());
            Analytics.logEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    companion.getMessageText());
            if (FeatureFlags.isEnabled(this)) {
                Analytics.logEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        companion.getTitleText());
                Analytics.logEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        companion.getMessageText());
            } else {
                Analytics.logEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        companion.getTitleText());
                Analytics.logEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        companion.getMessageText());
            }
            notifyCaloriesUpdated();
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            if (StepUtils.isDebugEnabled()) {
                Log.d(TAG, StringDecoder.decode("", ""));
            }
            View view = tabLayout;

            if (view == null) {
                return;
            }
            Flags.adShown = true;
            view.post(() -> handlePendingNotification());
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            AppConfig.clearPending(this);
            prepareStartup();
            AppConfig.setPendingValue(this, "");
            Analytics.logEvent(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            Analytics.logEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            if (TodayCardStore.hasPrimary(this)) {
                Analytics.logEventWithLabel(this, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        TodayCardStore.getPrimary(this) + StringDecoder.decode("", ""));
            } else if (TodayCardStore.hasSecondary(this)) {
                Analytics.logEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        TodayCardStore.getSecondary(this) + StringDecoder.decode("", ""));
            }
            prepareTabSwitch();
            Flags.alarmSet = true;
            tabLayout.post(() -> resetToFirstTab());
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            handleIntentResult(intent.getIntExtra(StringDecoder.decode("", ""), -1), intent);
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            AppConfig.clearPending(this);
            prepareStartup();
            View view = tabLayout;

            if (view == null) {
                return;
            }

            ActivityTracker.pendingRefresh = true;
            view.post(() -> resetTabAndRefresh());
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            DrinkWaterSettingActivity.Companion.start(this, StringDecoder.decode("", ""));
            Analytics.logEvent(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            AppConfig.clearPending(this);
            prepareStartup();
            if (tabLayout == null) {
                return;
            }
            prepareTabSwitch();
            ActivityTracker.pendingRefresh = true;
            tabLayout.post(() -> switchToSecondTab());
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            if (tabLayout == null) {
                return;
            }
            SessionTracker.getInstance().markActive();
            ActivityTracker.reset();
            prepareTabSwitch();
            tabLayout.post(() -> switchToThirdTab());
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            Flags.isBlocked = true;
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            BpHrUtils.onHeartRateOpened(this);
            StepUtils.startActivitySafely(this, new Intent(this, HeartRateMeasureActivity.class));
            prepareStartup();
            if (tabLayout == null) {
                Flags.isBlocked = false;
                return;
            }
            prepareTabSwitch();
            ActivityTracker.pendingRefresh = true;
            tabLayout.post(() -> returnToFirstTab());
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            handleIntentResultLater(intent.getIntExtra(StringDecoder.decode("", ""), -1), intent);
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            onPurchaseResult(intent.getIntExtra(StringDecoder.decode("", ""), -1), intent);
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            onHeartRateResult(intent.getIntExtra(StringDecoder.decode("", ""), -1), intent);
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            Flags.isBlocked = true;
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            BpHrUtils.onBloodPressureOpened(this);
            BpRecordActivity.Companion.start(this, null, null);
            prepareStartup();
            if (tabLayout == null) {
                Flags.isBlocked = false;
                return;
            }
            prepareTabSwitch();
            ActivityTracker.pendingRefresh = true;
            tabLayout.post(() -> resetSelectedTab());
        } else {
            switch (intent.getIntExtra(StringDecoder.decode("", ""), 0)) {
                case 100:
                    StepUtils.logNotificationOpen(this, 0, 1);
                    Analytics.logEvent(this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    if (FeatureFlags.isEnabled(this)) {
                        String category = StringDecoder.decode("", "");
                        String action = StringDecoder.decode("", "");
                        QueryHelper.Companion companion = QueryHelper.Companion;
                        Analytics.logEventWithLabel(this, category, action, companion.firstLabel());
                        Analytics.logEventWithLabel(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), companion.secondLabel());
                    } else {
                        String category = StringDecoder.decode("", "");
                        String action = StringDecoder.decode("", "");
                        QueryHelper.Companion companion = QueryHelper.Companion;
                        Analytics.logEventWithLabel(this, category, action, companion.firstLabel());
                        Analytics.logEventWithLabel(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), companion.secondLabel());
                    }
                    launchedFromReminder = true;
                    backCount = 8;
                    tabLayout.post(() -> showReminderTab());
                    break;
                case 101:
                    SessionTracker.getInstance().markActive();
                    if (tabLayout == null) {
                        return;
                    }
                    Flags.hidden = true;
                    if (isActivityAlive()) {
                        ActivityTracker.pendingReminder = true;
                    }
                    tabLayout.post(() -> handleReminderIntent(intent));
                    break;
                case 102:
                    Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    break;
                default:
                    break;
            }
        }
        LocalBroadcaster.getInstance(this)
                .send(new Intent(StringDecoder.decode("", "")));
    }

    public DrawerHolder drawerHolder;

    private void bindViews() {
        rootLayout = (ConstraintLayout) findViewById(R.id.root);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        contentLayout = (LinearLayout) findViewById(R.id.ll_bottom_container);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        adContainer2 = (FrameLayout) findViewById(R.id.fl_main_guide_more_new);
        tabTipText = (TextView) findViewById(R.id.tv_tab_tip2);
        iconView = (ImageView) findViewById(R.id.iv_close_tab_tip2);
        toolbarLayout = (LinearLayoutCompat) findViewById(R.id.ll_content_tab_tip2);
        overlayLayout = (ConstraintLayout) findViewById(R.id.cl_today_scroll_guide);
        lottieView = (LottieAnimationView) findViewById(R.id.lav_today_scroll_guide);
    }

    boolean canRefresh = true;

    boolean allowRefresh = true;

    boolean hasShown = false;

    boolean dialogShowing = false;

    private MainHelper mainHelper;

    private LinearLayout contentLayout;

    private FrameLayout contentFrame;

    private FrameLayout adContainer2;

    private TextView tabTipText;

    private ImageView iconView;

    private LinearLayoutCompat toolbarLayout;

    private ConstraintLayout overlayLayout;

    private LottieAnimationView lottieView;

    ActionBar actionBar = null;

    public TabLayout tabLayout;

    public ArrayList<BaseFragment2> fragments = null;
    Runnable pendingRunnable = null;
    WeakHandler<MainActivity> uiHandler = null;

    private int backCount = 0;
    private int launchCount = 0;
    private boolean tabsReady = false;
    private boolean fromNotification = false;
    private boolean allowDuplicate = false;
    private int lastError = 0;
    private boolean hasPermission = false;
    private boolean isResumed = false;
    private boolean autoStart = true;

    private GuideDialog currentDialog;

    private void markTabsReady() {
        tabsReady = true;
    }

    private void cleanupOnExit() {
        if (StepUtils.shouldReleaseOnExit(this)) {
            releaseResources();
            BannerAdManager.getInstance().destroy(this);
            WidgetsUtil.INSTANCE.updateWidgetsAsync(this);
        }
        LocalBroadcaster.getInstance(this).send(new Intent(StringDecoder.decode("", "")));
    }

    private void pauseCurrentFragment() {
        TodayFragment fragment = getFirstCard();
        if (fragment != null) {
            fragment.pauseContent();
        }
    }

    private void markResumed() {
        isResumed = true;
    }

    private void updateTabGuide() {
        if (isActivityAlive()) {
            ArrayList<BaseFragment2> list = fragments;

            if (list != null && list.size() > 0 && tabLayout != null && drawerHolder != null) {
                int size = fragments.size();

                boolean show = true;
                int guideTabIndex = size - 1;
                if (guideTabIndex > 0 && guideTabIndex < tabLayout.getTabCount()) {
                    TabLayout.Tab tab = tabLayout.getTabAt(guideTabIndex);
                    int selectedTabIndex = tabLayout.getSelectedTabPosition();
                    if (tab != null) {
                        drawerHolder.bindTab(tab, guideTabIndex == selectedTabIndex,
                                !showMoreTabDot && !WidgetsUtil.INSTANCE.shouldShowWidgetRedDot(this) ? false : show);
                    }
                }
            }
        }
    }

    private void checkBatteryLevel() {
        // Measured off the main thread; the UI is notified through uiHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                float measured = new DiskSpace().measure();

                if (measured < SettingsStore.getSpaceThreshold(MainActivity.this.getApplicationContext())
                        && MainActivity.this.isActivityAlive()) {
                    Handler handler = MainActivity.this.uiHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(37);
                    }
                    AnalyticsLogger.log(MainActivity.this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), "" + measured);
                }
            }
        }).start();
    }

    /**
     * Resume current fragment
     */
    private void resumeCurrentFragment() {
        TodayFragment fragment = getFirstCard();
        if (fragment != null) {
            fragment.resumeContent();
        }
    }

    private void selectFirstTab() {
        if (isActivityAlive() && tabLayout.getSelectedTabPosition() != 0) {
            // 自动切换到第一个标签
            selectTab(tabLayout, 0);
        }
    }

    private void noOpHook() {
    }

    private void sendRefreshBroadcast() {
        Intent refreshIntent = new Intent(StringDecoder.decode("",
                ""));
        refreshIntent.setPackage(getPackageName());
        refreshIntent.putExtra(StringDecoder.decode("", ""), 1);
        sendBroadcast(refreshIntent);
    }

    /**
     * Get current selected tab index
     */
    private int getSelectedTabIndex() {
        TabLayout layout = tabLayout;

        return layout != null ? layout.getSelectedTabPosition() : -1;
    }

    private void refreshDashboard() {
        refreshNow();
    }

    private void setTitleRes(int i) {
        if (this.actionBar != null) {
            String e = getString(i);

            setTitle(e);
            this.actionBar.setTitle(e);
        }
    }

    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            isConsentGiven = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""));
        }
    }

    private void refreshTodayView() {
        refreshWaterCard();
    }

    private Boolean showGuideDialog() {
        if (!canShowGuideDialog()) {
            return Boolean.FALSE;
        }
        StepUtils.increaseCount(this, StringDecoder.decode("", ""), 1, 0);
        guideShown = true;
        guideAvailable = false;

        currentDialog = new GuideDialog(this, new GuideCallbacks() {
            @Override
            public void onShowInstructions() {
                FlowController.state = 0;
                InstructionsListActivity.start(MainActivity.this, true, 0);
            }

            @Override
            public void onPositiveClick() {
                if (FlowController.checkState(MainActivity.this, StringDecoder.decode("", ""))) {
                    FlowController.state = 1;
                    AnalyticsLogger.log(MainActivity.this, StringDecoder.decode("", ""), "", "");
                } else {
                    FlowController.state = 0;
                    MainActivity.this.showProgressDialog();
                }
            }

            @Override
            public void onDismiss() {
                MainActivity.this.clearPendingFlags(131072);
            }
        });
        if (!currentDialog.isShowing()) {
            currentDialog.show();
        }
        return Boolean.TRUE;
    }

    private static BaseFragment2 findFragmentOfType(FragmentManager fm, BaseFragment2 current,
            Class<? extends BaseFragment> targetClass) {
        Fragment fragment = fm.findFragmentByTag(current.getFragmentTag());
        if (targetClass.isInstance(fragment)) {
            return (BaseFragment2) fragment;
        }
        return current;
    }

    private void selectFirstTabDeferred() {
        if (isActivityAlive() && tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
        }
    }

}
