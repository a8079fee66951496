/*
 * Tracks every activity in the process through the Application lifecycle callbacks and turns those
 * transitions into shared static state, foreground and background detection, and analytics events.
 * onActivityStarted and onActivityStopped keep startedActivityCount in step. The start that lifts
 * it from zero runs the app-entered-foreground work, and the stop that brings it back to zero runs
 * the app-left work; a configuration change that restarts the same activity within a second skips
 * the foreground work. Created and destroyed keep ActivityTracker's deque of live activities and
 * its resumed map in step, while resumed and paused post and cancel per-screen delayed runnables
 * on the decor view and run the once-per-day events. Apart from created and the bookkeeping at the
 * top of destroyed, each callback does its work only while
 * SplashInActivity.lifecycleTrackingPaused is false.
 */
package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;


import ltd.inston.core.activity.PolicyActivity;

import stepcounter.pedometer.stepstracker.KeyboardDetector;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.NewRecordAchieveActivity;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.activity.EmptyActivity;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.activity.UnlockWaterRibbonActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;
import stepcounter.pedometer.stepstracker.bp.BpHistoryActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.hr.HrHistoryActivity;
import stepcounter.pedometer.stepstracker.service.RecallNotificationHelper;
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;
import stepcounter.pedometer.stepstracker.utils.SoftStepProbe;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetPermissionGuideTransparentActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;
import utils.ReminderHelper;

/**
 * The public static fields outlive any single activity instance and hold state for the whole
 * process, while nonSplashActivityCount and delayedHandler belong to this callback instance.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started and not yet stopped, where 0 means no screen is visible. It
     * rises at the end of onActivityStarted and falls at the start of onActivityStopped, so the
     * zero check in each method sees the count from before this activity was counted.
     */
    public static int startedActivityCount;
    /**
     * When nonzero, the next foreground entry resets it to 0 instead of bumping the stored start
     * counter, so that one entry goes uncounted.
     */
    public static int skipNextStartCount;
    /**
     * Incremented on every SplashInActivity creation, including recreation after a configuration
     * change.
     */
    public static int splashCount;
    /**
     * When it is 1 at a foreground entry it becomes 2, and a MainActivity start seen while it is 2
     * resets it to 0 and may cancel notification 12.
     */
    public static int mainStartState;
    /**
     * elapsedRealtime in milliseconds of the last pause of any screen other than EmptyActivity and
     * SplashInActivity.
     */
    public static long lastPausedTime;
    /**
     * Set to true on the first start of a foreground session; this class only ever sets it to
     * true.
     */
    public static boolean appForegrounded;
    /**
     * elapsedRealtime of a configuration-change stop that left no started activity; each stop that
     * is not a configuration change resets it to 0.
     */
    public static long lastStoppedTime;
    /**
     * Screen names of resumed BaseAdActivity screens in order, capped at 50 entries, then joined,
     * logged and cleared when the last non-splash screen stops.
     */
    public static final ArrayList activityNameHistory = new ArrayList<>();
    /**
     * Simple class name of the most recently created or resumed activity.
     */
    public static String currentActivityName = "";
    /**
     * Paired with lastStoppedTime: the simple name of the activity whose configuration-change stop
     * left no started activity, or empty after any other stop.
     */
    public static String lastStoppedActivityName = "";
    /**
     * Started minus stopped activities other than SplashInActivity; when a stop brings it to 0,
     * the screen-path event is logged.
     */
    public int nonSplashActivityCount;
    /**
     * Handler that runs DelayedCheckRunnable 150 ms after a foreground entry or an in-session
     * splash creation, obtained through Lazy2's getValue from the provider built in the
     * constructor.
     */
    public final Lazy2 delayedHandler;
    /** The keyboard check posted for each resumed screen (KeyboardDetector), until the screen pauses. */
    private static final WeakHashMap<Activity, KeyboardDetector> keyboardChecks = new WeakHashMap<>();

    /**
     * Only sets up delayedHandler; every other field is static or starts at zero.
     */
    public ActivityLifecycleTracker() {
        ProviderFactory factory = new ProviderFactory(0);
        delayedHandler = new Lazy2(factory);
    }

    /**
     * Records the new activity in the tracker, settles pending entries and fires creation-time
     * events. Unlike the other callbacks, it does not check lifecycleTrackingPaused.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivityName = activity.getClass().getSimpleName();
        boolean debug = StepUtils.debugEnabled;
        if (activity instanceof PolicyActivity) {
            LocaleHelper.applyLocale(activity, false);
        }
        if (activity instanceof BaseAdActivity) {
            // Opening a new ad-capable screen other than MainActivity or the splash while
            // MainActivity is ActivityTracker's last activity tells MainActivity it is being
            // covered. This check runs before the new activity is appended to the deque below.
            Activity lastActivity = ActivityTracker.state.getLastActivity();
            if (lastActivity != null && lastActivity instanceof MainActivity && !(activity instanceof MainActivity)
                    && !(activity instanceof SplashInActivity)) {
                ((MainActivity) lastActivity).onCoveredByActivity();
            }
        }
        AppHelper3 tracker = ActivityTracker.state;
        ArrayList entries = (ArrayList) tracker.state;
        // The deque is created lazily on the first creation and then holds live activities in
        // creation order, newest at the tail.
        if ((ConcurrentLinkedDeque) tracker.data == null) {
            tracker.data = new ConcurrentLinkedDeque<>();
        }
        ((ConcurrentLinkedDeque) tracker.data).add(activity);
        // Release pending entries, flagging those whose top activity is an overlay screen
        for (int index = entries.size() - 1; index >= 0; index--) {
            ActivityEntry entry = (ActivityEntry) entries.get(index);
            AppHelper3 current = ActivityTracker.state;
            // Finished activities are dropped first so peekLast returns a live screen. Because
            // this activity was just appended, the top is normally the new activity itself, so
            // creating one of the four overlay screens marks every pending entry.
            current.removeFinishedActivities();
            ConcurrentLinkedDeque stack = (ConcurrentLinkedDeque) current.data;
            if (stack != null && !stack.isEmpty()) {
                Activity top = (Activity) ((ConcurrentLinkedDeque) current.data).peekLast();
                if (top instanceof FoodScanGuideActivity || top instanceof UnlockWaterRibbonActivity
                        || top instanceof WidgetPermissionGuideTransparentActivity
                        || top instanceof NewRecordAchieveActivity) {
                    // overlayOnTop is only set to true here; entries whose top is any other screen
                    // are released unchanged.
                    entry.target.overlayOnTop = true;
                }
            }
            ((ArrayList) current.state).remove(entry);
        }
        ActivityHelper.registerActivity(activity);
        // A splash created while another activity is already started was opened inside a running
        // session rather than as the foreground entry, so it repeats part of onActivityStarted's
        // foreground work.
        if (startedActivityCount != 0 && activity instanceof SplashInActivity) {
            ExploreUtils.reportUsageEvent(activity, ModelParsingUtil.decode("", ""));
            Context applicationContext = activity.getApplicationContext();
            if (applicationContext != null) {
                // Clearing every message first leaves only the newest delayed check pending; for
                // example, two triggers 100 ms apart produce one check, 150 ms after the second.
                Lazy2 handler = this.delayedHandler;
                ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
                ((Handler) handler.getValue()).postDelayed(new DelayedCheckRunnable(applicationContext, this), 150L);
            }
            // The two flags are checked independently, so either, both or neither event may be
            // logged.
            if (ConfigAdapter.isStoredFlagSet(activity)) {
                CommonUtils4.logEventWithSuffix(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                        ConfigAdapter.getCachedString(activity));
            }
            if (ConfigAdapter.isFlagEnabled(activity)) {
                CommonUtils4.logEventWithSuffix(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                        ConfigAdapter.getCachedDeviceTag(activity));
            }
        }
        if (activity instanceof SplashInActivity) {
            splashCount++;
        }
        // A null savedInstanceState limits this to fresh launches, so restoring one of these
        // history screens after recreation shows no ad. The cast assumes all four classes extend
        // BaseAdActivity.
        if (savedInstanceState == null && (activity instanceof ReportDetailActivity || activity instanceof DrinkWaterHistoryActivity
                || activity instanceof HrHistoryActivity || activity instanceof BpHistoryActivity)) {
            Intent intent = ((BaseAdActivity) activity).getIntent();
            if (intent != null) {
                String source = intent.getStringExtra(ModelParsingUtil.decode("", ""));
                // The boolean extra defaults to true, so an intent without it still reaches the ad
                // check; a false value skips the ad, and so does a source equal to either of the
                // two excluded labels.
                if (!intent.getBooleanExtra(ModelParsingUtil.decode("", ""), true)) {
                    boolean debugFlag = StepUtils.debugEnabled;
                } else if (!TextUtils.equals(source, ModelParsingUtil.decode("", ""))
                        && !TextUtils.equals(source, ModelParsingUtil.decode("", ""))) {
                    AdManager.showAppOpenAd(activity);
                } else {
                    boolean debugFlag = StepUtils.debugEnabled;
                }
            }
        }
        if (activity instanceof AppGuideActivity) {
            // Only pending types 0 and 1 log an event pair; any other value logs nothing but still
            // registers the observer below.
            int dialogStep = PermissionDialogHelper.pendingType;
            if (dialogStep == 0) {
                Context appContext = MyApp.appContext;
                String category = ModelParsingUtil.decode("", "");
                String action = ModelParsingUtil.decode("", "");
                String tag = PermissionDialogHelper.getDeviceInfo();
                CommonUtils4.logEventWithSuffix(appContext, category, action, tag);
                Errors.INSTANCE.sendStepEvent(activity, ModelParsingUtil.decode("", ""));
            } else if (dialogStep == 1) {
                Context appContext = MyApp.appContext;
                String category = ModelParsingUtil.decode("", "");
                String action = ModelParsingUtil.decode("", "");
                String tag = PermissionDialogHelper.getDeviceInfo();
                CommonUtils4.logEventWithSuffix(appContext, category, action, tag);
                Errors.INSTANCE.sendStepEvent(activity, ModelParsingUtil.decode("", ""));
            }
            // The cast requires every AppGuideActivity to be a LifecycleOwner, and the observer is
            // bound to this activity as its owner.
            AutoStartPermissionManager.sLock.observe((LifecycleOwner) activity, new PermissionCallback(activity, 3));
        }
        LogHelper logger = LogHelper.getInstance();
        String tag = ModelParsingUtil.decode("", "");
        String simpleName = activity.getClass().getSimpleName();
        // Logs the simple class name of every created activity, whether or not tracking is paused.
        logger.log(activity, tag, CommonUtils3.appendAndBuild("", "", new StringBuilder(), simpleName));
    }

    /**
     * Removes the activity from the resumed map and the deque in every case, then runs the
     * remaining cleanup only while tracking is not paused.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        LogHelper logger = LogHelper.getInstance();
        String tag = ModelParsingUtil.decode("", "");
        String simpleName = activity.getClass().getSimpleName();
        logger.log(activity, tag, CommonUtils3.appendAndBuild("", "", new StringBuilder(), simpleName));
        boolean debug = StepUtils.debugEnabled;
        // Dropping the map entry here pairs with the TRUE and FALSE values written on resume and
        // pause, so the map holds only activities not yet destroyed.
        AppHelper3 tracker = ActivityTracker.state;
        ((HashMap) tracker.owner).remove(activity);
        ConcurrentLinkedDeque stack = (ConcurrentLinkedDeque) tracker.data;
        if (stack != null) {
            // Removes through the deque's own iterator, in place, and removes every occurrence of
            // this activity, not just the first.
            Iterator iterator = stack.iterator();
            while (iterator.hasNext()) {
                Activity tracked = (Activity) iterator.next();
                if (tracked == null) {
                    iterator.remove();
                    continue;
                }
                if (tracked == activity) {
                    iterator.remove();
                }
            }
        }
        // Destroying an excluded screen clears the three ad flags that onActivityStarted checks
        // when an excluded screen starts.
        if (ActivityLifecycleTracker2.isExcludedActivity(activity)) {
            InterstitialManager.pendingAd = false;
            SplashAdManager.isEnabled = false;
            AppOpenAdManager.showingAdFlag = false;
        }
        if (!SplashInActivity.lifecycleTrackingPaused) {
            // isFinishing separates a real close from a destroy for recreation, so the event fires
            // only when the record screen is actually closed.
            if (activity instanceof NewRecordAchieveActivity && ((NewRecordAchieveActivity) activity).isFinishing()) {
                ExploreUtils.reportUsageEvent(activity, ModelParsingUtil.decode("", ""));
            }
            // pendingFlag is set when onActivityStarted posts the delayed runnable, so this event
            // fires for ad screens that were started with a window; PausableActivity screens log
            // nothing here.
            if (activity instanceof BaseAdActivity && ((BaseAdActivity) activity).pendingFlag) {
                if (activity instanceof PausableActivity) {
                    PausableActivity pausable = (PausableActivity) activity;
                } else {
                    ExploreUtils.reportUsageEvent(activity, ModelParsingUtil.decode("", ""));
                }
            }
            if (activity instanceof AppGuideActivity) {
                // flushPending is also called in onActivityPaused when the guide is finishing, so
                // a finishing guide normally reaches it from both callbacks.
                PermissionDialogHelper.flushPending();
            }
        }
    }

    /**
     * Marks the activity FALSE in the resumed map and cancels both kinds of delayed runnables
     * posted for BaseAdActivity screens, so neither runs on a screen that is no longer in front.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        if (!SplashInActivity.lifecycleTrackingPaused) {
            if (!(activity instanceof EmptyActivity) && !(activity instanceof SplashInActivity)) {
                // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so
                // intervals measured from this value stay consistent.
                lastPausedTime = SystemClock.elapsedRealtime();
            }
            ((HashMap) ActivityTracker.state.owner).put(activity, Boolean.FALSE);
            boolean debug = StepUtils.debugEnabled;
            boolean isBaseActivity = activity instanceof BaseAdActivity;
            if (isBaseActivity) {
                BaseAdActivity baseActivity = (BaseAdActivity) activity;
                Window window = baseActivity.getWindow();
                View decorView;
                if (window != null) {
                    decorView = window.getDecorView();
                } else {
                    decorView = null;
                }
                if (decorView != null) {
                    // The runnable is only taken off the queue; pendingRunnable stays set, so the
                    // next onActivityStarted reposts the same instance.
                    Runnable pendingRunnable = baseActivity.pendingRunnable;
                    if (pendingRunnable != null) {
                        decorView.removeCallbacks(pendingRunnable);
                    }
                }
            }
            if (activity instanceof AppGuideActivity && ((AppGuideActivity) activity).isFinishing()) {
                PermissionDialogHelper.flushPending();
            }
            if (isBaseActivity) {
                BaseAdActivity baseActivity = (BaseAdActivity) activity;
                Window window = baseActivity.getWindow();
                View decorView;
                if (window != null) {
                    decorView = window.getDecorView();
                } else {
                    decorView = null;
                }
                // The map entry is removed even when the window has no decor view, so the next
                // resume always creates a fresh KeyboardDetector.
                KeyboardDetector helper = keyboardChecks.remove(baseActivity);
                if (helper != null) {
                    if (decorView != null) {
                        decorView.removeCallbacks(helper);
                    }
                }
            }
        }
    }

    /**
     * Marks the activity as resumed, runs the once-per-day events, records the screen path and
     * posts the keyboard check.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        if (!SplashInActivity.lifecycleTrackingPaused) {
            // Also sets TRUE in the tracker's resumed map; onActivityPaused sets FALSE and
            // onActivityDestroyed removes the entry.
            currentActivityName = activity.getClass().getSimpleName();
            ((HashMap) ActivityTracker.state.owner).put(activity, Boolean.TRUE);
            boolean debug = StepUtils.debugEnabled;
            long currentTimeMillis = System.currentTimeMillis();
            // Compares wall-clock time with CodecUtils.lastRunTime, which the block below updates,
            // so the daily block runs once on the first resume of each new day, including when no
            // earlier run time is stored.
            boolean sameDay = ActivityHelper.isSameDay(currentTimeMillis, CodecUtils.lastRunTime);
            View view = null;
            // First resume of a new day
            if (!sameDay) {
                CommonUtils2.adsDisabled = true; // the weekly summary is checked on the next resume (ActivityLifecycleTracker2)
                CodecUtils.lastRunTime = currentTimeMillis;
                if (currentTimeMillis != 0L) {
                    boolean cardFlag = WidgetsUtil.hasLoadedCardFlag;
                    // The widget event fires only when the stored widget total count, read with a
                    // default of 0, is positive.
                    if (StepUtils.intSetting(0, activity, null, "KEY_WIDGET_TOTAL_COUNT") > 0) {
                        CommonUtils4.logEventDefault(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                null, 24);
                    }
                }
                CodecUtils.trackRetention(activity);
                if (StepUtils.isFeatureEnabled(70, activity)) {
                    // daysSinceStart counts the first-use date as day 1. For example, first use on
                    // the 1st and today the 5th gives 4 + 1 = 5, so the day-2 and day-4 events
                    // fire and the day-8 event does not; every threshold that is met fires again
                    // on each new day.
                    int daysSinceStart = ActivityHelper.daysBetween(StepUtils.getFirstRealDate(activity), ActivityHelper.getToday()) + 1;
                    boolean inGroup = FeatureGate.resolveActivityFlag(activity);
                    if (daysSinceStart >= 2) {
                        CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                inGroup ? ModelParsingUtil.decode("", "") : ModelParsingUtil.decode("", ""),
                                ModelParsingUtil.decode("", ""));
                    }
                    if (daysSinceStart >= 4) {
                        CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                inGroup ? ModelParsingUtil.decode("", "") : ModelParsingUtil.decode("", ""),
                                ModelParsingUtil.decode("", ""));
                    }
                    if (daysSinceStart >= 8) {
                        CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                inGroup ? ModelParsingUtil.decode("", "") : ModelParsingUtil.decode("", ""),
                                ModelParsingUtil.decode("", ""));
                    }
                }
                // Recomputed outside the feature gate because this group runs whether or not
                // feature 70 is enabled; here only the day-2 and day-8 thresholds apply.
                int daysSinceStart = ActivityHelper.daysBetween(StepUtils.getFirstRealDate(activity), ActivityHelper.getToday()) + 1;
                // The daily-active event is logged every new day, and the threshold events add to
                // it under the same cached tag.
                if (ConfigAdapter.isStoredFlagSet(activity)) {
                    String primaryTag = ConfigAdapter.getCachedString(activity);
                    CommonUtils4.trackDailyActiveUser(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""), primaryTag,
                            ModelParsingUtil.decode("", ""));
                    if (daysSinceStart >= 2) {
                        CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""), primaryTag,
                                ModelParsingUtil.decode("", ""));
                    }
                    if (daysSinceStart >= 8) {
                        CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""), primaryTag,
                                ModelParsingUtil.decode("", ""));
                    }
                }
                // Runs on every new day, after all the retention events above.
                CodecUtils.trackSessionMilestones(activity);
            }
            boolean isBaseActivity = activity instanceof BaseAdActivity;
            if (isBaseActivity) {
                String screenName = ((BaseAdActivity) activity).getScreenName();
                // Names are appended only while fewer than 50 are stored, so later screens in the
                // same session are dropped rather than rotated in; a screen resumed again after
                // returning to it is recorded again.
                ArrayList history = activityNameHistory;
                if (history.size() < 50) {
                    history.add(screenName);
                }
            }
            // Only MainActivity, only with feature 72 on and FlagHelper.isEnabled false; the tag
            // joins two stored string settings.
            if (activity instanceof MainActivity && StepUtils.isFeatureEnabled(72, activity) && !FlagHelper.isEnabled) {
                int daysSinceStart = ActivityHelper.daysBetween(StepUtils.getFirstRealDate(activity), ActivityHelper.getToday()) + 1;
                String firstSetting = StepUtils.stringSetting(activity, ModelParsingUtil.decode("", ""), null,
                        "");
                String secondSetting = StepUtils.stringSetting(activity, ModelParsingUtil.decode("", ""), null, "");
                if (daysSinceStart >= 2) {
                    CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                            CommonUtils3.appendAndBuild("", "", CommonUtils3.builderOf(firstSetting), secondSetting), ModelParsingUtil.decode("", ""));
                }
                if (daysSinceStart >= 4) {
                    CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                            CommonUtils3.appendAndBuild("", "", CommonUtils3.builderOf(firstSetting), secondSetting), ModelParsingUtil.decode("", ""));
                }
            }
            boolean isSplash = activity instanceof SplashInActivity;
            if (!isSplash && isBaseActivity) {
                // The first non-splash BaseAdActivity resumed while pendingLaunchCount is positive
                // logs the events and zeroes the count, so they are logged at most once per
                // positive count; the first is skipped when a report is already pending.
                if (SplashInActivity.pendingLaunchCount > 0) {
                    if (!PendingReports.hasPendingReport(activity)) {
                        CloseableUtils.logAnalyticsEvent(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""));
                    }
                    CloseableUtils.logAnalyticsEvent(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""));
                    SplashInActivity.pendingLaunchCount = 0;
                }
            }
            // Splash, profile guide, empty, language and back-welcome screens get no keyboard
            // check.
            if (!isSplash && !(activity instanceof ProfileGuideActivity) && !(activity instanceof EmptyActivity)
                    && !(activity instanceof EvraNixLanguageActivity) && !(activity instanceof BackWelcomeActivity)
                    && isBaseActivity) {
                BaseAdActivity baseActivity = (BaseAdActivity) activity;
                Window window = baseActivity.getWindow();
                if (window != null) {
                    view = window.getDecorView();
                }
                // Cancelling the previous detector before posting a new one keeps at most one
                // check queued per screen, even if the screen resumes again without a pause in
                // between.
                KeyboardDetector helper = keyboardChecks.get(baseActivity);
                if (helper != null && view != null) {
                    view.removeCallbacks(helper);
                }
                KeyboardDetector newHelper = new KeyboardDetector(baseActivity, this);
                keyboardChecks.put(baseActivity, newHelper);
                if (view != null) {
                    // Posted on the decor view, so it runs on the main thread 300 ms later; when
                    // there is no decor view the detector is still stored but never runs.
                    view.postDelayed(newHelper, 300L);
                }
            }
        }
    }

    /**
     * No state is saved; the method exists only to complete the interface.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Detects the move to the foreground, runs the session-entry work once per entry, counts the
     * start and posts the per-screen delayed runnable.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        if (!SplashInActivity.lifecycleTrackingPaused) {
            boolean debug = StepUtils.debugEnabled;
            // A count of 0 before this start means no screen was visible, so this is the first
            // started screen of a session.
            if (startedActivityCount == 0) {
                appForegrounded = true;
                LogHelper logger = LogHelper.getInstance();
                String tag = ModelParsingUtil.decode("", "");
                String simpleName = activity.getClass().getSimpleName();
                int myPid = android.os.Process.myPid();
                logger.log(activity, tag, ModelParsingUtil.decode("", "") + simpleName + " " + myPid);
            }
            // Same activity restarted within a second of going to the background
            boolean restartedQuickly = ObjectEquality.areEqual(lastStoppedActivityName, activity.getClass().getSimpleName())
                    && SystemClock.elapsedRealtime() - lastStoppedTime < 1000L;
            int startedCount = startedActivityCount;
            View view = null;
            // The foreground-entry block runs on the 0-to-1 transition unless this is a quick
            // configuration restart. For example, rotating a screen stops it at 10,000 ms elapsed
            // and restarts it at 10,200 ms; 200 < 1000, so the block is skipped.
            if (startedCount == 0 && !restartedQuickly) {
                // The widget event is considered only once CodecUtils.lastRunTime has been set by
                // a daily resume.
                if (CodecUtils.lastRunTime != 0L) {
                    boolean cardFlag = WidgetsUtil.hasLoadedCardFlag;
                    if (StepUtils.intSetting(0, activity, null, "KEY_WIDGET_TOTAL_COUNT") > 0) {
                        CommonUtils4.logEventDefault(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                null, 24);
                    }
                }
                RetentionEvents.trackHomeExpDay(activity);
                RetentionEvents.trackNotifySizeExpDay(activity);
                ExploreUtils.reportUsageEvent(activity, ModelParsingUtil.decode("", ""));
                Context applicationContext = activity.getApplicationContext();
                if (applicationContext != null) {
                    // Same handler as the in-session splash path, so a check already pending from
                    // either path is replaced by this one.
                    Lazy2 handler = this.delayedHandler;
                    ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
                    ((Handler) handler.getValue()).postDelayed(new DelayedCheckRunnable(applicationContext, this), 150L);
                }
                if (ConfigAdapter.isStoredFlagSet(activity)) {
                    CommonUtils4.logEventWithSuffix(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                            ConfigAdapter.getCachedString(activity));
                }
                if (ConfigAdapter.isFlagEnabled(activity)) {
                    CommonUtils4.logEventWithSuffix(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                            ConfigAdapter.getCachedDeviceTag(activity));
                }
                System.currentTimeMillis();
                if (skipNextStartCount != 0) {
                    skipNextStartCount = 0;
                } else {
                    int startCount = StepUtils.intPref(0, activity, null, ModelParsingUtil.decode("", ""));
                    // The count stops at Integer.MAX_VALUE instead of wrapping to a negative
                    // value.
                    int nextCount = startCount < Integer.MAX_VALUE ? startCount + 1 : startCount;
                    String key = ModelParsingUtil.decode("", "");
                    StepUtils.intPref(0, activity, nextCount, key);
                }
                // Finds the first active notification with id 9 and cancels it. A null array is
                // treated as empty, and any failure is printed and ignored, so the rest of the
                // foreground work still runs.
                try {
                    NotificationHelper4 notificationHelper = new NotificationHelper4(activity);
                    StatusBarNotification[] activeNotifications = notificationHelper.manager.getActiveNotifications();
                    List list;
                    if (activeNotifications == null) {
                        list = new ArrayList<>();
                    } else {
                        list = Arrays.asList(activeNotifications);
                    }
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (true) {
                            Object notification;
                            if (iterator.hasNext()) {
                                notification = iterator.next();
                                if (((StatusBarNotification) notification).getId() != 9) {
                                    continue;
                                }
                            } else {
                                notification = null;
                            }
                            if (notification != null) {
                                notificationHelper.cancelById(9);
                                boolean debugFlag = StepUtils.debugEnabled;
                            }
                            break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Context appContext = activity.getApplicationContext();
                SplashAdManager.isShowingAd = false;
                Lazy2 scheduler = RecallNotificationHelper.scheduler;
                // If the recall scheduler holds a message with what 2, every message and callback
                // on it is removed, not only that one.
                if (((CountdownHandler) scheduler.getValue()).hasMessages(2)) {
                    ((CountdownHandler) scheduler.getValue()).removeCallbacksAndMessages(null);
                    boolean debugFlag = StepUtils.debugEnabled;
                }
                boolean debugFlag = StepUtils.debugEnabled;
                // Cancels the item scheduled under id 41 on every foreground entry.
                ScheduleUtils.cancel(41, appContext);
                // The flag is cleared before the search, so notification 19 is looked up only once
                // after each time the flag is set.
                if (RecallNotificationHelper.notified) {
                    RecallNotificationHelper.notified = false;
                    NotificationHelper4 notificationHelper = new NotificationHelper4(appContext);
                    StatusBarNotification[] activeNotifications = notificationHelper.manager.getActiveNotifications();
                    List list;
                    if (activeNotifications == null) {
                        list = new ArrayList<>();
                    } else {
                        list = Arrays.asList(activeNotifications);
                    }
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (true) {
                            Object notification;
                            if (iterator.hasNext()) {
                                notification = iterator.next();
                                if (((StatusBarNotification) notification).getId() != 19) {
                                    continue;
                                }
                            } else {
                                notification = null;
                            }
                            if (notification != null) {
                                notificationHelper.cancelById(19);
                                boolean debugEnabled = StepUtils.debugEnabled;
                            }
                            break;
                        }
                    }
                }
                // Moves state 1 to 2; the MainActivity check at the end of this method then
                // consumes state 2.
                if (mainStartState == 1) {
                    mainStartState = 2;
                }
                CommonUtils2.adsDisabled = true; // the weekly summary is checked on the next resume (ActivityLifecycleTracker2)
                // When the permission is held, a stored value of -1 (the read default) or any
                // other nonzero value is rewritten to 1, while 0 is left alone.
                if (platform.PermissionChecker.hasActivityPermission(activity)
                        && StepUtils.intSetting(-1, activity, null, ModelParsingUtil.decode("", "")) != 0) {
                    String key = ModelParsingUtil.decode("", "");
                    StepUtils.intSetting(-1, activity, 1, key);
                }
            }
            // Counted after the foreground block, so that block's zero check saw the count from
            // before this start.
            startedActivityCount++;
            if (!(activity instanceof SplashInActivity)) {
                this.nonSplashActivityCount++;
            }
            // BaseAdActivity screens that are not PausableActivity get pendingRunnable posted 286
            // ms after each start: an existing instance is unqueued and reposted, otherwise one is
            // created and kept on the activity. pendingFlag records that it was posted and is read
            // in onActivityDestroyed.
            if (activity instanceof BaseAdActivity) {
                if (activity instanceof PausableActivity) {
                    PausableActivity pausable = (PausableActivity) activity;
                } else {
                    BaseAdActivity baseActivity = (BaseAdActivity) activity;
                    Window window = baseActivity.getWindow();
                    if (window != null) {
                        view = window.getDecorView();
                    }
                    if (view != null) {
                        Runnable pendingRunnable = baseActivity.pendingRunnable;
                        if (pendingRunnable != null) {
                            view.removeCallbacks(pendingRunnable);
                        } else {
                            baseActivity.pendingRunnable = new DelayedActivityRunnable(baseActivity, 1);
                        }
                        Runnable runnable = baseActivity.pendingRunnable;
                        if (runnable != null) {
                            baseActivity.pendingFlag = true;
                            view.postDelayed(runnable, 286L);
                        }
                    }
                }
            } else if (ActivityLifecycleTracker2.isExcludedActivity(activity)) {
                // A non-ad excluded screen that starts while any of the three ad flags is set
                // reports an event.
                if (InterstitialManager.pendingAd || SplashAdManager.isEnabled || AppOpenAdManager.showingAdFlag) {
                    ExploreUtils.reportUsageEvent(activity, ModelParsingUtil.decode("", ""));
                }
            }
            // Runs after the foreground block, so a MainActivity that is the first started screen
            // while mainStartState is 1 moves it to 2 and back to 0 within this one call.
            if (activity instanceof MainActivity && mainStartState == 2) {
                mainStartState = 0;
                if (NotificationHelper2.hasNotificationWithTag(activity, NotificationHelper2.secondaryKey, NotificationHelper2.primaryKey)) {
                    new NotificationHelper4(activity).cancelById(12);
                }
            }
        }
    }

    /**
     * Counts the stop and, when no started activity remains and this is not a configuration
     * change, runs the app-left-foreground work.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        if (!SplashInActivity.lifecycleTrackingPaused) {
            // Decrementing before the check lets the stop that leaves no started activity be
            // detected here.
            if (--startedActivityCount == 0) {
                LogHelper logger = LogHelper.getInstance();
                String tag = ModelParsingUtil.decode("", "");
                String simpleName = activity.getClass().getSimpleName();
                logger.log(activity, tag, CommonUtils3.appendAndBuild("", "", new StringBuilder(), simpleName));
            } else {
                boolean debug = StepUtils.debugEnabled;
            }
            boolean isSplash = activity instanceof SplashInActivity;
            if (!isSplash) {
                this.nonSplashActivityCount--;
            }
            // A configuration change skips the screen-path and session-end work and instead
            // records the name and time, so the recreated activity's start can be recognised as a
            // quick restart.
            if (!activity.isChangingConfigurations()) {
                // When the last non-splash screen stops, logs this screen if it is the last
                // recorded name, then logs the whole path.
                if (this.nonSplashActivityCount == 0 && activity instanceof BaseAdActivity) {
                    String screenName = ((BaseAdActivity) activity).getScreenName();
                    ArrayList history = activityNameHistory;
                    if (!history.isEmpty() && screenName.equals(history.get(history.size() - 1))) {
                        CommonUtils4.logEventWithSuffix(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""), screenName);
                    }
                    if (!history.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        int size = history.size();
                        // Joins the names with a separator and then cuts the result to 100
                        // characters; for example, a 130-character path is logged as its first
                        // 100.
                        for (int index = 0; index < size; index++) {
                            ArrayList names = activityNameHistory;
                            builder.append((String) names.get(index));
                            if (index < names.size() - 1) {
                                builder.append(ModelParsingUtil.decode("", ""));
                            }
                        }
                        String path = builder.toString();
                        if (path.length() > 100) {
                            CommonUtils4.logEventWithSuffix(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                    path.substring(0, 100));
                        } else {
                            CommonUtils4.logEventWithSuffix(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                    path);
                        }
                        activityNameHistory.clear();
                    }
                }
                // App moved to the background
                if (startedActivityCount == 0) {
                    // Before API level 29 the permission check is skipped; from 29 on, any result
                    // other than -1 passes.
                    if (WidgetEvents.widgetUserRecorded && StepUtils.isFeatureEnabled(115, activity)
                            && (Build.VERSION.SDK_INT < 29 || CloseableUtils.checkPermissionOp(activity,
                            ModelParsingUtil.decode("", "")) != -1)
                            && !StepUtils.isProfilePending(activity)) {
                        String encoded;
                        String encodedKey;
                        // The state label is one of two encoded strings, chosen by whether
                        // MainActivity is finishing as the app leaves the foreground.
                        if (activity instanceof MainActivity && ((MainActivity) activity).isFinishing()) {
                            encoded = "";
                            encodedKey = "";
                        } else {
                            encoded = "D2Epaw==";
                            encodedKey = "";
                        }
                        String state = ModelParsingUtil.decode(encoded, encodedKey);
                        String model = Build.MODEL;
                        String upperModel = model.toUpperCase(Locale.ROOT);
                        String category = ModelParsingUtil.decode("", "");
                        String action = ModelParsingUtil.decode("", "");
                        int value = StepUtils.eventValue;
                        StringBuilder builder = CommonUtils3.builderOf(upperModel);
                        CommonUtils3.appendPair("", "", builder, state);
                        // The tag combines the upper-cased device model, the state label and
                        // StepUtils.eventValue.
                        CommonUtils4.trackUniqueVisit(activity, category, action, CommonUtils3.appendIntAndBuild(value, "", "", builder),
                                "".concat(ModelParsingUtil.decode("", "")));
                    }
                    // widgetFlagSet is set before the event is logged, so this device report is
                    // sent at most once while the flag stays set.
                    if (WidgetEvents.widgetUserRecorded
                            && !WidgetEvents.widgetFlagSet && (Build.VERSION.SDK_INT < 29
                            || CloseableUtils.checkPermissionOp(activity,
                            ModelParsingUtil.decode("", "")) != -1)
                            && !StepUtils.isProfilePending(activity)) {
                        String brand = Build.BRAND;
                        Locale locale = Locale.ROOT;
                        String upperBrand = brand.toUpperCase(locale);
                        String model = Build.MODEL;
                        String upperModel = model.toUpperCase(locale);
                        boolean countingMode = StepSensorInfo.mode == 1;
                        long sensorMillis = StepSensorInfo.durationMillis;
                        String durationTag;
                        if (sensorMillis > 0L) {
                            // Whole seconds by integer division; for example, 65,400 ms gives 65.
                            // A non-positive duration uses a fixed label instead.
                            long seconds = sensorMillis / 1000L;
                            durationTag = CommonUtils3.finish("", "", new StringBuilder().append(seconds));
                        } else {
                            durationTag = ModelParsingUtil.decode("", "");
                        }
                        // modeTag is taken before durationTag may be overwritten. In counting
                        // mode, modeTag is a fixed label and durationTag the sensor duration;
                        // otherwise modeTag keeps the sensor duration and durationTag becomes the
                        // tracker's running time.
                        String modeTag = countingMode ? ModelParsingUtil.decode("", "") : durationTag;
                        if (!countingMode) {
                            if (StepTracker.getInstance().runningMillis > 0L) {
                                long seconds = StepTracker.getInstance().runningMillis / 1000L;
                                durationTag = CommonUtils3.finish("", "", new StringBuilder().append(seconds));
                            } else {
                                durationTag = ModelParsingUtil.decode("", "");
                            }
                        }
                        String label = ModelParsingUtil.decode("", "");
                        WidgetEvents.widgetFlagSet = true;
                        CommonUtils4.trackUniqueVisit(activity, ModelParsingUtil.decode("", ""), ModelParsingUtil.decode("", ""),
                                CommonUtils4.joinTags(upperBrand, upperModel, durationTag, modeTag), label);
                    }
                    // The reminder check runs only with feature 70 on, the activity flag resolved
                    // true and both stored booleans false.
                    if (StepUtils.isFeatureEnabled(70, activity) && FeatureGate.resolveActivityFlag(activity)
                            && !StepUtils.booleanPref(activity, ModelParsingUtil.decode("", ""), null)
                            && !StepUtils.booleanPref(activity, ModelParsingUtil.decode("", ""), null)) {
                        ReminderHelper.check(activity);
                    }
                    // An excluded screen dispatches the recall with the splash ad state only while
                    // a SplashInActivity is still tracked; a stopping splash dispatches with its
                    // own pair of arguments.
                    if (ActivityLifecycleTracker2.isExcludedActivity(activity)) {
                        if (ActivityTracker.state.hasActivityOfClass(SplashInActivity.class)) {
                            boolean showingAd = SplashAdManager.isShowingAd;
                            RecallNotificationHelper.dispatch(activity, showingAd, false);
                        }
                    } else if (isSplash) {
                        RecallNotificationHelper.dispatch(activity, false, true);
                    }
                    // The default step probe is removed on every trip to the background.
                    StepTracker.getInstance().removeProbe(SoftStepProbe.FromType.DEFAULT);
                }
                // Any stop that is not a configuration change clears the quick-restart marker, so
                // only a restart after a configuration change can match it.
                lastStoppedActivityName = "";
                lastStoppedTime = 0L;
                return;
            }
            // Recorded only when this stop left no started activity; a configuration change while
            // other screens are still started leaves the marker as it was.
            if (startedActivityCount == 0) {
                lastStoppedActivityName = activity.getClass().getSimpleName();
                lastStoppedTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /** 1 once the step service posted a goal notification in this process. */
    public static int notificationFlag;
}
