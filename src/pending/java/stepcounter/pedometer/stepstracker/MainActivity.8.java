package stepcounter.pedometer.stepstracker;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.tabs.TabLayout;

import listener.BuildFlags;
import config.Preferences;
import data.PromoFlags;
import dialogs.RateDialog;
import app.dialogs.SignInDialog;
import app.dialogs.WidgetGuideDialog;
import events.EventName;
import events.EventTracker;
import app.receiver.WeakHandler;
import host.HostCallbacks;
import host.PageHost;
import app.backup.ListItemType;
import loading.LoadingDialog;
import model.StepViewModel;
import notification.NotificationManagerHelper;
import permission.PermissionChecker;
import app.startup.ActivityTracker;
import startup.AppConfig;
import app.startup2.StringDecoder;
import todaycard.TodayCardInsets;
import app.todaycard.TodayCardStore;
import app.dialog.BaseFragment;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import update.UpdateListener;
import upgrade.UpgradeChecker;
import app.support.AdManager;
import utils.Analytics;
import app.support.AppTasks;
import utils.FeatureFlags;
import app.support.LocaleManager;
import app.support.Logger;
import app.support.StepUtils;

import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

public class MainActivity extends BaseActivity implements BaseFragment.Callback,
        WeakHandler.HandlerCallback, UpdateListener, PageHost,
        HostCallbacks, NotificationPermissionDialog.Callback,
        WaterReminderDialog.ReminderListener, HourReminderDialog.Listener {

    /* ==========================================================
     * STATIC FLAGS
     * ========================================================== */
    public static boolean isActive = false;
    public static boolean isDrawerOpen = false;
    public static boolean guideShown = false;
    public static boolean isFirstLaunch = true;

    /* ==========================================================
     * ACTIVITY STATE FLAGS
     * ========================================================== */
    boolean allowRefresh = true;
    boolean isCheckPending = false;
    boolean dialogShowing = false;

    /* ==========================================================
     * COUNTERS
     * ========================================================== */
    private int backCount = 0;
    private int exitCount = 0;
    private int launchCount = 0;

    /* ==========================================================
     * SHARED FLAGS
     * ========================================================== */
    public static class Flags {
        public static boolean isFirstRun = true;
        public static boolean isCounting;
        public static boolean dirty;
        public static int retryCount;
        public static boolean isEnabled = true;
        public static boolean adsLoaded;
        public static boolean dialogShown;
        public static boolean adShown;
        public static boolean isDebugging;
        public static boolean isCanceled;
        public static boolean adShown2;
        public static boolean alarmSet;
        public static boolean hidden;
        public static boolean askedPermission;
        public static boolean cancelled;
        public static boolean isBlocked;
        public static boolean backupNeeded;

        public static void reset() {
            isFirstRun = true;
            dirty = false;
            isCounting = false;
            retryCount = 0;
            isEnabled = true;
            adsLoaded = false;
            isAdLoaded = false;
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

    /* ==========================================================
     * INSTANCE FLAGS
     * ========================================================== */
    private boolean isWaterTracking = false;
    private boolean isCupSet = false;
    private boolean scrollGuidePending = true;
    private boolean hadActivityPermission = false;
    private boolean autoStart = true;

    /* ==========================================================
     * TIMESTAMPS
     * ========================================================== */
    long lastPermissionRequest = 0L;

    /* ==========================================================
     * VIEWS
     * ========================================================== */
    public TabLayout tabLayout;
    ConstraintLayout rootLayout;
    private LinearLayout contentLayout;
    private ConstraintLayout overlayLayout;
    private LottieAnimationView lottieView;

    /* ==========================================================
     * DIALOGS
     * ========================================================== */
    private LoadingDialog progressDialog;
    private SignInDialog goalDialog;
    private RateDialog secondaryDialog;

    /* ==========================================================
     * OBJECTS
     * ========================================================== */
    StepViewModel stepController;
    private UpgradeChecker adController;

    /* ==========================================================
     * NULL STATE
     * ========================================================== */
    androidx.appcompat.app.c_2 alertDialog = null;
    androidx.appcompat.app.a_2 actionBar = null;

    private boolean showStartupPermissionPrompt() {
        boolean showPermissionAllowed = false;
        if (!isActive) {
            return showPermissionAllowed;
        } else if (isCupSet) {
            return showPermissionAllowed;
        } else if (SplashInActivity.splashState.isPending()) {
            SplashInActivity.splashState.setPending(false);
            int uiLoadPermissionCount = StepUtils.getPersistedInt(this, StringDecoder.decode("", ""), null, 0);
            int updatedLoadPermissionCount = uiLoadPermissionCount - 1;
            StepUtils.getPersistedInt(this, StringDecoder.decode("", ""), updatedLoadPermissionCount, -1);
            return showPermissionAllowed;
        } else if (PermissionChecker.isGranted(this)) {
            if (StepUtils.isVerboseLogEnabled()) {
                Logger.get().debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return showPermissionAllowed;
        } else if (StepUtils.getPersistedInt(this, StringDecoder.decode("", ""), null, 0) >= 2) {
            if (StepUtils.isVerboseLogEnabled()) {
                Logger.get().debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return showPermissionAllowed;
        } else {
            int uiLoadPermissionCount = StepUtils.getPersistedInt(this, StringDecoder.decode("", ""), null, -1);
            int persistedUiLoadPermissionCount = StepUtils.getPersistedInt(this, StringDecoder.decode("", ""), null, 0);
            if (persistedUiLoadPermissionCount - uiLoadPermissionCount <= 1) {
                if (StepUtils.isVerboseLogEnabled()) {
                    Logger.get().debug(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                                    + uiLoadPermissionCount
                                    + StringDecoder.decode("", "")
                                    + persistedUiLoadPermissionCount
                                    + StringDecoder.decode("", ""));
                }
                return showPermissionAllowed;
            } else {
                if (StepUtils.isVerboseLogEnabled()) {
                    Logger.get().debug(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                                    + uiLoadPermissionCount
                                    + StringDecoder.decode("", "")
                                    + persistedUiLoadPermissionCount
                                    + StringDecoder.decode("", ""));
                }
                if (tryShowInterstitial()) {
                    revertReviewCount();
                    return false;
                } else {
                    goalDialog = new SignInDialog(this, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU, true);
                    goalDialog.setListener(new SignInDialog.Listener() {
                        @Override
                        public void onAccept() {
                            checkPermissions();
                        }

                        @Override
                        public void onDecline() {
                            isWaterTracking = true;
                        }

                        @Override
                        public void onPermissionRequest() {
                            lastPermissionRequest = System.currentTimeMillis();
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{StringDecoder.decode("", "")}, 301);
                        }
                    });
                    goalDialog.show();
                    return true;
                }
            }
        }
    }

    private void resetSelectedTab() {
        Flags.askedPermission = false;
        if (isAlive() && tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
        }
    }

    private void maybeShowReviewPrompts() {
        if (!FeatureFlags.isFlag3Enabled(this)) {
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(BuildFlags.debugTag, StringDecoder.decode("", ""));
            }
            return;
        }
        int dayCount = StepUtils.hasStepDayCountEq20;
        if (StepUtils.isDebugEnabled()) {
            Logger.get().debug(BuildFlags.debugTag, StringDecoder.decode("", "") + dayCount);
        }
        if (dayCount <= 2) {
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(BuildFlags.debugTag, StringDecoder.decode("", ""));
            }
            return;
        }
        EventName first = EventName.FIRST;
        if (EventTracker.hasFired(this, first, null)) {
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(BuildFlags.debugTag, first.name + StringDecoder.decode("", ""));
            }
        } else {
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(BuildFlags.debugTag, first.name + StringDecoder.decode("", ""));
            }
            if (dayCount > 2) {
                EventTracker.logOnce(this, first);
            }
        }
        EventName second = EventName.SECOND;
        if (EventTracker.hasFired(this, second, null)) {
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(BuildFlags.debugTag, second.name + StringDecoder.decode("", ""));
            }
        } else {
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(BuildFlags.debugTag, second.name + StringDecoder.decode("", ""));
            }
            if (dayCount > 3) {
                EventTracker.logOnce(this, second);
            }
        }
    }

    private void applyWindowInsetsStyle() {
        Window win = getWindow();
        if (win != null) {
            if (isFinishing()) {
                return;
            }
            View decorView = win.getDecorView();
            if (decorView == null) {
                return;
            }
            boolean darkBar = false;
            if (isDestroyed()) {
                return;
            }
            try {
                WindowInsets wi = decorView.getRootWindowInsets();
                darkBar = TodayCardInsets.applyInsets(this, wi);
                TodayCardInsets.storeApplied(getApplicationContext(), darkBar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean checkPendingReminder() {
        boolean needsRepair = StepUtils.updateConGoal(this, StepUtils.todaySteps, StringDecoder.decode("", "")) > 0;
        if (needsRepair) {
            stepController.setStatus(1);
        }
        if (needsRepair && !StepUtils.checkGoalRibbonsToday(this, true)) {
            initSoundPool();
            initializeSafely();
        }
        return false;
    }

    private void updateSelectedToday() {
        if (!isAlive()) {
            return;
        }
        selectTabIfChanged(tabLayout, 0, true);
        backCount = 0;
        boolean shouldGuide = !ActivityTracker.guideHandled && AppConfig.getInstance().isGuideEligible(this);
        if (shouldGuide) {
            scheduleDelayedAction(8);
        } else {
            removeFlag(8);
        }
    }

    private void openDebugStepConfig() {
        if (StepUtils.isDebugEnabled()) {
            StepUtils.startStepService(this);
            StepUtils.startActivitySafely(this, new Intent(this, DebugStepConfigActivity.class));
        }
    }

    private boolean canShowPromo() {
        if (!isActive) {
            return false;
        } else if (hasNoPendingRequests() && CodeBuffer.matchesCode()) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else if (isDrawerOpen) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else if (!isFirstLaunch) {
            return false;
        } else if (!PromoFlags.isPromoEnabled(this)) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else if (StepUtils.needsSync(this)) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else if (!AdManager.getInstance(this).isAvailable(this, true)) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else if (1 == StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0)) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else {
            return true;
        }
    }

    private boolean showScrollGuide() {
        if (!paused) {
            if (scrollGuidePending) {
                if (debugEnabled) {
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                scrollGuidePending = false;
                if (debugEnabled) {
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (getFirstCard() != null));
                }
                if (Preferences.INSTANCE.hasPref(this, StringDecoder.decode("", ""))
                        && overlayLayout.getVisibility() != View.VISIBLE) {
                    if (debugEnabled) {
                        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                } else {
                    if (getFirstCard() != null && getFirstCard().isLastCardVisible()) {
                        if (debugEnabled) {
                            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                        return false;
                    }
                    if (getFirstCard() != null) {
                        TodayFragment todayView = getFirstCard();
                        if (!todayView.isDrinkCardVisible() && !todayView.isAchievementCardVisible()
                                && !todayView.isHeartRateCardVisible() && !todayView.isBodyCardVisible()) {
                            if (debugEnabled) {
                                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                            return false;
                        }
                    }
                    if (!TodayCardStore.canShowScrollGuide(this)) {
                        if (debugEnabled) {
                            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                        return false;
                    }
                    if (TodayCardStore.hasShownScrollGuide(this)) {
                        if (debugEnabled) {
                            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                        return false;
                    }
                }
                overlayLayout.setVisibility(View.VISIBLE);
                lottieView.setAnimation(R.raw.scroll_guide);
                lottieView.u();
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                lottieView.setRepeatMode(LottieDrawable.RESTART);
                lottieView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lottieView != null && isAlive()) {
                            boolean specialLanguage = LocaleManager.isSpecialLanguage(MainActivity.this);
                            androidx.constraintlayout.widget.d_2 constraintSet = new androidx.constraintlayout.widget.d_2();
                            constraintSet.g(overlayLayout);
                            int marginOffset = (int) (lottieView.getMeasuredWidth() / 2.0F / 1.24F);
                            if (specialLanguage) {
                                constraintSet.F(R.id.lav_today_scroll_guide, 7, marginOffset);
                            } else {
                                constraintSet.F(R.id.lav_today_scroll_guide, 6, marginOffset);
                            }
                            constraintSet.c(overlayLayout);
                        }
                    }
                });
                guideShown = true;
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                TodayCardStore.markScrollGuideShown(this);
                return true;
            }
            return false;
        }
        return false;
    }

    private void handleIntentExtras(Intent intent) {
        if (!isAlive()) {
            Flags.alarmSet = false;
            return;
        }
        if (tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
        }
        clearRefreshState();
        hideBanner();
        NotificationManagerHelper.getInstance().refresh();
        boolean hasNotification = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
        if (hasNotification) {
            addFlag(8388608);
            GetAchievementUiActivity.launchUnlocked(this,
                    intent.getIntExtra(StringDecoder.decode("", ""), 0),
                    intent.getIntExtra(StringDecoder.decode("", ""), 0),
                    Boolean.TRUE);
            Flags.alarmSet = false;
        } else if (showAchievementsIfAny()) {
            addFlag(8388608);
            Flags.alarmSet = false;
        } else if (Flags.alarmSet) {
            Flags.alarmSet = false;
            removeFlag(1073741824);
        }
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, null);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setStyle(LoadingDialog.STYLE_DEFAULT);
        progressDialog.show();
    }

    private void scheduleDeferredUpdate() {
        scheduleStepUpdate(8388608, 150L);
    }

    private boolean handlePendingRefresh() {
        if (paused) return false;
        if (Flags.adsLoaded) {
            Flags.adsLoaded = false;
            AppTasks.startMainUpgrade(adController, this);
            return true;
        }
        return false;
    }

    private void notifyStepsUpdated() {
        if (isAlive()) addPendingUpdate(ListItemType.STEPS);
    }

    private void revertReviewCount() {
        if (AppConfig.getInstance().isReviewLimited(this)) {
            exitCount--;
        }
    }

    private void incrementLaunchCount() {
        launchCount = StepUtils.getIntWithDefault(this, StringDecoder.decode("", ""), null);
        StepUtils.setIntConfigKey(this, StringDecoder.decode("", ""), launchCount + 1);
    }

    private boolean tryShowInterstitialAd() {
        if (!isActive) {
            return false;
        }
        if (!WidgetGuideDialog.Companion.shouldShowGuide(this)) {
            return false;
        }
        if (tryShowInterstitial()) {
            revertReviewCount();
            return false;
        }
        WidgetGuideDialog.Companion.show(this, false);
        return true;
    }

    private void handlePendingNotification() {
        if (!isAlive()) {
            Flags.adShown = false;
            return;
        }
        if (tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
            markPending();
        }
        if (checkRecordAchievement()) {
            addFlag(4194304);
        } else if (Flags.adShown) {
            Flags.adShown = false;
            removeFlag(1073741824);
        }
    }
}
