package stepcounter.pedometer.stepstracker;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import broadcast.LocalBroadcaster;
import checker.BaseChecker;
import app.dailyreport.DailyReportDialog;
import app.continuation.k0_2;
import dialogs.ChartView;
import app.dialogs.DrinkNotificationDialog;
import dialogs.GuideDialog;
import app.dialogs.PermissionSettingsDialog;
import app.dialogs.SignInDialog;
import drawer.DrawerHolder;
import app.dialog.BaseFragment;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import fragments.TabFragment;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import app.receiver.WeakHandler;
import notify.NotificationListener;
import pages.PageHost;
import pages.PageListener;
import app.popup.SetWaterGoalDialog;
import progress.DialogHolder;
import progress.ProgressDialog;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;
import steps.StepViewModel;
import app.startup2.StringDecoder;
import support.Analytics;
import app.support.AppSessionTracker;
import support.AppSettings;
import app.support.AppTasks;
import support.FeatureFlags;
import app.support.LocaleManager;
import app.support.Logger;
import tasks.ResultTask;
import update.UpdateListener;
import upgrade.SideUpgradeChecker;
import upgrade.UpgradeChecker;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements BaseFragment.Callback, WeakHandler.HandlerCallback,
        UpdateListener, PageHost, PageListener, HourReminderDialog.ResultListener, NotificationPermissionDialog.Callback,
        WaterReminderDialog.ReminderListener {

    public static class Flags {

        public static boolean isFirstRun = true;
        public static boolean dirty;
        public static boolean isCounting;
        public static int retryCount;
        public static boolean isEnabled = true;
        public static boolean adsLoaded;
        public static boolean dialogShown;
        public static boolean adShown;
        public static boolean isDebugging;
        public static boolean isCanceled;
        public static boolean secondAdShown;
        public static boolean alarmSet;
        public static boolean hidden;
        public static boolean askedPermission;
        public static boolean cancelled;
        public static boolean isBlocked;
        public static boolean backupNeeded;

        // Restores the flags to their initial values; askedPermission is left as it is.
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
            secondAdShown = false;
            alarmSet = false;
            hidden = false;
            isBlocked = false;
            backupNeeded = false;
            cancelled = false;
        }
    }

    public static String localeTag;
    private static final String LOG_TAG = StringDecoder.decode("", "");
    private static final String TAG = StringDecoder.decode("", "");
    public static boolean isActive = false;
    public static boolean hidden = false;
    public static int currentTabIndex = 0;
    public static boolean isNotified = false;
    public static int dialogState = -1;
    public static boolean isAdLoaded = false;
    private static int previousStepState = 0;
    public static boolean isBlocked = false;
    public static boolean isFirstLaunch = true;
    private static boolean dialogShown = false;
    public static boolean forceRefresh = false;
    private static int lastStepCount = 0;
    public static boolean isDrawerOpen = false;
    public static int createCount = 0;

    StepViewModel stepController;
    ConstraintLayout rootLayout;
    public Bundle savedState;
    public DrawerHolder drawerHolder;
    private ProgressDialog progressDialog;
    private DialogHolder currentDialog;
    private SetWaterReminderDlg reminderDialog;
    private SetWaterCupDlg cupDialog;
    private SetWaterGoalDialog waterGoalDialog;
    private SignInDialog goalDialog;
    private DrinkNotificationDialog permissionDlg;
    private GuideDialog guideDialog;
    private View guideView;
    private UpgradeChecker adController;
    private LinearLayout contentLayout;
    private FrameLayout contentFrame;
    private FrameLayout bottomContainer;
    private TextView tabTipText;
    private ImageView tabTipIcon;
    private LinearLayoutCompat toolbarLayout;
    private ConstraintLayout overlayLayout;
    private LottieAnimationView lottieView;
    private ChartView chartView;
    public TabLayout tabLayout;
    boolean canRefresh = true;
    boolean allowRefresh = true;
    boolean firstLaunch = true;
    boolean isCheckPending = false;
    boolean hasShown = false;
    boolean allowed = true;
    boolean dialogShowing = false;
    StepActionReceiver receiver = null;
    ActionReceiver dateReceiver = null;
    AlertDialog alertDialog = null;
    Toolbar toolbar = null;
    ActionBar actionBar = null;
    public ArrayList<TabFragment> fragments = null;
    public boolean isFragmentLoaded = false;
    Runnable pendingRunnable = null;
    private boolean isDestroyed = false;
    private boolean isDialogShowing = false;
    private Integer pendingPosition = null;
    private boolean backPressed = false;
    SoundPool soundPool = null;
    WeakHandler<MainActivity> uiHandler = null;
    private int backCount = 0;
    private int idleCount = 0;
    private boolean isRestoring = false;
    private boolean isLocked = false;
    private int launchCount = 0;
    public boolean isDialogPending = false;
    private boolean isPopupShowing = false;
    private boolean isWaterTracking = false;
    private boolean forceReload = false;
    private boolean isCupSet = false;
    private boolean fromNotification = false;
    private boolean isGoalSet = false;
    private boolean intentHandled = false;
    private boolean canStart = true;
    private boolean isAchievementPending = true;
    private long lastComboTime = 0L;
    private long lastAchievementTime = 0L;
    int lastTab = -1;
    private boolean isFirstDraw = true;
    private SideUpgradeChecker billingClient = null;
    private boolean isAdShowing = false;
    private boolean allowDuplicate = false;
    private boolean isAdEnabled = true;
    int adRetries = 0;
    public boolean firstResume = true;
    private int lastError = 0;
    private DailyReportDialog adConfig = null;
    boolean isLegacyMode = false;
    private int pendingActionCode = 0;
    private int lastTabIndex = -1;
    private boolean extraDialogShown = false;
    private boolean hasPermission = false;
    private long permissionRequestTime = 0L;
    private boolean hadActivityPermission = false;
    private boolean isResumed = false;
    private boolean firstRun = true;
    private boolean isInputLocked = false;
    private boolean autoStart = true;
    private long lastAlarmTime = 0L;
    private boolean isDataLoaded = false;
    private int loadStep = 0;
    private PermissionSettingsDialog appConfig = null;
    private boolean isTornDown = false;
    boolean isWaitingResult = false;
    long waitStartTime = 0L;
    boolean resultReceived = false;
    boolean resultHandled = false;
    boolean resultShown = false;
    private ResultTask resultTask = null;
    private int stepCountBefore = 0;
    private int stepCountAfter = 0;
    private boolean stepCountChanged = false;

    private void resetIdleTimer() {
        if (BaseActivity.lastStopTime != 0L && SystemClock.elapsedRealtime() - BaseActivity.lastStopTime >= 5000L
                && BaseActivity.startedCount <= 0 || forceRefresh) {
            stepController.setSteps(0);
            BaseActivity.lastStopTime = 0L;
            forceRefresh = false;
        }
    }

    private void scheduleStepUpdate(int runnableCode, long delay) {
        if (tabLayout == null || tabLayout.getSelectedTabPosition() != 0) return;

        if (dialogShowing) {
            dialogShowing = false;
            delay = 2000L;
        }

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.runPendingActions(1 << 30, runnableCode);
            }
        }, delay);
    }

    private void requestRating() {
        if (isSessionActive())
            TodayFragment.sendRefreshBroadcast(this);
    }

    private boolean sendDelayedUpdate() {
        long delay;

        if (tabLayout == null || tabLayout.getSelectedTabPosition() != 0) return false;

        if (dialogShowing) {
            dialogShowing = false;
            delay = 2000L;
        } else {
            delay = 200L;
        }

        uiHandler.sendEmptyMessageDelayed(38, delay);
        return true;
    }

    private void ensureHandler() {
        if (uiHandler == null)
            uiHandler = new WeakHandler<>(this);
    }

    private void logOutAndFinish(boolean clearSession) {
        Logger.getInstance().log(this, StringDecoder.decode("", ""));

        if (AppSettings.shouldAlive(this))
            AppSettings.pauseStepCounter(this);

        AppSettings.setLastStartDate(this, false);
        finish();
    }

    private void loadBannerAd() {
        Analytics.INSTANCE.logScreenView(this);
    }

    private TabFragment setRootFragment(FragmentManager manager, TabFragment rootFragment) {
        TabFragment fragment = rootFragment;
        if (!(fragment instanceof TodayFragment)) {
            fragment = new TodayFragment();
        }

        fragment = findFragmentOfType(manager, fragment, fragment.getClass());

        // The root fragment always takes the first slot of the list
        if (fragments.size() > 0)
            fragments.set(0, fragment);
        else
            fragments.add(fragment);

        if (rootFragment != null && rootFragment != fragment) {
            int newIndex = rootFragment.getArg(StringDecoder.decode("", ""), 0);
            fragment.setArg(StringDecoder.decode("", ""), newIndex);
            selectTab(0);
        }

        return fragment;
    }

    private void initListeners() {
        Handler handler = uiHandler;
        if (handler != null)
            handler.sendEmptyMessageDelayed(40, 1500L);

        adController = new UpgradeChecker() {
            @Override
            public void showUpgradeIfNeeded(boolean isReady, boolean hasMatch, boolean userAccepted) {
                super.showUpgradeIfNeeded(isReady, hasMatch, userAccepted);

                Flags.dialogShown = true;

                Handler handler = MainActivity.this.uiHandler;
                if (handler != null)
                    handler.removeMessages(40);

                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isReady
                            + StringDecoder.decode("", "") + hasMatch
                            + StringDecoder.decode("", "") + userAccepted
                            + StringDecoder.decode("", "") + getState().isReady());
                }

                if (isReady && hasMatch && userAccepted && getState().isReady()) {
                    Flags.adsLoaded = true;
                }

                Handler readyHandler = MainActivity.this.uiHandler;
                if (readyHandler != null)
                    readyHandler.sendEmptyMessage(38);
            }

            @Override
            public void onNotificationChanged(NotificationListener listener) {
                super.onNotificationChanged(listener);

                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                if (MainActivity.this.isSessionActive() && AppSettings.userAllowedNotifications(MainActivity.this)) {
                    Analytics.logEvent(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onUpgradeResult(Activity activity, boolean isUpgradeReady) {
                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isUpgradeReady);
                }

                if (MainActivity.this.isSessionActive())
                    FeatureFlags.INSTANCE.applyFlag(activity, true);

                if (!isUpgradeReady && MainActivity.this.isSessionActive()
                        && 1 == MainActivity.this.tabLayout.getSelectedTabPosition()) {
                    AppSessionTracker.INSTANCE.showMessage(activity, activity.getString(2131887263));
                }
            }

            @Override
            public void onUpgradeDismissed() {
                super.onUpgradeDismissed();

                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                MainActivity.this.updateAdState();
            }

            @Override
            public void onUpgradeAccepted() {
                super.onUpgradeAccepted();

                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                MainActivity.this.onAdFlowEnd();
            }

            @Override
            public void onActivityReady(Activity activity) {
                LocaleManager.resetLocaleIfMismatch(MainActivity.this.getApplicationContext(), MainActivity.localeTag);

                super.onActivityReady(activity);

                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                MainActivity.this.isAdShowing = true;
            }

            @Override
            public void onUpgradeShown(boolean result) {
                super.onUpgradeShown(result);

                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                MainActivity.this.updateAdState();
            }
        };

        if (billingClient == null) {
            billingClient = new SideUpgradeChecker(adController.getState()) {

                @Override
                public void onUpgradeSkipped() {
                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    MainActivity.broadcastUpdate();
                    MainActivity.this.clearPendingFlags(16384);
                }

                @Override
                public void notifyResult(boolean installed) {
                    if (!installed && isUpgradeInProgress()) {
                        installed = true;
                    }

                    MainActivity.isAdLoaded = installed;

                    if (installed) {
                        MainActivity activity = MainActivity.this;
                        AppTasks.checkAndSaveVersion(activity, activity.adController);
                    } else {
                        LocalBroadcaster.getInstance(MainActivity.this)
                                .sendBroadcast(new Intent(StringDecoder.decode("", "")));
                        LocalBroadcaster.getInstance(MainActivity.this)
                                .sendBroadcast(new Intent(StringDecoder.decode("", "")));
                    }

                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + installed);
                    }
                }

                @Override
                public void onUpgradeFailed() {
                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    MainActivity.broadcastUpdate();
                    MainActivity.this.clearPendingFlags(16384);
                }

                @Override
                public void onNoUpgrade() {
                    super.onNoUpgrade();

                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    MainActivity.this.updateAdState();
                }

                @Override
                public void onUpgradeInstalled() {
                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    MainActivity.markMainActivityVisible(MainActivity.this);
                    MainActivity.this.applyStepState(16384);
                }

                @Override
                public void showUpgradeDialog(Activity activity, k0_2 scope) {
                    super.showUpgradeDialog(activity, scope);

                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    if (MainActivity.this.adController != null && MainActivity.this.isSessionActive()) {
                        boolean result = MainActivity.this.adController.getState().isInstalled();

                        if (AppSettings.isDebugEnabled()) {
                            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + result);
                        }

                        notifyResult(result);
                    }
                }

                @Override
                public void onUpgradeDismissed() {
                    super.onUpgradeDismissed();

                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    MainActivity.this.updateAdState();
                }

                @Override
                public void onUpgradeAccepted() {
                    super.onUpgradeAccepted();

                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    MainActivity.this.onAdFlowEnd();
                }

                @Override
                public void onActivityReady(Activity activity) {
                    LocaleManager.resetLocaleIfMismatch(MainActivity.this.getApplicationContext(), MainActivity.localeTag);

                    super.onActivityReady(activity);

                    MainActivity.this.isAdShowing = true;

                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                }

                @Override
                public void onUpgradeShown(boolean result) {
                    super.onUpgradeShown(result);

                    if (AppSettings.isDebugEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    MainActivity.this.updateAdState();
                }
            };
        }

        BaseChecker checker = adController;
        if (checker != null)
            checker.attachActivity(this);

        setupLayout();
    }

    private boolean hasStepPermission() {
        return AppSettings.hasStepDayCount >= 20 && AppSettings.isEmptyFlag(this, null);
    }

    private void loadInterstitialAd() {
        Analytics.INSTANCE.logScreenView(this);
    }

    private void attachPendingFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (isRestoring && !manager.isStateSaved()) {
            isRestoring = false;
            TabFragment activeFragment = fragments.get(0);
            setRootFragment(manager, activeFragment);
        }
    }
}
