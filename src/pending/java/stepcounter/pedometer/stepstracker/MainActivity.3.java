package stepcounter.pedometer.stepstracker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.achievement.Achievement;
import app.achievement.AchievementUtils;
import app.openad.AppOpenAdManager;
import backup.BackupType;
import billing.BillingController;
import billing.BillingSetup;
import broadcast.LocalBroadcaster;
import app.startup2.StringDecoder;
import daily.DailyReportHelper;
import app.data.DateUtils;
import data.PromoConfig;
import app.data.StepRecordManager;
import dialogs.StepDialog;
import events.EventTracker;
import app.progress.goal.AchievementGoal;
import guide.ActionDialog;
import app.dialogs.BackupGuideDialog;
import guide.EditStepsGuideDialog;
import app.receiver.WeakHandler;
import app.achievement2.MilestoneAchievement;
import page.PageHost;
import page.StepListener;
import permission.PermissionChecker;
import app.dailyreport.DailyReportDialog;
import stats.StatsReporter;
import app.todaycard.TodayCardStore;
import app.signin.ConnectivityHelper;
import app.signin.SignInHelper;
import update.UpdateListener;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseFragment;
import app.dialog.BaseFragment2;
import app.dialog.HourReminderDialog;
import ui.PermissionDialog;
import ui.ReminderDialog;
import app.dialog.TodayFragment;

import stepcounter.pedometer.stepstracker.achievements.ExtraComboHelper;
import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;
import stepcounter.pedometer.stepstracker.achievements.GetExtraComboUiActivity;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;
import stepcounter.pedometer.stepstracker.achievements.MultiAchItem;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import app.support.StepUtils;
import app.support.GdprHelper;
import utils.Analytics;
import utils.FeatureFlags;
import app.support.AnalyticsLogger;
import app.support.AdManager;
import app.support.FlowController;
import app.support.ReminderUtils;
import app.support.ConfettiHelper;
import app.support.AppInfo;

public class MainActivity extends BaseActivity implements BaseFragment.Listener, WeakHandler.HandlerCallback, UpdateListener, PageHost, StepListener, HourReminderDialog.ResultListener, PermissionDialog.Callback, ReminderDialog.ReminderListener {
    private static final String TAG = StringDecoder.decode("", "");
    public static boolean isActive = false;
    public static boolean dialogPending = false;
    public static int currentTabIndex = 0;
    public static int dialogState = -1;
    public static int createCount = 0;
    ConstraintLayout rootLayout;
    private StepDialog currentDialog;
    private ActionDialog editStepsDialog;
    private LinearLayoutCompat toolbarLayout;
    private FrameLayout adContainer2;

    public TabLayout tabLayout;

    boolean allowRefresh = true;

    boolean firstLaunch = true;
    boolean hasShown = false;
    boolean allowed = true;
    boolean dialogShowing = false;
    public ArrayList<BaseFragment2> fragments = null;
    WeakHandler<MainActivity> uiHandler = null;

    private int backCount = 0;
    private int editStepsGuideCount = 0;
    private boolean isLocked = false;
    public boolean isDialogPending = false;
    private boolean isCupSet = false;
    private boolean canStart = true;
    private boolean isAchievementPending = true;
    private long lastComboTime = 0;
    private long lastAchievementTime = 0;
    private DailyReportDialog adConfig = null;

    private boolean hadActivityPermission = false;
    private boolean autoStart = true;
    boolean extendedFlagsEnabled = false;
    boolean isConsentGiven = false;
    boolean isPermissionGranted = false;
    private BillingController disposable = null;
    private int lastScreenHeight = 0;
    private int lastScreenWidth = 0;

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
        public static boolean backupNeeded = false;
        public static boolean askedPermission = false;
        public static boolean cancelled = false;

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
            askedPermission = false;
            cancelled = false;
            backupNeeded = false;
        }
    }

    private void loadCurrentUserProfile() {
        try {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                currentUser.a1().d(task -> {
                    onUserReloaded(task);
                });
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void updateScreenDimensions() {
        Configuration cfg = getResources().getConfiguration();
        lastScreenHeight = cfg.screenHeightDp;
        lastScreenWidth = cfg.screenWidthDp;
    }

    /**
     * 小屏手机直接隐藏掉广告区域
     */
    private void hideAdIfSmallScreen() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float realHeight = dm.heightPixels / dm.density;
        if (StepUtils.isDebugEnabled()) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + realHeight);
        }
        if (realHeight < 520) {
            View frameLayout = findViewById(R.id.ad_layout);
            ViewParent parent = frameLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(frameLayout);
            }
        }
    }

    private String labelForIndex(int position) {
        switch (position) {
            case 0:
                return StringDecoder.decode("", "");
            case 1:
                return StringDecoder.decode("", "");
            case 2:
                return StringDecoder.decode("", "");
            case 3:
                return StringDecoder.decode("", "");
            default:
                return StringDecoder.decode("", "");
        }
    }

    private void addFlag(int flag) {
        backCount |= flag;
    }


    private void onFirstLaunch() {
        AnalyticsLogger.logEventWithValue(this, StringDecoder.decode("", ""), "");
        if (SplashInActivity.isProFlow) {
            if (SplashInActivity.isProLanguage) {
                EventTracker.trackEvent(
                        MainActivity.this,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                );
            } else {
                EventTracker.trackEvent(
                        MainActivity.this,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                );
            }
        }
        EvraNixLanguageActivity.showTimeGreeting(this);
        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (TodayCardStore.isCachedFlagSet(this)) {
            Analytics.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(MainActivity.this));
        }
        if (TodayCardStore.isCardEnabledFlag(this)) {
            Analytics.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(MainActivity.this));
        }
        DailyReportHelper.Companion.syncDailyRecord(this, null);
        if (FeatureFlags.shouldLogInstall(this)) {
            boolean newUser = !StringDecoder.decode("", "").equals(AppInfo.getInstallSource(this));
            if (newUser) {
                Analytics.logEventWithAll(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
            }
        }
    }

    private TodayFragment getFirstCard() {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment2 f = fragments.get(0);
            if (f instanceof TodayFragment) {
                return (TodayFragment) f;
            }
        }
        return null;
    }

    private void markPending() {
        Flags.isCounting = true;
    }

    private boolean showAchievementsIfAny() {
        AchievementUtils.logDebugMessage(StringDecoder.decode("", "") + isActive);
        if (!isActive) return false;
        try {
            List<Achievement> achieveList = AchievementUtils.getNewReachedAchievementList(this);
            AchievementUtils.logDebugMessage(StringDecoder.decode("", "") + achieveList.size());
            if (!achieveList.isEmpty()) {
                int listSize = achieveList.size();
                ArrayList<MultiAchItem> multiList = new ArrayList<>();
                for (Achievement achieve : achieveList) {
                    int val = achieve.value;
                    if (achieve.getAchieveType() == 5) {
                        if (val == AchievementGoal.NewRecord.ordinal()) {
                            if (isAchievementPending) {
                                StatsReporter.getInstance().flush();
                                isAchievementPending = false;
                                lastAchievementTime = System.currentTimeMillis();
                                StepUtils.checkStepNewRecord(this, StepUtils.todaySteps, StringDecoder.decode("", ""));
                                DebugStepConfigActivity.pendingDebugValue = null;
                            }
                        }
                    }
                    int trueType = AchievementUtils.findAchieveTypeToShow(this, achieve.getAchieveType());
                    if (trueType >= 0) {
                        if (val == -1 && trueType == 5 && achieve instanceof MilestoneAchievement) {
                            MilestoneAchievement milestoneAchievement = (MilestoneAchievement) achieve;
                            if (milestoneAchievement.isReachedKey(StringDecoder.decode("", ""))
                                    && milestoneAchievement.getProgressValue(StringDecoder.decode("", "")) > 0L) {
                                val = milestoneAchievement.value;
                            }
                        }

                        if (val >= 0) {
                            if (1 == listSize) {
                                //只有一个成就,才进行普通成就弹窗展示
                                AchievementUtils.logDebugMessage(StringDecoder.decode("", ""));
                                GetAchievementUiActivity.launchUnlocked(this, trueType, val, false);
                                return true;
                            } else {
                                //多个成就，构造成就集合，由合并弹窗展示
                                multiList.add(new MultiAchItem(trueType, val));
                            }
                        }
                    }
                }
                if (listSize > 1 && multiList.size() > 1) {
                    //合并成就弹窗
                    AchievementUtils.logDebugMessage(StringDecoder.decode("", "") + multiList.toString());
                    GetMultiAchievementUiActivity.launchWithItems(this, multiList, false);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void startDriveSync(String accountEmail) {
        dialogShowing = true;
        SignInHelper.getInstance(this);
        Intent intent = new Intent(this, DriveSyncDataService.class);
        intent.putExtra(StringDecoder.decode("", ""), accountEmail);
        startService(intent);
    }

    public static void broadcastUpdate() {
        dialogPending = false;
        Context context = MyApp.getAppContext();
        if (context != null) {
            LocalBroadcaster.getInstance(context).sendBroadcast(new Intent(StringDecoder.decode("", "")));
        }
    }

    private boolean showPendingDialog() {
        if (!isActive) return false;
        if (hasShown) {
            hasShown = false;
            if (ConnectivityHelper.isNetworkAvailable(this)) {
                new BackupGuideDialog(this).show();
            }
            return true;
        }
        return false;
    }

    private void handleVisibility(boolean seed) {
    }

    public static void clearRefreshFlag() {
        dialogPending = false;
    }

    private void showPendingPopup() {
        if (!canShowAd()) {
            return;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            if (logEnabled)
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (FlowController.running) {
            if (logEnabled)
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (backCount == 8388608 || backCount == 2097152 || backCount == 4194304) {
            if (logEnabled)
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        AppOpenAdManager.INSTANCE.show(this);
    }

    public static void markMainActivityVisible(Context activity) {
        if (activity == null) return;
        if (activity instanceof MainActivity) {
            dialogPending = true;
        }
    }

    private boolean consumeFirstLaunch() {
        if (!firstLaunch) return false;
        boolean fromList = GdprHelper.INSTANCE.closeGdprFormIfLoaded(this);
        if (fromList) {
            firstLaunch = false;
        }
        return fromList;
    }

    private void setupAds() {
        ConfettiHelper.removeConfetti(this);
    }

    private void checkPermissions() {
        clearPendingFlags(0x1000);
        if (PermissionChecker.isGranted(this)) {
            StepUtils.refreshCounterNotify(this);
        }
        if (PermissionChecker.needsReminderPermission(this)) {
            ReminderUtils.refreshAll(this);
        }
        StepUtils.trackNotifyStatus(this);
    }

    private boolean maybeShowSyncDialog() {
        boolean isDirty = Flags.dirty;
        if (StepUtils.isDebugEnabled())
            Log.d(TAG, StringDecoder.decode("", "") + isDirty + StringDecoder.decode("", "") + paused);
        if (!isDirty && paused) return false;
        Flags.dirty = false;
        if (Flags.isFirstRun) {
            Flags.isFirstRun = false;
            if (StepUtils.isDebugEnabled() && DebugStepConfigActivity.debugOverride != null
                    && DebugStepConfigActivity.debugOverride) {
                DebugStepConfigActivity.debugOverride = null;
            } else {
                boolean shouldShow = DailyReportHelper.shouldRemind(this);
                if (!shouldShow) return false;
            }
            if (adConfig != null && adConfig.isShowing()) {
                adConfig.dismiss();
            }
            String dialogTitle = isDirty ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
            adConfig = new DailyReportDialog(this, dialogTitle);
            adConfig.show();
            DailyReportHelper.Companion.syncDailyRecord(this, Boolean.TRUE);
            DailyReportHelper.cancelNotification(this, null);
            DailyReportHelper.markShown(this);
            Flags.retryCount = (int) DateUtils.todayDateKey();
            return true;
        }
        return false;
    }

    private void hideBanner() {
        if (toolbarLayout != null && toolbarLayout.getVisibility() == View.VISIBLE) {
            toolbarLayout.setVisibility(View.GONE);
        }
        WidgetsUtil.isFirstRun = false;
    }

    private void loadPremiumState() {
        dialogState = 0;
        isCupSet = false;
        if (StepUtils.hasGuideMoreShown()) {
            if (StepUtils.isDebugEnabled()) {
                Log.d(TAG, StringDecoder.decode("", ""));
            }
            return;
        }
        LiveData<Boolean> loadState = AdManager.getInstance(this).getLoadingState();
        if (!Boolean.TRUE.equals(loadState.getValue())) {
            loadState.observe(this, ready -> {
                handleBooleanResult(ready);
            });
            return;
        }
        loadState.removeObservers(this);
        isLocked = true;
        isPermissionGranted = true;
        if (!allowed) {
            setPendingFlag(0x80);
        }
    }

    private boolean showEditStepsHint(int arrow) {
        if (!isActive) return false;
        if (editStepsGuideCount >= 1) return false;
        if (!extendedFlagsEnabled) return false;
        if (MainActivity.this.getWindow() == null || MainActivity.this.getWindow().findViewById(R.id.iv_editSteps) == null) {
            if (StepUtils.isDebugDisabled())
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        if (!AdManager.getInstance(this).isAvailable(this, true)) return false;
        if (isConsentGiven) return false;
        isConsentGiven = true;
        if (StepUtils.shouldShowNewTodayEdit(this, null)) return false;
        if (PromoConfig.isPromoEnabled(this)) return false;
        int stepCount = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        if (stepCount != 0) return false;
        if (getSelectedTabIndex() != 0) return false;

        // 当有展示过插屏广告时，则不弹出新用户引导直接返回
        if (tryShowInterstitial()) {
            // 无弹窗展示，将弹窗标志位还原
            revertReviewCount();
            isConsentGiven = false;
            return false;
        }

        createCount++;
        editStepsDialog = new EditStepsGuideDialog.Builder().anchorView(MainActivity.this.getWindow().findViewById(R.id.iv_editSteps)).setCancelable(false).setGravity(arrow).build(this);
        editStepsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearPendingFlags(0x800);
                scheduleDelayedAction(0x1000);
            }
        });

        editStepsDialog.show();

        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
        return true;
    }

    private void showStepsPopup() {
        if (disposable == null) {
            disposable = new BillingController(this, false);
            boolean isPaid = StepUtils.isRemoveAds(this);
            disposable.setPurchaseListener((product, flag, title) -> {
                handleBillingResult(isPaid, product, flag, title);
            });
        }
        disposable.connect();
    }

    private void applyCompactLayout() {
        clearPendingFlags(0x280);
        scheduleDelayedAction(0x1900);
    }

    private boolean showEditStepsHintForTab(int arrow) {
        if (!isActive) return false;
        if (!extendedFlagsEnabled) return false;
        if (MainActivity.this.getWindow() == null || MainActivity.this.getWindow().findViewById(R.id.iv_editSteps) == null) {
            if (StepUtils.isDebugDisabled())
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        if (tabLayout == null || tabLayout.getSelectedTabPosition() != 0) return false;
        if (!isPermissionGranted) return false;
        isPermissionGranted = false;

        if (PromoConfig.isPromoEnabled(this)) return false;

        int stepCount = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        if (stepCount != 0) return false;
        if (getSelectedTabIndex() != 0) return false;

        // 当有展示过插屏广告时，则不弹出新用户引导直接返回
        if (tryShowInterstitial()) {
            // 无弹窗展示，将弹窗标志位还原
            revertReviewCount();
            isPermissionGranted = true;
            return false;
        }

        createCount--;
        editStepsDialog = new EditStepsGuideDialog.Builder().anchorView(MainActivity.this.getWindow().findViewById(R.id.iv_editSteps)).setCancelable(true).setGravity(arrow).build(this);
        editStepsDialog.setOnDismissListener((
                DialogInterface dialog) -> {
            onEditStepsDismissed(dialog);
        });

        editStepsDialog.show();

        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
        return true;
    }

    private void initializeScreen() {
        FlowController.reset();
        WidgetsUtil wgtUtil = WidgetsUtil.INSTANCE;
        wgtUtil.initWidgetState(this);
        StepUtils.resetCache();
        StepUtils.initFirstUseDate(this);
        boolean isOldData = StepUtils.loadTodayData(this);
        if (!isOldData) {
            StepRecordManager.getInstance(this).syncFromProvider(MainActivity.this, uiHandler);
            ReminderUtils.onDateChanged(this);
        }
        uiHandler.sendEmptyMessageDelayed(22, 1000);

        checkBatteryLevel();
        incrementLaunchCount();

        updateScreenDimensions();
        // 枚举常量名通过 name() 作为键使用
        BackupType driveTip = BackupType.g;
        boolean showDriveTip = wgtUtil.isTabTipShown(this, driveTip.name());
        BackupType localTip = BackupType.k;
        boolean showLocalTip = wgtUtil.isTabTipShown(this, localTip.name());
        if (showDriveTip) {
            runBackupAction(driveTip.name());
        } else if (showLocalTip) {
            runBackupAction(localTip.name());
        }
        WidgetsUtil.refreshWidgetStates(this);

        if (StepUtils.isDebugEnabled()) {
            DailyReportHelper.Companion companion = DailyReportHelper.Companion;
            companion.printState(this);
            companion.printSchedule(this);
        }

        BillingSetup.init(this);
    }


    private void runUpdateCheck() {
        clearPendingFlags(0x40000);
        sendDelayedUpdate();
    }

    private boolean showComboAchievement() {
        if (!isActive) return false;
        if (!canStart) return false;
        if (ExtraComboHelper.hasStepData(this) && StepUtils.todaySteps >= StepUtils.getGoal(this) && !ExtraComboHelper.isCheckedToday(this, true)) {
            canStart = false;
            GetExtraComboUiActivity.start(this);
            lastComboTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
