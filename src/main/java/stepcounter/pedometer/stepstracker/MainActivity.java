/*
 * Runs the step counter's main screen. It builds a tab bar over a list of fragments whose slot 0
 * holds a TodayFragment, and it turns launch intents, fragment events and local broadcasts into
 * tab switches, screen launches and dialogs. One-off prompts are queued as a bitmask in backCount:
 * runPendingActions walks the allowed flags from the lowest bit up, runs the method mapped to
 * each, and stores the first flag whose method reports it showed something; clearPendingFlags
 * removes bits and, once none are left, schedules another pass. Delayed work travels as uiHandler
 * messages handled in handleUiMessage, and the two receivers registered in setupTabsAndReceivers
 * feed the same queue. The static Flags fields, isActive and the other public statics are shared
 * with other classes; several Flags fields make runPendingActions return at once while set, which
 * is how an intent branch holds the queue until its posted step has run.
 */
package stepcounter.pedometer.stepstracker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import achievement.res.AchResDownloadUtil;

import ads.AdPolicy;
import unnamed.BannerAdManager;
import app.achievement.Achievement;
import app.achievement.AchievementUtils;
import app.achievement2.MilestoneAchievement;
import app.backup.ListItemType;
import app.chart2.ChartData;
import kotlinx.coroutines.CoroutineScope;
import app.dailyreport.DailyReportDialog;
import unnamed.TodayMoreDialog;
import unnamed.SoundLoadListener;
import app.data.DateUtils;
import app.data.FeatureFlags;
import app.data.StepRecordManager;
import app.dialog.BaseFragment2;
import app.dialog.BaseFragment;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.StepsListFragment;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import app.dialogs.BackupGuideDialog;
import app.dialogs.DrinkNotificationDialog;
import app.dialogs.FirstGuideDialog;
import app.dialogs.HeartRateGuideDialog;
import unnamed.ExactAlarmDialog;
import app.dialogs.PermissionBottomSheet;
import app.dialogs.PermissionDialog;
import app.dialogs.PermissionSettingsDialog;
import app.dialogs.SignInDialog;
import app.dialogs.UpdateChecker;
import app.dialogs.WidgetGuideDialog;
import app.drinkwater.DrinkWaterNotificationHelper;
import app.drinkwater.HeartRateNotificationHelper;
import unnamed.FeedbackThanksDialog;
import app.feedback.RecordQueryDialog;
import app.notification.StepGoalDialog;
import app.notification.TrialManager;
import app.openad.AppOpenAdManager;
import app.popup.SetWaterGoalDialog;
import unnamed.Milestone;
import app.receiver.WeakHandler;
import app.signin.ConnectivityHelper;
import app.signin.SignInHelper;
import app.startup.ActivityTracker;
import app.startup.InterstitialHelper;
import app.startup2.AppInitializer;
import app.startup2.StringDecoder;
import app.support.AdDisplayHelper;
import app.support.AdManager;
import app.support.AnalyticsLogger;
import app.support.AppInfo;
import app.support.AppSessionTracker;
import app.support.AppTasks;
import app.support.BpHrUtils;
import app.support.CacheFileUtils;
import app.support.ConfettiHelper;
import app.support.DialogHelper;
import app.support.DiskSpace;
import app.support.ErrorReporter;
import app.support.FeatureFlags2;
import app.support.FlowController;
import app.support.GdprHelper;
import app.support.LayoutUtils;
import app.support.LocaleManager;
import app.support.Logger;
import app.support.ReminderUtils;
import app.support.SafeRunner;
import app.support.StepUtils;
import app.support.WeightAchievementHelper;
import app.todaycard.AppConfig;
import app.todaycard.TodayCardStore;
import app.update.ui.UpdateDialogView;
import app.upgrade.UpgradeService;
import backup.BackupType;
import billing.BillingController;
import billing.BillingSetup;
import unnamed.BaseBottomSheetDialog;
import broadcast.LocalBroadcaster;

import checker.BaseChecker;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.m_2;
import config.Preferences;
import daily.DailyReportHelper;
import data.PromoFlags;
import dialogs.PromoDialog;
import unnamed.RateDialog;
import display.DensityUtils;
import drawer.DrawerHolder;
import events.EventName;
import events.EventTracker;
import guide.ActionDialog;
import guide.EditStepsGuideDialog;
import guide.GuideCallbacks;
import guide.GuideDialog;
import helper.MainHelper;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import listener.AnalyticsTracker;
import listener.BuildFlags;
import listener.ClickListener;
import loading.LoadingDialog;
import monitor.AppStateMonitor;
import navigation.InterstitialController;
import network.NetworkUtils;
import notification.NotificationManagerHelper;
import notify.NotificationListener;
import page.ActionListener;

import page.PageHost;



import permission.NotificationPermission;
import permission.PermissionChecker;
import prefs.SettingsStore;
import promo.PromoConfig;
import reminder.ReminderManager;
import review.ReviewPrompter;
import screen.ScreenUtils;
import session.SessionManager;
import session.SessionTracker;
import startup.AppState;
import startup.StartupState;
import stats.StatsReporter;
import stepcounter.pedometer.stepstracker.achievements.AchievementState;
import stepcounter.pedometer.stepstracker.achievements.AchievementsKt;
import stepcounter.pedometer.stepstracker.achievements.ExtraComboHelper;
import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;
import stepcounter.pedometer.stepstracker.achievements.GetExtraComboUiActivity;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;
import stepcounter.pedometer.stepstracker.achievements.MultiAchItem;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.activity.UnlockWaterRibbonActivity;
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.drinkwater.ui.AdjustTheOrderActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;
import support.Analytics;
import support.AppSettings;
import support.TutorialHelper;
import sync.SyncManager;
import tasks.ResultTask;
import todaycard.TodayCardInsets;
import tracker.UsageTracker;
import tracking.CurrentActivityHolder;

import update.UpdateDialogListener;
import update.UpdateListener;

import upgrade.SideUpgradeChecker;
import upgrade.UpgradeChecker;
import upgrade.UpgradeManager;
import util.QueryHelper;
import utils.VolumeHelper;
import viewmodel.StepViewModel;

/**
 * The listener interfaces let fragments, the reminder and notification dialogs, the WeakHandler
 * and the update dialogs call back into this activity; most of those callbacks end by clearing a
 * bit of backCount or by running the prompt queue again.
 */
public class MainActivity extends BaseActivity implements BaseFragment.Callback,
        WeakHandler.HandlerCallback,
        WeakHandler.Callback,
        UpdateListener,
        UpdateDialogListener,
        PageHost,
        HourReminderDialog.ResultListener,
        NotificationPermissionDialog.Callback,
        WaterReminderDialog.ReminderListener,
        ActionListener {


    /**
     * Static switches read and written by this activity and by other classes. Several of them
     * (adShown, isDebugging, adShown2, alarmSet, askedPermission, cancelled) make
     * runPendingActions return without trying any flag while true, so setting one holds every
     * queued prompt until the code that owns it clears it again.
     */
    public static class Flags {

        /**
         * Gate for maybeShowSyncDialog: the daily report dialog is considered only while this is
         * true, and the first attempt clears it; prepareStartup and resetStepsView set it again
         * for the next attempt.
         */
        public static boolean isFirstRun = true;
        /**
         * Marks that the home tab needs reloading: runPendingUpdate refreshes and clears it on
         * resume, maybeShowSyncDialog picks its title from it and ignores the paused state when it
         * is set, and message 40 sets it before running the queue.
         */
        public static boolean dirty = false;
        /**
         * Set by markPending after an intent moved to a tab; onResume re-queues a check and clears
         * it on a resume that comes at least one resume after the intent (lastError ≥ 1).
         */
        public static boolean isCounting = false;
        /**
         * Holds today's date key, cast to int, from when the daily report dialog was opened; 0
         * means no dialog was opened since the last reset. dismissStaleDialog keeps the dialog
         * when it is 0 or equals today's key and closes it otherwise.
         */
        public static int retryCount = 0;
        /**
         * True until the more-settings guide has been handled: showGuideIfNeeded and
         * checkIntroPrompt clear it, and sendUpdateMessage only posts message 39 while it is still
         * true.
         */
        public static boolean isEnabled = true;
        /**
         * Armed by the upgrade checker when all three upgrade conditions and its state are ready;
         * handlePendingRefresh (flag 16384) consumes it to start the main upgrade, and only while
         * the activity is not paused.
         */
        public static boolean adsLoaded = false;

        /**
         * While false, runPendingActions ends its pass at the first flag above 16384. The upgrade
         * checker's showUpgradeIfNeeded sets it, and onToastShown and reset() clear it.
         */
        public static boolean dialogShown = false;
        /**
         * Holds the queue while a notification intent waits for handlePendingNotification on the
         * next frame; a broadcast in ActionReceiver also consumes it and schedules a recheck when
         * it was set.
         */
        public static boolean adShown = false;
        /**
         * Holds the queue while true; resetToFirstTab clears it after its posted tab switch.
         */
        public static boolean isDebugging = false;
        /**
         * Set after a posted intent step moved to the home tab; showGuideIfNeeded consumes it once
         * and skips the guide on that pass.
         */
        public static boolean isCanceled = false;
        public static boolean secondAdShown;
        /**
         * Holds the queue while an intent or the achievement broadcast in ActionReceiver is
         * deciding which achievement screen to show; handleIntentExtras and that broadcast clear
         * it on each of their outcomes.
         */
        public static boolean alarmSet = false;
        public static boolean hidden = false;
        /**
         * Holds the queue while true; resetSelectedTab clears it when it returns to the home tab.
         */
        public static boolean askedPermission = false;
        /**
         * Holds the queue while a drink-water, heart-rate or report intent waits for the step it
         * posted to tabLayout; that step, prepareTabSwitch or the no-tab-bar early return clears
         * it.
         */
        public static boolean cancelled = false;
        /**
         * Set while the heart-rate or blood-pressure screen is opened from an intent.
         * runPendingActions drops it after handling any flag except 0x20, 0x20000, 0x200000,
         * 0x400000 and 0x800000, returnToFirstTab clears it, and tryShowGuideDialog uses it as a
         * show-once marker in debug builds. reset() leaves it as it is.
         */
        public static boolean isBlocked = false;
        /**
         * Carries the drink-water origin between two achievement broadcasts: while set, the next
         * broadcast that finds no achievement opens the weight report instead of queueing message
         * 41, and then clears it.
         */
        public static boolean backupNeeded = false;

        /**
         * Restores the start values; onCreate calls it directly and through initDefaults, and
         * onDestroy calls it again. It leaves secondAdShown, isBlocked, isMoving and asked as they
         * are, and it also clears MainActivity.showMoreTabDot, which turns off the more-tab red
         * dot unless the widgets still ask for one.
         */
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
        /**
         * Set after handleLaunchIntent opened another screen; it holds the queue until a later
         * resume with lastError ≥ 1 clears it in onResume and schedules a recheck.
         */
        public static boolean adShown2 = false;
        public static boolean isMoving = false;
        public static boolean asked;
    }

    /**
     * Language code of the system locale, with the country appended after a decoded separator when
     * the locale has one; built in onCreate and handed to LocaleManager.resetLocaleIfMismatch when
     * an upgrade screen becomes ready.
     */
    public static String localeTag;
    /**
     * Used as the bundle key for the selected tab: onSaveInstanceState writes the position under
     * it and onCreate reads it back into lastTab.
     */
    private static final String LOG_TAG = StringDecoder.decode("", "");
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * True from onResume until onPause; runPendingActions and most prompt methods return at once
     * while it is false, so nothing pops up over a paused screen.
     */
    public static boolean isActive = false;
    public static boolean hidden = false;
    public static int currentTabIndex = 0;
    public static boolean isNotified = false;
    public static int dialogState = -1;
    public static boolean isAdLoaded = false;
    /**
     * Open count captured by bumpOpenTimes; maybePromptRating uses it to step a stored rating
     * count of 2 or 6 forward by one.
     */
    private static int previousStepState = 0;
    public static boolean isBlocked = false;
    public static boolean isFirstLaunch = true;
    private static boolean dialogShown = false;
    /**
     * Makes the next onStart clear the step count through resetIdleTimer regardless of how long
     * the app was stopped; addPendingUpdate sets it and clearRefreshState clears it.
     */
    public static boolean forceRefresh = false;
    /**
     * One-shot marker set by selectTabIfChanged(retry=true): the next selectTab then keeps the
     * pending flags instead of clearing them all, and sets it back to 0.
     */
    private static int lastStepCount = 0;
    /**
     * While true, canShowPromo refuses; clearDrawerFlag resets it only when backCount is below
     * 131072.
     */
    public static boolean isDrawerOpen = false;
    /**
     * Reset in onCreate; showEditStepsHint increments it and showEditStepsHintForTab decrements
     * it.
     */
    public static int createCount = 0;

    /**
     * ViewModel shared with the fragments. resetIdleTimer zeroes its steps, onActivityResult
     * writes a new card order into its state, onNewIntent updates its state, and one broadcast
     * re-sets its current steps value.
     */
    StepViewModel stepController;
    ConstraintLayout rootLayout;
    public Bundle savedState;
    public DrawerHolder  drawerHolder;

  private LoadingDialog progressDialog;

    private GuideDialog currentDialog;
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
  private PromoDialog chartView;
    public TabLayout tabLayout;
    /**
     * One-shot gate of runStartupChecks2 (flag 512); scheduleStartupChecks re-arms it, and
     * runStartupChecks2 re-arms it itself while the profile is still pending.
     */
    boolean canRefresh = true;
    /**
     * One-shot gate of tryShowStartupDialog; onResume, restoreTodayCard and scheduleTipCheck
     * re-arm it.
     */
    boolean allowRefresh = true;
    /**
     * Cleared by consumeFirstLaunch only when a loaded GDPR form was actually closed, so flag 8192
     * keeps trying until that happens.
     */
    public boolean firstLaunch = true;
    /**
     * Arms tryShowPromoDialog; scheduleNavigationCheck and prepareDeferredCheck set it, and the
     * promo check consumes it (an interstitial shown first puts it back).
     */
    boolean isCheckPending = false;
    boolean hasShown = false;
    /**
     * Starts true and is cleared once by one local broadcast in ActionReceiver. Until then
     * scheduleNavigationCheck, scheduleTipCheck, scheduleBatteryCheck, restoreLayoutIfHidden,
     * restoreTodayCard and loadPremiumState do not start the queue, and the achievement broadcast
     * returns early.
     */
    boolean allowed = true;

    /**
     * Set by startDriveSync; the next scheduleStepUpdate or sendDelayedUpdate consumes it and
     * waits 2000 ms instead of its normal delay.
     */
    boolean dialogShowing   = false;
    /**
     * Both receivers are created in setupTabsAndReceivers and unregistered in onDestroy; receiver
     * is registered with the context and dateReceiver with LocalBroadcastManager.
     */
    ActionReceiver2 receiver        = null;
    ActionReceiver dateReceiver = null;
    AlertDialog alertDialog = null;
    Toolbar toolbar = null;
    ActionBar actionBar = null;

    /**
     * Tab fragments in tab order: slot 0 is the home TodayFragment and slot 1 the
     * StepsListFragment. selectTab swaps in instances the FragmentManager restored, and onDestroy
     * empties and nulls the list, so readers check it for null.
     */
    public ArrayList<BaseFragment2> fragments = null;
    /**
     * Set by signOutUser while the sign-out task runs; the task completion and one broadcast clear
     * it.
     */
    public boolean isFragmentLoaded = false;
    Runnable pendingRunnable = null;
    private boolean isDestroyed = false;
    private boolean isDialogShowing = false;
    private Integer pendingPosition = null;
    /**
     * Set by onKeyDown just before it returns to the home tab; the next selectTab consumes it,
     * keeps pendingPosition as it was and sets isLegacyMode.
     */
    private boolean backPressed = false;
    SoundPool soundPool = null;
    /**
     * Weak handler whose messages end in handleUiMessage; ensureHandler creates it in onCreate
     * before initializeScreen posts message 22, and onDestroy removes all its callbacks and
     * messages.
     */
    WeakHandler<MainActivity> uiHandler = null;
    /**
     * Bitmask of prompt flags that are on screen or holding the queue. While any bit is set
     * runPendingActions does nothing; runPendingActions stores the flag it just handled here,
     * addFlag ORs bits in, and clearPendingFlags removes them and restarts the queue when the mask
     * reaches 0. Example: the reminder intent assigns 8 and the queue stays held until
     * updateSelectedToday sets it back to 0.
     */
    private int backCount = 0;
    private int idleCount = 0;
    /**
     * Set by a broadcast; attachPendingFragment consumes it only when the FragmentManager has not
     * saved its state, otherwise onResume retries.
     */
    private boolean isRestoring = false;

    /**
     * Armed by loadPremiumState once the ad manager's loading state turns TRUE, consumed by
     * tryPendingStart (flag 128), and cleared by one broadcast.
     */
    private boolean isLocked        = false;
    /**
     * Stored launch count as read before incrementLaunchCount adds one, so 0 means this is the
     * first launch.
     */
    private int launchCount = 0;
    public boolean isDialogPending = false;
    private boolean isPopupShowing = false;
    private boolean isWaterTracking = false;
    private boolean forceReload = false;
    private boolean isCupSet = false;
    /**
     * True when the launch intent carried the notification extra; showPendingGoalDialog consumes
     * it and onMenuAction(2) clears it.
     */
    private boolean fromNotification = false;
    private boolean isGoalSet       = false;
    /**
     * Lets the report, drink-water and heart-rate result handlers run once per intent; onNewIntent
     * clears it before handling the new intent, and onSaveInstanceState and onCreate carry it
     * across recreation.
     */
    private boolean intentHandled = false;
    /**
     * Daily gate of showComboAchievement: cleared when the combo screen opens and re-armed by the
     * achievement broadcast when lastComboTime is 0 or on another day.
     */
    private boolean canStart        = true;
    /**
     * Daily gate of the new-record checks in canTriggerDialog and showAchievementsIfAny; the
     * achievement broadcasts re-arm it when lastAchievementTime is 0 or on another day.
     */
    private boolean isAchievementPending = true;
    private long lastComboTime = 0L;
    private long lastAchievementTime = 0L;
    int lastTab = -1;
    private boolean isFirstDraw = true;
    /**
     * Side upgrade checker created once in initListeners; it shares adController's state object,
     * and isAdLoaded() counts it as running too.
     */
    private SideUpgradeChecker billingClient = null;
    private boolean isAdShowing = false;
    private boolean allowDuplicate = false;
    private boolean isAdEnabled = true;
    /**
     * Splash count from ActivityLifecycleTracker as of the last onStart or onResume; onResume logs
     * a screen view only when the count moved since.
     */
    int adRetries = 0;
    public boolean firstResume = true;
    /**
     * Resume counter: handleIntent sets it to 0 and onResume adds one at its end, so a value of at
     * least 1 inside onResume means at least one resume has passed since the last handled intent.
     */
    private int lastError = 0;
    private DailyReportDialog adConfig = null;
    boolean isLegacyMode = false;
    private int pendingActionCode = 0;
  /**
   * TAB_UNKNOWN until the first selectTab; later selections log the page and report a page view,
   * the first one does not.
   */
  private int lastTabIndex = TAB_UNKNOWN;
    private boolean extraDialogShown = false;
    private boolean hasPermission   = false;
    /**
     * Time of the last notification request made through requestNotificationPermission; the denial
     * handlers and the dismiss callbacks set it back to 0.
     */
    private long permissionRequestTime = 0L;
    /**
     * Rationale state captured just before request 304; after a denial it is compared with the new
     * rationale state to choose between the fallback paths and opening
     * NotificationPermissionDialog.
     */
    private boolean hadActivityPermission = false;
    private boolean isResumed = false;
    /**
     * One-shot gate of requestActivityPermission (flag 4); onDestroy, event id 2002 and two
     * broadcasts re-arm it.
     */
    private boolean firstRun        = true;
    private boolean isInputLocked = false;
    /**
     * The first missing-permission pass shows PermissionDialog while this is true and then clears
     * it; later passes request the permission directly.
     */
    private boolean autoStart       = true;
    /**
     * Elapsed-realtime of the last activity-permission request; a denial that comes back within
     * 300 ms of it goes straight to the settings dialog.
     */
    private long lastAlarmTime = 0L;
    private boolean isDataLoaded = false;
    /**
     * Counts denials for which the rationale was still to be shown; from the first such denial on,
     * a later final denial shows the settings dialog instead of PermissionDialog.
     */
    private int loadStep = 0;
    private PermissionSettingsDialog appConfig  = null;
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

    /**
     * Clears the displayed step count after a long enough stop. Java evaluates the three time
     * conditions together before the OR, so the reset runs when the app was stopped at least 5000
     * ms ago with no activity started, or when forceRefresh is set. Example: lastStopTime 10000
     * and now 16000 give 6000 ≥ 5000. Both markers are consumed so the next start does not reset
     * again.
     */
    private void resetIdleTimer() {
        if (BaseActivity.lastStopTime != 0L && SystemClock.elapsedRealtime() - BaseActivity.lastStopTime >= 5000L
                && BaseActivity.startedActivityCount <= 0 || forceRefresh) {
            stepController.setSteps(0);
            BaseActivity.lastStopTime = 0L;
            forceRefresh = false;
        }
    }

    /**
     * Posts a queue pass in which only the flags set in runnableCode may run. Nothing is posted
     * unless the home tab (position 0) is selected. A pending dialogShowing from startDriveSync
     * stretches the wait to 2000 ms once. Example: scheduleDeferredUpdate passes 8388608 with 150
     * ms, so 150 ms later only showAchievementsIfAny may run.
     */
    private void scheduleStepUpdate(int runnableCode, long delay) {
        if (tabLayout == null || tabLayout.getSelectedTabPosition() != 0) return;

        if (dialogShowing) {
            dialogShowing = false;
            delay = 2000L;
        }

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passing 1 << 30 as the limit makes requestedFlags 0x7FFFFFFF inside
                // runPendingActions, so the limit never ends the scan early and runnableCode alone
                // decides which flags are tried.
                MainActivity.this.runPendingActions(1 << 30, runnableCode);
            }
        }, delay);
    }

    private void requestRating() {
        if (isSessionActive())
            TodayFragment.sendRefreshBroadcast(this);
    }

    /**
     * Queues message 38, which handleUiMessage turns into a pass over every flag, after 200 ms, or
     * after 2000 ms once when startDriveSync set dialogShowing. It sends nothing and returns false
     * when the tab bar is missing or another tab is selected; the achievement broadcast shows an
     * app-open ad on that false.
     */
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

    /**
     * Lazily creates the weak handler; onCreate calls it before initializeScreen, and selectTab
     * calls it again before sending message 41.
     */
    private void ensureHandler() {
        if (uiHandler == null)
            uiHandler = new WeakHandler<>(this);
    }

    /**
     * Pauses the step counter when AppSettings wants it kept alive, clears the stored
     * last-start-date flag and finishes the activity.
     */
    private void logOutAndFinish(boolean clearSession) {
        Logger.getInstance().log(this, StringDecoder.decode("", ""));

        if (AppSettings.shouldAlive(this))
            AppSettings.pauseStepCounter(this);

        AppSettings.setLastStartDate(this, false);
        finish();
    }

    /**
     * Logs a screen view; onResume runs it through SafeRunner when the splash count changed since
     * the last start.
     */
    private void loadBannerAd() {
        Analytics.INSTANCE.logScreenView(this);
    }

    /**
     * Puts the home fragment into slot 0 of fragments. Anything that is not a TodayFragment is
     * replaced by a new TodayFragment, and findFragmentOfType swaps in the instance the
     * FragmentManager already holds under the same tag, so a recreated activity reuses the
     * restored fragment instead of adding a second one.
     */
    private BaseFragment2 setRootFragment(FragmentManager manager, BaseFragment2 rootFragment) {
        BaseFragment2 fragment = rootFragment;
        if (!(fragment instanceof TodayFragment)) {
            fragment = new TodayFragment();
        }

        fragment = findFragmentOfType(manager, fragment, fragment.getClass());

        // The root fragment always takes the first slot of the list
        if (fragments.size() > 0)
            fragments.set(0, fragment);
        else
            fragments.add(fragment);

        // When the caller's fragment was replaced, its int argument under the decoded key is
        // copied onto the fragment now in slot 0 and tab 0 is selected, so the value survives the
        // swap; on first setup rootFragment is null and this is skipped.
        if (rootFragment != null && rootFragment != fragment) {
            int newIndex = rootFragment.getArg(StringDecoder.decode("", ""), 0);
            fragment.setArg(StringDecoder.decode("", ""), newIndex);
            selectTab(0);
        }

        return fragment;
    }

    /**
     * Creates the two upgrade checkers, attaches the first to this activity and finds the banner
     * container. Message 40 is sent 1500 ms ahead as a fallback: if showUpgradeIfNeeded has not
     * removed it by then, handleUiMessage sets Flags.dirty and runs every flag anyway, though
     * flags above 16384 still wait for Flags.dialogShown.
     */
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

        // The side checker is built once, and it takes adController's state object so both
        // checkers report on the same upgrade.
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
                public void showUpgradeDialog(Activity activity, CoroutineScope scope) {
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

        // The checker is attached only after both anonymous subclasses exist, and setupLayout then
        // finds the banner container that the show and hide broadcasts toggle.
        BaseChecker checker = adController;
        if (checker != null)
            checker.attachActivity(this);

        setupLayout();
    }

    /**
     * True when the static day count is at least 20 and AppSettings.isEmptyFlag holds;
     * shouldStartTracking needs it before offering the rating flow.
     */
    private boolean hasStepPermission() {
        return AppSettings.hasStepDayCountEq20 >= 20 && AppSettings.isEmptyFlag(this, null);
    }

    /**
     * Logs a screen view; onStart runs it through SafeRunner.
     */
    private void loadInterstitialAd() {
        Analytics.INSTANCE.logScreenView(this);
    }

    /**
     * Re-installs slot 0 after a broadcast set isRestoring, but only while the FragmentManager has
     * not saved its state, since a transaction after that point would be lost; otherwise
     * isRestoring stays set and onResume tries again.
     */
    private void attachPendingFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (isRestoring && !manager.isStateSaved()) {
            isRestoring = false;
            BaseFragment2 activeFragment = fragments.get(0);
            setRootFragment(manager, activeFragment);
        }
    }

    public static boolean showMoreTabDot = false;
    public static boolean guideAvailable = true;
    public static boolean guideShown = false;

    boolean isConsentGiven = false;

    boolean hasNotificationId = false;

    boolean isPermissionGranted = false;

    private boolean launchedFromReminder = false;

    /**
     * Routes a launch or new intent. The boolean extras are tested in a fixed order and only the
     * first true one runs its branch; when none is true, an int extra chooses among codes 100, 101
     * and 102. Branches that post work to tabLayout first set a Flags field that holds the prompt
     * queue until the posted step clears it.
     */
    private void handleIntent(Intent intent, boolean skipStateCheck) {
        if (intent == null) {
            return;
        }
        // Restarts the resume counter, so the re-queue checks in onResume wait for one more resume
        // after this intent.
        lastError = 0;
        // The notification extra is read only on a fresh start; after recreation the short-circuit
        // skips the assignment and fromNotification keeps its value until showPendingGoalDialog
        // consumes it.
        if (savedState == null && (fromNotification = intent.getBooleanExtra(StringDecoder.decode("",
                ""), false))) {
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (StepUtils.isLogEnabled()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fromNotification);
        }
        // onCreate passes true and leaves the scroll-guide overlay alone; onNewIntent passes false
        // so a new intent hides it.
        if (!skipStateCheck) {
            hideOverlay();
        }
        // Screens requested by widget or shortcut extras are started before the branches below,
        // and dismissStaleDialog closes a daily report dialog left over from another day.
        handleLaunchIntent(intent);
        dismissStaleDialog();
        // A nonzero notification id is only recorded in hasNotificationId.
        if (intent.getIntExtra(StringDecoder.decode("", ""), 0) != 0) {
            hasNotificationId = true;
        }
        // This branch only posts notifyStepsUpdated, which sets Flags.dirty and forceRefresh so
        // the home tab reloads on the next resume and start.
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
            // Fallback codes: 100 logs the notification open and returns to the home tab through
            // updateSelectedToday, 101 hands the achievement extras to handleIntentExtras, and 102
            // only logs.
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
                    // Assigning backCount = 8 holds the queue, since runPendingActions returns
                    // while backCount > 0, until updateSelectedToday sets it to 0 and then either
                    // schedules flag 8 or runs the queue up to flag 8.
                    launchedFromReminder = true;
                    backCount = 8;
                    tabLayout.post(() -> showReminderTab());
                    break;
                case 101:
                    SessionTracker.getInstance().markActive();
                    if (tabLayout == null) {
                        return;
                    }
                    // Flags.hidden records the jump; when the activity is alive the tracker is
                    // told a reminder is pending, and the posted step reads the achievement extras
                    // from this same intent.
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
        // Sent after every branch that did not return early.
        LocalBroadcaster.getInstance(this)
                .send(new Intent(StringDecoder.decode("", "")));
    }

    /**
     * Looks up the views used by the tab bar, bottom container, tab tip and scroll guide. It must
     * run before setupTabsAndReceivers and handleIntent, which dereference tabLayout.
     */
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

    private MainHelper mainHelper;

    private FrameLayout adContainer2;

    private ImageView iconView;
    private boolean tabsReady = false;

    private void markTabsReady() {
        // Set 500 ms after a notification denial in the 301/302 handler.
        tabsReady = true;
    }

    /**
     * When StepUtils says resources should go on exit, releases the billing controller, destroys
     * the banner and updates widgets; the local broadcast is sent in both cases.
     */
    private void cleanupOnExit() {
        if (StepUtils.shouldReleaseOnExit(this)) {
            releaseResources();
            BannerAdManager.getInstance().destroy(this);
            WidgetsUtil.INSTANCE.updateWidgetsAsync(this);
        }
        LocalBroadcaster.getInstance(this).send(new Intent(StringDecoder.decode("", "")));
    }

    /**
     * Pauses the home fragment's content; does nothing when slot 0 is missing or not a
     * TodayFragment.
     */
    private void pauseCurrentFragment() {
        TodayFragment fragment = getFirstCard();
        if (fragment != null) {
            fragment.pauseContent();
        }
    }

    private void markResumed() {
        isResumed = true;
    }

    /**
     * Redraws the badge of the last tab. The guide tab is the last index (1 with the two fragments
     * set up here) and is skipped when it is 0 or past the tab count. The ternary passes false
     * unless showMoreTabDot is set or the widgets ask for a red dot, in which case it passes true.
     */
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

    /**
     * Measures free space on a worker thread. When it is below the stored threshold and the
     * activity is still alive, message 37 reaches the main thread through uiHandler and arms the
     * promo check, and the measured value is logged.
     */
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

    /**
     * Sends a broadcast limited to this app's package with an int extra of 1; the granted branch
     * of request 300 uses it.
     */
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
        // Returns -1 before the tab bar exists, so callers comparing with 0 treat that as "not on
        // the home tab".
        TabLayout layout = tabLayout;

        return layout != null ? layout.getSelectedTabPosition() : -1;
    }

    private void refreshDashboard() {
        refreshNow();
    }

    /**
     * Sets both the window title and the action bar title; it does nothing before setupToolbar has
     * found the action bar.
     */
    private void setTitleRes(int i) {
        if (this.actionBar != null) {
            String e = getString(i);

            setTitle(e);
            this.actionBar.setTitle(e);
        }
    }

    /**
     * On API 33 and later, records whether the rationale for the decoded permission should be
     * shown; showEditStepsHint skips the hint while isConsentGiven is true.
     */
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            isConsentGiven = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""));
        }
    }

    private void refreshTodayView() {
        refreshWaterCard();
    }

    /**
     * Flag 131072. Shows the guide dialog when the activity is alive and no other dialog is
     * showing, counts the show and clears guideAvailable. Its positive button sets
     * FlowController.state to 1 when the flow check passes, otherwise to 0 with the loading
     * dialog; dismissing it clears bit 131072 so the queue can restart.
     */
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

    /**
     * Returns the fragment the FragmentManager holds under current's tag when it is an instance of
     * targetClass, and current itself otherwise, so a restored fragment is kept instead of a fresh
     * duplicate.
     */
    private static BaseFragment2 findFragmentOfType(FragmentManager fm, BaseFragment2 current,
            Class<? extends BaseFragment2> targetClass) {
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
    public static boolean dialogPending = false;
    private ActionDialog editStepsDialog;
    private int editStepsGuideCount = 0;
    boolean extendedFlagsEnabled = false;
    private BillingController disposable = null;
    private int lastScreenHeight = 0;
    private int lastScreenWidth = 0;

    /**
     * Reloads the signed-in user, if there is one, and hands the finished task to onUserReloaded.
     * FirebaseAuth.getInstance throws IllegalStateException when no Firebase app is initialized;
     * that is printed and the reload is skipped.
     */
    private void loadCurrentUserProfile() {
        try {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                currentUser.a1().addOnCompleteListener(task -> {
                    onUserReloaded(task);
                });
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the screen size in dp so onConfigurationChanged can tell a real size change; 0 means
     * nothing was recorded yet.
     */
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
        // Height in dp is pixels divided by density; for example 960 px at density 2.0 gives 480
        // dp, below the 520 dp limit, so the ad layout is removed from its parent rather than just
        // hidden.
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

    /**
     * Maps positions 0 to 3 to their analytics labels; any other value, including -1 when nothing
     * is selected, gets the default label.
     */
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

    /**
     * Sets bits in backCount without running anything; while any bit is set runPendingActions does
     * nothing until clearPendingFlags removes it.
     */
    private void addFlag(int flag) {
        backCount |= flag;
    }


    /**
     * Logs first-launch analytics: the splash flow variant, the greeting screen, which today-card
     * cache flags are set and, when FeatureFlags asks for it, an event for installs whose source
     * differs from the decoded value; it also syncs the daily record.
     */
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
        EvraNixLanguageActivity.showGreeting(this);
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

    /**
     * Returns slot 0 when it is a TodayFragment and null otherwise, including after onDestroy has
     * nulled the list.
     */
    private TodayFragment getFirstCard() {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment2 f = fragments.get(0);
            if (f instanceof TodayFragment) {
                return (TodayFragment) f;
            }
        }
        return null;
    }

    /**
     * Sets Flags.isCounting so a later resume with lastError ≥ 1 re-queues a check.
     */
    private void markPending() {
        Flags.isCounting = true;
    }

    /**
     * Flag 8388608. Shows newly reached achievements: when the list holds one entry the
     * single-achievement screen opens, when it holds several the combined screen opens. Returns
     * true only when a screen was started, so the queue is held with bit 8388608 until that screen
     * is done.
     */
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
                    // A type-5 entry carrying the new-record value flushes stats and consumes the
                    // new-record check once, guarded by isAchievementPending, and records the time
                    // so the daily re-arm works.
                    if (achieve.getAchieveType() == 5) {
                        if (val == Milestone.NewRecord.ordinal()) {
                            if (isAchievementPending) {
                                StatsReporter.getInstance().flush();
                                isAchievementPending = false;
                                lastAchievementTime = System.currentTimeMillis();
                                StepUtils.checkStepNewRecord(this, StepUtils.steps, StringDecoder.decode("", ""));
                                DebugStepConfigActivity.pendingDebugValue = null;
                            }
                        }
                    }
                    int trueType = AchievementUtils.findAchieveTypeToShow(this, achieve.getAchieveType());
                    if (trueType >= 0) {
                        // A type-5 milestone with value -1 takes the milestone's own value when
                        // the decoded key is reached with positive progress; entries still below 0
                        // are dropped.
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
                // The combined screen needs at least two usable entries. Example: a list of 3
                // where only one entry ends with val ≥ 0 collects a single item, fails
                // multiList.size() > 1 and returns false with nothing shown.
                if (listSize > 1 && multiList.size() > 1) {
                    //合并成就弹窗
                    AchievementUtils.logDebugMessage(StringDecoder.decode("", "") + multiList.toString());
                    GetMultiAchievementUiActivity.launchWithItems(this, multiList, false);
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while reading or launching is printed and reported as nothing shown.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the drive sync service for the given account and sets dialogShowing, so the next
     * queue post waits 2000 ms instead of its usual delay.
     */
    private void startDriveSync(String accountEmail) {
        dialogShowing = true;
        SignInHelper.getInstance(this);
        Intent intent = new Intent(this, DriveSyncDataService.class);
        intent.putExtra(StringDecoder.decode("", ""), accountEmail);
        startService(intent);
    }

    /**
     * Clears dialogPending and sends a local broadcast through the application context, so static
     * callers can use it; nothing is sent while that context is null.
     */
    public static void broadcastUpdate() {
        dialogPending = false;
        Context context = MyApp.getAppContext();
        if (context != null) {
            LocalBroadcaster.getInstance(context).sendBroadcast(new Intent(StringDecoder.decode("", "")));
        }
    }

    /**
     * Flags 16 and 16777216, and tryShowStartupDialog, end here. It consumes hasShown and reports
     * success even when offline, where the backup guide is not shown.
     */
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

    /**
     * Handles message 41: shows the app-open ad unless canShowAd() refuses, the guide dialog or a
     * rate dialog is up, or backCount holds one of the three achievement flags (8388608, 2097152,
     * 4194304).
     */
    private void showPendingPopup() {
        if (!canShowAd()) {
            return;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            if (logEnabled)
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (unnamed.Rate.appDialogPresent) {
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

    /**
     * Sets dialogPending when the given context is a MainActivity; null and other contexts are
     * ignored. hideGuideOverlay and broadcastUpdate clear it.
     */
    public static void markMainActivityVisible(Context activity) {
        if (activity == null) return;
        if (activity instanceof MainActivity) {
            dialogPending = true;
        }
    }

    /**
     * Flag 8192. Reports handled only when a loaded GDPR form was closed; firstLaunch is cleared
     * in that case so later passes skip the check.
     */
    private boolean consumeFirstLaunch() {
        if (!firstLaunch) return false;
        boolean fromList = GdprHelper.INSTANCE.closeGdprFormIfLoaded(this);
        if (fromList) {
            firstLaunch = false;
        }
        return fromList;
    }

    /**
     * Removes the confetti view; onPause and selecting any tab other than home call it.
     */
    private void setupAds() {
        ConfettiHelper.removeConfetti(this);
    }

    /**
     * Clears bit 0x1000 (the 4096 permission prompt), refreshes the counter notification when
     * PermissionChecker grants it, refreshes reminders when needed, and records the notification
     * status.
     */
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

    /**
     * Flag 65536. Shows the daily report dialog and records when it did. While paused it runs only
     * when Flags.dirty was set, and from there on dirty is consumed.
     */
    private boolean maybeShowSyncDialog() {
        boolean isDirty = Flags.dirty;
        if (StepUtils.isDebugEnabled())
            Log.d(TAG, StringDecoder.decode("", "") + isDirty + StringDecoder.decode("", "") + paused);
        if (!isDirty && paused) return false;
        Flags.dirty = false;
        // Runs once per Flags.isFirstRun cycle: a debug override skips the reminder check once,
        // otherwise DailyReportHelper decides. The title depends on dirty, and Flags.retryCount
        // stores today's date key so dismissStaleDialog can close this dialog on another day.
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

    /**
     * Hides the tab tip and clears WidgetsUtil.isFirstRun, which showTabTip sets while a tip is
     * up.
     */
    private void hideBanner() {
        if (toolbarLayout != null && toolbarLayout.getVisibility() == View.VISIBLE) {
            toolbarLayout.setVisibility(View.GONE);
        }
        WidgetsUtil.isFirstRun = false;
    }

    /**
     * Resets dialogState and isCupSet, then waits for the ad manager's loading state. While it is
     * not TRUE the LiveData is observed and handleBooleanResult calls back here once it turns
     * TRUE; then the observers are removed and isLocked and isPermissionGranted arm flags 128 and
     * 256. After the allowed broadcast it also runs flags 1 through 128.
     */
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

    /**
     * Flag 2048. Shows the edit-steps guide anchored to iv_editSteps on the home tab.
     * editStepsGuideCount, isConsentGiven and a persisted device int (written as 1 afterwards)
     * each stop a second show; it also needs extendedFlagsEnabled, an available ad manager, no
     * promo and no new-today edit. Dismissal clears bit 0x800 and schedules flag 0x1000 after 200
     * ms.
     */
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

    /**
     * Builds one BillingController and connects it on every call. isPaid is captured when the
     * controller is built, so handleBillingResult reloads the premium state only for an ownership
     * that was not there at that moment.
     */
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

    /**
     * Clears bits 0x280 (flags 128 and 512) and schedules a pass limited to flags 256, 2048 and
     * 4096 after 200 ms.
     */
    private void applyCompactLayout() {
        clearPendingFlags(0x280);
        scheduleDelayedAction(0x1900);
    }

    /**
     * Flag 256. Cancelable variant of the edit-steps guide, armed by loadPremiumState through
     * isPermissionGranted; its dismissal clears bit 256 through onEditStepsDismissed. Both
     * variants read and then write the same persisted device int, so once either has shown, the
     * other returns false.
     */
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

    /**
     * Resets flow and widget state and loads today's data; when that reports no old data it syncs
     * records from the provider and runs the date-change reminders. Message 22 after 1000 ms logs
     * stop reasons and starts the daily drive sync, so uiHandler must exist first.
     */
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
        // When WidgetsUtil reports the first tip key, its tip is shown; only otherwise is the
        // second key's tip shown.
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


    /**
     * Clears bit 0x40000 (flag 262144) and sends message 38 for a pass over every flag when the
     * home tab is selected.
     */
    private void runUpdateCheck() {
        clearPendingFlags(0x40000);
        sendDelayedUpdate();
    }

    /**
     * Flag 2097152. Opens the combo screen once a day when step data exists, today's steps reach
     * the goal and the combo was not checked today; the achievement broadcast re-arms canStart on
     * another day.
     */
    private boolean showComboAchievement() {
        if (!isActive) return false;
        if (!canStart) return false;
        if (ExtraComboHelper.hasStepData(this) && StepUtils.steps >= StepUtils.getGoal(this) && !ExtraComboHelper.isCheckedToday(this, true)) {
            canStart = false;
            GetExtraComboUiActivity.start(this);
            lastComboTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
    private boolean isDialogShowing2 = false;
    private boolean dialogShown2     = false;
    private boolean isDestroyed2                = false;


    /**
     * Builds the two tabs and registers the receivers; onCreate calls it after bindViews. The
     * selection listener is added before the tabs, so when TabLayout selects the first tab added
     * to an empty bar, selectTab(0) runs and attaches the home fragment.
     */
    private void setupTabsAndReceivers() {
        LayoutUtils.tuneTabLayout(this, tabLayout);
        drawerHolder = new DrawerHolder();
        fragments    = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();

        tabLayout.addOnTabSelectedListener(drawerHolder);

        // Fragments
        setRootFragment(fragmentManager, null);
        BaseFragment2 stepsFragment     = findFragmentOfType(fragmentManager, new StepsListFragment(), StepsListFragment.class);
        fragments.add(stepsFragment);

        // Selection shows the chosen fragment through selectTab, unselection refreshes the
        // fragment that lost focus, and reselecting does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                refreshFragment(tab.getPosition());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (BaseFragment2 fragment : fragments) {
            TabLayout.Tab tab = DrawerHolder.createTab(this, tabLayout, fragment);
            tabLayout.addTab(tab);

            if (tab.view != null) {
                // The TabView still selects its tab on click; its performClick runs this listener
                // first, so isGoalSet is already set when selectTab checks it and message 41 is
                // sent for a user-made switch.
                tab.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check tab reselect
                        if (tab != null && tabLayout != null) {
                            int oldTabIndex = tabLayout.getSelectedTabPosition();
                            int newTabIndex = tab.getPosition();
                            Analytics.getInstance().track();
                            boolean isReselect = oldTabIndex == newTabIndex;
                            if (!isReselect) {
                                isGoalSet = true;
                                InterstitialController.getInstance().onTabSwitched();
                            }
                        }
                    }
                });
            }
        }

        // receiver takes seven actions through a not-exported registration and two more through a
        // permission-guarded exported one, both made with StepUtils helpers; onDestroy's single
        // unregisterReceiver call removes both registrations.
        receiver    = new ActionReceiver2();
        IntentFilter filtermen = new IntentFilter(StringDecoder.decode("",
                                                            ""));

        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        StepUtils.registerReceiverNotExported
                (this, receiver, filtermen);

        IntentFilter iff=new IntentFilter();
        iff.addAction(StringDecoder.decode("", ""));
        iff.addAction(StringDecoder.decode("", ""));
        StepUtils.registerReceiverExportedPermission
                (this, receiver, iff);

        // dateReceiver gets the app's local broadcasts through LocalBroadcastManager, so only
        // senders inside this process reach it.
        dateReceiver = new ActionReceiver();
        IntentFilter filterC = new IntentFilter();
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));

        LocalBroadcastManager.getInstance(this).registerReceiver(dateReceiver, filterC);
        // The small-screen check runs after the tabs exist and removes the ad layout for heights
        // under 520 dp.
        hideAdIfSmallScreen();
    }

    /**
     * Called from onResume on API 29 and later. A granted permission confirms an open settings
     * dialog. After the open-settings broadcast set isDestroyed2, a permission still missing
     * without a rationale shows the settings dialog again; the marker is consumed in both cases.
     */
    private void checkPermissionState() {
        if (isAndroidQOrLater()) {
            boolean granted = (ContextCompat.checkSelfPermission(this,
                    StringDecoder.decode("",
                                            "")) == PackageManager.PERMISSION_GRANTED);
            if (granted) {
                if (appConfig != null && appConfig.isShowing()) {
                    appConfig.markConfirmed();
                }
            }
            if (isDestroyed2 && !granted) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, StringDecoder.decode("",
                                                                                                                    ""))) {
                    showProgressDialog2();
                }
                isDestroyed2 = false;
            }
        }
    }

    /**
     * Flag 128. Consumes isLocked from loadPremiumState unless the start-up guide already showed.
     * An interstitial shown first re-locks it and reports not handled; otherwise showIfEligible's
     * result is returned, and a shown screen sets hasPermission, which makes runStartupChecks2
     * stop early.
     */
    private boolean tryPendingStart() {

        if (!isActive) {
            return false;
        }
        if (!isLocked) {
            return false;
        }
        isLocked = false;
        if (dialogShown2) {
            if (StepUtils.isDebugEnabled()) {
                Log.d(StringDecoder.decode("",
                                              ""), StringDecoder.decode("",
                                                                                                                    ""));
            }
            return false;
        }
        boolean adEnable = !StepUtils.isConfigEnabled(MainActivity.this,                   StringDecoder.decode("",
                                                                                                                "")
        );
        if (AdManager.canShow(MainActivity.this, adEnable,
                                 false)) {
            if (tryShowInterstitial()) {
                revertReviewCount();
                isLocked = true;
                return false;
            }
        }

        boolean sleepReportShowed = AdManager.showIfEligible(MainActivity.this, adEnable
                , false);
        if(sleepReportShowed){

            hasPermission = true;
        }
        return sleepReportShowed;

    }

    /**
     * Closes the feedback-thanks, record-query and loading dialogs on resume and before intent tab
     * switches. A broadcast sets isDialogShowing2 to skip this once, and the flag is cleared here
     * in both cases.
     */
    private void dismissDialogs(){
        if (!isDialogShowing2) {
            FeedbackThanksDialog thanksDialog = (FeedbackThanksDialog) getSupportFragmentManager()
                    .findFragmentByTag(FeedbackThanksDialog.tag);
            if (thanksDialog != null) {
                thanksDialog.dismissIfShowing();
            }
            RecordQueryDialog recordQueryDialog = (RecordQueryDialog) getSupportFragmentManager()
                    .findFragmentByTag(RecordQueryDialog.tag);
            if (recordQueryDialog != null) {
                recordQueryDialog.dismissIfShowing();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        isDialogShowing2= false;
    }

    // Shows the start-up dialog only once, while the activity is active and starting is allowed.
    private boolean tryShowStartupDialog() {
        if (!allowRefresh) {
            return false;
        }
        if (!isActive) {
            return false;
        }
        if (!canStart) {
            return false;
        }
        allowRefresh = false;
        return showStartupDialog();
    }

    /**
     * Consumes the marker set when the permission prompt was declined and reloads the home tab.
     */
    private void checkWaterTracking() {
        if (isWaterTracking) {
            isWaterTracking = false;
            refreshWaterTracking();
        }
    }

    private void placeholderHook() {}
    boolean isRated = false;

    private int pendingRequests = 0;

    long lastPermissionRequest = 0L;
    boolean hasChecked = false;

    /**
     * Replaces any earlier pool, so repeated calls keep one pool of at most 7 streams. The load
     * listener holds the activity weakly, and a missing asset is printed and leaves the pool
     * empty.
     */
    private void initSoundPool() {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder()
                .setMaxStreams(7)
                .setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                ).build();
        WeakReference<MainActivity> weakRef = new WeakReference<>(this);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(weakRef, 0));
        try {
            AssetFileDescriptor fd = getAssets().openFd(StringDecoder.decode("", ""));
            soundPool.load(fd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flag 512, also allowed away from the home tab. It consumes canRefresh and stops when
     * hasPermission is set. With no visible ad fragment and no pending profile, an eligible ad
     * manager gets the first-guide sheet under one of two config checks, after which dialogShown2
     * blocks tryPendingStart and scheduleStartupChecks. The result is whether an ad fragment is
     * visible.
     */
    private boolean runStartupChecks2() {

        if (!isActive) {
            return false;
        }

        if (canRefresh) {
            canRefresh = false;


            if (hasPermission) {
                if (StepUtils.isDebugEnabled())
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return false;
            }

            boolean isDefault = LocaleManager.isDefaultLanguage(this);
            AdManager ads = AdManager.getInstance(this);

            if (!ads.hasVisibleFragment(this)) {
                if (!StepUtils.isProfilePending(this)) {
                    // A pending profile re-arms canRefresh in its else branch, so the next
                    // scheduleStartupChecks or pass retries.
                    canRefresh = false;
                    boolean ad_canShow = ads.isEligible(this, isDefault);
                    if (ad_canShow) {

                        try {
                            if (!StepUtils.isConfigEnabled(this, StringDecoder.decode("", ""))) {
                                boolean showedAd = tryShowInterstitial();
                                if (showedAd) {
                                    revertReviewCount();
                                    return false;
                                }

                                PermissionBottomSheet dialog = new FirstGuideDialog();
                                Map<String, String> data = new HashMap<>();
                                data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                dialog.saveExtras(data);

                                ads.showInternal(this, dialog, true, true, false);
                                StepUtils.saveBooleanConfig(this, StringDecoder.decode("", ""), true);
                                dialogShown2 = true;

                            } else if ((ads.needsPrompt(this)) &&
                                    !StepUtils.isConfigEnabled(this, StringDecoder.decode("", ""))) {
                                boolean showedAd = tryShowInterstitial();
                                if (showedAd) {
                                    revertReviewCount();
                                    return false;
                                }

                                PermissionBottomSheet dialog = new FirstGuideDialog();
                                Map<String, String> data = new HashMap<>();
                                data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                dialog.saveExtras(data);

                                ads.showInternal(this, dialog, true, true, false);
                                StepUtils.saveBooleanConfig(this, StringDecoder.decode("", ""), true);
                                dialogShown2 = true;
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } else if (!NetworkUtils.isAvailable(this)) {
                        if (!StepUtils.isConfigEnabled(this, StringDecoder.decode("", ""))) {
                            Analytics.logEvent(this, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        } else if (ads.needsPrompt(this)) {
                            Analytics.logEvent(this, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                } else {
                    canRefresh = true;
                }
            }

            return ads.hasVisibleFragment(this);
        }
        return false;
    }

    /**
     * Handles the request codes used here: 300 for the activity permission, 301 and 302 for
     * notifications on API 33 and later, 304 and 305 for the hour and water reminders. Every path
     * returns false, so onRequestPermissionsResult also passes the result to super.
     */
    private boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

        if (300 == requestCode) {
            // A grant clears bit 4, the activity-permission flag, so the queue can move on, and
            // tells the counter through the package broadcast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                clearPendingFlags(4);
                sendRefreshBroadcast();
            } else {
                // Permission denied
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Without a rationale the denial is final: a result within 300 ms of the
                    // request, or any after an earlier rationale denial (loadStep ≥ 1), goes to
                    // the settings dialog; otherwise PermissionDialog explains it. A denial with
                    // rationale counts up loadStep.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))) {
                        if(SystemClock.elapsedRealtime() < lastAlarmTime + 300){
                            showProgressDialog2();
                        } else {
                            if(loadStep >= 1){
                                showProgressDialog2();
                                StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
                            } else {
                                new PermissionDialog().show(this, 1);
                                StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
                            }
                        }


                    } else {
                        loadStep++;
                        new PermissionDialog().show(this, 1);
                        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
                    }
                }

            }

        } else if (((301 == requestCode) || (302 == requestCode)) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            // Notifications granted: reminders are refreshed, and for 302 the grant is logged and
            // announced to the app.
            if (NotificationPermission.isGranted(this)) {
                checkPermissions();

                if (302 == requestCode) {
                    Analytics.logEvent(this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this) + StringDecoder.decode("", "") + StringDecoder.decode("", "")
                        );
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + StringDecoder.decode("", "") + StringDecoder.decode("", "")
                        );
                    }
                    LocalBroadcaster.getInstance(this).sendBroadcast(
                            new Intent(StringDecoder.decode("", ""))
                                    .setPackage(StringDecoder.decode("", ""))
                    );
                }

            } else {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""));
                if (StepUtils.isDebugEnabled())
                    Logger.get().d(TAG, StringDecoder.decode("", "") + shouldShowRationale + StringDecoder.decode("", "") + isRated);

                // Stays true only when the notification settings were opened directly
                boolean openedSettings = true;
                if (!isRated && !shouldShowRationale) {
                    if (uiHandler != null) {
                        MainActivity that = this;
                        uiHandler.postDelayed(() -> {
                            that.markTabsReady();
                        }, 500L);
                    }

                    boolean lowHistory = Math.abs(lastPermissionRequest - System.currentTimeMillis()) <= 266;
                    if (lowHistory) {
                        StepUtils.openNotificationSettings(this);
                    } else {
                        openedSettings = false;
                    }
                } else {
                    openedSettings = false;
                }

                if (!openedSettings) {
                    checkPermissions();
                }

                // For 302 a denial that did not open settings schedules the achievement flag after
                // 150 ms, while an opened settings page sets isResumed 500 ms later so onResume
                // re-reads the notification state.
                if (302 == requestCode) {
                    if (!openedSettings) {
                        scheduleDeferredUpdate();
                    } else {
                        if (uiHandler != null) {
                            MainActivity that = this;
                            uiHandler.postDelayed(() -> {
                                that.markResumed();
                            }, 500L);
                        }
                    }
                }
            }
        } else if (304 == requestCode || 305 == requestCode) {
            if (NotificationPermission.isGranted(this)) {

                // After a reminder grant, each open reminder fragment saves its settings and
                // refreshes the home tab 100 ms later; the grant is logged with the hour value for
                // 304 or the water tag for 305.
                boolean resumeSecond = dismissPopupFragment();
                boolean resumeThird = dismissSecondaryFragment();

                if (resumeSecond) {
                    pauseCurrentFragment();
                }

                if (resumeThird) {
                    resumeCurrentFragment();
                }

                String hourNum = HourReminderDialog.ReminderState.INSTANCE.getCurrentValue();
                String waterTag = WaterReminderDialog.ReminderState.instance.getTag();
                if (304 == requestCode && !TextUtils.isEmpty(hourNum)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                TodayCardStore.getCachedKey(this) + StringDecoder.decode("", "") + hourNum
                        );
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                TodayCardStore.getCacheKey(this) + StringDecoder.decode("", "") + hourNum
                        );
                    }

                } else if (305 == requestCode && !TextUtils.isEmpty(waterTag)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                TodayCardStore.getCachedKey(this) + StringDecoder.decode("", "") + waterTag
                        );
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                TodayCardStore.getCacheKey(this) + StringDecoder.decode("", "") + waterTag
                        );
                    }

                }

            } else {

                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""));
                boolean hadRationale = this.hadActivityPermission;

                // A rationale state that changed across the request (true before and false after,
                // or false before and true after) takes the reset path; an unchanged state opens
                // NotificationPermissionDialog.
                if (hadRationale && !shouldShowRationale) {
                    if (StepUtils.isDebugEnabled())
                        Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    resetPermissionState();
                    handleReviewPrompt();
                } else if (!hadRationale && shouldShowRationale) {
                    Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    resetPermissionState();
                    handleReviewPrompt();
                } else {
                    Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    NotificationPermissionDialog.companion.open(this);
                }
                if (StepUtils.isDebugEnabled())
                    Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shouldShowRationale + StringDecoder.decode("", "") + this.hadActivityPermission + StringDecoder.decode("", "") + (System.currentTimeMillis() - permissionRequestTime));
            }


        }

        return false;
    }

    // Inflates the one-time guide overlay; returns true once the guide step has been taken
    private boolean showGuideIfNeeded() {
        // A home-tab jump from an intent set Flags.isCanceled; the guide is skipped once and the
        // flag consumed.
        if (Flags.isCanceled) {
            Flags.isCanceled = false;
            return false;
        }

        if (!Flags.isEnabled) {
            return false;
        }

        // State 0 means the more-settings guide is still due. A ViewStub keeps a parent only until
        // inflate() replaces it in the layout, so the layout is inflated on the first pass and the
        // home list is scrolled to the top first.
        if (StepUtils.getGuideMoreState(this) == 0) {
            if (adContainer2 != null) {
                ViewStub layoutStub = (ViewStub) adContainer2.findViewById(R.id.vsb_old);
                if (layoutStub.getParent() != null) {

                    TodayFragment today = getFirstCard();
                    if (today != null) {
                        today.scrollToTop();
                    }

                    layoutStub.setLayoutResource(R.layout.layout_guide_more_set_old);
                    guideView = layoutStub.inflate();
                    adContainer2.setVisibility(View.VISIBLE);

                    MainActivity that = this;
                    TextView gotIt = guideView.findViewById(R.id.tv_guide_got_it);
                    gotIt.setOnClickListener((view) -> {
                        that.onGotItClick(view);
                    });
                }
                // Sets dialogPending, records the guide as shown and clears Flags.isEnabled, which
                // also stops sendUpdateMessage and checkIntroPrompt.
                markMainActivityVisible(this);
                StepUtils.setGuideMoreShown(this);
                Flags.isEnabled = false;
                return true;
            }
        }
        return false;
    }

    /**
     * True when the stored launch count was 0 before incrementLaunchCount, that is on the first
     * launch; together with CodeBuffer.matchesCode it keeps rating and promo from showing.
     */
    private boolean hasNoPendingRequests() {
        if (StepUtils.isDebugEnabled()) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + launchCount);
        }
        return launchCount == 0;
    }
  private static final int TAB_UNKNOWN = -1;
  public static boolean promoEnabled = false;
  public static boolean popupShowing = false;
  private int pendingAction2 = 0;
  private boolean isFirstRun = false;

  /**
   * Opens the screen asked for by one of four boolean extras. The widgets extra only posts a move
   * to the home tab; the drink-water, history and widget-list extras build an intent for their
   * screen, in that order of precedence. When any of them arrives while the app is in the
   * background the tracker records a pending redirect.
   */
  private void handleLaunchIntent(Intent intent) {
    boolean homeFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    boolean widgetsFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    boolean launchFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    boolean drinkWaterFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    if (StepUtils.isDebugEnabled()) {
      Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")
          + homeFlag + StringDecoder.decode("", "")
          + widgetsFlag + StringDecoder.decode("", "")
          + launchFlag + StringDecoder.decode("", "")
          + drinkWaterFlag);
    }

    Intent activityIntent = null;
    if (widgetsFlag) {
      tabLayout.post(() -> {
        selectFirstTab();
      });
    } else {
      // 跳转去喝水界面
      if (drinkWaterFlag) {
        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));
        if (TodayCardStore.isCardEnabledFlag(this)) {
          Analytics.logEvent(this, StringDecoder.decode("", ""),
              StringDecoder.decode("", ""),
              TodayCardStore.getCachedKey(this) + StringDecoder.decode("", ""));
        } else if (TodayCardStore.isCachedFlagSet(this)) {
          Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
              TodayCardStore.getCacheKey(this) + StringDecoder.decode("", ""));
        }
        activityIntent = new Intent(this, DrinkWaterActivity.class).setPackage(StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      // 我的喝水历史数据界面
      } else if (homeFlag) {
        // The history screen gets a ChartData built from today's record and the current time; the
        // trailing 0 and 4 are passed to ChartData as they are.
        ChartData data = new ChartData(this, AppConfig.PreferenceAccessor.getTodayRecord(this, false),
            false, System.currentTimeMillis(), 0, 4);
        activityIntent = new Intent(this, DrinkWaterHistoryActivity.class)
            .setPackage(StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), data);
      } else if (launchFlag) {
        String reason = intent.getStringExtra(StringDecoder.decode("", ""));
        String source = intent.getStringExtra(StringDecoder.decode("", ""));
        if (StepUtils.isDebugEnabled()) {
          Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")
              + reason + StringDecoder.decode("", "")
              + source);
        }
        activityIntent = new Intent(this, WidgetsListActivity.class).setPackage(StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), reason);
        activityIntent.putExtra(StringDecoder.decode("", ""), source);
      }
    }
    if ((homeFlag || widgetsFlag || drinkWaterFlag || launchFlag) && ActivityTracker.inBackground) {
      ActivityTracker.pendingRedirect = true;
    }
    // Before another screen opens, the popups and tab tip are closed, the session is paused and
    // Flags.adShown2 holds the queue until a later resume releases it.
    if (activityIntent != null) {
      dismissPopups();
      hideBanner();
      SessionManager.getInstance().pause();
      StepUtils.startActivitySafely(this, activityIntent);
      Flags.adShown2 = true;
    }
  }

  /**
   * Shows the heart-rate guide when promoEnabled is set. In debug builds a stored switch bypasses
   * the shown-before check, and Flags.isBlocked then limits it to one show per process.
   */
  private boolean tryShowGuideDialog() {
    if (!promoEnabled) {
      return false;
    }
    boolean notificationSuppressed =
        StepUtils.isDebugEnabled() && AnalyticsTracker.INSTANCE.getBoolean(this, StringDecoder.decode("", ""), false);
    if (notificationSuppressed) {
      if (Flags.isBlocked) {
        return false;
      }
      Flags.isBlocked = true;
    } else if (HeartRateGuideDialog.Companion.wasShown(this)) {
      return false;
    }

    HeartRateGuideDialog.Companion.newInstance(false).showIn(getSupportFragmentManager());
    return true;
  }

  /**
   * Reports whether any dialog, overlay, ad or upgrade screen owned by this activity is up;
   * runPendingActions stops and tryShowInterstitial refuses while it is true. Each check logs
   * which one matched in debug builds.
   */
  private boolean isAnyDialogShowing() {
    if (progressDialog != null && progressDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (currentDialog != null && currentDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (appConfig != null && appConfig.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (goalDialog != null && goalDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (permissionDlg != null && permissionDlg.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (chartView != null && chartView.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (adConfig != null && adConfig.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (WeightAchievementHelper.INSTANCE.isDialogShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (isOverlayDialogShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (editStepsDialog != null && editStepsDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (AchievementState.dialogShowing || TutorialHelper.INSTANCE.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (AdManager.getInstance(this).isAdShowing(this)) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (popupShowing) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (adController != null && (adController.getState().isActive()
            || adController.getState().isPending()
            || UpgradeManager.getInstance().isShowing())) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }

    // 同时检查可见的今日页面内嵌的对话框 Fragment
    boolean found = false;
    // A DialogFragment counts only while its dialog is showing, but any DialogFragment child of a
    // visible TodayFragment counts whether or not its dialog exists yet.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment) {
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        if (dialog != null && dialog.isShowing()) {
          found = true;
          break;
        }
      } else if (fragment instanceof TodayFragment && fragment.isVisible()) {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
          if (f instanceof DialogFragment) {
            if (StepUtils.isDebugEnabled()) {
              Logger.getInstance().log(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                  + fragment.getTag());
            }
            found = true;
            break;
          }
        }
      }
    }
    return found;
  }

  /**
   * Tells the list fragment which section to open, forgets the pending position and selects tab 1.
   */
  private void resetTabAndSelect(ListItemType activeList) {
    StepsListFragment.launchSection(this, activeList);
    pendingPosition = null;
    selectTab(tabLayout, 1);
  }

  /**
   * Shows the hour or water reminder dialog when its state asked for a re-show and BpHrUtils
   * allows it. addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP) sets bit 0x04000000 in backCount, the same
   * bit onConfirmed, onCountReset and the dismiss handlers clear.
   */
  private boolean tryShowReminderDialog() {
    if (!isUiReady()) {
      return false;
    }
    if (HourReminderDialog.ReminderState.isSaving) {
      HourReminderDialog.ReminderState.isSaving = false;
      // 心率
      if (BpHrUtils.INSTANCE.canShowHrReminder(this)) {
        HourReminderDialog.Companion.show(this, HourReminderDialog.ReminderState.INSTANCE.getCurrentValue());
        addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return true;
      }
    } else if (WaterReminderDialog.ReminderState.hasChanged) {
      WaterReminderDialog.ReminderState.hasChanged = false;
      // 血压
      if (BpHrUtils.INSTANCE.canShowBpReminder(this)) {
        WaterReminderDialog.Companion.show(this, WaterReminderDialog.ReminderState.instance.getTag());
        addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return true;
      }
    }
    return false;
  }

  /**
   * Handles a drink-water notification once per intent: valid types go to
   * DrinkWaterNotificationHelper, and the first use also registers AppConfig and logs it.
   * Flags.cancelled holds the queue until finishDrinkWaterIntent scrolls the home tab to the drink
   * card.
   */
  private void onPurchaseResult(int notificationType, Intent data) {
    if (intentHandled) {
      return;
    }
    intentHandled = true;

    boolean isRegistered = AppConfig.isRegistered(this);
    if (DrinkWaterNotificationHelper.isValidType(notificationType)) {
      DrinkWaterNotificationHelper.handleReceiver(this, notificationType, data);
      if (!isRegistered) {
        Analytics.logEvent(this, StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));
      }
    }
    ActivityTracker.pendingResume = true;
    if (!isRegistered) {
      AppConfig.register(this, "");
    }
    if (tabLayout == null) {
      Flags.cancelled = false;
      return;
    }

    dismissPopups();
    hideBanner();
    Flags.cancelled = true;
    tabLayout.post(() -> finishDrinkWaterIntent(isRegistered));
  }

  /**
   * Calls refresh() on the fragment at index when one exists; indexes at or past the list size are
   * ignored, and the callers pass 0 or more.
   */
  private void refreshFragment(int index) {
    if (fragments != null && fragments.size() > index) {
      fragments.get(index).refresh();
    }
  }

  /**
   * Shows the promo dialog when promoEnabled is set and isCheckPending is armed; debug builds can
   * arm it from a stored switch. An interstitial shown first puts the arming back and still
   * reports handled.
   */
  private boolean tryShowPromoDialog() {
    if (!promoEnabled) {
      return false;
    }
    if (StepUtils.isDebugEnabled() && !isCheckPending) {
      isCheckPending = AnalyticsTracker.INSTANCE.getBoolean(this, StringDecoder.decode("", ""), false);
    }
    if (isCheckPending) {
      isCheckPending = false;
      if (!PromoConfig.isEnabled(this)) {
        return false;
      }
      if (tryShowInterstitial()) {
        revertReviewCount();
        isCheckPending = true;
        return true;
      }
      if (chartView == null) {
        chartView = new PromoDialog(this);
      }

      if (!chartView.isShowing()) {
        chartView.show();
      }
      return true;
    }
    return false;
  }

  /**
   * Handles a heart-rate notification once per intent and opens the measure screen when BpHrUtils
   * asks for it. Flags.cancelled holds the queue until finishHeartRateIntent scrolls the home tab
   * to the heart-rate card; without a tab bar it is released at once.
   */
  private void onHeartRateResult(int type, Intent intent) {
    if (intentHandled) {
      return;
    }
    intentHandled = true;
    Flags.cancelled = true;

    if (HeartRateNotificationHelper.isValidNotificationType(type)) {
      HeartRateNotificationHelper.handleIntentAction(this, type, intent);
    }

    boolean showHrDialog = BpHrUtils.shouldOpenHeartRate(this);
    if (showHrDialog) {
      StepUtils.startActivitySafely(this, new Intent(this, HeartRateMeasureActivity.class));
    }

    dismissPopups();

    // 布局为空，跳过当前处理
    if (tabLayout == null) {
      Flags.cancelled = false;
      return;
    }

    hideBanner();
    ActivityTracker.pendingResume = true;
    boolean finalShowHrDialog = showHrDialog;
    tabLayout.post(() -> finishHeartRateIntent(finalShowHrDialog));
  }

  /**
   * @param index 需要选中的Tab
   */
  private void selectTab(int index) {
    // Shows the fragment for index, hides the others and updates the title, bars and pending
    // flags. The static selectTab(TabLayout, int) leads here through the tab listener; calling
    // this directly does not move the tab indicator.
    int previousTabIndex = lastTabIndex;
    if (lastTabIndex == TAB_UNKNOWN) {
      lastTabIndex = index;
    } else {
      lastTabIndex = index;
      ActivityLifecycleTracker
          .addLog(StringDecoder.decode("", index == 0 ? "WiOLFET0" : ""));
      Analytics.INSTANCE.reportPageView(this);
    }

    // The index digit is appended to CodeBuffer (at most five digits until a terminator), which
    // shouldStartTracking and canShowPromo compare against a decoded code.
    CodeBuffer.appendDigit(index);
    if (!backPressed) {
      if (pendingPosition == null) {
        pendingPosition = index;
      } else if (pendingPosition != index) {
        pendingPosition = index;
      }
    } else {
      backPressed = false;
      isLegacyMode = true;
    }

    final FragmentManager fragmentManager = getSupportFragmentManager();
    final FragmentTransaction transaction = fragmentManager.beginTransaction();
    List<Fragment> untrackedFragments =
        fragmentManager.getFragments();

    BaseFragment2 f;
    int size = fragments.size();
    // Reconciles the cached list with the FragmentManager: a restored fragment of the same class
    // replaces the cached one, the target is shown or added to fl_content, and the other tabs are
    // hidden.
    for (int i = 0; i < size; i++) {
      f = fragments.get(i);
      Fragment fragment = fragmentManager.findFragmentByTag(f.getFragmentTag());
      if (f.getClass().isInstance(fragment)) {
        // 使用已存在的 Fragment 替换缓存的引用
        if (fragment != f) {
          f = (BaseFragment2) fragment;
          fragments.set(i, f);
        }
        untrackedFragments.remove(fragment);
        if (i != index) {
          transaction.hide(fragment);
        }
      }
      if (i == index) {
        if (fragment == null) {
          // Fragment不存在 添加它
          transaction.add(R.id.fl_content, f, f.getFragmentTag());
        } else {
          transaction.show(f);
        }
      }
    }

    // BaseFragment2 instances the manager holds but the list does not know are removed, so no
    // stray copy stays attached after recreation.
    for (Fragment fragment : untrackedFragments) {
      if (fragment instanceof BaseFragment2) {
        transaction.remove(fragment);
      }
    }

    BaseFragment2 fragmentYo = fragments.get(index);
    setTitleRes(fragmentYo.getTitleRes());
    // The home tab hides the toolbar and rewrites its ribbon argument with its own current value;
    // other tabs show the toolbar, switch the background and status bar, and hide the scroll
    // guide.
    if (index == 0) {
      tabLayout.setVisibility(View.VISIBLE);
      toolbar.setVisibility(View.INVISIBLE);
      int ribbonIndex = fragmentYo
          .getIntArgument(StringDecoder.decode("", ""), 0);
      fragmentYo.setIntArgument(StringDecoder.decode("", ""), ribbonIndex);
    } else {
      tabLayout.setVisibility(View.VISIBLE);
      toolbar.setVisibility(View.VISIBLE);
      rootLayout.setBackgroundResource(R.drawable.bg);
      LayoutUtils.setStatusBarColor2(this,
          R.color.colorPrimaryDark);
      hideOverlay();
    }
    // commitAllowingStateLoss lets a selection posted from an intent go through even after the
    // state was saved.
    transaction.commitAllowingStateLoss();
    if (index != 0) {
      setupAds();
    }

    if (pendingAction2 > 0) {
      UsageTracker.getInstance().update();
    }
    // Unless selectTabIfChanged asked to keep them, every pending bit is cleared
    // (clearPendingFlags(-1)), which also schedules the next queue pass when the home tab is
    // selected.
    if (lastStepCount == 0) {
      clearPendingFlags(TAB_UNKNOWN);
    }
    lastStepCount = 0;

    // pendingAction2 counts selections in this resume cycle: the first selection skips the usage
    // update, the home-tab full pass and message 41, which only follow real switches after it.
    if (index == 0 && pendingAction2 > 0) {
      removeFlag(1073741824);
    }

    if (pendingAction2 > 0) {
      // 仅在 Tab 实际切换时处理
      if (previousTabIndex != lastTabIndex) {
        if (StepUtils.isDebugDisabled()) {
          Log.i(TAG, StringDecoder.decode("", "") + isGoalSet);
        }
        if (isGoalSet) {
          ensureHandler();
          uiHandler.sendEmptyMessage(41);
        }
      }
      isGoalSet = false;
    }

    ++pendingAction2;

    // 事件统计
    AnalyticsLogger.logScreen(this, labelForIndex(index));
  }

  /**
   * Sends the first-launch broadcast once, when isFirstRun was restored true, no interstitial took
   * over, the activity is resumed and the welcome screen did not already show.
   */
  private boolean trySendFirstLaunchBroadcast() {
    if (!isFirstRun) {
      return false;
    }
    if (tryShowInterstitial()) {
      revertReviewCount();
      return false;
    }
    if (!isInForeground()) {
      return false;
    }
    if (ActivityTracker.welcomeShown) {
      return false;
    }
    UsageTracker.getInstance().update();
    LocalBroadcaster.getInstance(MainActivity.this).sendBroadcast(new Intent(StringDecoder.decode("",""))
    );
    isFirstRun = false;
    return true;
  }
    public static boolean sessionActive = false;
    public static boolean askedPermission = false;
    private View contentView;
    private LinearLayout containerLayout;

    private boolean isMenuDialogShowing = false;
    private boolean isLocked2 = false;

    /**
     * Report result: once per intent it returns to the home tab, reloads the step views and opens
     * the report detail with the int extra. Flags.cancelled is set and released in this same call,
     * so the queue is held only while it runs.
     */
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

    /**
     * Runs only while an upgrade manager is running. It reports an ad or a flow dismissal
     * depending on isAdShowing, resets that marker and dismisses the checker notification.
     */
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

    /**
     * Flag 4194304. Runs the record and goal check only while sessionActive is set and the daily
     * isAchievementPending gate is open.
     */
    private boolean canTriggerDialog() {
        if (!sessionActive) {
            return false;
        }
        if (!isAchievementPending) {
            return false;
        }
        return checkRecordAchievement();
    }

    /**
     * Like handleIntentResult, but the queue stays held by Flags.cancelled until the posted
     * resetWeightTabState has scrolled to the weight card.
     */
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

    /**
     * Checks today's steps on the home tab. A pending goal count marks the ViewModel state; a new
     * record shows either the milestone screen through checkNewRecordAchievement or the new-record
     * screen, and closes the daily gate. Without a record, a reached goal whose dialog was not
     * shown yet plays the sound and confetti but reports not handled.
     */
    private boolean checkRecordAchievement() {
        if (tabLayout== null || tabLayout.getSelectedTabPosition() != 0) return false;
        boolean reachAchievement = StepUtils.getPendingCount(this, StepUtils.steps,
                StringDecoder.decode("", "")) > 0;
        if (reachAchievement) {
            stepController.setState(1);
        }
        boolean isToday = StepUtils.hasNewRecord(this, StepUtils.steps,
                StringDecoder.decode("", ""));
        boolean isDebugging = StepUtils.isDebug()
                && DebugStepConfigActivity.forceNewRecord != null && DebugStepConfigActivity.forceNewRecord;
        if (isToday || isDebugging) {
            // An interstitial shown first counts as handled so the queue waits for it, and the
            // notification hold is released.
            if (tryShowInterstitial()) {
                revertReviewCount();
                Flags.adShown = false;
                return true;
            }
            if (checkNewRecordAchievement()) {
                Analytics.getInstance().logAchievement();
                isAchievementPending = false;
                lastAchievementTime = System.currentTimeMillis();
                StepUtils.consumeNewRecord(this, StepUtils.steps,
                        StringDecoder.decode("", ""));
                DebugStepConfigActivity.forceNewRecord = null;
                return true;
            }
            boolean isRecord =
                    StepUtils.consumeNewRecord(this, StepUtils.steps, StringDecoder.decode("", ""));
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

    /**
     * Turns the feature state off, but only while an upgrade manager is running.
     */
    private void updateAdState() {
        if (!isAdLoaded()) return;
        FeatureFlags2.INSTANCE.setActive(this, false);
    }

    /**
     * Posts message 39, which runs checkIntroPrompt, while Flags.isEnabled is still true and the
     * handler exists.
     */
    private void sendUpdateMessage() {
        if (Flags.isEnabled && uiHandler != null) {
            uiHandler.sendEmptyMessage(39);
        }
    }

    /**
     * Posted from an intent branch: while an upgrade manager runs it moves to tab 0, reloads
     * today's steps and sets Flags.isCanceled so the more-settings guide skips one pass.
     * Flags.isDebugging is released in both cases.
     */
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

    /**
     * Signs the account out and forgets the stored email. The branch runs when auth.c() returns
     * non-null or no email is stored; isFragmentLoaded stays true until the client task completes,
     * and the completion reaches the activity through a weak reference so a finished activity is
     * not touched.
     */
    private void signOutUser() {
        SignInHelper.ensurePlayServices(this);

        WeakReference activityRef = new WeakReference<>(this);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String gmail = StepUtils.getAccountEmail(this);

        if (auth.c() != null || TextUtils.isEmpty(gmail)) {
            auth.g();
            SignInHelper.buildSignInClient(this, gmail).c().addOnCompleteListener(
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

    /**
     * Flag 262144. Offers the rating flow on the home tab once the session is active, the ad
     * manager allows it, FlowController is ready, rating is not blocked and hasStepPermission
     * holds; without that permission it falls back to maybePromptRating once. A true result makes
     * runPendingActions clear isFirstLaunch, which then turns canShowPromo off.
     */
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

    /**
     * Posted from an intent branch: while an upgrade manager runs it moves to tab 0, sends the
     * steps broadcast and sets Flags.isCanceled.
     */
    private void resetTabAndRefresh() {
        if (isAdLoaded()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }
            TodayFragment.sendStepsBroadcast(this);
            Flags.isCanceled = true;
        }
    }

    /**
     * When the water reminder dialog fragment exists it saves its settings and the home tab
     * refreshes 100 ms later; returns whether it was found.
     */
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

    /**
     * Steps the stored rating count and shows the flow at counts 3 and 7. The counts 2 and 6 are
     * held by bumpOpenTimes, and one step is added here when previousStepState matched them.
     * Example: previousStepState 2 and count 2 give 3; the flow must be available, then 3 is saved
     * and shown. A user who already rated only has that flag reset, and counts of 8 or more do
     * nothing.
     */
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

    /**
     * While an upgrade manager runs, selects tab 1 with the primary section and marks the pass for
     * onResume.
     */
    private void switchToSecondTab() {
        if (isAdLoaded()) {
            selectTab(tabLayout, 1);
            StepsListFragment.launchSectionAndRefresh(this, ListItemType.primarySection, true);
            markPending();
        }
    }

    /**
     * When the hour reminder dialog fragment exists it saves its settings and the home tab
     * refreshes 100 ms later; returns whether it was found.
     */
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

    /**
     * On back from the home tab, asks for feedback when a stored int is still 0 and at least 3
     * records exist; the back press is consumed then.
     */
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

    /**
     * While an upgrade manager runs, selects tab 1 with the secondary section and marks the pass
     * for onResume.
     */
    private void switchToThirdTab() {
        if (isAdLoaded()) {
            selectTab(tabLayout, 1);
            StepsListFragment.launchSectionAndRefresh(this, ListItemType.secondarySection, true);
            markPending();
        }
    }

    /**
     * Selects the tab so the tab listener calls selectTab(int); missing tab bars or indexes are
     * ignored, and selecting the tab already selected only reaches the empty reselect callback.
     */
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

    /**
     * Flag 4, allowed on any tab. On API 29 and later, the first pass while the permission is
     * missing shows PermissionDialog unless a stored cancel flag is set; later passes request it
     * directly with code 300 unless PermissionDialog is already open. It returns true in all those
     * cases, so the queue waits for the answer.
     */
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
                // With the permission already granted, a settings return marked by isLocked2 plays
                // the sound setup once.
                if (isLocked2) {
                    isLocked2 = false;
                    initSoundPool();
                }
            }
        }
        return false;
    }

    /**
     * Releases Flags.isBlocked and, while an upgrade manager runs, returns to the home tab.
     */
    private void returnToFirstTab() {
        Flags.isBlocked = false;
        if (isAdLoaded() && tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
        }
    }

    /**
     * Selects the tab only when it is not already selected; with retry the next selectTab keeps
     * the pending flags instead of clearing them.
     */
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
    /**
     * Starts the drive sync at most once a day for a signed-in account with sync enabled. The last
     * sync date is compared with today; when they differ, the date of the last data update is used
     * instead. Example: last sync yesterday but data updated today gives the same date and no
     * sync. Otherwise today is stored before the service starts.
     */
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
    private int exitCount = 0;
    private boolean scrollGuidePending = true;
    private RateDialog secondaryDialog;

    /**
     * Flag 4096. Offers the notification permission prompt when the activity is active, no cup
     * dialog was set and the permission is missing. A pending splash state only lowers a stored
     * count by one, and a count of 2 or more stops the prompt; the prompt opens when the two
     * stored counts differ by more than 1.
     */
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
                    // The prompt's accept path rechecks permissions, decline marks isWaterTracking
                    // for checkWaterTracking, and the request path asks with code 301 after
                    // stamping lastPermissionRequest for the 266 ms check.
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

    /**
     * Posted by the blood-pressure branch: releases Flags.askedPermission and returns to the home
     * tab when the activity is alive.
     */
    private void resetSelectedTab() {
        Flags.askedPermission = false;
        if (isAlive() && tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
        }
    }

    /**
     * Logs two one-time events from the static step day count: the first once it exceeds 2 and the
     * second once it exceeds 3. Example: a count of 3 logs only the first; counts of 2 or less log
     * nothing.
     */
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

    /**
     * Applies the root window insets through TodayCardInsets once the decor view exists and stores
     * the result; onAttachedToWindow calls it once, and a finishing or destroyed activity is
     * skipped.
     */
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

    /**
     * When the goal count is above 0 the ViewModel status is set, and if the goal ribbons were not
     * shown today the sound and confetti play; it reports nothing handled.
     */
    private boolean checkPendingReminder() {
        boolean needsRepair = StepUtils.updateConGoal(this, StepUtils.steps, StringDecoder.decode("", "")) > 0;
        if (needsRepair) {
            stepController.setStatus(1);
        }
        if (needsRepair && !StepUtils.checkGoalRibbonsToday(this, true)) {
            initSoundPool();
            initializeSafely();
        }
        return false;
    }

    /**
     * Posted for reminder code 100: returns to tab 0 while keeping the pending flags, then
     * releases the backCount = 8 hold. A due guide schedules flag 8 after 200 ms, otherwise flags
     * 1 to 8 run at once.
     */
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

    /**
     * Opens the debug step configuration and starts the step service, but only in debug builds.
     */
    private void openDebugStepConfig() {
        if (StepUtils.isDebugEnabled()) {
            StepUtils.startStepService(this);
            StepUtils.startActivitySafely(this, new Intent(this, DebugStepConfigActivity.class));
        }
    }

    /**
     * Decides whether a promo may show: the activity is active, the tab code does not match, the
     * drawer is closed, isFirstLaunch is still set, promo is enabled, no sync is needed, ads are
     * available and a stored int is not 1.
     */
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

    /**
     * Shows the scroll-guide overlay once per instance through scrollGuidePending, when not
     * paused. With the stored preference set and the overlay hidden it shows without further
     * checks; otherwise it needs the last card hidden, at least one of the four optional cards
     * visible and TodayCardStore's permission.
     */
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
                lottieView.playAnimation();
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                lottieView.setRepeatMode(LottieDrawable.RESTART);
                lottieView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lottieView != null && isAlive()) {
                            boolean specialLanguage = LocaleManager.isSpecialLanguage(MainActivity.this);
                            androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                            constraintSet.clone(overlayLayout);
                            // The margin is half the animation width divided by 1.24; for example
                            // a width of 248 px gives 100 px. ConstraintSet side 7 is END and 6 is
                            // START, chosen by the language check.
                            int marginOffset = (int) (lottieView.getMeasuredWidth() / 2.0F / 1.24F);
                            if (specialLanguage) {
                                constraintSet.setMargin(R.id.lav_today_scroll_guide, 7, marginOffset);
                            } else {
                                constraintSet.setMargin(R.id.lav_today_scroll_guide, 6, marginOffset);
                            }
                            constraintSet.applyTo(overlayLayout);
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

    /**
     * Posted for reminder code 101 when the activity is alive: moves to the home tab, clears the
     * refresh markers and the tab tip, and shows the achievement from the extras or any newly
     * reached one, holding the queue with bit 8388608. Every path releases Flags.alarmSet.
     */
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
            // With nothing to show and the alarm hold still set, the hold is released and every
            // flag gets a pass.
            removeFlag(1073741824);
        }
    }

    /**
     * Shows the loading dialog, reusing one instance; a second call while it shows does nothing.
     */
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

    /**
     * Schedules a pass limited to the new-achievement flag (8388608) 150 ms later on the home tab.
     */
    private void scheduleDeferredUpdate() {
        scheduleStepUpdate(8388608, 150L);
    }

    /**
     * Flag 16384. Consumes Flags.adsLoaded and starts the main upgrade, but not while paused.
     */
    private boolean handlePendingRefresh() {
        if (paused) return false;
        if (Flags.adsLoaded) {
            Flags.adsLoaded = false;
            AppTasks.startMainUpgrade(adController, this);
            return true;
        }
        return false;
    }

    /**
     * Marks the home tab dirty when the activity is alive; the reload happens on the next resume.
     */
    private void notifyStepsUpdated() {
        if (isAlive()) addPendingUpdate(ListItemType.STEPS);
    }

    /**
     * Undoes one exit count step when AppConfig limits reviews; used wherever an interstitial took
     * the place of a prompt.
     */
    private void revertReviewCount() {
        if (AppConfig.getInstance().isReviewLimited(this)) {
            exitCount--;
        }
    }

    /**
     * Reads the stored launch count into launchCount before writing count + 1, so launchCount
     * holds the value from before this launch.
     */
    private void incrementLaunchCount() {
        launchCount = StepUtils.getIntWithDefault(this, StringDecoder.decode("", ""), null);
        StepUtils.setIntConfigKey(this, StringDecoder.decode("", ""), launchCount + 1);
    }

    /**
     * Shows the widget guide when the activity is active and the guide is due; an interstitial
     * shown first counts as not shown.
     */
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

    /**
     * Posted by the notification branch: moves to the home tab and checks for a record or goal. A
     * shown result holds the queue with bit 4194304; otherwise the adShown hold is released and
     * every flag gets a pass.
     */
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
    androidx.appcompat.app.ActionBar mSupportActionBar = null;
    private int restoreAttempts = 0;
    private SetWaterGoalDialog alertDialog2;

    /**
     * Shows the tab-bar tip for a heart-rate or water tip type and records it as shown. All four
     * tip views must exist. Constraint side 4 is BOTTOM and 3 is TOP, so the tip sits 12 dp above
     * the tab bar when FeatureFlags.isFlagW is set, else above the bottom container.
     */
    private void showTabTip(String tipType) {
        if (rootLayout == null || toolbarLayout == null || iconView == null || tabTipText == null) {
            return;
        }

        boolean flagW = FeatureFlags.isFlagW(this);

        WidgetsUtil.isFirstRun = true;

        toolbarLayout.setVisibility(View.VISIBLE);

        // Anchor the tip above the tab bar or above the bottom container, depending on the layout
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.clear(R.id.ll_content_tab_tip2, 4);
        int offset = getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
        if (flagW) {
            constraintSet.connect(R.id.ll_content_tab_tip2, 4, R.id.tab_layout, 3, offset);
        } else {
            constraintSet.connect(R.id.ll_content_tab_tip2, 4, R.id.ll_bottom_container, 3, offset);
        }
        constraintSet.applyTo(rootLayout);

        iconView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                hideBanner();
            }
        });

        if (Objects.equals(tipType, ListItemType.HEART_RATE_TIP.name())) {
            tabTipText.setText(getString(2131886177, getString(2131886575), getString(2131886173)));
        } else if (Objects.equals(tipType, ListItemType.WATER_TIP.name())) {
            tabTipText.setText(getString(2131886954, getString(2131886575), getString(2131886398)));
        }
        WidgetsUtil.INSTANCE.markTabTipShown(this, tipType);

    }

    /**
     * Advances the stored open count while it is below 8, but holds it at 2 and 6;
     * maybePromptRating moves those two values on.
     */
    private void bumpOpenTimes() {
        int openTimes = StepUtils.getOpenTimes(this);
        previousStepState = openTimes;
        if (openTimes < 8) {
            if (openTimes != 2 && openTimes != 6) {
                openTimes++;
                StepUtils.setOpenTimes(this, openTimes);
            }
        }
    }

    /**
     * Shows the step goal dialog once after a notification launch, consuming fromNotification.
     */
    private boolean showPendingGoalDialog() {
        if (!fromNotification) return false;
        TrialManager.broadcastTrialChange(this);
        StepGoalDialog.factory.newInstance(true).showDialog(getSupportFragmentManager());
        fromNotification = false;
        return true;
    }

    /**
     * Logs the sign-in task result; on failure with the m_2 exception type and an alive activity
     * it sends a broadcast and shows a message.
     */
    private void handleSignInTask(Task task) {
        if (StepUtils.isDebugEnabled()) {
            Log.e(AppState.decode("", ""), AppState.decode("", "") + task.isSuccessful());
        }
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            if (StepUtils.isDebugEnabled()) {
                Log.e(AppState.decode("", ""), AppState.decode("", "") + e);
            }
            if (e instanceof m_2) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(AppState.decode("", ""), AppState.decode("", ""));
                }
                if (isActivityAlive()) {
                    LocalBroadcaster.getInstance(this).sendBroadcast(new Intent(AppState.decode("", "")));
                    AppSessionTracker.INSTANCE.showMessage(this, getString(2131886107));
                }
            }
        }
    }

    /**
     * Stops the side upgrade when that checker exists.
     */
    private void stopSideUpgradeIfAny() {
        if (billingClient != null) {
            AppTasks.stopSideUpgrade(this, billingClient);
        }
    }

    /**
     * Reorders the bottom stack with ConstraintSet (4 = BOTTOM, 3 = TOP, 0 = parent). With
     * FeatureFlags.isFlagW the bottom container sits at the parent bottom with the tabs above it;
     * otherwise the tabs sit at the bottom with the container above, and the content fills the
     * space above both.
     */
    private void applyTabConstraints() {
        if (rootLayout == null || tabLayout == null || contentLayout == null || contentFrame == null) {
            return;
        }

        boolean flagW = FeatureFlags.isFlagW(this);
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(rootLayout);
        if (flagW) {
            constraintSet.clear(contentLayout.getId(), 4);
            constraintSet.connect(contentLayout.getId(), 4, 0, 4);

            constraintSet.clear(tabLayout.getId(), 4);
            constraintSet.connect(tabLayout.getId(), 4, contentLayout.getId(), 3);

            constraintSet.clear(contentFrame.getId(), 4);
            constraintSet.connect(contentFrame.getId(), 4, tabLayout.getId(), 3);


        } else {
            constraintSet.clear(tabLayout.getId(), 4);
            constraintSet.connect(tabLayout.getId(), 4, 0, 4);

            constraintSet.clear(contentLayout.getId(), 4);
            constraintSet.connect(contentLayout.getId(), 4, tabLayout.getId(), 3);

            constraintSet.clear(contentFrame.getId(), 4);
            constraintSet.connect(contentFrame.getId(), 4, contentLayout.getId(), 3);
        }
        constraintSet.applyTo(rootLayout);
    }

    private void setupToolbar() {
        toolbar = rootLayout.findViewById(R.id.toolbar);
        // Screen height divided by width; a ratio above 2.0, such as 2400 / 1080 ≈ 2.22, gets a 66
        // dp toolbar.
        float widthPerDp = (float) DensityUtils.getScreenHeight(this) / DensityUtils.getScreenWidth(this);
        if (widthPerDp > 2.0f) {
            toolbar.getLayoutParams().height = DensityUtils.dpToPx(this, 66.0f);
        }
        try {
            setSupportActionBar(toolbar);
            mSupportActionBar = getSupportActionBar();
            actionBar = mSupportActionBar;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears bit 256 when the tab-bound edit-steps guide closes.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        clearPendingFlags(256);
    }

    /**
     * Closes every dialog this activity holds, including the update dialog reachable only through
     * the update checker's weak reference, then any others DialogHelper tracks.
     */
    private void dismissAllDialogs() {
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        if (currentDialog != null && currentDialog.isShowing()) currentDialog.dismiss();
        if (goalDialog != null && goalDialog.isShowing()) goalDialog.dismiss();
        if (permissionDlg != null && permissionDlg.isShowing()) permissionDlg.dismiss();
        if (chartView != null && chartView.isShowing()) chartView.dismiss();
        if (editStepsDialog != null && editStepsDialog.isShowing()) editStepsDialog.dismiss();
        if (adConfig != null && adConfig.isShowing()) adConfig.dismiss();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (cupDialog != null && cupDialog.isShowing()) cupDialog.dismiss();
        if (alertDialog2 != null && alertDialog2.isShowing()) alertDialog2.dismiss();
        if (reminderDialog != null && reminderDialog.isShowing()) reminderDialog.dismiss();
        // The update checker holds its dialog through a reference
        if (UpgradeManager.getInstance().getConfig().getUpgradeService() != null) {
            UpgradeService service = UpgradeManager.getInstance().getConfig().getUpgradeService();
            if (service instanceof UpdateChecker) {
                Reference dialogRef = ((UpdateChecker) service).getCallbackRef();
                if (dialogRef != null && dialogRef.get() != null && ((UpdateDialogView) dialogRef.get()).isShowing()) {
                    ((UpdateDialogView) dialogRef.get()).dismiss();
                }
            }
        }
        DialogHelper.dismissOpenDialogs(this);
    }

    /**
     * Reports whether the home fragment shows its tutorial, and dismisses it when asked; false on
     * other tabs.
     */
    private boolean checkTutorialShowing(boolean dismiss) {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0 && fragments != null && fragments.size() > 0) {
            BaseFragment2 first = fragments.get(0);
            if (first != null && first instanceof TodayFragment) {
                boolean res = ((TodayFragment) first).isTutorialShowing();
                if (dismiss && res) {
                    ((TodayFragment) first).dismissTutorial();
                }
                return res;
            }
        }
        return false;
    }

    private void onOverlayTapped(View v) {
        hideGuideOverlay();
    }

    /**
     * Posts message 12, the remove-ads toast, when ads were removed.
     */
    private void notifyRemoveAds() {
        if (StepUtils.isRemoveAds(this)) {
            uiHandler.sendEmptyMessage(12);
        }
    }

    /**
     * Hides the more-settings guide and its container and clears bit 32768 so the queue can move
     * on; dialogPending is cleared even when no guide was visible.
     */
    private boolean hideGuideOverlay() {
        dialogPending = false;
        if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
            guideView.setVisibility(View.GONE);
            adContainer2.setVisibility(View.GONE);
            clearPendingFlags(32768);
            return true;
        }
        return false;
    }

    /**
     * Dismisses and removes a bottom-sheet dialog fragment tagged with the class's simple name;
     * any failure is printed and reported as false.
     */
    private <T extends Fragment> boolean dismissFragment(Class<T> clazz) {
        try {
            Fragment frag = getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
            if (frag instanceof BaseBottomSheetDialog) {
                ((BaseBottomSheetDialog) frag).dismissSafely();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(frag);
                fragmentTransaction.commitAllowingStateLoss();
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the remove-ads toast check when fromFlag is false and ads were removed.
     */
    private void postRefreshIfNeeded(boolean fromFlag, int flags, boolean shown, String reason) {
        if (!fromFlag && StepUtils.isRemoveAds(this)) {
            if (uiHandler != null) {
                uiHandler.post(() -> notifyRemoveAds());
            }
        }
    }

    /**
     * After the allowed broadcast, runs a pass limited to the new-achievement flag.
     */
    private void restoreLayoutIfHidden() {
        if (!allowed) {
            runPendingActions(1073741824, 8388608);
        }
    }

    /**
     * Clears isDrawerOpen when no flag at or above 131072 is pending.
     */
    private void clearDrawerFlag() {
        if (backCount < 131072 && isDrawerOpen) {
            isDrawerOpen = false;
            if (StepUtils.isDebugEnabled()) {
                Log.e(TAG, AppState.decode("", ""));
            }
        }
    }

    private void dismissNotificationDialog() {
        dismissFragment(NotificationPermissionDialog.class);
    }

    /**
     * Drink-water intent step: releases Flags.cancelled, moves to tab 0, dismisses the tutorial,
     * marks the pass and scrolls to the drink card.
     */
    private void resetTodayView(boolean deferAnimation) {
        Flags.cancelled = false;
        if (isActivityAlive()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }

            checkTutorialShowing(true);

            markPending();
            TodayFragment todayFragment = getFirstCard();
            if (todayFragment != null) {
                todayFragment.scrollToDrinkCard(deferAnimation);
            }
        }
    }

    /**
     * Marks the home data for reload, posts a deferred move to tab 0 and shows the daily report
     * now, holding the queue with bit 65536 when it opened.
     */
    private void resetStepsView() {
        Flags.isFirstRun = true;
        Flags.dirty = true;
        if (tabLayout == null) return;
        tabLayout.post(() -> selectFirstTabDeferred());
        if (maybeShowSyncDialog()) {
            addFlag(65536);
        }
    }

    /**
     * Runs a queue pass limited to flags at or below the given flag with every flag allowed.
     */
    private void runPendingFlags(int flags) {
        runPendingActions(flags, -1);
    }

    /**
     * Closes the water reminder sheet, releases bit 0x04000000 and logs how the blood-pressure
     * reminder was left, keyed on the reminder show count and its switch.
     */
    private void onWaterReminderDismissed() {
        boolean result = dismissFragment(WaterReminderDialog.class);
        if (result) pauseCurrentFragment();
        permissionRequestTime = 0;
        clearPendingFlags(67108864);
        if (result) {
            boolean bpSwitch = StepUtils.getBooleanConfig(this, AppState.decode("", ""), false);
            int bpRemindTimes = BpHrUtils.INSTANCE.getBpShownCount((this));
            if (bpRemindTimes == 1) {
                if (bpSwitch) {
                    Analytics.logEvent(this, AppState.decode("", ""), AppState.decode("", ""), "", AppState.decode("", ""));
                } else {
                    Analytics.logEvent(this, AppState.decode("",""), AppState.decode("",""), "", AppState.decode("",""));
                }
            }
            if (bpSwitch) {
                Analytics.logEvent(this, AppState.decode("",""), AppState.decode("",""), "", AppState.decode("",""));
            }
            if (bpRemindTimes >= 2 && !bpSwitch) {
                Analytics.logEvent(this, AppState.decode("",""), AppState.decode("",""), "", AppState.decode("",""));
            }
        }
    }

    /**
     * Heart-rate intent step: releases Flags.cancelled, moves to tab 0 and scrolls to the
     * heart-rate card, animated unless deferAnimation is set.
     */
    private void resetTodayCard(boolean deferAnimation) {
        Flags.cancelled = false;
        if (isActivityAlive()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }
            if (getFirstCard() != null) {
                getFirstCard().scrollToHeartRateCard(!deferAnimation);
            }
        }
    }

    /**
     * Re-arms allowRefresh and, after the allowed broadcast, runs a pass limited to flags 32 and
     * 2097152.
     */
    private void restoreTodayCard() {
        allowRefresh = true;
        if (!allowed) {
            runPendingActions(1073741824, 2097184);
        }
    }
    private int dispatchCount = 0;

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
        // Every hold here ends the pass before any flag is tried: the activity must be resumed,
        // none of the intent holds in Flags may be set, no dialog may show, and the profile must
        // not be pending.
        if (!isActive) return;
        if (Flags.adShown) return;
        if (Flags.isDebugging) return;
        if (Flags.adShown2) return;
        if (Flags.alarmSet) return;
        if (Flags.askedPermission) return;
        if (Flags.cancelled) return;

        if (shouldSkipPopups()) return;
        if (StepUtils.isProfilePending(this)) return;

        // requestFlags | (requestFlags - 1) sets every bit below the highest one asked for, giving
        // the scan limit. Examples: 8 gives 15 (flags 1, 2, 4, 8), 20 gives 23 (flags 1 to 16), 1
        // << 30 gives 0x7FFFFFFF (every flag). A value of 0 or less gives -1, and the loop then
        // stops before flag 1.
        int requestedFlags = requestFlags > 0 ? (requestFlags | (requestFlags - 1)) : -1;
        // A bit already in backCount means a prompt is on screen or held, so the pass waits for
        // clearPendingFlags.
        if (backCount > 0) return;
        if (StartupState.getInstance().active) return;
        if (WeightAchievementHelper.INSTANCE.isDialogShowing()) return;

        for (int i = 0; i < 31; i++) {
            int flag = 1 << i;
            if (flag > requestedFlags) break;
            if ((allowedMask & flag) == 0) continue;

            // Flags above 16384 wait for Flags.dialogShown from the upgrade check; reaching the
            // first of them ends the whole pass, not only that flag.
            if (!Flags.dialogShown && flag > 16384) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(TAG, StringDecoder.decode("", ""));
                }
                return;
            }

            // Away from the home tab only flags 4 (activity permission) and 512 (start-up checks)
            // may run; the first other flag ends the pass.
            if (getSelectedTabIndex() != 0 && flag != 4 && flag != 512) {
                return;
            }
            // Flags above 2048 also wait for extendedFlagsEnabled, which one local broadcast sets.
            if (!extendedFlagsEnabled && flag > 2048) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(TAG, StringDecoder.decode("", ""));
                }
                return;
            }
            boolean handledResult = false;
            try {
                // Each case reports true only when it put something on screen or must hold the
                // queue; flag 33554432 only posts message 39 and leaves handledResult false.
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
                // A throwing action is reported and counts as not handled, so the scan moves on to
                // the next flag.
                PermissionChecker.reportError(t);
            }

            // allowDuplicate becomes true once any flag was tried; the achievement broadcast waits
            // for it before accepting its duplicate sub-action.
            allowDuplicate = true;
            if (handledResult) {
                // The handled flag replaces backCount, so only this prompt's bit is left until its
                // dismissal path clears it. Flags.isBlocked is dropped unless the handled flag is
                // one of the five listed.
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

    /**
     * Resumes the home fragment when the hour reminder sheet is open, releases bit 0x04000000 and
     * logs how the heart-rate reminder was left, keyed on its show count and switch.
     */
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

    /**
     * Report intent step: releases Flags.cancelled, moves to tab 0 and scrolls to the weight card;
     * when the weight flag is unset it opens the weight report detail.
     */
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

    /**
     * Re-arms canRefresh and runs flags 4, 16 and 512 (mask 0x214) unless the start-up guide
     * already showed.
     */
    private void scheduleStartupChecks() {
        if (!dialogShown2) {
            canRefresh = true;
            runPendingActions(0x40000000, 0x214);
        }
    }

    private void showPermissionHelp() {
        StepUtils.trackNotifyStatus(this);
    }

    /**
     * Shows the permission settings dialog, reusing one instance.
     */
    private void showProgressDialog2() {
        if (appConfig == null) {
            appConfig = new PermissionSettingsDialog(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (!appConfig.isShowing()) {
            appConfig.show();
        }
    }

    /**
     * Called by the ad manager's loading-state observer; only TRUE re-enters loadPremiumState.
     */
    private void handleBooleanResult(Boolean bool) {
        if (Boolean.TRUE.equals(bool)) {
            loadPremiumState();
        }
    }

    /**
     * Message 37 (low space) arms the promo check and, after the allowed broadcast, schedules flag
     * 64 after 200 ms.
     */
    private void scheduleNavigationCheck() {
        isCheckPending = true;
        if (!allowed) {
            scheduleAction(64);
        }
    }

    /**
     * Message 39: when the more-settings state is 1, resets the home step goal, records the guide
     * and clears Flags.isEnabled so it runs once.
     */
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

    /**
     * After the allowed broadcast, runs a pass limited to flags 32 and 4194304.
     */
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

    /**
     * Shows the new-record milestone once. A reach time from an earlier day not yet stored under
     * the timestamp key is stored and its notification cancelled, and nothing shows. Otherwise the
     * milestone is marked reached if needed, and while the key is still empty the unlock screen
     * opens and the reach time is saved.
     */
    private boolean checkNewRecordAchievement() {
        Achievement achievement = Achievement.forType(this, 5);
        if (!(achievement instanceof MilestoneAchievement)) return false;
        MilestoneAchievement milestoneAchievement = (MilestoneAchievement) achievement;
        Milestone kind = Milestone.NewRecord;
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

    /**
     * Keeps the daily report dialog on the day it opened; on another day it is closed and bit
     * 65536 released.
     */
    private void dismissStaleDialog() {
        if (adConfig != null && adConfig.isShowing()) {
            if (Flags.retryCount == 0 || Flags.retryCount == (int) DateUtils.todayDateKey()) {
                return;
            }
            adConfig.dismiss();
            clearPendingFlags(65536);
        }
    }

    /**
     * Schedules a pass limited to the given flags 200 ms later on the home tab.
     */
    private void scheduleDelayedAction(int i) {
        scheduleStepUpdate(i, 200L);
    }

    /**
     * Ad manager ready state: TRUE runs the start-up checks, and anything else while offline only
     * logs.
     */
    private void handlePermissionResult(Boolean bool) {
        if (bool != null && bool) {
            scheduleStartupChecks();
        } else if (!NetworkUtils.isConnected(this)) {
            Analytics.trackStatus(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    /**
     * Re-arms allowRefresh and, after the allowed broadcast, schedules flag 32 after 200 ms.
     */
    private void scheduleTipCheck() {
        allowRefresh = true;
        if (!allowed) {
            scheduleAction(32);
        }
    }

    /**
     * Hides the visible scroll guide, stops its animation, re-enables the card and clears bit
     * 0x80000 from backCount; returns false when nothing was shown, so onKeyDown can fall through.
     */
    public boolean hideOverlay() {
        if (overlayLayout == null || overlayLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (StepUtils.isDebugDisabled()) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        overlayLayout.setVisibility(View.GONE);
        lottieView.pauseAnimation();
        lottieView.cancelAnimation();
        TodayCardStore.enableCard(this);
        backCount &= ~0x80000;
        guideShown = false;
        Analytics.trackAction(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return true;
    }

    public int getLastTabIndex() {
        return lastTabIndex;
    }

    /**
     * Removes the given bits from backCount. When nothing is left it schedules flag 0x2000000
     * after 315 ms, which posts message 39; away from the home tab scheduleStepUpdate drops that.
     * Passing -1 clears every bit, and 0 only restarts an already empty queue.
     */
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

    /**
     * Blood-pressure reminder cancelled: releases bit 0x04000000, pauses the home content and logs
     * the cancel depending on the switch and the show count (1 or 2).
     */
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
    private int pendingCount = 0;
    private boolean showedPermissionRationale = false;
    private BillingController billingController = null;

    private static final int ACTIVITY_PERMISSION_REQUEST_CODE = 300;
    private static final int REQUEST_ADJUST = 303;
    private static final int REQUEST_NOTIFICATIONS = 305;

    private static final int PAGE_TODAY = 0;

    @Override
    public void requestNotificationPermission() {
        // On API 33 and later the rationale state and request time are stamped before request 304,
        // for the comparison in the result handler; older versions show the explanation dialog
        // instead.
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

    /**
     * Dispatches fragment events by type: 6 selects the tab in the payload, 1000 sets bit 8, 1
     * sets the title, 4 handles menu and permission ids, 2 handles view clicks by id, and 4097
     * marks the cup dialog. Types 6, 4 and 2 cast the payload to Integer.
     */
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
                // ListItemType.fromValue maps the id; ids that are not SYNC or LOGOUT fall to the
                // raw permission ids 2000 to 2003 below.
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
                            // 2000 requests the activity permission directly; 2001 and 2003
                            // release flag 4 and close the app; 2002 releases flag 4, re-arms the
                            // permission gate and schedules flags 4 and 16 after 200 ms.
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
                    // Order editing opens when management is not restricted or the card is active;
                    // the result comes back to onActivityResult as REQUEST_ADJUST.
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

    /**
     * True while the new-achievement bit (0x800000) is set in backCount.
     */
    public boolean isWindowFlagSet() {
        return (backCount & 0x800000) > 0;
    }

    /**
     * Marks the reminder dialog that is open as waiting for a result, so onResume can finish its
     * work after the notification settings page returns.
     */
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

    /**
     * True while either upgrade checker's manager is running; the intent steps only switch tabs in
     * that case.
     */
    public boolean isAdLoaded() {
        return (adController != null && adController.getUpgradeManager().isRunning()) || (billingClient != null && billingClient.getUpgradeManager().isRunning());
    }

    public boolean shouldBlockUi() {
        return isAnyDialogShowing2();
    }

    @Override
    public String getLabel() {
        // Labels the screen by whether the home tab is selected, with a separate label before the
        // tab bar exists.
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

    /**
     * Message map: 37 arms the promo check, 41 shows the app-open ad, 38 and 40 run every flag (40
     * also marks data dirty), 22 logs stop reasons and syncs, 12 shows the remove-ads toast, and
     * 39 runs the intro check.
     */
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
        // A declined update holds the queue with bit 16384 and sets dialogPending.
        addFlag(16384);
        markMainActivityVisible(this);
    }

    /**
     * Shows confetti; an OutOfMemoryError is reported to PermissionChecker instead of crashing.
     */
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

    /**
     * Releases the menu's bits; id 2 also forgets the notification launch and runs every flag, and
     * id 16 schedules flags 64, 128, 512 and 4096 (mask 4800) after 200 ms.
     */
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

    /**
     * Hour reminder confirmed: releases bit 1 << 26, resumes the home content and logs depending
     * on the switch and the show count.
     */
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
        // A new card order from the adjust screen replaces the ViewModel config only when it
        // differs.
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

        // The sign-in helper gets the result first; super runs only when the helper did not
        // consume it.
        if (!code) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Insets are applied once, on the first attach.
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

        // The new size is stored in both cases, so the next change compares against it.
        lastScreenHeight = newConfig.screenHeightDp;
        lastScreenWidth = newConfig.screenWidthDp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static create counter is reset and error reporting starts before super.onCreate.
        createCount = 0;
        ErrorReporter.getInstance().init(this, StringDecoder.decode("", ""));
        super.onCreate(savedInstanceState);
        AppSettings.markGuideMoreShown(this);

        savedState = savedInstanceState;
        // A recreated activity restores the tab and the reminder waits; a fresh start sends the
        // update broadcast and resets Flags first.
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
        // The ViewModel and the handler must exist before the views and initializeScreen use them.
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

        // isDestroyed = true makes the first onStart skip resetIdleTimer; onResume sets it false.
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

        // Order matters: views, then screen data, toolbar, update registration and tabs, so that
        // handleIntent can use tabLayout and the fragments.
        bindViews();
        initializeScreen();
        prepareScreenState();
        UpgradeManager.getInstance().register(this);
        prepareStartup();
        setupTabsAndReceivers();

        handleIntent(getIntent(), true);
        showStepsPopup();

        pendingRunnable = () -> clearNotifications();
        // Clearing notifications and reloading the user run 500 and 1000 ms after creation;
        // onDestroy removes the 1000 ms runnable.
        tabLayout.postDelayed(() -> resetOverlay(), 500);
        tabLayout.postDelayed(pendingRunnable, 1000);
        AppSettings.refreshLastStepDay(this);

        AdManager.getInstance(this).getReadyState().observe(this, b -> handlePermissionResult(b));
        // After a language change, widgets and achievement resources are refreshed and the promo
        // preference is reset.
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
        // Start-up checks run flag 512 before initListeners attaches the upgrade checkers.
        runStartupChecks();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (billingController != null) {
            billingController.release();
        }
        // The reminder sheets are dismissed before super.onDestroy.
        dismissDialogOfType(HourReminderDialog.class);
        dismissDialogOfType(WaterReminderDialog.class);
        super.onDestroy();
        Flags.reset();
        // All handler messages and the pending runnable go, so no delayed step runs on the
        // destroyed activity.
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

        // The list is emptied and nulled; getFirstCard and the other readers check for null.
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

        // The holder is cleared only when it still points at this activity, so a newer instance
        // keeps its entry.
        CurrentActivityHolder holder = CurrentActivityHolder.INSTANCE;
        if (holder.getCurrentActivity() == this) {
            holder.setCurrentActivity(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes, in order: the guide dialog, a non-home tab, the scroll guide, the home
        // fragment's int value, then feedback; an inactive activity consumes back without closing.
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

            // backPressed makes the next selectTab set isLegacyMode instead of updating
            // pendingPosition.
            backPressed = true;
            BaseFragment2 fragment = null;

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
            // A new intent may run the once-only handlers again.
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
            // Resets the ViewModel state and the stop time so resetIdleTimer does not zero the
            // steps.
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
        // The stored intent's extras are replaced by an empty set so a later read does not run
        // them twice.
        getIntent().replaceExtras(tmp);
    }

    @Override
    protected void onPause() {
        // isActive drops before super.onPause so prompt methods stop at once.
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
        // The sign-in helper gets the result first, then handlePermissionResult; super runs when
        // neither reports it handled.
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
        // On API 29 and later, the app-state monitor starts when the tracker has no state, and a
        // granted permission moves the state to 1.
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

        // Dialogs are closed before super.onResume; isActive is set after it.
        dismissDialogs();

        super.onResume();
        isActive = true;
        refreshTabState();
        noOpHook();

        checkPermissionState();

        if (PermissionChecker.isSupported()) {
            if (ExactAlarmDialog.sConfirmed) {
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

        // A tab saved before recreation is reselected once, unless a trial runs.
        if (lastTab >= 0 && !isTrialRunning && tabLayout != null) {
            ActivityTracker.retryPending = true;
            pendingAction2 = 0;

            selectTab(tabLayout, lastTab);

            lastTab = -1;
        }

        // A hold from a screen opened by an intent is released on a later resume (lastError ≥ 1)
        // and rechecked 300 ms later.
        if (!firstResume && Flags.adShown2) {
            if (lastError >= 1) {
                Flags.adShown2 = false;

                postDelayedCheck(1073741824);
            }
        }

        if (!isTrialRunning) {
            // Mask 4639 (0x121F) runs flags 1, 2, 4, 8, 16, 512 and 4096 when no trial runs.
            runPendingActions(1073741824, 4639);
        }

        isDestroyed = false;

        ExactAlarmDialog.resetConfirmed();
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

        // isResumed was set by the notification settings path; the new notification state is
        // logged, then announced or followed by the achievement pass.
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

        // firstResume and lastError are updated last, so every check above saw the values from
        // before this resume.
        firstResume = false;
        lastError++;

        if (adRetries != ActivityLifecycleTracker.Companion.getSplashCount()) {
            adRetries = ActivityLifecycleTracker.Companion.getSplashCount();
            final MainActivity activity = this;
            SafeRunner.run(this, () -> activity.loadBannerAd());
        }

        // A reminder confirmed through the settings page finishes here once notifications are
        // allowed, resuming or pausing the home content and logging the value.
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

        // The selected tab is stored under LOG_TAG for onCreate.
        if (tabLayout != null) {
            savedInstanceState.putInt(LOG_TAG,
                    tabLayout.getSelectedTabPosition());
        }
        // The dialog marker is written only while some dialog shows.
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
        // Skipped on the first start after onCreate, which set isDestroyed.
        if (!isDestroyed) {
            resetIdleTimer();
        }

        super.onStart();

        adRetries = ActivityLifecycleTracker.Companion.getSplashCount();
        final MainActivity that = this;
        SafeRunner.run(this, () -> that.loadInterstitialAd());
    }

    /**
     * Detaches the side checker, setting the feature flag first when the main checker is still
     * running, then releases the main checker.
     */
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
    public boolean isAdAllowed() {
        return AdPolicy.isAllowed(this);
    }

    @Override
    public void onUpdateDialogClosed(UpdateDialogView dialogView) {

    }

    /**
     * Sends message 38 after the given delay, which runs every flag.
     */
    public void sendDelayedMessage(int delayMillis) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessageDelayed(38,
                    delayMillis);
        }
    }

    /**
     * Refuses when the guide was handled or any dialog shows; otherwise returns whether
     * InterstitialHelper showed an ad. Most prompts call it first and undo their own step when it
     * returns true.
     */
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

    /**
     * Receiver registered with the context in setupTabsAndReceivers; it ignores broadcasts once
     * the activity is no longer alive.
     */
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
                // Re-arms the permission gate and runs flags 4 and 16 after 300 ms.
                firstRun = true;
                postDelayedCheck(20);
            } else if (StringDecoder.decode("",
                    "").equals(action)
                    || StringDecoder.decode("",
                    "").equals(action)) {
                PermissionChecker.log(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                                + action);
                // Two actions reload the step records from the application context.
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
                // Makes the next dismissDialogs call skip closing the dialogs.
                isDialogShowing2 = true;
            } else if (StringDecoder.decode("",
                    "").equals(action)) {
                if (StepUtils.shouldAlive(context)) {
                    StepUtils.startStepService(context);
                }
            }
        }
    }

    // Dispatches the local broadcasts addressed to the main screen.
    class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAlive()) return;
            final String action = intent.getAction();
            // Two of the actions take the else branch below; every other action is matched in the
            // chain.
            boolean isStartCompleted = StringDecoder.decode("", "").equals(action);

            if (!isStartCompleted && !StringDecoder.decode("", "").equals(action)) {
                if (StringDecoder.decode("", "").equals(action)) {
                    // -1 clears every bit of backCount and restarts the queue on the home tab.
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
                    // A new day re-arms the new-record gate before flags 32 and 4194304 run.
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
                    // Flags.alarmSet holds the queue while this broadcast decides. A clean
                    // broadcast for another sub-action releases it and clears every bit. The
                    // matching sub-action tries the record check; otherwise any new achievement
                    // holds bit 8388608, and with none the queue is restarted.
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
                            // Away from the home tab the app-open ad shows at once; on it, message
                            // 41 follows after 290 ms unless this came from drink water or the
                            // weight report is due.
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
                    // Ignored while the activity is inactive or before the allowed broadcast; the
                    // duplicate sub-action also waits for allowDuplicate.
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

                    // For three sub-actions with no new achievements, message 41 follows after 290
                    // ms.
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
                    // The first receipt clears allowed. A recreated activity with the stored
                    // boolean runs flag 1024 (the reload broadcast); otherwise every flag runs.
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
                    // Opens app settings, releases flag 4 and marks isLocked2 and isDestroyed2 so
                    // resume re-checks the permission.
                    StepUtils.openAppSettings(context);
                    clearPendingFlags(4);
                    firstRun = true;
                    isLocked2 = true;
                    isDestroyed2 = true;
                } else if (StringDecoder.decode("", "").equals(action)) {
                    // no action
                } else if (StringDecoder.decode("", "").equals(action)) {
                    // Opens flags above 2048 and runs every flag.
                    extendedFlagsEnabled = true;
                    removeFlag(1073741824);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    maybeShowReviewPrompts();
                } else if (StringDecoder.decode("", "").equals(action)) {
                    // While no dialog shows, every bit is cleared and message 38 follows on the
                    // home tab.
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
                    // Without notifications, API 33 and later request them with code 302 and older
                    // versions show the drink notification dialog; with them, the app is told
                    // directly.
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
                    // Without the exact-alarm grant the dialog opens from settings; with it, or on
                    // cancel, the achievement pass follows.
                    boolean hasExact = PermissionChecker.isGranted(MainActivity.this);
                    if (!hasExact) {
                        ExactAlarmDialog dialog = new ExactAlarmDialog();
                        dialog.markFromSettings();
                        dialog.setListener(new ExactAlarmDialog.ResultListener() {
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
                // Both start actions clear every bit and close the tab code; one also retries 100
                // ms later when the notification hold was set.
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

        private void triggerRecheck() {
            postDelayedCheck(1073741824);
        }
    }
    boolean requestedPermission = false;

    /**
     * Collects selected tab digits, at most five, until the decoded terminator is appended;
     * matchesCode compares the text with a decoded code. The buffer is static and cleared in
     * onCreate.
     */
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

    // the settings tab reads the ad places, the sync flag, the promotion switch and the main tab
    public unnamed.AdHolder primaryAd;
    public unnamed.ConsentAdHolder secondaryAd;
    public boolean isStartSync;
    public static boolean showPromotion;

    /**
     * Returns the first fragment of that TodayFragment class in the list, or null.
     */
    public stepcounter.pedometer.stepstracker.fragment.TodayFragment getMainTabFragment() {
        if (fragments != null) {
            for (BaseFragment2 fragment : fragments) {
                if (fragment instanceof stepcounter.pedometer.stepstracker.fragment.TodayFragment) {
                    return (stepcounter.pedometer.stepstracker.fragment.TodayFragment) fragment;
                }
            }
        }
        return null;
    }

    // the daily report dialog tells the main screen while it is on screen
    public boolean dailyReportShowing;

    public void setDailyReportShowing(boolean showing) {
        dailyReportShowing = showing;
    }

    public void onDailyReportClosed(boolean closedWithoutAction) {
        dailyReportShowing = false;
    }

    // Rate marks a rating dialog shown over the main screen
    public static boolean rateShownFromMain;
    public static boolean mainVisible;

    /** The exact-alarm dialog closed (ExactAlarmDialog.dismiss): the pending update runs as after its cancel. */
    public void onExactAlarmDialogClosed() {
        scheduleDeferredUpdate();
    }

    // ---- members the pieces call that none of them held ----

    /** How the main screen was entered: 1 when a notification opened it (fragments log their first show then). */
    public int entryMode = 0;
    /** Set while the tab listener switches tabs. */
    public static boolean flag;

    /** The signed-in account was reloaded (MainActivityTask too): a reload that failed because the account is gone is told. */
    public void onUserReloaded(com.google.android.gms.tasks.Task<?> task) {
        handleSignInTask(task);
    }

    /** Set by MainActivityTask's delayed step. */
    public boolean delayPassed;

    /** The blood-pressure reminder dialog was closed with its cancel button. */
    @Override
    public void onReminderStateChanged() {
        onCountReset();
    }

    /** A dialog fragment of the given type shows (found by its class name as tag). */
    private boolean isFragmentShowing(Class<? extends Fragment> type) {
        // Shows while a fragment with the simple class name as tag is added and not being removed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }

    private void dismissDialogOfType(Class<? extends Fragment> type) {
        dismissFragment(type);
    }

    /** Closes the "more settings" guide that points at the tab bar. */
    private void onGotItClick(View view) {
        onOverlayTapped(view);
    }

    /** A settings item changed while the settings tab was not shown: the tabs reload on the next resume. */
    private void addPendingUpdate(ListItemType type) {
        Flags.dirty = true;
        forceRefresh = true;
    }

    /** Shows the fragment of the tab at the given position (the tab listener calls it). */
    public void switchToTab(int position) {
        refreshFragment(position);
    }

    /** The activity is paused (kept by a lifecycle observer). */
    boolean paused = false;
    private boolean logEnabled = StepUtils.isLogOn();
    /** The banner container under the content. */
    private View adContainer;

    {
        // Runs before the constructor body, so the observer sees every ON_PAUSE and ON_RESUME;
        // paused then mirrors them.
        getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
                paused = true;
            } else if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                paused = false;
            }
        });
    }

    /**
     * True when SessionTracker started and the activity is alive.
     */
    private boolean isSessionActive() {
        return SessionTracker.started && isActivityAlive();
    }

    private void setupLayout() {
        adContainer = findViewById(R.id.ad_layout);
    }

    private void initDefaults() {
        Flags.reset();
    }

    private void prepareScreenState() {
        setupToolbar();
    }

    /**
     * Marks data dirty and re-arms the daily report check.
     */
    private void prepareStartup() {
        Flags.isFirstRun = true;
        Flags.dirty = true;
    }

    private void prepareTabSwitch() {
        Flags.cancelled = false;
        dismissPopups();
    }

    private void setupTabs() {
        restoreTabs();
    }

    private void restoreTabs() {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            selectTab(tabLayout, 0);
        }
    }

    /**
     * Refreshes the selected fragment on resume; the ≥ 0 check keeps -1 away from refreshFragment.
     */
    private void refreshTabState() {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() >= 0) {
            refreshFragment(tabLayout.getSelectedTabPosition());
        }
    }

    private void showReminderTab() {
        updateSelectedToday();
    }

    private void handleReminderIntent(Intent intent) {
        handleIntentExtras(intent);
    }

    private void finishDrinkWaterIntent(boolean registered) {
        resetTodayView(registered);
    }

    private void finishHeartRateIntent(boolean showDialog) {
        resetTodayCard(showDialog);
    }

    /** Reloads what the home tab shows. */
    private void refreshNow() {
        TodayFragment today = getFirstCard();
        if (today != null) {
            today.refresh();
        } else {
            TodayFragment.sendRefreshBroadcast(this);
        }
    }

    private void refreshWaterCard() {
        refreshNow();
    }

    private void refreshWaterTracking() {
        refreshNow();
    }

    private void refreshStepViews() {
        refreshNow();
    }

    private void refreshAfterAction() {
        refreshNow();
    }

    private void refreshDisplay() {
        refreshNow();
    }

    private void notifyCaloriesUpdated() {
        TodayFragment.sendStepsBroadcast(this);
    }

    private void updateSteps(boolean force) {
        if (force) {
            StepUtils.loadTodayData(this);
        }
        refreshNow();
    }

    /**
     * Consumes Flags.dirty and reloads once.
     */
    private void runPendingUpdate() {
        if (Flags.dirty) {
            Flags.dirty = false;
            refreshNow();
        }
    }

    private void clearRefreshState() {
        forceRefresh = false;
        Flags.dirty = false;
    }

    private void reloadCurrentUser() {
        loadCurrentUserProfile();
    }

    private void releaseResources() {
        if (disposable != null) {
            disposable.release();
            disposable = null;
        }
    }

    /**
     * These three helpers all run a pass limited to flags up to the given one with every flag
     * allowed.
     */
    private void setPendingFlag(int flag) {
        runPendingFlags(flag);
    }

    private void applyFlag(int flag) {
        runPendingFlags(flag);
    }

    private void activateFragmentFlag8() {
        // Sets bit 8, which holds the queue.
        addFlag(8);
    }

    /**
     * Leaves backCount unchanged: removeFlag(1 << 30) tries every flag and removeFlag(8) tries
     * flags 1 to 8.
     */
    private void removeFlag(int flag) {
        runPendingFlags(flag);
    }

    private boolean checkFlagSet(int flag) {
        return showEditStepsHintForTab(flag);
    }

    private boolean checkPendingFlag(int flag) {
        return showEditStepsHint(flag);
    }

    private void scheduleAction(int flag) {
        scheduleDelayedAction(flag);
    }

    /**
     * Schedules the given flags 300 ms later on the home tab.
     */
    private void postDelayedCheck(int flag) {
        scheduleStepUpdate(flag, 300L);
    }

    private void prepareDeferredCheck() {
        isCheckPending = true;
    }

    private void runStartupChecks() {
        runPendingFlags(512);
    }

    private void updateTimers() {
        lastComboTime = System.currentTimeMillis();
    }

    /**
     * Reloads the premium state only for a new ownership.
     */
    private void handleBillingResult(boolean wasPaid, String productId, boolean owned, String title) {
        if (owned && !wasPaid) {
            loadPremiumState();
        }
    }

    private void onEditStepsDismissed(DialogInterface dialog) {
        editStepsDialog = null;
        onDialogDismissed(dialog);
    }

    /**
     * After the toast, flags above 16384 wait for the next upgrade result.
     */
    private void onToastShown() {
        Flags.dialogShown = false;
    }

    private void resetPermissionState() {
        permissionRequestTime = 0;
    }

    private void releaseDialogState() {
        WaterReminderDialog.ReminderState.isShowing = false;
    }

    private void prepareGoalPrompt() {
        initSoundPool();
    }

    private void showGoalPrompt() {
        initializeSafely();
    }

    private boolean showStartupDialog() {
        return showPendingDialog();
    }

    private boolean showPendingDialog2() {
        return showPendingDialog();
    }

    /**
     * Flag 64. Runs the reminder cleanup, then reports handled while any dialog shows.
     */
    private boolean showRateDialogIfNeeded() {
        if (!isActivityAlive()) {
            return false;
        }
        handleReviewPrompt();
        return isAnyDialogShowing();
    }

    /** No feedback request is waiting to be shown. */
    private boolean showFeedbackIfNeeded() {
        return false;
    }

    /** No purchase waits: billing is not available. */
    private boolean launchPendingPurchase() {
        return false;
    }

    private boolean handleIntroPrompt() {
        return false;
    }

    /**
     * Flag 32. Starts the step service and reports not handled, so the scan goes on.
     */
    private boolean tryStartSteps() {
        StepUtils.startStepService(this);
        return false;
    }

    private boolean shouldShowBannerCheck() {
        return shouldShowBanner();
    }

    private boolean canShowGuideDialog() {
        return isActivityAlive() && !isAnyDialogShowing();
    }

    /**
     * The queue stops when the activity is not alive or a dialog shows.
     */
    private boolean shouldSkipPopups() {
        return !isActivityAlive() || isAnyDialogShowing();
    }

    private boolean isOverlayDialogShowing() {
        return (alertDialog2 != null && alertDialog2.isShowing()) || (cupDialog != null && cupDialog.isShowing())
                || (reminderDialog != null && reminderDialog.isShowing());
    }

    private boolean isAnyDialogShowing2() {
        return isAnyDialogShowing();
    }

    private boolean isAnyDialogShowing2Check() {
        return isAnyDialogShowing2();
    }

    /**
     * Ready when alive, with a tab bar and a state not yet saved.
     */
    private boolean isUiReady() {
        return isActivityAlive() && tabLayout != null && !getSupportFragmentManager().isStateSaved();
    }

    private boolean isContentReady() {
        return tabLayout != null && fragments != null && !fragments.isEmpty();
    }

    private boolean isInForeground() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /**
     * Closes the guide dialog when it shows.
     */
    private boolean dismissPendingDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            return true;
        }
        return false;
    }

    /** Back goes to the home tab first; true when it was handled here. */
    private boolean handleBackPress(boolean fromKey) {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() > 0) {
            selectTab(tabLayout, 0);
            return true;
        }
        return false;
    }

    private void dismissPopups() {
        dismissDialogs();
    }

    private void hideAdContainer() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    private void showAdContainer(boolean show) {
        if (adContainer != null) {
            adContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void applyStringExtra(String text) {
        if (tabTipText != null && text != null) {
            tabTipText.setText(text);
        }
    }

    private void applyStepState(int flag) {
        runPendingFlags(flag);
    }

    /** Shows the tab-bar tip of the given kind (a BackupType name). */
    private void runBackupAction(String tipType) {
        showTabTip(tipType);
    }

    // ---- called by the activity trackers and the notification dialog ----

    /** Another screen opened over the main screen (unnamed.ActivityLifecycleTracker): the current tab pauses. */
    public void onCoveredByActivity() {
        pauseCurrentFragment();
    }

    /** A dialog or prompt of the main screen is pending or showing (unnamed.ActivityLifecycleTracker2: no ad now). */
    public boolean hasPendingWork() {
        return backCount != 0;
    }

    /** OpenNotificationDialog sent the user to the system notification settings. */
    public boolean showingPermissionPage;

    /** OpenNotificationDialog closed without the user confirming: the queued prompts go on. */
    public void onNotificationDialogDismissed() {
        // clearPendingFlags(0) keeps backCount and restarts the queue only when it is already
        // empty.
        clearPendingFlags(0);
    }

    /** Runs the pending checks of the given flag shortly (unnamed.DispatchRunnable10 kind 13, MainBroadcastReceiver). */
    public void openWithFlags(int flag) {
        // Runs the given flags 300 ms later on the home tab.
        postDelayedCheck(flag);
    }
}
