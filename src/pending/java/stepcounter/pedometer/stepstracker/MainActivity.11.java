package stepcounter.pedometer.stepstracker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import app.achievement.Achievement;
import achievement.res.AchResDownloadUtil;
import billing.BillingController;
import chart.ChartView;
import app.startup2.AppInitializer;
import app.startup2.StringDecoder;
import app.dailyreport.TodayMoreDialog;
import diagnostics.PermissionChecker;
import app.dialog.BaseFragment;
import app.dialog.BaseFragment2;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.WaterReminderDialog;
import app.receiver.WeakHandler;
import app.backup.ListItemType;
import page.ActionListener;
import page.PageHost;
import app.popup.SetWaterGoalDialog;
import app.signin.SignInHelper;
import startup.ActivityTracker;
import state.DialogState;
import app.support.AdManager;
import support.Analytics;
import app.support.AnalyticsLogger;
import support.AppSettings;
import app.support.AppTasks;
import app.support.BpHrUtils;
import app.support.ConfettiHelper;
import app.support.ErrorReporter;
import app.support.FeatureFlags2;
import app.support.LocaleManager;
import sync.SyncManager;
import app.todaycard.AppConfig;
import app.todaycard.TodayCardStore;
import tracking.CurrentActivityHolder;
import app.update.ui.UpdateDialogView;
import update.UpdateListener;
import upgrade.SideUpgradeChecker;
import upgrade.UpgradeChecker;
import upgrade.UpgradeManager;
import viewmodel.StepViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.achievements.AchievementsKt;
import stepcounter.pedometer.stepstracker.activity.UnlockWaterRibbonActivity;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.drinkwater.ui.AdjustTheOrderActivity;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

// Main screen activity: its state fields, the flag holder, and the overridden
// callbacks that handle startup, teardown, menus, dialogs and activity results.
public class MainActivity extends BaseActivity implements
        BaseFragment.Callback,
        WeakHandler.Callback,
        UpdateListener,
        PageHost,
        ActionListener,
        HourReminderDialog.ResultListener,
        NotificationPermissionDialog.Callback,
        WaterReminderDialog.ReminderListener {
    public static String localeTag;
    private static final String LOG_TAG = StringDecoder.decode("", "");
    public static boolean guideShown = false;
    public static boolean isFirstLaunch = true;
    private static boolean dialogShown = false;
    public static int createCount = 0;

    StepViewModel stepController;
    public Bundle savedState;
    private DialogState currentDialog;
    private SetWaterReminderDlg reminderDialog;
    private SetWaterCupDlg cupDialog;
    private SetWaterGoalDialog alertDialog2;
    private ChartView chartView;
    private UpgradeChecker adController;
    private ImageView iconView;
    private LottieAnimationView lottieView;
    public TabLayout tabLayout;
    boolean canRefresh = true;
    boolean dialogShowing = false;
    ActionReceiver2 receiver = null;
    ActionReceiver dateReceiver = null;
    ActionBar actionBar = null;
    public ArrayList<BaseFragment2> fragments = null;
    public boolean isFragmentLoaded = false;
    Runnable pendingRunnable = null;
    private boolean isDestroyed = false;
    private boolean isDialogShowing = false;
    SoundPool soundPool = null;
    WeakHandler<MainActivity> uiHandler = null;
    private int backCount = 0;
    private int pendingAction2 = 0;
    private boolean isLocked = false;
    private boolean isDialogShowing2 = false;
    private boolean isCupSet = false;
    private boolean fromNotification = false;
    private boolean intentHandled = false;
    int lastTab = -1;
    private boolean isFirstDraw = true;
    private SideUpgradeChecker billingClient = null;
    private int pendingCount = 0;
    private long permissionRequestTime = 0L;
    private boolean showedPermissionRationale = false;
    private boolean firstRun = true;
    private boolean isLocked2 = false;
    private boolean autoStart = true;
    private long lastAlarmTime = 0L;
    private boolean isDataLoaded = false;
    private boolean isDestroyed2 = false;
    private BillingController billingController = null;
    private int lastScreenHeight = 0;
    private int lastScreenWidth = 0;
    private boolean isFirstRun = false;

    private static final int ACTIVITY_PERMISSION_REQUEST_CODE = 300;
    private static final int REQUEST_ADJUST = 303;
    private static final int REQUEST_NOTIFICATIONS = 305;

    private static final int PAGE_TODAY = 0;

    // Process-wide flags, reset when the main screen is created or destroyed.
    public static class Flags {
        public static boolean isFirstRun = true;
        public static boolean isDebugging;
        public static boolean isCounting;
        public static int retryCount;
        public static boolean isEnabled = true;
        public static boolean dialogShown;
        public static boolean dirty;
        public static boolean adShown;
        public static boolean adShown2;
        public static boolean adsLoaded;
        public static boolean isBlocked;
        public static boolean isCanceled;
        public static boolean hidden;
        public static boolean askedPermission;
        public static boolean alarmSet;
        public static boolean cancelled;
        public static boolean backupNeeded;

        public static void reset() {
            isFirstRun = true;
            isCounting = false;
            isDebugging = false;
            retryCount = 0;
            isEnabled = true;
            dialogShown = false;
            MainActivity.sessionFlag = false;
            dirty = false;
            adShown = false;
            adShown2 = false;
            adsLoaded = false;
            isBlocked = false;
            isCanceled = false;
            hidden = false;
            cancelled = false;
            backupNeeded = false;
            alarmSet = false;
        }
    }

    @Override
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            permissionRequestTime = System.currentTimeMillis();
            showedPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    StringDecoder.decode("", ""));
            ActivityCompat.requestPermissions(this, new String[]{StringDecoder.decode("", "")}, REQUEST_NOTIFICATIONS);
        } else {
            NotificationPermissionDialog.companion.show(this);
        }
        String s = WaterReminderDialog.ReminderState.instance.getTag();
        if (!TextUtils.isEmpty(s)) {
            if (TodayCardStore.isCardEnabledFlag(this)) {
                Analytics.logTimedEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this) + StringDecoder.decode("", "") + s);
            } else if (TodayCardStore.isCachedFlagSet(this)) {
                Analytics.logTimedEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + StringDecoder.decode("", "") + s);
            }
        }
    }

    @Override
    public void handleEvent(BaseFragment.Event event) {
        switch (event.type) {
            case 6: {
                TaskQueue.getInstance().flush();
                int index = (Integer) event.payload;
                TabLayout.Tab tab = tabLayout.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
                break;
            }
            case 1000:
                activateFragmentFlag8();
                break;
            case 1:
                if (actionBar != null) {
                    if (event.payload instanceof Integer) {
                        Integer payload = (Integer) event.payload;
                        setTitleRes(payload);
                    }
                }
                break;

            case 4: {
                TaskQueue.getInstance().flush();
                int id = (Integer) event.payload;
                ListItemType type = ListItemType.fromValue(id);
                switch (type) {
                    case SYNC:
                        cleanupOnExit();
                        Analytics.logEventSimple(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        break;
                    case LOGOUT:
                        logOutAndFinish(false);
                        break;

                    default:
                        switch (id) {
                            case 2000:
                                if (Build.VERSION.SDK_INT >= 29) {
                                    isDataLoaded = true;
                                    requestPermissions(new String[]{StringDecoder.decode("", "")}, ACTIVITY_PERMISSION_REQUEST_CODE);
                                    isLocked2 = false;
                                    lastAlarmTime = SystemClock.elapsedRealtime();
                                }
                                break;

                            case 2001:
                            case 2003:
                                clearPendingFlags(4);
                                logOutAndFinish(false);
                                break;

                            case 2002:
                                clearPendingFlags(4);
                                firstRun = true;
                                scheduleDelayedAction(20);
                                break;
                            default:
                                break;
                        }
                        break;
                }
                break;
            }

            case 2: {
                TaskQueue.getInstance().flush();
                int p = (Integer) event.payload;
                if (p == R.id.tv_goal) {
                    openDebugStepConfig();
                } else if (p == R.id.iv_more_end) {
                    TodayMoreDialog dialog = new TodayMoreDialog();
                    dialog.show(this, ListItemType.SYNC.ordinal(), ListItemType.LOGOUT.ordinal());
                    AnalyticsLogger.logEventWithValue(this, StringDecoder.decode("", ""), "");
                } else if (p == R.id.tv_water_locked || p == R.id.include_today_drink_locked_grid) {
                    startActivity(new Intent(this, UnlockWaterRibbonActivity.class));
                    overridePendingTransition(R.anim.no_fade_in, R.anim.fade_out);
                } else if (p == R.id.tv_manage) {
                    if (!TodayCardStore.isManageRestricted || TodayCardStore.isCardActive(this)) {
                        Intent intent = new Intent(this, AdjustTheOrderActivity.class);
                        startActivityForResult(intent, REQUEST_ADJUST);
                    }
                }
                break;
            }

            case 4097:
                isCupSet = true;
                Intent i = new Intent(StringDecoder.decode("", ""));
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                break;
        }
    }

    public boolean isWindowFlagSet() {
        return (backCount & 0x800000) > 0;
    }

    public boolean isAnyDialogShowing() {
        if (alertDialog2 != null && alertDialog2.isShowing()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        }

        if (cupDialog != null && cupDialog.isShowing()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        }

        if (reminderDialog != null && reminderDialog.isShowing()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        }

        if (isDialogActive(false)) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        }

        return false;
    }

    @Override
    public void onConfirm() {
        if (HourReminderDialog.ReminderState.isDialogShown) {
            HourReminderDialog.ReminderState.isResultPending = true;
        }
        if (WaterReminderDialog.ReminderState.isShowing) {
            WaterReminderDialog.ReminderState.wasConfirmed = true;
        }
        AppSettings.openNotificationSettings(this);
    }

    public boolean isAdLoaded() {
        return (adController != null && adController.getUpgradeManager().isRunning()) || (billingClient != null && billingClient.getUpgradeManager().isRunning());
    }

    public boolean shouldBlockUi() {
        return isAnyDialogShowing2();
    }

    @Override
    public String getLabel() {
        if (tabLayout == null) {
            return StringDecoder.decode("", "");
        }

        if (tabLayout.getSelectedTabPosition() == PAGE_TODAY) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "");
        }
    }

    @Override
    public void onUpdateAccepted(UpdateDialogView view) {
        broadcastUpdate();
        clearPendingFlags(16384);
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 37:
                scheduleNavigationCheck();
                break;
            case 41:
                showPendingPopup();
                break;
            case 38:
                applyFlag(1 << 30);
                break;
            case 40:
                if (AppSettings.isDebugEnabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                Flags.dirty = true;
                applyFlag(1 << 30);
                break;
            case 22:
                AppTasks.logStopReasons(this);
                syncDailyDataIfNeeded();
                break;
            case 12:
                Toast.makeText(this, getString(2131886817), Toast.LENGTH_LONG).show();
                onToastShown();
                break;
            case 39:
                checkIntroPrompt();
                break;
        }
    }

    @Override
    public void onUpdateDeclined(UpdateDialogView view) {
        addFlag(16384);
        markMainActivityVisible(this);
    }

    public void initializeSafely() {
        try {
            ConfettiHelper.showConfetti(this);
        } catch (OutOfMemoryError e) {
            PermissionChecker.onLowMemory();
        }
    }

    @Override
    public void onUpdateDismissed(UpdateDialogView view) {

    }

    @Override
    public String getAdUnitId() {
        if (tabLayout != null) {
            return labelForIndex(tabLayout.getSelectedTabPosition());
        }
        return StringDecoder.decode("", "");
    }

    @Override
    public void onMenuAction(int id) {
        clearPendingFlags(id);
        if (id == 2) {
            fromNotification = false;
            applyFlag(1 << 30);
        } else if (id == 16) {
            scheduleDelayedAction(4800);
        }
    }

    @Override
    public void onCancel() {
        if (HourReminderDialog.ReminderState.isDialogShown) {
            showPermissionHelp();
        }
        if (WaterReminderDialog.ReminderState.isShowing) {
            releaseDialogState();
        }
    }

    @Override
    protected void onAdReady() {

    }

    @Override
    public void onConfirmed() {
        clearPendingFlags(1 << 26);
        resumeCurrentFragment();
        int count = BpHrUtils.INSTANCE.getHrShownCount(this);
        boolean b = AppSettings.getBooleanConfig(this, StringDecoder.decode("", ""), false);

        if (b) {
            Analytics.logEventWithId(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
        } else if (count == 2) {
            Analytics.logEventWithId(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
        }
        if (count == 2) {
            if (b) {
                Analytics.logEventWithId(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
            }
        } else if (count == 1 && !b) {
            Analytics.logEventWithId(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AppSettings.isDebugEnabled()) {
            PermissionChecker.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode);
        }
        if (requestCode == REQUEST_ADJUST
                && resultCode == Activity.RESULT_OK
                && data != null
                && stepController != null) {
            Serializable extra = data.getSerializableExtra(StringDecoder.decode("", ""));
            if (extra instanceof TodayCardConfig) {
                TodayCardConfig cfg = (TodayCardConfig) extra;
                if (!cfg.equals(stepController.getState().getConfig())) {
                    stepController.getState().setConfig(cfg);
                    if (AppSettings.isDebugEnabled()) {
                        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                }
            }
        }

        boolean code = false;

        SignInHelper signInHelper = SignInHelper.getInstance(null);
        if (signInHelper != null) {
            code = signInHelper.onActivityResult(requestCode, resultCode, data);
            if (AppSettings.isDebugEnabled()) {
                PermissionChecker.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code);
            }
        }

        if (!code) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isFirstDraw) {
            isFirstDraw = false;
            applyWindowInsetsStyle();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recreate when the screen size changed after it was first recorded.
        if (lastScreenHeight != 0 && lastScreenWidth != 0) {
            if (lastScreenHeight != newConfig.screenHeightDp || lastScreenWidth != newConfig.screenWidthDp) {
                recreate();
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }

        lastScreenHeight = newConfig.screenHeightDp;
        lastScreenWidth = newConfig.screenWidthDp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        createCount = 0;
        ErrorReporter.getInstance().init(this, StringDecoder.decode("", ""));
        super.onCreate(savedInstanceState);
        AppSettings.markGuideMoreShown(this);

        savedState = savedInstanceState;
        if (savedInstanceState != null) {
            lastTab = savedInstanceState.getInt(LOG_TAG, -1);
            HourReminderDialog.ReminderState.isResultPending = savedInstanceState.getBoolean(StringDecoder.decode("", ""), false);
            WaterReminderDialog.ReminderState.wasConfirmed = savedInstanceState.getBoolean(StringDecoder.decode("", ""), false);
            isFirstRun = savedInstanceState.getBoolean(StringDecoder.decode("", ""), isFirstRun);
            intentHandled = savedInstanceState.getBoolean(StringDecoder.decode("", ""), intentHandled);
        } else {
            broadcastUpdate();
            initDefaults();
            AchievementsKt.notificationsSuppressed = false;
        }
        stepController = new ViewModelProvider(this).get(StepViewModel.class);
        stepController.setMode(0);
        stepController.getState().applyConfig(TodayCardStore.getConfig(this));
        ensureHandler();
        setContentView(R.layout.activity_main);

        Locale locale = LocaleManager.getSystemLocale(this);
        localeTag = locale.getLanguage();
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            localeTag = localeTag + StringDecoder.decode("", "") + country;
        }

        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + android.os.Process.myPid() + StringDecoder.decode("", "") + savedInstanceState);
        Flags.reset();

        isDestroyed = true;
        isDialogShowing = true;
        dialogShown = false;
        isFirstLaunch = true;
        pendingCount = 0;
        lastStopTime = 0;
        FeatureFlags2.adsEnabled = false;
        FeatureFlags2.guideEnabled = false;
        ActivityTracker.enableSkipFlag();
        CodeBuffer.clear();
        boolean fit = AppSettings.isLanguageChangedFit(this);

        AppInitializer.INSTANCE.init(this);

        bindViews();
        initializeScreen();
        prepareScreenState();
        UpgradeManager.getInstance().register(this);
        prepareStartup();
        setupTabsAndReceivers();

        handleIntent(getIntent(), true);
        showStepsPopup();

        pendingRunnable = () -> clearNotifications();
        tabLayout.postDelayed(() -> resetOverlay(), 500);
        tabLayout.postDelayed(pendingRunnable, 1000);
        AppSettings.refreshLastStepDay(this);

        AdManager.getInstance(this).getReadyState().observe(this, b -> handlePermissionResult(b));
        if (fit) {
            ActivityTracker.pendingRefresh = true;
            AppSettings.setLanguageChangedFit(this, false);
            WidgetsUtil.INSTANCE.requestWeekWidgetUpdate(this);
            WidgetsUtil.processWaterWidgetData(this, false);
            AchResDownloadUtil.preDownloadAchRes(this);

            if (AppConfig.shouldShowPromo(this)) {
                AppConfig.preferences.write(this, Boolean.FALSE);
            }
        }
        Achievement.checkUnlocked(this);
        maybeShowReviewPrompts();
        checkNotificationPermission();
        runStartupChecks();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (billingController != null) {
            billingController.release();
        }
        dismissDialogOfType(HourReminderDialog.class);
        dismissDialogOfType(WaterReminderDialog.class);
        super.onDestroy();
        Flags.reset();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        if (pendingRunnable != null) {
            tabLayout.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }

        if (dateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dateReceiver);
            dateReceiver = null;
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        releaseResources();
        isDestroyed2 = false;
        firstRun = true;
        broadcastUpdate();

        ActivityTracker.disableGuard();

        if (fragments != null) {
            if (fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.set(i, null);
                }
                fragments.clear();
                fragments = null;
            }
        }

        if (adController != null) {
            adController.release();
            FeatureFlags2.adsEnabled = false;
            FeatureFlags2.guideEnabled = false;
        }

        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }

        guideShown = false;

        if (MyApp.getAppContext() != null) {
            SyncManager.sync(MyApp.getAppContext());
        }

        CurrentActivityHolder holder = CurrentActivityHolder.INSTANCE;
        if (holder.getCurrentActivity() == this) {
            holder.setCurrentActivity(null);
        }
    }
}
