package stepcounter.pedometer.stepstracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import com.google.android.material.tabs.TabLayout;
import app.achievement.AchievementUtils;
import broadcast.LocalBroadcaster;
import common.DialogHelper;
import app.data.DateUtils;
import app.data.StepRecordManager;
import app.dialog.BaseFragment;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.WaterReminderDialog;
import app.dialogs.DrinkNotificationDialog;
import app.dialogs.OpenExactAlarmDialog;
import app.receiver.WeakHandler;
import java.util.List;
import app.openad.AppOpenAdManager;
import pages.PageHost;
import pages.PageListener;
import permission.PermissionChecker;
import app.popup.SetWaterGoalDialog;
import screen.ScreenUtils;
import stepcounter.pedometer.stepstracker.achievements.AchievementsKt;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;
import app.startup2.StringDecoder;
import app.support.AdDisplayHelper;
import support.Analytics;
import app.support.AppSessionTracker;
import app.support.Logger;
import app.support.StepUtils;
import app.support.WeightAchievementHelper;
import app.todaycard.TodayCardStore;
import update.UpdateListener;
import viewmodel.StepViewModel;

/**
 * Activity: Main
 * Function: Home Screen
 */
public class MainActivity extends BaseActivity implements BaseFragment.FragmentListener, WeakHandler.HandlerCallback, UpdateListener, PageHost, PageListener, HourReminderDialog.ResultListener, NotificationPermissionDialog.Callback, WaterReminderDialog.ReminderListener {
    public static boolean isActive = false;
    public static int currentTabIndex = 0;
    public TabLayout tabLayout;
    private LinearLayout contentLayout;
    private LinearLayoutCompat toolbarLayout;
    public Bundle savedState;
    private SetWaterReminderDlg reminderDialog;
    private SetWaterCupDlg cupDialog;
    private SetWaterGoalDialog alertDialog2;
    private DrinkNotificationDialog permissionDlg;
    public static boolean isAdLoaded = false;
    boolean canRefresh = true;
    boolean firstLaunch = true;

    boolean hasShown = false;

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
        public static boolean askedPermission = false;
        public static boolean cancelled = false;
        public static boolean backupNeeded = false;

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
            cancelled = false;
            backupNeeded = false;
            askedPermission = false;
        }
    }

    boolean allowed = true;
    boolean requestedPermission = false;
    ActionReceiver2 receiver = null;
    androidx.appcompat.app.a_2 actionBar = null;
    StepViewModel stepController;
    public boolean isFragmentLoaded = false;
    Runnable pendingRunnable = null;
    private boolean isDialogShowing = false;
    WeakHandler<MainActivity> uiHandler = null;

    private int pendingCount = 0;
    private boolean isRestoring = false;
    private boolean isLocked = false;
    private boolean forceReload = false;
    private boolean canStart = true;
    private boolean isAchievementPending = true;
    private boolean allowDuplicate = false;
    private long lastComboTime = 0L;
    private long lastAchievementTime = 0L;
    private boolean hasPermission = false;
    private boolean hadActivityPermission = false;
    private boolean isResumed = false;
    private boolean firstRun = true;
    private boolean isLocked2 = false;
    private boolean autoStart = true;
    private boolean isDestroyed2 = false;
    long lastPermissionRequest = 0L;
    boolean extendedFlagsEnabled = false;
    boolean isPermissionGranted = false;

    // Dispatches the local broadcasts addressed to the main screen.
    class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAlive()) return;
            final String action = intent.getAction();
            boolean isStartCompleted = StringDecoder.decode("", "").equals(action);

            if (!isStartCompleted && !StringDecoder.decode("", "").equals(action)) {
                if (StringDecoder.decode("", "").equals(action)) {
                    clearPendingFlags(-1);//全部清除
                } else if (StringDecoder.decode("", "").equals(action)) {
                    runUpdateCheck();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    loadPremiumState();
                    Analytics.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else if (StringDecoder.decode("", "").equals(action)) {
                    applyCompactLayout();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    String email = intent.getStringExtra(StringDecoder.decode("", ""));
                    startDriveSync(email);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    signOutUser();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    logOutAndFinish(false);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    AdDisplayHelper.refreshCache(context, StepRecordManager.getCache());
                    scheduleTipCheck();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (0L == lastAchievementTime || !DateUtils.isSameDay(lastAchievementTime, System.currentTimeMillis())) {
                        isAchievementPending = true;
                    }
                    scheduleBatteryCheck();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    isFragmentLoaded = false;
                } else if (StringDecoder.decode("", "").equals(action)) {
                    placeholderHook();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    boolean started = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
                    handleVisibility(started);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    finish();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    finish();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    isRestoring = true;
                    attachPendingFragment();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    Flags.alarmSet = true;
                    String action1 = intent.getStringExtra(StringDecoder.decode("", ""));
                    boolean dirty = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
                    boolean fromDrinkWater = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
                    if (StepUtils.isDebugEnabled()) {
                        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + action1 + StringDecoder.decode("", "") + dirty + StringDecoder.decode("", "") + fromDrinkWater);
                    }
                    if (!dirty && !TextUtils.equals(StringDecoder.decode("", ""), action1)) {
                        Flags.alarmSet = false;
                        if (StepUtils.isDebugEnabled()) {
                            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                        clearPendingFlags(-1);
                        return;
                    }
                    boolean success = false;
                    if(TextUtils.equals(StringDecoder.decode("", ""), action1)){
                        if (0L == lastAchievementTime || !DateUtils.isSameDay(lastAchievementTime, System.currentTimeMillis())) {
                            isAchievementPending = true;
                        }

                        success = isAchievementPending ? canTriggerDialog() : false;
                    }

                    if(success){
                        addFlag(4194304);
                        Flags.alarmSet = false;
                    }else {
                        boolean flag = showAchievementsIfAny();
                        if (StepUtils.isDebugEnabled()) {
                            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + flag);
                        }
                        if (flag) {
                            addFlag(8388608);
                            Flags.alarmSet = false;
                            if(fromDrinkWater){
                                Flags.backupNeeded = true;
                            }
                        } else {
                            // 没有可展示的成就时，完成待办
                            Flags.alarmSet = false;
                            clearPendingFlags(-1);
                            boolean sent = sendDelayedUpdate();
                            if (StepUtils.isLogEnabled()) {
                                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sent);
                            }
                            if (!sent) {
                                AppOpenAdManager.INSTANCE.show(MainActivity.this);
                            } else if (!fromDrinkWater && !Flags.backupNeeded) {
                                prepareDeferredCheck();
                                uiHandler.sendEmptyMessageDelayed(41,290L);
                            } else {
                                if (StepUtils.isDebugEnabled()) {
                                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (!AchievementsKt.notificationsSuppressed && !WeightAchievementHelper.INSTANCE.isDialogShowing()));
                                }
                                if (!AchievementsKt.notificationsSuppressed && !WeightAchievementHelper.INSTANCE.isDialogShowing()) {
                                    WeightReportDetailActivity.launchFromWidget(MainActivity.this);
                                }
                                Flags.backupNeeded = false;
                            }
                        }
                    }

                    CodeBuffer.appendTerminator();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    AchievementUtils.logDebugMessage(StringDecoder.decode("", "") + isActive + StringDecoder.decode("", "") + isLocked2 + StringDecoder.decode("", "") + allowDuplicate + StringDecoder.decode("", "") + action);
                    if (StepUtils.isDebugEnabled()) {
                        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isActive + StringDecoder.decode("", "") + isLocked2 + StringDecoder.decode("", "") + allowDuplicate + StringDecoder.decode("", "") + action);
                    }
                    if (!MainActivity.isActive) return;
                    if (allowed) return;
                    String action2 = intent.getStringExtra(StringDecoder.decode("", ""));
                    if (TextUtils.equals(StringDecoder.decode("", ""), action2)) {
                        if (!allowDuplicate) return;
                    }
                    if (0L == lastComboTime || !DateUtils.isSameDay(lastComboTime, System.currentTimeMillis())) {
                        canStart = true;
                    }
                    if (canStart) {
                        updateTimers();
                    }
                    if (0L == lastAchievementTime || !DateUtils.isSameDay(lastAchievementTime, System.currentTimeMillis())) {
                        isAchievementPending = true;
                    }
                    if (isAchievementPending) {
                        scheduleBatteryCheck();
                    }
                    refreshDisplay();

                    if (!TextUtils.equals(StringDecoder.decode("", ""), action2) && uiHandler != null) {
                        String action3 = intent.getStringExtra(StringDecoder.decode("", ""));
                        if (TextUtils.equals(StringDecoder.decode("", ""), action3) || TextUtils.equals(StringDecoder.decode("", ""), action3) || TextUtils.equals(StringDecoder.decode("", ""), action3)) {
                            try {
                                List newReached = AchievementUtils.getNewReachedAchievementList(context);
                                if (StepUtils.isLogEnabled()) {
                                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newReached.size());
                                }
                                if (newReached.isEmpty()) {
                                    if (StepUtils.isLogEnabled()) {
                                        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                    }
                                    uiHandler.sendEmptyMessageDelayed(41, 290L);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (allowed) {
                        allowed = false;
                        if (null != savedState) {
                            boolean autoReset = savedState.getBoolean(StringDecoder.decode("", ""),false);
                            if (autoReset) {
                                forceReload = true;
                                runPendingActions(1073741824, 1024);
                            } else {
                                removeFlag(1073741824);
                            }
                        } else {
                            removeFlag(1073741824);
                        }
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    isLocked = false;
                    hasPermission = true;
                } else if (StringDecoder.decode("", "").equals(action)) {
                    // no action
                } else if (StringDecoder.decode("", "").equals(action)) {
                    clearPendingFlags(4);
                    logOutAndFinish(false);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    StepUtils.openAppSettings(context);
                    clearPendingFlags(4);
                    firstRun = true;
                    isLocked2 = true;
                    isDestroyed2 = true;
                } else if (StringDecoder.decode("", "").equals(action)) {
                    // no action
                } else if (StringDecoder.decode("", "").equals(action)) {
                    extendedFlagsEnabled = true;
                    removeFlag(1073741824);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    maybeShowReviewPrompts();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    boolean error = shouldBlockUi();
                    if (!error) {
                        if (StepUtils.isDebugEnabled()) {
                            Logger.get().debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                        clearPendingFlags(-1);
                        sendDelayedUpdate();
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    Integer integer = stepController.getSteps().getValue();
                    if (null != integer) {
                        BaseActivity.lastStopTime = 0L;
                        stepController.setValue(integer);
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    AppSessionTracker.Tracker tracker = AppSessionTracker.tracker;
                    Context activityContext = MainActivity.this;
                    tracker.show(activityContext, activityContext.getString(R.string.ach_update_data_success));
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (alertDialog2 == null) {
                        alertDialog2 = new SetWaterGoalDialog(MainActivity.this);
                    }
                    if (!alertDialog2.isShowing()) {
                        alertDialog2.show();
                    }
                    if (android.os.Build.VERSION.SDK_INT >= 34) {
                        ScreenUtils.setFullScreen(MainActivity.this,false);
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (cupDialog == null) {
                        cupDialog = new SetWaterCupDlg(MainActivity.this, false,
                                R.style.DialogStyleSlideIn2LeftOut2Bottom,StringDecoder.decode("", ""));
                    } else {
                        cupDialog.reset();
                    }
                    if (!cupDialog.isShowing()) {
                        cupDialog.show();
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (null == reminderDialog) {
                        reminderDialog = new SetWaterReminderDlg(MainActivity.this);
                        reminderDialog.setCallback(new DialogHelper.Listener() {
                            @Override
                            public void onConfirm() {}

                            @Override
                            public void cancel() {
                                Analytics.logEvent(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                                scheduleDeferredUpdate();
                            }
                        });
                    }
                    if (!reminderDialog.isShowing()) {
                        reminderDialog.show();
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    boolean disabled = !StepUtils.isNotificationAllowed(MainActivity.this);
                    if (disabled) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            lastPermissionRequest = System.currentTimeMillis();
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{StringDecoder.decode("", "")}, 302);
                        } else {
                            permissionDlg = new DrinkNotificationDialog(MainActivity.this, true);
                            permissionDlg.setListener(new DrinkNotificationDialog.OnDrinkDialogListener() {
                                @Override
                                public void onDismissed() {
                                    if (MainActivity.this.isAlive()) {
                                        LocalBroadcaster.getInstance(MainActivity.this).send(
                                                new Intent(StringDecoder.decode("", ""))
                                                        .setPackage(StringDecoder.decode("", ""))
                                        );
                                    }
                                }

                                @Override
                                public void onConfirmed() {
                                    isResumed = true;
                                }

                                @Override
                                public void onNotificationRequested() {
                                }
                            });
                            permissionDlg.show();
                        }
                        Analytics.logEventWithParams(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        if (TodayCardStore.isCardEnabledFlag(MainActivity.this)) {
                            String cacheKey = TodayCardStore.getCachedKey(MainActivity.this);
                            Analytics.logEventWithParams(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), cacheKey + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                        } else if (TodayCardStore.isCachedFlagSet(MainActivity.this)) {
                            String cacheKey = TodayCardStore.getCacheKey(MainActivity.this);
                            Analytics.logEventWithParams(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), cacheKey + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                        }
                    } else {
                        LocalBroadcaster.getInstance(MainActivity.this).send(
                                new Intent(StringDecoder.decode("", ""))
                                        .setPackage(StringDecoder.decode("", ""))
                        );
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    boolean hasExact = PermissionChecker.isGranted(MainActivity.this);
                    if (!hasExact) {
                        OpenExactAlarmDialog dialog = new OpenExactAlarmDialog();
                        dialog.markFromSettings();
                        dialog.setListener(new OpenExactAlarmDialog.ResultListener() {
                            @Override
                            public void onConfirmed() {
                            }

                            @Override
                            public void cancel() {
                                scheduleDeferredUpdate();
                            }
                        });
                        dialog.showWithSource(MainActivity.this, StringDecoder.decode("", ""));
                        if (TodayCardStore.isCardEnabledFlag(MainActivity.this)) {
                            String cacheKey = TodayCardStore.getCachedKey(MainActivity.this);
                            Analytics.logEventWithParams(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), cacheKey + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                        } else if (TodayCardStore.isCachedFlagSet(MainActivity.this)) {
                            String cacheKey = TodayCardStore.getCacheKey(MainActivity.this);
                            Analytics.logEventWithParams(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), cacheKey + StringDecoder.decode("", "") + StringDecoder.decode("", ""));
                        }
                    } else {
                        scheduleDeferredUpdate();
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (alertDialog2 != null && alertDialog2.isShowing()) {
                        alertDialog2.dismiss();
                    }
                    if (cupDialog != null && cupDialog.isShowing()) {
                        cupDialog.dismiss();
                    }
                    LocalBroadcaster.getInstance(MainActivity.this).send(
                            new Intent(StringDecoder.decode("", ""))
                                    .setPackage(StringDecoder.decode("", ""))
                    );
                } else if (StringDecoder.decode("", "").equals(action)) {
                    LocalBroadcaster.getInstance(MainActivity.this).send(
                            new Intent(StringDecoder.decode("", ""))
                                    .setPackage(StringDecoder.decode("", ""))
                    );
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (StepUtils.isDebugEnabled()) {
                        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    View container = adContainer;
                    if (container != null && container.getVisibility() == View.VISIBLE) {
                        hideAdContainer();
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (StepUtils.isDebugEnabled()) {
                        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    View container = adContainer;
                    if (container != null && container.getVisibility() == View.GONE) {
                        showAdContainer(true);
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    WeightAchievementHelper.INSTANCE.showWeightSaveDialog(MainActivity.this, true, StringDecoder.decode("", ""), "");
                } else if (StringDecoder.decode("", "").equals(action)) {
                    clearPendingFlags(65536);
                    Handler handler = uiHandler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(38,300L);
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    updateTabGuide();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    String val = intent.getStringExtra(StringDecoder.decode("", ""));
                    applyStringExtra(val);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    hideBanner();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    clearPendingFlags(-1);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    if (StepUtils.isDebugEnabled()) {
                        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    clearPendingFlags(-1);
                    sendDelayedUpdate();
                } else if (StringDecoder.decode("", "").equals(action) && StepUtils.isRemoveAds(context)) {
                    cleanupOnExit();
                }
            } else {
                clearPendingFlags(-1);//全部清除
                CodeBuffer.appendTerminator();
                if (StringDecoder.decode("", "").equals(action)) {
                    boolean needRetry = Flags.adShown;
                    Flags.adShown = false;
                    if (needRetry) {
                        uiHandler.postDelayed(() -> triggerRecheck(),100L);
                    }
                }
            }
        }
    }

    static class CodeBuffer {
        static StringBuilder buffer = new StringBuilder();

        public static void appendDigit(int digit) {
            String text = buffer.toString();
            if(!text.contains(StringDecoder.decode("", ""))) {
                if (text.length() < 5) {
                    buffer.append(digit);
                }
            }
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(StringDecoder.decode("", ""),StringDecoder.decode("", "") + buffer.toString());
            }
        }

        public static void clear() {
            buffer.setLength(0);
        }

        public static boolean matchesCode() {
            return buffer.toString().equals(StringDecoder.decode("", ""));
        }
        public static void appendTerminator(){
            String text = buffer.toString();
            if(!text.contains(StringDecoder.decode("", ""))) {
                buffer.append(StringDecoder.decode("", ""));
            }
            if (StepUtils.isDebugEnabled()) {
                Logger.get().debug(StringDecoder.decode("", ""),StringDecoder.decode("", "") + buffer.toString());
            }
        }
    }

}
