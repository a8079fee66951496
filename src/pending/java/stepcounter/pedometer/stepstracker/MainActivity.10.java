package stepcounter.pedometer.stepstracker;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import app.achievement.Achievement;
import broadcast.LocalBroadcaster;
import app.dailyreport.DailyReportDialog;
import app.data.DateUtils;
import app.dialog.BaseFragment;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import app.dialogs.PermissionSettingsDialog;
import kind.AchievementKind;
import app.achievement2.MilestoneAchievement;
import network.NetworkUtils;
import page.PageCallback;
import page.PageHost;
import permission.PermissionChecker;
import app.receiver.WeakHandler;
import review.ReviewPrompter;
import startup.StartupState;
import support.Analytics;
import app.support.BpHrUtils;
import app.support.ReminderUtils;
import app.support.StepUtils;
import app.support.WeightAchievementHelper;
import app.startup2.StringDecoder;
import app.todaycard.AppConfig;
import app.todaycard.TodayCardStore;
import app.update.ui.UpdateDialogView;
import update.UpdateListener;

import stepcounter.pedometer.stepstracker.achievements.AchievementsKt;
import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

public class MainActivity extends BaseActivity implements BaseFragment.Listener, WeakHandler.HandlerCallback, UpdateListener, PageHost, PageCallback, HourReminderDialog.ResultListener, NotificationPermissionDialog.Callback, WaterReminderDialog.ReminderListener {
    private static final String TAG = StringDecoder.decode("", "");

    public static boolean isActive = false;
    public static boolean guideShown = false;
    public static boolean isFirstLaunch = true;

    private LinearLayout contentLayout;
    private FrameLayout adContainer2;
    private ConstraintLayout overlayLayout;
    private LottieAnimationView lottieView;
    public TabLayout tabLayout;
    boolean canRefresh = true;

    boolean extendedFlagsEnabled = false;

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
        public static boolean askedPermission = false;
        public static boolean cancelled = false;
        public static boolean isBlocked = false;
        public static boolean backupNeeded = false;

        public static void reset() {
            isFirstRun = true;
            isCounting = false;
            dirty = false;
            retryCount = 0;
            isEnabled = true;
            adsLoaded = false;
            MainActivity.needsRefresh = false;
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

    boolean allowRefresh = true;

    boolean isCheckPending = false;
    boolean allowed = true;

    private boolean isDialogShowing = false;
    private int backCount = 0;
    private int dispatchCount = 0;
    private boolean forceReload = false;
    private boolean allowDuplicate = false;

    private DailyReportDialog adConfig = null;

    private int lastTabIndex = -1;
    private boolean dialogShown2 = false;
    private long permissionRequestTime = 0;
    private boolean hadActivityPermission = false;
    private PermissionSettingsDialog appConfig = null;
    private boolean isDestroyed2 = false;

    // Tries the flags up to requestFlags that are set in allowedMask, lowest first,
    // and stops at the first action that reports it handled something.
    private void runPendingActions(int requestFlags, int allowedMask) {
        if (StepUtils.isDebugEnabled()) {
            Log.e(TAG, StringDecoder.decode("", "")
                    + isActive + StringDecoder.decode("", "")
                    + Flags.adShown + StringDecoder.decode("", "")
                    + Flags.isDebugging + StringDecoder.decode("", "")
                    + Flags.adShown2 + StringDecoder.decode("", "")
                    + Flags.alarmSet + StringDecoder.decode("", "")
                    + Flags.adShown + StringDecoder.decode("", "")
                    + backCount
                    + StringDecoder.decode("", "") + WeightAchievementHelper.INSTANCE.isDialogShowing()
                    + StringDecoder.decode("", "") + StartupState.getInstance().active);
        }
        if (!isActive) return;
        if (Flags.adShown) return;
        if (Flags.isDebugging) return;
        if (Flags.adShown2) return;
        if (Flags.alarmSet) return;
        if (Flags.askedPermission) return;
        if (Flags.cancelled) return;

        if (shouldSkipPopups()) return;
        if (StepUtils.isSetProfile(this)) return;

        int requestedFlags = requestFlags > 0 ? (requestFlags | (requestFlags - 1)) : -1;
        if (backCount > 0) return;
        if (StartupState.getInstance().active) return;
        if (WeightAchievementHelper.INSTANCE.isDialogShowing()) return;

        for (int i = 0; i < 31; i++) {
            int flag = 1 << i;
            if (flag > requestedFlags) break;
            if ((allowedMask & flag) == 0) continue;

            if (!Flags.dialogShown && flag > 16384) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(TAG, StringDecoder.decode("", ""));
                }
                return;
            }

            if (getSelectedTabIndex() != 0 && flag != 4 && flag != 512) {
                return;
            }
            if (!extendedFlagsEnabled && flag > 2048) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(TAG, StringDecoder.decode("", ""));
                }
                return;
            }
            boolean handledResult = false;
            try {
                switch (flag) {
                    case 1: handledResult = launchPendingPurchase(); break;
                    case 2: handledResult = handleIntroPrompt(); break;
                    case 4: handledResult = requestActivityPermission(); break;
                    case 8: handledResult = showFeedbackIfNeeded(); break;
                    case 16: handledResult = showPendingDialog2(); break;
                    case 32: handledResult = tryStartSteps(); break;
                    case 64: handledResult = showRateDialogIfNeeded(); break;
                    case 128: handledResult = tryPendingStart(); break;
                    case 256: handledResult = checkFlagSet(flag); break;
                    case 512: handledResult = runStartupChecks2(); break;
                    case 1024:
                        if (forceReload && !AppConfig.isSuppressed(this)) {
                            forceReload = false;
                            handledResult = true;
                            LocalBroadcaster.getInstance(this).sendBroadcast(new Intent(StringDecoder.decode("", "")).setPackage(StringDecoder.decode("", "")));
                        }
                        break;
                    case 2048: handledResult = checkPendingFlag(flag); break;
                    case 4096: handledResult = showStartupPermissionPrompt(); break;
                    case 8192: handledResult = consumeFirstLaunch(); break;
                    case 16384: handledResult = handlePendingRefresh(); break;
                    case 32768: handledResult = showGuideIfNeeded(); break;
                    case 65536: handledResult = maybeShowSyncDialog(); break;
                    case 131072: handledResult = showGuideDialog(); break;
                    case 262144:
                        handledResult = shouldStartTracking();
                        if (handledResult) isFirstLaunch = false;
                        break;
                    case 524288: handledResult = isAnyDialogShowing2Check(); break;
                    case 1048576: handledResult = shouldShowBannerCheck(); break;
                    case 2097152: handledResult = showComboAchievement(); break;
                    case 4194304: handledResult = canTriggerDialog(); break;
                    case 8388608: handledResult = showAchievementsIfAny(); break;
                    case 16777216: handledResult = showPendingDialog(); break;
                    case 33554432: sendUpdateMessage(); break;
                }
            } catch (Throwable t) {
                PermissionChecker.reportError(t);
            }

            allowDuplicate = true;
            if (handledResult) {
                backCount = flag;
                dispatchCount++;
                if (StepUtils.isDebugEnabled()) {
                    Log.e(TAG, StringDecoder.decode("", "") + flag);
                }
                refreshAfterAction();
                if (Flags.isBlocked
                        && backCount != 0x800000
                        && backCount != 0x400000
                        && backCount != 0x20
                        && backCount != 0x200000
                        && backCount != 0x20000) {
                    Flags.isBlocked = false;
                }
                return;
            }
        }
    }

    private void handleReviewPrompt() {
        boolean isFragment = isFragmentShowing(HourReminderDialog.class);
        if (isFragment) {
            resumeCurrentFragment();
        }
        permissionRequestTime = 0;
        clearPendingFlags(0x04000000);
        if (isFragment) {
            boolean isSet = StepUtils.getBooleanConfig(this, StringDecoder.decode("", ""), false);
            int count = BpHrUtils.INSTANCE.getHrShownCount(this);
            if (count == 1) {
                if (isSet) {
                    Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
                } else {
                    Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
                }
            }
            if (isSet) {
                Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
            }
            if (count >= 2 && !isSet) {
                Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
            }
        }
    }

    private void resetWeightTabState() {
        Flags.cancelled = false;
        if (isContentReady()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }
            boolean unset = WeightAchievementHelper.INSTANCE.isFlagUnset(this);
            TodayFragment todayFragment = getFirstCard();
            if (todayFragment != null) {
                todayFragment.scrollToWeightCard(!unset);
            }
            if (unset) {
                WeightReportDetailActivity.launchWithFlag(this, true);
            }
        }
    }

    private void scheduleStartupChecks() {
        if (!dialogShown2) {
            canRefresh = true;
            runPendingActions(0x40000000, 0x214);
        }
    }

    private void showPermissionHelp() {
        StepUtils.trackNotifyStatus(this);
    }

    private void showProgressDialog2() {
        if (appConfig == null) {
            appConfig = new PermissionSettingsDialog(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (!appConfig.isShowing()) {
            appConfig.show();
        }
    }

    private void handleBooleanResult(Boolean bool) {
        if (Boolean.TRUE.equals(bool)) {
            loadPremiumState();
        }
    }

    private void scheduleNavigationCheck() {
        isCheckPending = true;
        if (!allowed) {
            scheduleAction(64);
        }
    }

    private void checkIntroPrompt() {
        if (!Flags.isEnabled) return;
        int state = StepUtils.getGuideMoreState(this);
        if (state == 1) {
            TodayFragment todayFragment = getFirstCard();
            if (todayFragment != null) {
                todayFragment.resetStepGoal();
            }
            StepUtils.setGuideMoreShown(this);
            Flags.isEnabled = false;
        }
    }

    private void clearNotifications() {
        dismissAllPrompts();
    }

    private void scheduleBatteryCheck() {
        if (!allowed) {
            runPendingActions(0x40000000, 0x400020);
        }
    }

    private void dismissAllPrompts() {
        ReminderUtils.refreshAll(this);
    }

    private void resetOverlay() {
        reloadCurrentUser();
    }

    private boolean checkNewRecordAchievement() {
        Achievement achievement = Achievement.forType(this, 5);
        if (!(achievement instanceof MilestoneAchievement)) return false;
        MilestoneAchievement milestoneAchievement = (MilestoneAchievement) achievement;
        AchievementKind kind = AchievementKind.NewRecord;
        boolean isReached = milestoneAchievement.isReached(kind);
        String timestampKey = StringDecoder.decode("", "") + kind.key + StringDecoder.decode("", "");
        // false once a fresh record has just been stored and notified
        boolean pending = true;
        if (isReached) {
            long reachTime = milestoneAchievement.getReachTime(null, kind.ordinal());
            long lastShownTime = ReviewPrompter.getInstance().getLong(timestampKey, 0L);
            if (reachTime <= 0 || lastShownTime > 0 || DateUtils.isToday(reachTime)) {
                pending = true;
            } else {
                ReviewPrompter.getInstance().putLong(timestampKey, reachTime);
                AchievementsKt.cancelNotification(this, 5, kind.ordinal());
                pending = false;
            }
        }
        if (pending) {
            if (!isReached) {
                milestoneAchievement.triggerReached(kind);
            }
            if (ReviewPrompter.getInstance().getLong(timestampKey, 0L) <= 0) {
                GetAchievementUiActivity.launchUnlocked(this, 5, kind.ordinal(), Boolean.FALSE);
                milestoneAchievement.saveReachTime(StringDecoder.decode("", ""), kind.key);
                return true;
            }
        }
        return false;
    }

    private void dismissStaleDialog() {
        if (adConfig != null && adConfig.isShowing()) {
            if (Flags.retryCount == 0 || Flags.retryCount == (int) DateUtils.todayDateKey()) {
                return;
            }
            adConfig.dismiss();
            clearPendingFlags(65536);
        }
    }

    private void scheduleDelayedAction(int i) {
        scheduleStepUpdate(i, 200L);
    }

    private void handlePermissionResult(Boolean bool) {
        if (bool != null && bool) {
            scheduleStartupChecks();
        } else if (!NetworkUtils.isConnected(this)) {
            Analytics.trackStatus(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    private void scheduleTipCheck() {
        allowRefresh = true;
        if (!allowed) {
            scheduleAction(32);
        }
    }

    public boolean hideOverlay() {
        if (overlayLayout == null || overlayLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (StepUtils.isDebugDisabled()) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        overlayLayout.setVisibility(View.GONE);
        lottieView.t();
        lottieView.j();
        TodayCardStore.enableCard(this);
        backCount &= ~0x80000;
        guideShown = false;
        Analytics.trackAction(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return true;
    }

    public int getLastTabIndex() {
        return lastTabIndex;
    }

    public void clearPendingFlags(int flags) {
        backCount = backCount & ~flags;
        if (backCount == 0) {
            scheduleStepUpdate(0x2000000, 315L);
        }
    }

    @Override
    public void onUpdateStatus(UpdateDialogView updateDialogView) {

    }

    public boolean shouldShowBanner() {
        return false;
    }

    @Override
    public void onCountReset() {
        clearPendingFlags(67108864);
        pauseCurrentFragment();
        int count = BpHrUtils.INSTANCE.getBpShownCount(this);
        boolean isSet = StepUtils.getBooleanConfig(this, StringDecoder.decode("", ""), false);
        if (isSet) {
            Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
        } else if (count == 2) {
            Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
        }
        if (count == 2) {
            if (isSet) {
                Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
            }
        } else if (count == 1 && !isSet) {
            Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""));
        }
    }

}
