/*
 * Keeps step-count notifications and widgets in step with counts that arrive either as broadcasts
 * (through onReceive) or as start-command intents, then copies each count into static StepUtils
 * fields and into currentSteps/lastYAccel. Each update runs through updateSteps, which feeds the
 * two hourly helpers, checks goal, new-record and nearly-goal thresholds, stores daily values and
 * finally redraws the persistent counter notification. A CountdownHandler serialises the follow-up
 * work by message code: widget retries after 2 s, a 1 s debounced broadcast, a 60 s collection
 * loop on a single-thread executor, and batched log flushing. onCreate must run before anything
 * else, because it creates the handler, receivers and executor that every other path uses.
 * onDestroy tears them down, force-flushes the log and broadcasts to CounterStepService while
 * running is still true.
 */
package stepcounter.pedometer.stepstracker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.common.ConstantType;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.model.HourInfo;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.notify.counter.StepCounterNotify;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;
import app.receiver.ReceiverHolder;

import unnamed.PermissionChecker;
import unnamed.FeatureGate;
import unnamed.NumberRange;
import unnamed.ObjectEquality;
import unnamed.NotificationHelper;
import unnamed.CustomViewStyle;
import unnamed.NotificationHelper2;
import unnamed.MetadataDecoder;
import unnamed.WaterNotification;
import unnamed.StepUtils;
import unnamed.StepHistoryManager;
import unnamed.BaseNotification;
import unnamed.AchievementNotifier;
import unnamed.AdLogger;
import unnamed.NewRecordNotification;
import unnamed.MathUtil;
import unnamed.Preloader;
import unnamed.ActivityLifecycleTracker;
import unnamed.AsyncExecutor;
import unnamed.ColorResolver;
import unnamed.CommonUtils3;
import unnamed.BloodPressureNotification;
import unnamed.ActivityHelper;
import unnamed.IntentDispatcher;
import unnamed.HeartRateNotification;
import unnamed.Analytics5;
import unnamed.AchievementNotification;
import unnamed.FloatUtil;
import unnamed.CrashConstants;
import unnamed.LocaleHelper;
import unnamed.NotificationOptions;
import unnamed.MessageHandlerCallback;
import unnamed.LogHelper;
import unnamed.ConfigAdapter;
import unnamed.CommonUtils4;
import unnamed.BaseListAdapter;
import unnamed.StringResolver;
import unnamed.NearlyGoalState;
import unnamed.CountdownHandler;
import unnamed.BooleanAppender;
import unnamed.AppHelper3;
import unnamed.CrashReporter;
import unnamed.ServiceTask;
import unnamed.NotificationBuilder;
import unnamed.DispatchRunnable10;
import unnamed.WaterTips;
import unnamed.RandomBase;
import unnamed.MilestoneAchievement;
import unnamed.RandomProvider;
import unnamed.GoalReachedNotification;
import unnamed.LazyValue;
import unnamed.StepReminderNotification;
import unnamed.Milestone;

/**
 * Bound to nothing; it is driven by start commands (onStartCommand), by receiver callbacks
 * (onReceive) and by handler messages (handleMessage), all of which post into the same
 * CountdownHandler.
 */
public class NotificationStepService extends Service implements MessageHandlerCallback, ReceiverHolder.ReceiverCallback {

    /**
     * Channel ids resolved once in the static block. CHANNEL_STEP carries the counter
     * notification, CHANNEL_ALERT is the silent low-importance channel made in updateSteps,
     * CHANNEL_RECORD is the high-importance channel made in showNewRecord, and CHANNEL_REMINDER is
     * the vibrating channel every reminder passes to ensureVibrationChannel.
     */
    public static final String CHANNEL_STEP;
    public static final String CHANNEL_ALERT;
    public static final String CHANNEL_RECORD;
    public static final String CHANNEL_REMINDER;
    /**
     * Static, so it lasts for the whole process across service restarts. It stays true until the
     * first-walk milestone is found unlocked or an unlock has been requested, and while true
     * onReceive checks the milestone on every changed step count.
     */
    public static boolean checkFirstWalk;
    public NotificationManager notificationManager = null;
    public ReceiverHolder<NotificationStepService> timeReceiver = null;
    public PedometerStepReceiver pedometerReceiver = null;
    /**
     * Set true in onCreate and false only when the counter is disabled. While false,
     * onStartCommand returns at once, and onDestroy skips the restart broadcast to
     * CounterStepService.
     */
    public boolean running;
    /**
     * currentSteps and lastYAccel hold the values last handed to the notification path; incoming
     * values are compared with them to skip redundant redraws.
     */
    public int currentSteps;
    public double lastYAccel;
    /**
     * Built lazily on the first counter redraw with request code 2 and then reused, so the
     * notification keeps the same PendingIntent object.
     */
    public PendingIntent counterPendingIntent = null;
    /**
     * elapsedRealtime of the last updateSteps call. Both update paths redraw unchanged values once
     * more than 500 ms have passed since then.
     */
    public long lastUpdateTime = 0L;

    /**
     * Created first in onCreate; onReceive, postLog, flushLog and onStartCommand all post to it,
     * so none of them may run before onCreate.
     */
    public CountdownHandler handler = null;
    public NotificationChannel stepChannel = null;
    public NotificationChannel alertChannel = null;
    /**
     * Taken from the step broadcast extras when present. updateSteps copies it into
     * CrashConstants.forceUpdate and redraws the counter notification whenever it is set, without
     * waiting for the refresh interval.
     */
    public boolean forceRefresh = false;
    /**
     * True when LocaleHelper.compareLocale returns -1. It is computed in onCreate and on the
     * locale broadcast, and onConfigurationChanged only pushes the new configuration into
     * resources while it holds.
     */
    public boolean localeMismatch = false;
    /**
     * Counter notification tap target, built once with request code 1 from
     * createNotificationIntent(true).
     */
    public PendingIntent contentIntent = null;
    /**
     * Besides the lazy first read, the settings broadcast in onReceive reloads both of these
     * flags, so later changes take effect without restarting the service.
     */
    public Boolean goalNotifyEnabled = null; // null = not read yet, read once from SP
    public Boolean reminderEnabled = null;   // null = not read yet, read once from SP

    // Single-threaded executor: tasks run sequentially, never block caller
    public ExecutorService executor;
    /**
     * Delay between runs of message 300, which re-posts itself, so the collection task runs about
     * once a minute for the whole life of the service.
     */
    private static final long LOG_COLLECT_INTERVAL = 60000L;

    // Log buffer: collected in memory and written out in batches
    public final StringBuilder logBuffer = new StringBuilder(4096);
    /**
     * The same code does two jobs: postLog sends it with the text as obj, which case 301 appends
     * before flushing; flushLog's own delayed resend carries no obj, so handling it only tries the
     * flush again.
     */
    private static final int MSG_LOG_FLUSH = 301;
    /**
     * elapsedRealtime of the last write; flushLog forces a write once 5000 ms have passed since
     * this value.
     */
    public long lastLogFlushTime = 0L;

    static {
        // Runs once at class load: resolves the four channel ids and arms checkFirstWalk, so every
        // new process checks the first-walk milestone again.
        StringResolver.resolve("", "");
        CHANNEL_STEP = StringResolver.resolve("", "");
        CHANNEL_ALERT = StringResolver.resolve("", "");
        CHANNEL_RECORD = StringResolver.resolve("", "");
        CHANNEL_REMINDER = StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        checkFirstWalk = true;
    }

    /**
     * Tap target for the heart-rate reminder, wrapped in a PendingIntent with request code 12 in
     * onStartCommand; the extras tell SplashInActivity where to route.
     */
    public static Intent createHeartRateIntent(NotificationStepService notificationStepService) {
        Intent intent = new Intent(notificationStepService, SplashInActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        intent.setAction(StringResolver.resolve("", ""));
        intent.putExtra(StringResolver.resolve("", ""), true);
        intent.setPackage(StringResolver.resolve("", ""));
        intent.addFlags(268435456);
        return intent;
    }

    /**
     * Same shape as createHeartRateIntent with its own extras; onStartCommand wraps it with
     * request code 14 for the blood-pressure reminder.
     */
    public static Intent createBloodPressureIntent(NotificationStepService notificationStepService) {
        Intent intent = new Intent(notificationStepService, SplashInActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        intent.setAction(StringResolver.resolve("", ""));
        intent.putExtra(StringResolver.resolve("", ""), true);
        intent.setPackage(StringResolver.resolve("", ""));
        intent.addFlags(268435456);
        return intent;
    }

    /**
     * Shared by both inactivity-reminder branches of onStartCommand, which wrap it with the same
     * request code 10 and post under notification id 8, so the two replace each other.
     */
    public static Intent createReminderIntent(NotificationStepService service) {
        Intent intent = new Intent(service, SplashInActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        intent.setAction(StringResolver.resolve("", ""));
        intent.putExtra(StringResolver.resolve("", ""), true);
        intent.setPackage(StringResolver.resolve("", ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Wrapped with request code 2 as counterPendingIntent, the second PendingIntent handed to
     * StepCounterNotify.sendNotification.
     */
    public static Intent createCounterIntent(Service service) {
        Intent intent = new Intent(service, SplashInActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        intent.setAction(StringResolver.resolve("", ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(StringResolver.resolve("", ""));
        intent.putExtra(StringResolver.resolve("", ""), true);
        return intent;
    }

    // opens the app from the counter's notification
    public static Intent buildMainIntent(Service service) {
        return createCounterIntent(service);
    }

    /**
     * Adds the int extra only when i is non-zero, and adds the extra boolean flag only for 103.
     * showNewRecord passes 103 (flag plus code) and showGoalReached passes 102 (code only), so the
     * splash screen can tell the two apart.
     */
    public static Intent createRecordIntent(NotificationStepService service, int i) {
        Intent intent = new Intent(service, SplashInActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        intent.setAction(StringResolver.resolve("", ""));
        if (i != 0) {
            if (103 == i) {
                intent.putExtra(StringResolver.resolve("", ""), true);
            }
            intent.putExtra(StringResolver.resolve("", ""), i);
        }
        intent.setPackage(StringResolver.resolve("", ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Retries the full widget update every 2 s until updateWidgets reports success;
            // onReceive starts this loop when its first attempt fails.
            case 200:
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                if (!StepHistoryManager.getInstance().updateWidgets(this.handler, this)) {
                    this.handler.removeMessages(200);
                    this.handler.sendEmptyMessageDelayed(200, 2000L);
                    return;
                }
                return;
            // Posted by onReceive when steps or yAccel change. It re-runs the goal, record,
            // nearly-goal and stored-value checks with the latest fields but passes
            // skipNotification=true, so the counter notification itself is not redrawn here.
            case 201:
                StringResolver.resolve("", "");
                boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
                updateSteps(this.lastYAccel, this.currentSteps, true);
                return;
            // Retries the today widget with the shared StepUtils values every 2 s until
            // updateTodayWidget returns true.
            case 202:
                if (!StepHistoryManager.getInstance().updateTodayWidget(this, this.currentSteps, StepUtils.seconds, StepUtils.nowSpeed, this.lastYAccel, false, this.handler)) {
                    this.handler.removeMessages(202);
                    this.handler.sendEmptyMessageDelayed(202, 2000L);
                    return;
                }
                return;
            // Self-rescheduling loop started by onCreate; it stops only when onDestroy clears the
            // handler's messages, even though the executor check may already skip the task.
            case 300:
                if (this.executor != null && !this.executor.isShutdown()) {
                    this.executor.execute(new DispatchRunnable10(this, 20));
                }
                this.handler.sendEmptyMessageDelayed(300, LOG_COLLECT_INTERVAL);
                return;
            // Messages from postLog carry the line as a String; the delayed flush sent by flushLog
            // has no obj, so it skips the append and only re-checks the flush conditions.
            case 301:
                // Append the posted line, then flush when due
                if (message.obj instanceof String) {
                    CounterStepService.appendLine(this.logBuffer, String.valueOf(message.obj));
                }
                flushLog(this.logBuffer, false);
                return;
            // Both onReceive and onStartCommand remove this code and re-post it 1 s later, so a
            // burst of updates produces one broadcast 1 s after the last one; a failed send is
            // reported instead of crashing the handler.
            case 302:
                // Debounced broadcast, sent 1s after the last request
                Intent widgetBroadcastIntent = new Intent(StringResolver.resolve("", ""));
                widgetBroadcastIntent.setPackage(StringResolver.resolve("", ""));
                try {
                    sendBroadcast(widgetBroadcastIntent);
                    return;
                } catch (Throwable th) {
                    CrashReporter.getInstance().report(this, th);
                    return;
                }
            // Forwards a fixed action through IntentDispatcher; nothing in this class posts 1000.
            case 1000:
                Intent intent = new Intent(StringResolver.resolve("", ""));
                IntentDispatcher.getInstance(this).send(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context, false));
    }

    /**
     * Fetches the manager only when missing. onDestroy nulls the field, so any later notification
     * path re-fetches it through here instead of skipping its notification.
     */
    public final void ensureNotificationManager() {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getApplicationContext().getSystemService(StringResolver.resolve("", ""));
        }
    }

    @Override
    public final void onReceive(Context receiverContext, String receivedAction, Intent intent) {
        boolean immediateUiRefresh;
        Bundle receivedExtras = intent.getExtras();
        boolean doTodayWidget = false;
        boolean skipHeartRateUI = StepUtils.widgetsFeatureFlag;
        if (StringResolver.resolve("", "").equals(receivedAction)) {
            // A step broadcast without extras is ignored entirely, so no fields, widgets or
            // handler messages change.
            if (receivedExtras != null) {
                long currentTimestamp = ActivityHelper.today();
                long todayDateFromReceiver = receivedExtras.getLong(StringResolver.resolve("", ""), 0L);
                int todaySteps = receivedExtras.getInt(StringResolver.resolve("", ""), 0);
                // A date of 0 means the sender gave none and is accepted; a non-zero date other
                // than today marks a stale broadcast from another day, which is dropped whole.
                if (todayDateFromReceiver == 0 || todayDateFromReceiver == currentTimestamp) {
                    int todayStartSteps = receivedExtras.getInt(StringResolver.resolve("", ""), 0);
                    double myYAccel = receivedExtras.getDouble(StringResolver.resolve("", ""), 0.0d);
                    double myZAccel = receivedExtras.getDouble(StringResolver.resolve("", ""), 0.0d);
                    // The sensor value and time are copied only when both keys are present, so the
                    // pair never mixes a new value with an old time.
                    if (receivedExtras.containsKey(StringResolver.resolve("", "")) && receivedExtras.containsKey(StringResolver.resolve("", ""))) {
                        ColorResolver.lastSensorValue = receivedExtras.getInt(StringResolver.resolve("", ""), -1);
                        ColorResolver.lastSensorTime = receivedExtras.getLong(StringResolver.resolve("", ""), -1L);
                    }

                    int isAfterTodayWidgetOpen = receivedExtras.getInt(StringResolver.resolve("", ""), 0);
                    if (receivedExtras.containsKey(StringResolver.resolve("", ""))) {
                        this.forceRefresh = receivedExtras.getBoolean(StringResolver.resolve("", ""), false);
                    }
                    // The old shared count is kept before it is overwritten, so the first-walk
                    // check below can tell whether steps actually changed.
                    int previousSteps = StepUtils.steps;
                    StepUtils.steps = todaySteps;
                    StepUtils.seconds = todayStartSteps;
                    StepUtils.calories = myYAccel;
                    StepUtils.nowSpeed = myZAccel;

                    FloatUtil.getInstance(receiverContext).getClass();
                    StepUtils.distance = FloatUtil.stepsToDistance(todaySteps);
                    // Derived flag, 1 once the goal is met: with a 6000-step goal, 6000 steps
                    // gives 1 and 5999 gives 0.
                    StepUtils.goalReached = todaySteps >= StepUtils.getStepGoal(receiverContext) ? 1 : 0;

                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    // Runs only while checkFirstWalk is set, steps are positive and the count
                    // changed. The milestone achievement is looked up as entry 5, and its first
                    // unlocked slot decides the case: if it is already unlocked, the flag is
                    // cleared and the check never runs again in this process.
                    if (checkFirstWalk && todaySteps > 0 && previousSteps != todaySteps) {
                        BaseListAdapter achievement = BaseListAdapter.get(5, receiverContext);
                        if (achievement != null && (achievement instanceof MilestoneAchievement)) {
                            boolean[] unlockedStates = ((MilestoneAchievement) achievement).unlocked;
                            if (unlockedStates != null) {
                                boolean firstUnlocked = unlockedStates[0];
                                checkFirstWalk = !firstUnlocked;
                                if (!firstUnlocked) {
                                    Analytics5.INSTANCE.getClass();
                                    long firstWalkDate = AchievementNotifier.getFirstWalkDate(receiverContext);
                                    StringResolver.resolve("", "");
                                    Milestone firstWalkEvent = Milestone.FirstWalk;
                                    // When the first-walk date is today, the hourly record JSON is
                                    // summed, for example {"8":120,"9":30} gives 150. The unlock
                                    // fires only if that sum differs from today's steps; if they
                                    // match, checkFirstWalk stays true and the check repeats on
                                    // the next changed count.
                                    if (0 != firstWalkDate && firstWalkDate == ActivityHelper.today()) {
                                        String hourRecordJson = StepUtils.accessString(receiverContext, StringResolver.resolve("", ""), null, "");
                                        hourRecordJson.getClass();
                                        int recordedSteps = 0;
                                        if (hourRecordJson.length() > 0) {
                                            try {
                                                JSONObject object = new JSONObject(hourRecordJson);
                                                Iterator<String> keys = object.keys();
                                                while (keys.hasNext()) {
                                                    recordedSteps += object.optInt(keys.next());
                                                }
                                            } catch (JSONException e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                        StringResolver.resolve("", "");
                                        StringResolver.resolve("", "");
                                        if (recordedSteps != todaySteps) {
                                            checkFirstWalk = false;
                                            Boolean bool = Boolean.TRUE;
                                            Analytics5.INSTANCE.getClass();
                                            AchievementNotifier.checkUnlock(receiverContext, firstWalkEvent, bool);
                                        }
                                    } else {
                                        // No first-walk date, or one from another day, unlocks the
                                        // milestone at once and stops further checks.
                                        StringResolver.resolve("", "");
                                        checkFirstWalk = false;
                                        Boolean bool2 = Boolean.TRUE;
                                        AchievementNotifier.checkUnlock(receiverContext, firstWalkEvent, bool2);
                                    }
                                }
                            }
                        }
                    }
                    // Day rollover. onNewDay runs only when a real previous date existed (not -1
                    // or 0), so the first update after install only records the date; either way
                    // the full widget update is forced below.
                    if (StepUtils.lastStepDate != currentTimestamp) {
                        boolean isAfterTodayAppOpen = StepUtils.lastStepDate != -1 && StepUtils.lastStepDate != 0;

                        StepUtils.lastStepDate = currentTimestamp;
                        if (isAfterTodayAppOpen) {
                            StepUtils.onNewDay(receiverContext);
                        }
                        skipHeartRateUI = true;
                    } else if (StepHistoryManager.getHistory().size() != 0) {
                        skipHeartRateUI = false;
                    } else {
                        skipHeartRateUI = true;
                    }
                    // Redraw when steps or yAccel changed, or when more than 500 ms passed since
                    // the last updateSteps; this keeps a slow stream of identical values from
                    // going stale without redrawing on every duplicate broadcast.
                    boolean isTodayWidgetOpen = todaySteps != this.currentSteps || myYAccel != this.lastYAccel || SystemClock.elapsedRealtime() > this.lastUpdateTime + 500;

                    if (isTodayWidgetOpen) {
                        this.currentSteps = todaySteps;
                        this.lastYAccel = myYAccel;
                        BaseListAdapter.refreshAll(this);
                        StringResolver.resolve("", "");
                        // Any queued 201 is dropped first, so rapid broadcasts collapse into one
                        // pass using the newest fields.
                        this.handler.removeMessages(201);
                        this.handler.obtainMessage(201).sendToTarget();
                    }

                    boolean isAfterTodayWidgetOpen2 = receivedExtras.getBoolean(StringResolver.resolve("", ""), false);
                    // A false result means the today widget could not be updated now; the retry
                    // loop on 202 below picks it up.
                    immediateUiRefresh = StepHistoryManager.getInstance().updateTodayWidget(this, this.currentSteps, todayStartSteps, myZAccel, this.lastYAccel, isAfterTodayWidgetOpen2, this.handler);

                    IntentDispatcher.getInstance(this).send(new Intent(StringResolver.resolve("", "")));
                    boolean isTodayWidgetsRefreshNeeded = receivedExtras.getBoolean(StringResolver.resolve("", ""), false);
                    // Resetting this stored date to 0 makes later code treat the weekly record as
                    // not yet computed today.
                    if (isTodayWidgetsRefreshNeeded) {
                        StepUtils.getStore(receiverContext).put(receiverContext, "key_last_days_in_week_record_date", 0L, false);
                    }

                    boolean currentDayButtonFlag;
                    // True only on the first broadcast with this extra equal to 1 while the shared
                    // flag is still false; the flag is set at the end of this branch, so later
                    // broadcasts do not force the full widget update again.
                    if (!StepUtils.widgetsFeatureFlag && isAfterTodayWidgetOpen == 1) {
                        currentDayButtonFlag = true;
                    } else {
                        currentDayButtonFlag = false;
                    }

                    // The full widget update runs when any of the three triggers holds: the
                    // refresh extra, a new day or empty history, or the one-time flag.
                    if (!isTodayWidgetsRefreshNeeded && !skipHeartRateUI && !currentDayButtonFlag) {
                        doTodayWidget = false;
                    } else {
                        doTodayWidget = true;
                    }
                    // The other extra can also force it, but only when FeatureGate allows the
                    // widget-refresh type.
                    if (isAfterTodayWidgetOpen2) {
                        String cachedValue = FeatureGate.cachedValue;
                        if (FeatureGate.resolveTypeFlag(receiverContext, ConstantType.WIDGET_REFRESH)) {
                            doTodayWidget = true;
                        }
                    }
                    // A failed full update starts the 2 s retry loop handled by message 200.
                    if (doTodayWidget && !StepHistoryManager.getInstance().updateWidgets(this.handler, receiverContext)) {
                        this.handler.removeMessages(200);
                        this.handler.sendEmptyMessageDelayed(200, 2000L);
                    }

                    if (!immediateUiRefresh) {
                        this.handler.removeMessages(202);
                        this.handler.sendEmptyMessageDelayed(202, 2000L);
                    }
                    // Debounced: the broadcast in case 302 goes out 1 s after the last step
                    // update.
                    this.handler.removeMessages(302);
                    this.handler.sendEmptyMessageDelayed(302, 1000L);
                    // The sync runs only when the intent carries the flag and it is true.
                    if (intent.hasExtra(StringResolver.resolve("", "")) && intent.getBooleanExtra(StringResolver.resolve("", ""), false)) {
                        StepUtils.requestSync(receiverContext);
                    }
                    if (currentDayButtonFlag) {
                        StepUtils.widgetsFeatureFlag = true;
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } else if (StringResolver.resolve("", "").equals(receivedAction)) {
            if (StepUtils.isCounterEnabled(this)) {
                StepUtils.cacheTodaySteps(this, null, true);
                return;
            }
            return;
        } else if (StringResolver.resolve("", "").equals(receivedAction)) {
            // Settings changed: both cached flags are re-read, the goal flag is recomputed, and
            // updateSteps runs with skipNotification=false, so the counter notification reflects
            // the new settings at once.
            this.reminderEnabled = StepUtils.getBoolean(receiverContext, StringResolver.resolve("", ""), true);
            this.goalNotifyEnabled = StepUtils.getBoolean(receiverContext, StringResolver.resolve("", ""), true);
            StepUtils.goalReached = this.currentSteps >= StepUtils.getStepGoal(receiverContext) ? 1 : 0;
            BaseListAdapter.refreshAll(this);
            updateSteps(this.lastYAccel, this.currentSteps, false);
            return;
        } else if (StringResolver.resolve("", "").equals(receivedAction)) {
            // Locale changed: the context is re-wrapped and the mismatch flag recomputed for
            // onConfigurationChanged.
            LocaleHelper.wrap(this, false);
            this.localeMismatch = LocaleHelper.compareLocale(this, false) == -1;
            return;
        } else if (StringResolver.resolve("", "").equals(receivedAction) && !StepUtils.isCounterEnabled(this)) {
            this.running = false;
            stopSelf();
            return;
        } else {
            return;
        }
    }

    /**
     * Empty strings are dropped. The line is prefixed with a millisecond timestamp and posted as
     * message 301, so every append to logBuffer happens on the handler's thread.
     */
    public final void postLog(String s) {
        if (s.length() == 0) return;
        LogHelper.getInstance().getClass();
        String logPrefix = LogHelper.timestampWithMillis() + StringResolver.resolve("", "") + s;
        Message.obtain(this.handler, MSG_LOG_FLUSH, logPrefix).sendToTarget();
    }

    /**
     * Writes the buffered log when forced, when it grows past 4096 chars or when 5s have passed;
     * otherwise keeps it and schedules a later flush.
     */
    public final synchronized void flushLog(StringBuilder sb, boolean z) {
        long now = SystemClock.elapsedRealtime();
        int len = sb.length();
        // Write when forced, when the buffer is over 4096 chars, or when the last write was over 5
        // s ago. lastLogFlushTime is updated even if the buffer is empty, which restarts the 5 s
        // window.
        if (z || len > 4096 || this.lastLogFlushTime + 5000L < now) {
            this.lastLogFlushTime = now;
            if (len > 0) {
                LogHelper.getInstance().appendLog(this, sb.toString());
            }
            sb.setLength(0);
        } else if (len > 0) {
            // Otherwise the buffer is kept. It is closed with a newline so the next appended line
            // starts fresh, and a delayed empty 301 is queued, but only when no 301 is already
            // pending. Example: 1200 chars buffered with the last write 2 s ago leads to a
            // re-check 5 s later.
            int lastChar = len - 1;
            if (sb.charAt(lastChar) != '\n') {
                sb.append('\n');
            }
            if (!this.handler.hasMessages(MSG_LOG_FLUSH)) {
                this.handler.sendEmptyMessageDelayed(MSG_LOG_FLUSH, 5000L);
            }
        }
    }

    /**
     * true gives the counter notification's tap action (request code 1); false is used for
     * achievement and step reminders, which add their own extras.
     */
    public final Intent createNotificationIntent(boolean bWidgetOpen) {
        Intent intent = new Intent(this, SplashInActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        if (bWidgetOpen) {
            intent.setAction(StringResolver.resolve("", ""));
        } else {
            intent.setAction(StringResolver.resolve("", ""));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(StringResolver.resolve("", ""));
        return intent;
    }

    /**
     * Posts nothing when the manager or the notification is null, and logs instead of throwing if
     * notify fails, so a notification error cannot crash the calling service path.
     */
    public final void notifySafely(int id, Notification notification) {
        try {
            if (this.notificationManager != null && notification != null) {
                this.notificationManager.notify(id, notification);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The evening report only needs the permission. The daily path also needs the setting (default
     * true), a first-use date, the permission, neither of two stored timestamps on today's date,
     * and a non-zero day mask (default 127 when unset) that enables today's day of week.
     */
    public final void checkPeriodicNotify(boolean isEveningReport) {
        AdLogger.report(this, null);
        if (isEveningReport) {
            boolean skipUI = StepUtils.widgetsFeatureFlag;
            if (!PermissionChecker.isGranted(this)) {
                return;
            }
        } else {
            if (!StepUtils.getBoolean(this, StringResolver.resolve("", ""), true)) {
                return;
            }
            long firstUseDate = StepUtils.getFirstUseDate(this);
            if (firstUseDate > 0) {
                long todayDate = ActivityHelper.today();
                long usedDays = ActivityHelper.daysBetween(firstUseDate, todayDate);
                // daysBetween plus one must be at least 2: a first use yesterday gives 1 + 1 = 2
                // and passes, while a first use today gives 0 + 1 and returns.
                if (usedDays + 1 < 2 || !PermissionChecker.isGranted(this)) {
                    return;
                }
                if (!ActivityHelper.isSameDay(StepUtils.getLong(this, StringResolver.resolve("", ""), 0L), System.currentTimeMillis()) && !ActivityHelper.isSameDay(StepUtils.getLong(this, StringResolver.resolve("", ""), 0L), System.currentTimeMillis())) {
                    long currentDaysFlag = StepUtils.getLong(this, StringResolver.resolve("", ""), 127L);
                    if (currentDaysFlag != 0) {
                        if (!StepUtils.isDayEnabled(Calendar.getInstance().get(7), currentDaysFlag)) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // The locale is applied before the task is queued, so text built off the main thread by
        // ServiceTask uses the app language.
        LocaleHelper.applyLocale(this, true);
        AsyncExecutor.execute(new ServiceTask(6, this, isEveningReport));
    }

    /**
     * i is the remaining step count shown in the text; z forces a show and bypasses the
     * once-per-day check. Notification id 12 is cancelled first, so the new text replaces any
     * earlier nearly-goal or goal notification.
     */
    public final void showNearlyGoal(int i, boolean z) {
        boolean adFreeUI = StepUtils.widgetsFeatureFlag;
        if (PermissionChecker.isGranted(this)) {
            LocaleHelper.applyLocale(this, true);
            ensureNotificationManager();
            NotificationManager notificationManager2 = this.notificationManager;
            if (notificationManager2 != null) {
                notificationManager2.cancel(12);
            }
            String[] strArr = null;
            if (z) {
                Log.d(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            } else if (StepUtils.accessLong(this, StringResolver.resolve("", ""), null, 0L) == ActivityHelper.today()) {
                return;
            }
            NearlyGoalState.newDay = false;
            // The text is built only when the last step date is today. After a day change only
            // newDay is set, strArr stays null and nothing is posted.
            if (StepUtils.lastStepDate != ActivityHelper.today()) {
                NearlyGoalState.newDay = true;
            } else {
                int today = StepUtils.streakDays;
                boolean hasStreak = today != 0;
                stepcounter.pedometer.stepstracker.datastore.PrefStore store = StepUtils.getStore(this);
                // The key differs for streak and non-streak users, so each keeps its own last-used
                // variant.
                String str = hasStreak ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
                int index = ((Number) store.get(this, str, -1)).intValue();
                int lastIndex = index;
                // Pick a text variant different from the last one shown
                while (index == lastIndex) {
                    NumberRange range = new NumberRange(0, 1, 1);
                    RandomBase randomBase = RandomProvider.DEFAULT;
                    index = MathUtil.randomIn(range);
                }
                NearlyGoalState.label = hasStreak ? CommonUtils3.joinInt(index + 1, "", "", new StringBuilder())
                        : CommonUtils3.joinInt(index + 1, "", "", new StringBuilder());
                NearlyGoalState.type = hasStreak ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
                // The streak texts show the streak count plus one, for example streakDays 4 shows
                // 5.
                int today2 = today + 1;
                store.put(this, str, index, false);
                String string;
                // The content line depends on two facts, streak or not and variant 0 or 1; only
                // some of the four strings take the remaining count i.
                if (hasStreak) {
                    if (index == 0) {
                        string = getString(2131887189, String.valueOf(i));
                    } else {
                        string = getString(2131887191, String.valueOf(i), String.valueOf(today2));
                    }
                } else if (index == 0) {
                    string = getString(2131887185);
                } else {
                    string = getString(2131887187, String.valueOf(i));
                }
                string.getClass();
                String string2;
                if (hasStreak) {
                    if (index == 0) {
                        string2 = getString(2131887188, String.valueOf(today2));
                    } else {
                        string2 = getString(2131887190);
                    }
                } else if (index == 0) {
                    string2 = getString(2131887184, String.valueOf(i));
                } else {
                    // The non-streak second variant shows a random percentage from 90 to 95, and
                    // the percent sign goes before or after the number depending on LocaleHelper.
                    NumberRange percentRange = new NumberRange(90, 95, 1);
                    RandomBase rand = RandomProvider.DEFAULT;
                    int boundedPercent = MathUtil.randomIn(percentRange);
                    String str4;
                    if (LocaleHelper.isPercentAfterNumber(this)) {
                        str4 = CommonUtils3.joinInt(boundedPercent, "", "", new StringBuilder());
                    } else {
                        StringBuilder sb = new StringBuilder();
                        CommonUtils3.appendInt(boundedPercent, "", "", sb);
                        str4 = CommonUtils3.joinEnd("", "", sb);
                    }
                    string2 = getString(2131887186, str4);
                }
                string2.getClass();
                strArr = new String[]{string, string2};
            }
            if (strArr != null) {
                boolean skipBiometric = StepUtils.widgetsFeatureFlag;
                Intent intent = new Intent(this, SplashInActivity.class);
                intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                intent.setAction(StringResolver.resolve("", ""));
                intent.setPackage(StringResolver.resolve("", ""));
                intent.putExtra(StringResolver.resolve("", ""), 100);
                // Request code 5 keeps this PendingIntent apart from the other notifications'
                // intents.
                PendingIntent notificationIntentFromService = PendingIntent.getActivity(this, 5, intent, 201326592);
                RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notification_nearly_goal);
                remoteView.setTextViewText(R.id.tv_time, strArr[1]);
                remoteView.setTextViewText(R.id.tv_content, strArr[0]);
                remoteView.setImageViewResource(R.id.noti_icon, R.drawable.ic_notify_neargoal);
                // The same two texts and icon go into the collapsed, expanded and heads-up
                // layouts, so each shape shows the same message.
                RemoteViews expandView = new RemoteViews(getPackageName(), R.layout.notification_nearly_goal_big);
                RemoteViews headsUpView = new RemoteViews(getPackageName(), R.layout.notification_nearly_goal_headup);
                expandView.setTextViewText(R.id.tv_time, strArr[1]);
                expandView.setTextViewText(R.id.tv_content, strArr[0]);
                expandView.setImageViewResource(R.id.noti_icon, R.drawable.ic_notify_neargoal);
                headsUpView.setTextViewText(R.id.tv_time, strArr[1]);
                headsUpView.setTextViewText(R.id.tv_content, strArr[0]);
                headsUpView.setImageViewResource(R.id.noti_icon, R.drawable.ic_notify_neargoal);

                // Plain style makes the padding views visible, sets the text black and sets an int
                // on the root view; the custom decorated style is then skipped below.
                if (PermissionChecker.usePlainStyle()) {
                    remoteView.setViewVisibility(R.id.view_padding_start, 0);
                    remoteView.setViewVisibility(R.id.view_padding_end, 0);
                    expandView.setViewVisibility(R.id.view_padding_start, 0);
                    expandView.setViewVisibility(R.id.view_padding_end, 0);
                    remoteView.setTextColor(R.id.tv_content, -16777216);
                    remoteView.setTextColor(R.id.tv_time, -16777216);
                    expandView.setTextColor(R.id.tv_content, -16777216);
                    expandView.setTextColor(R.id.tv_time, -16777216);
                    remoteView.setInt(R.id.ll_notify_root, StringResolver.resolve("", ""), -1);
                    expandView.setInt(R.id.ll_notify_root, StringResolver.resolve("", ""), -1);
                }
                NotificationChannel reminderChannel = ObjectEquality.reminderChannel;
                long[] vibration = ObjectEquality.vibrationPattern;
                // The vibrating reminder channel is created or reused through a static cache, so
                // later reminders do not recreate it.
                ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, reminderChannel, CHANNEL_REMINDER, vibration);
                NotificationBuilder builder2 = new NotificationBuilder(this, CHANNEL_REMINDER);
                Notification notification = builder2.notification;
                notification.icon = R.drawable.aa_ic_notification_icon;
                builder2.contentView = remoteView;
                builder2.bigContentView = expandView;
                builder2.contentTitle = NotificationBuilder.limitCharSequenceLength(strArr[0]);
                builder2.setFlag(16, true);
                String s = StringResolver.resolve("", "");
                String category = NotificationHelper2.CATEGORY;
                Bundle bundle = new Bundle();
                bundle.putString(StringResolver.resolve("", ""), s);
                builder2.extras = bundle;
                builder2.priority = 2;
                builder2.contentIntent = notificationIntentFromService;
                // The heads-up layout is attached only on SDK 30 for one resolved model string;
                // elsewhere the system derives the heads-up view from the content views.
                if (Build.VERSION.SDK_INT == 30 && Build.MODEL.equals(StringResolver.resolve("", ""))) {
                    builder2.headsUpContentView = headsUpView;
                }
                if (NotificationHelper2.getConfig().nearlyGoalGroup) {
                    builder2.group = StringResolver.resolve("", "");
                }
                builder2.setDefaults(1);
                notification.vibrate = vibration;
                if (!PermissionChecker.usePlainStyle()) {
                    builder2.setStyle(new CustomViewStyle());
                }
                // Posted under id 12, the same id showGoalReached cancels, so reaching the goal
                // removes this reminder. The tracker flag is set after posting.
                notifySafely(12, builder2.build());
                ActivityLifecycleTracker.notificationFlag = 1;
                app.support.AnalyticsLogger.logEvent(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                // The label and type events are logged under different names depending on
                // MetadataDecoder.isEnabled.
                boolean countryFlag = MetadataDecoder.isEnabled(this);
                if (countryFlag) {
                    CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""), NearlyGoalState.label);
                    CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""), NearlyGoalState.type);
                    return;
                }
                CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""), NearlyGoalState.label);
                CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""), NearlyGoalState.type);
            }
        }
    }

    /**
     * Returns true only when the NewRecord milestone was not yet unlocked: the unlock is requested
     * and no notification is posted. updateSteps then skips the widget refresh. Every other
     * outcome returns false, including a missing permission.
     */
    public final boolean showNewRecord() {
        LocaleHelper.applyLocale(this, true);
        ensureNotificationManager();
        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            notificationManager2.cancel(32);
        }
        // Marks entries 5 and 6 as seen before the milestone check, so this happens on both return
        // paths.
        Integer firstId = 5;
        Integer secondId = 6;
        Analytics5.INSTANCE.getClass();
        AchievementNotifier.markSeen(this, firstId, secondId);
        Milestone newRecordEvent = Milestone.NewRecord;
        if (!BaseListAdapter.isUnlocked(this, newRecordEvent)) {
            StringResolver.resolve("", "");
            Boolean bool = Boolean.FALSE;
            AchievementNotifier.checkUnlock(this, newRecordEvent, bool);
            return true;
        }
        IntentDispatcher.getInstance(this).send(new Intent(StringResolver.resolve("", "")));
        boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
        if (!PermissionChecker.isGranted(this)) {
            return false;
        }
        // Request code 4 with record intent 103, so the splash screen gets both the code and the
        // extra flag.
        PendingIntent activity = PendingIntent.getActivity(this, 4, createRecordIntent(this, 103), 67108864);
        NotificationChannel notificationChannel = ObjectEquality.recordChannel;
        // The high-importance record channel is created only once per process and only on API 26
        // or later; on older versions the static stays null.
        if (Build.VERSION.SDK_INT >= 26 && notificationChannel == null) {
            NotificationManager notificationManager3 = (NotificationManager) getApplicationContext().getSystemService(StringResolver.resolve("", ""));
            if (notificationManager3 != null) {
                notificationChannel = NotificationHelper.createHighChannel(CHANNEL_RECORD, getString(2131887592));
                NotificationHelper.setLockscreenPublic(notificationChannel);
                notificationChannel.enableVibration(true);
                notificationManager3.createNotificationChannel(notificationChannel);
            }
        }
        ObjectEquality.recordChannel = notificationChannel;

        // The icon, texts, auto-cancel and tap target go into the shared options object before
        // show.
        BaseNotification recordNotification = new NewRecordNotification(this, CHANNEL_RECORD, activity);
        Integer recordIcon = R.drawable.notification_new_record;
        NotificationOptions options = recordNotification.options;
        options.smallIcon = recordIcon;
        options.title = getString(2131887523);
        options.text = getString(2131887197);
        options.autoCancel = Boolean.TRUE;
        options.contentIntent = activity;
        recordNotification.show();
        String s = StringResolver.resolve("", "");
        String actionName = StringResolver.resolve("", "");
        FeatureGate.isSdk29Variant(this);
        CommonUtils4.logEventWithSuffix(this, s, actionName, FeatureGate.cachedSdkVariant);
        return false;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.localeMismatch) {
            getResources().updateConfiguration(configuration, null);
        }
    }

    @Override
    public final void onCreate() {
        // Order matters: the handler exists before the receivers are registered, because onReceive
        // posts to it. The 300 loop and postLog also need it, and case 300 tolerates the executor
        // being created afterwards.
        CrashReporter.getInstance().log(this, StringResolver.resolve("", ""));
        super.onCreate();
        this.handler = new CountdownHandler(this);
        this.notificationManager = (NotificationManager) getApplicationContext().getSystemService(StringResolver.resolve("", ""));
        this.timeReceiver = new ReceiverHolder<>(this);
        IntentFilter filter = new IntentFilter(StringResolver.resolve("", ""));
        BooleanAppender.addActions("", "", filter, "", "");
        BooleanAppender.addActions("", "", filter, "", "");
        StepUtils.registerReceiverCompat(this, this.timeReceiver, filter, false);
        // The second receiver is registered only on API 26 or later; on older versions
        // pedometerReceiver stays null and onDestroy skips unregistering it.
        if (Build.VERSION.SDK_INT >= 26) {
            this.pedometerReceiver = new PedometerStepReceiver();
            IntentFilter filter2 = new IntentFilter();
            BooleanAppender.addActions("", "", filter2, "", "");
            BooleanAppender.addActions("", "", filter2, "", "");
            BooleanAppender.addActions("", "", filter2, "", "");
            BooleanAppender.addActions("", "", filter2, "", "");
            filter2.addAction(StringResolver.resolve("", ""));
            StepUtils.registerReceiverCompat(this, this.pedometerReceiver, filter2, true);
        }
        this.running = true;
        this.handler.sendEmptyMessage(300);
        this.localeMismatch = LocaleHelper.compareLocale(this, false) == -1;
        postLog(StringResolver.resolve("", ""));
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void onDestroy() {
        CrashReporter.getInstance().log(this, StringResolver.resolve("", ""));
        super.onDestroy();
        // Pending messages are cleared first, so no 300, 301 or 302 runs while the service is
        // being torn down.
        this.handler.removeCallbacksAndMessages(null);

        // Shutdown waits up to 1 s for the running collection task, then interrupts it. An
        // interrupt during the wait also forces shutdown and restores the thread's interrupt flag.
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdown();
            try {
                if (!this.executor.awaitTermination(1000L, TimeUnit.MILLISECONDS)) {
                    this.executor.shutdownNow();
                    boolean isCounterUIEnabled = StepUtils.widgetsFeatureFlag;
                }
            } catch (InterruptedException unused) {
                this.executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
        // The closing line is appended straight to the buffer and written with force=true, because
        // the handler messages that would normally flush it were just cleared.
        CounterStepService.appendLine(this.logBuffer, StringResolver.resolve("", ""));
        flushLog(this.logBuffer, true);
        boolean widgetEnabled = StepUtils.widgetsFeatureFlag;

        if (this.timeReceiver != null) {
            unregisterReceiver(this.timeReceiver);
            this.timeReceiver = null;
        }
        if (this.pedometerReceiver != null) {
            unregisterReceiver(this.pedometerReceiver);
            this.pedometerReceiver = null;
        }
        // Ids 1 and 20 are the counter notifications, the same pair updateSteps cancels when
        // notifications are turned off.
        if (this.notificationManager != null) {
            this.notificationManager.cancel(1);
            this.notificationManager.cancel(20);
        }

        this.notificationManager = null;
        // Still running means the service was not stopped on purpose, so CounterStepService is
        // told to bring the counting back.
        if (this.running) {
            sendBroadcast(new Intent(StringResolver.resolve("", "")).setPackage(StringResolver.resolve("", "")).setClass(this, CounterStepService.class));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Integer priority = 2;
        long[] vibration = ObjectEquality.vibrationPattern;
        Integer smallIcon = R.drawable.aa_ic_notification_icon;
        Integer defaults = 1;
        int result = super.onStartCommand(intent, flags, startId);
        if (!this.running) {
            CrashReporter.getInstance().log(this, StringResolver.resolve("", ""));
            return result;
        }
        boolean adFreeUI = StepUtils.widgetsFeatureFlag;
        // The periodic check skips the counter-enabled check below
        boolean checkCounter = true;
        if (intent != null) {
            String action = intent.getAction();
            CrashReporter.getInstance().log(this, StringResolver.resolve("", "") + action);
            // Step update by intent. widgetMode is the inverse of the optional extra and false
            // when it is absent. It decides the redraw: false always redraws and also posts the
            // counter notification; true redraws only on a change or after 500 ms and skips the
            // counter notification.
            if (intent.hasExtra(StringResolver.resolve("", "")) && intent.hasExtra(StringResolver.resolve("", ""))) {
                int extraSteps = intent.getIntExtra(StringResolver.resolve("", ""), 0);
                double extraYAccel = intent.getDoubleExtra(StringResolver.resolve("", ""), 0.0);
                Boolean widgetMode = Boolean.FALSE;
                if (intent.hasExtra(StringResolver.resolve("", ""))) {
                    widgetMode = !intent.getBooleanExtra(StringResolver.resolve("", ""), true);
                }
                if (extraSteps != this.currentSteps || extraYAccel != this.lastYAccel || SystemClock.elapsedRealtime() > this.lastUpdateTime + 500 || !widgetMode.booleanValue()) {
                    BaseListAdapter.refreshAll(this);
                    updateSteps(extraYAccel, extraSteps, widgetMode.booleanValue());
                }
            } else if (StringResolver.resolve("", "").equals(action)) {
                checkPeriodicNotify(false);
                checkCounter = false;
            } else if (StringResolver.resolve("", "").equals(action)) {
                int type = intent.getIntExtra(StringResolver.resolve("", ""), -1);
                int weight = intent.getIntExtra(StringResolver.resolve("", ""), -1);
                boolean isLossEvent = intent.getBooleanExtra(StringResolver.resolve("", ""), false);
                if (type >= 0 && weight >= 0) {
                    BaseListAdapter achievement = BaseListAdapter.get(type, this);
                    if (achievement != null) {
                        StringResolver.resolve("", "");
                        StringResolver.resolve("", "");
                        achievement.getLevel(achievement.currentLevel);
                        if (PermissionChecker.isGranted(this)) {
                            LocaleHelper.applyLocale(this, true);
                            String eventLabel;
                            if (achievement.getType() == 0) {
                                eventLabel = StringResolver.resolve("", "");
                            } else {
                                eventLabel = StringResolver.resolve("", "");
                            }
                            FeatureGate.isSdk29Variant(this);
                            if (!TextUtils.isEmpty(FeatureGate.cachedSdkVariant)) {
                                StringBuilder builder = CommonUtils3.newBuilder(eventLabel).append(StringResolver.resolve("", ""));
                                FeatureGate.isSdk29Variant(this);
                                eventLabel = builder.append(FeatureGate.cachedSdkVariant).toString();
                            }
                            CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""), eventLabel);

                            int level = achievement.getLevel(achievement.currentLevel);
                            String content = achievement.getDescription(this, achievement.currentLevel);
                            if (isLossEvent) {
                                level = achievement.getLevel(weight);
                                content = achievement.getDescription(this, weight);
                            }
                            // The request code is type + 102, so type 3 gives 105. Milestone
                            // achievements (type 5) with a valid ordinal use ordinal + 602
                            // instead, for example ordinal 2 gives 604, so each milestone keeps
                            // its own PendingIntent.
                            int requestCode = achievement.getType() + 102;
                            if (achievement.getType() == 5 && weight < Milestone.values().length && weight >= 0) {
                                Milestone event = Milestone.values()[weight];
                                Analytics5.INSTANCE.getClass();
                                event.getClass();
                                requestCode = event.ordinal() + 602;
                                level = achievement.getLevel(weight);
                            }
                            Intent intent2 = createNotificationIntent(false);
                            intent2.putExtra(StringResolver.resolve("", ""), 101);
                            intent2.putExtra(StringResolver.resolve("", ""), eventLabel);
                            intent2.putExtra(StringResolver.resolve("", ""), achievement.getType());
                            intent2.putExtra(StringResolver.resolve("", ""), weight);
                            intent2.putExtra(StringResolver.resolve("", ""), isLossEvent);
                            PendingIntent notificationIntentFromService = PendingIntent.getActivity(this, requestCode, intent2, 201326592);
                            String title = getString(2131887523);
                            ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, ObjectEquality.reminderChannel, CHANNEL_REMINDER, vibration);
                            BaseNotification achievementBuilder = new AchievementNotification(this, CHANNEL_REMINDER, level, getString(2131887123), content, requestCode, notificationIntentFromService);
                            NotificationOptions options = achievementBuilder.options;
                            options.smallIcon = smallIcon;
                            options.title = title;
                            options.defaults = defaults;
                            options.autoCancel = Boolean.TRUE;
                            options.priority = priority;
                            options.vibration = vibration;
                            options.contentIntent = notificationIntentFromService;
                            // In the alarm-channel mode the notification moves to a separate
                            // channel (API 26 or later) and its priority drops to -1.
                            if (AppHelper3.useAlarmChannel()) {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ObjectEquality.alarmChannel = ObjectEquality.ensureChannel(this, ObjectEquality.alarmChannel, StringResolver.resolve("", ""));
                                    options.channelId = StringResolver.resolve("", "");
                                }
                                options.priority = -1;
                            }
                            ensureNotificationManager();
                            achievementBuilder.show();
                        }
                    }
                }
            } else if (StringResolver.resolve("", "").equals(action)) {
                // Forced nearly-goal reminder with a fixed count of 180, which bypasses the
                // once-per-day check.
                showNearlyGoal(180, true);
            } else if (StringResolver.resolve("", "").equals(action)) {
                // Remaining steps to the goal, for example goal 8000 and steps 7500 gives 500;
                // nothing is shown at or past the goal.
                int remaining = StepUtils.getStepGoal(this) - StepUtils.steps;
                if (remaining > 0) {
                    showNearlyGoal(remaining, false);
                }
            } else if (StringResolver.resolve("", "").equals(action)) {
                showGoalReached();
            } else if (StringResolver.resolve("", "").equals(action)) {
                showNewRecord();
            } else if (StringResolver.resolve("", "").equals(action)) {
                checkPeriodicNotify(true);
            } else if (StringResolver.resolve("", "").equals(action)) {
                if (PermissionChecker.isGranted(this)) {
                    LocaleHelper.applyLocale(this, true);
                    if (stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUtils.isReminderEnabled(this)) {
                        // The stored value packs the period times 10 plus a last digit. If the
                        // stored period differs from the current one, the current period times 10
                        // is saved and the random-tip text is used. Otherwise a last digit of 1
                        // selects the fixed text: stored 31 in period 3 gives the fixed text, and
                        // period 4 saves 40.
                        int intValue = ((Number) StepUtils.getStore(this).get(this, StringResolver.resolve("", ""), 0)).intValue();
                        int notifyLastTime = intValue / 10;
                        Calendar instance = Calendar.getInstance();
                        instance.getClass();
                        int notifyPeriod;
                        if (notifyLastTime != stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUtils.periodOf(instance)) {
                            Calendar instance2 = Calendar.getInstance();
                            instance2.getClass();
                            stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUtils.savePeriod(stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUtils.periodOf(instance2) * 10, this);
                            notifyPeriod = 0;
                        } else if (intValue % 10 == 1) {
                            notifyPeriod = 1;
                        } else {
                            notifyPeriod = 0;
                        }
                        ensureNotificationManager();
                        NotificationManager notificationManager2 = this.notificationManager;
                        if (notificationManager2 != null) {
                            notificationManager2.cancel(100);
                        }
                        ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, ObjectEquality.reminderChannel, CHANNEL_REMINDER, vibration);
                        Intent intent3 = new Intent(this, SplashInActivity.class);
                        intent3.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                        intent3.setAction(StringResolver.resolve("", ""));
                        intent3.putExtra(StringResolver.resolve("", ""), true);
                        intent3.setPackage(StringResolver.resolve("", ""));
                        intent3.addFlags(268435456);
                        PendingIntent notificationIntentFromService2 = PendingIntent.getActivity(this, 7, intent3, 201326592);
                        String actionName3 = getString(2131887912);
                        WaterTips tips = WaterTips.INSTANCE;
                        int textRes;
                        // notifyPeriod 1 uses one fixed string; otherwise a tip resource id is
                        // drawn at random from the WaterTips list.
                        if (notifyPeriod != 0) {
                            tips.getClass();
                            textRes = 2131887567;
                        } else {
                            tips.getClass();
                            LazyValue tipTexts = WaterTips.tipTexts;
                            Object tip = ((ArrayList) tipTexts.getValue())
                                    .get(RandomProvider.DEFAULT.nextInt(((ArrayList) tipTexts.getValue()).size()));
                            tip.getClass();
                            textRes = ((Number) tip).intValue();
                        }
                        String actionName4 = getString(textRes);
                        String content = getString(2131886497);
                        String actionName5 = getString(2131886968);
                        BaseNotification friendReminderBuilder = new WaterNotification(this, CHANNEL_REMINDER, actionName3, actionName4, content, actionName5);
                        NotificationOptions options = friendReminderBuilder.options;
                        options.smallIcon = smallIcon;
                        options.title = actionName3;
                        options.text = actionName4;
                        options.autoCancel = Boolean.TRUE;
                        options.largeIcon = R.drawable.ic_water_notify;
                        options.contentIntent = notificationIntentFromService2;
                        options.priority = priority;
                        options.defaults = defaults;
                        options.vibration = vibration;
                        friendReminderBuilder.show();
                        String s2 = StringResolver.resolve("", "");
                        FeatureGate.isSdk29Variant(this);
                        if (!TextUtils.isEmpty(FeatureGate.cachedSdkVariant)) {
                            StringBuilder builder = CommonUtils3.newBuilder(s2).append(StringResolver.resolve("", ""));
                            FeatureGate.isSdk29Variant(this);
                            s2 = builder.append(FeatureGate.cachedSdkVariant).toString();
                        }
                        CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""), s2);
                    }
                }
            } else if (StringResolver.resolve("", "").equals(action) || StringResolver.resolve("", "").equals(action)) {
                if (PermissionChecker.isGranted(this)) {
                    LocaleHelper.applyLocale(this, true);
                    ensureNotificationManager();
                    NotificationManager notificationManager2 = this.notificationManager;
                    if (notificationManager2 != null) {
                        notificationManager2.cancel(8);
                    }
                    PendingIntent notificationIntentFromService3 = PendingIntent.getActivity(this, 10, createReminderIntent(this), 67108864);
                    ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, ObjectEquality.reminderChannel, CHANNEL_REMINDER, vibration);
                    NotificationBuilder reminderBuilder = new NotificationBuilder(this, CHANNEL_REMINDER);
                    Notification notification = reminderBuilder.notification;
                    notification.icon = R.drawable.aa_ic_notification_icon;
                    reminderBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(getString(2131887523));
                    reminderBuilder.contentText = NotificationBuilder.limitCharSequenceLength(getString(2131886624));
                    reminderBuilder.setFlag(16, true);
                    reminderBuilder.setDefaults(1);
                    reminderBuilder.priority = 2;
                    notification.vibrate = vibration;
                    reminderBuilder.contentIntent = notificationIntentFromService3;
                    notifySafely(8, reminderBuilder.build());
                }
            } else if (StringResolver.resolve("", "").equals(action) || StringResolver.resolve("", "").equals(action)) {
                if (PermissionChecker.isGranted(this)) {
                    LocaleHelper.applyLocale(this, true);
                    ensureNotificationManager();
                    NotificationManager notificationManager2 = this.notificationManager;
                    if (notificationManager2 != null) {
                        notificationManager2.cancel(8);
                    }
                    PendingIntent notificationIntentFromService4 = PendingIntent.getActivity(this, 10, createReminderIntent(this), 67108864);
                    ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, ObjectEquality.reminderChannel, CHANNEL_REMINDER, vibration);
                    NotificationBuilder reminderBuilder = new NotificationBuilder(this, CHANNEL_REMINDER);
                    Notification notification = reminderBuilder.notification;
                    notification.icon = R.drawable.aa_ic_notification_icon;
                    reminderBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(getString(2131887523));
                    reminderBuilder.contentText = NotificationBuilder.limitCharSequenceLength(getString(2131886623));
                    reminderBuilder.setFlag(16, true);
                    reminderBuilder.setDefaults(1);
                    reminderBuilder.priority = 2;
                    notification.vibrate = vibration;
                    reminderBuilder.contentIntent = notificationIntentFromService4;
                    notifySafely(8, reminderBuilder.build());
                }
            } else if (StringResolver.resolve("", "").equals(action)) {
                // Unless forced, the reminder shows at most once per day. The stored value is
                // masked to its low 28 bits and compared with today; on a new day, today is saved
                // with bit 0x10000000 set in one key and plain in another.
                boolean isForced = intent.getBooleanExtra(StringResolver.resolve("", ""), false);
                StringResolver.resolve("", "");
                boolean showReminder = true;
                if (!isForced) {
                    long valueA = (Long) StepUtils.getStore(this).get(this, StringResolver.resolve("", ""), 0L) & 0xfffffffL;
                    long today = ActivityHelper.today();
                    if (valueA == today) {
                        showReminder = false;
                    } else {
                        StepUtils.getStore(this).put(this, StringResolver.resolve("", ""), today | 0x10000000L, false);
                        StepUtils.getStore(this).put(this, StringResolver.resolve("", ""), today, false);
                    }
                }
                if (showReminder && PermissionChecker.isGranted(this)) {
                    LocaleHelper.applyLocale(this, true);
                    String event = StringResolver.resolve("", "");
                    FeatureGate.isSdk29Variant(this);
                    if (!TextUtils.isEmpty(FeatureGate.cachedSdkVariant)) {
                        StringBuilder builder = CommonUtils3.newBuilder(event).append(StringResolver.resolve("", ""));
                        FeatureGate.isSdk29Variant(this);
                        event = builder.append(FeatureGate.cachedSdkVariant).toString();
                    }
                    CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""), event);
                    Intent intent6 = createNotificationIntent(false);
                    intent6.putExtra(StringResolver.resolve("", ""), true);
                    intent6.putExtra(StringResolver.resolve("", ""), event);
                    PendingIntent notificationIntentFromService8 = PendingIntent.getActivity(this, 111, intent6, 201326592);
                    Integer[] reminderTexts = Analytics5.reminderTexts;
                    Analytics5.INSTANCE.getClass();
                    // Rotating text: an out-of-range stored index resets to 0, and the next index
                    // wraps around, so with 4 texts index 3 is shown and 0 is stored.
                    int textIndex = StepUtils.accessInt(0, this, null, StringResolver.resolve("", ""));
                    if (textIndex < 0 || textIndex >= reminderTexts.length) {
                        textIndex = 0;
                    }
                    String reminderText = getString(reminderTexts[textIndex].intValue(), String.valueOf(StepUtils.streakDays));
                    reminderText.getClass();
                    int nextIndex = (textIndex + 1) % reminderTexts.length;
                    String indexKey = StringResolver.resolve("", "");
                    StepUtils.accessInt(0, this, nextIndex, indexKey);
                    String title = getString(2131887523);
                    ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, ObjectEquality.reminderChannel, CHANNEL_REMINDER, vibration);
                    BaseNotification friendReminderBuilder3 = new StepReminderNotification(this, CHANNEL_REMINDER, getString(2131886397), reminderText, notificationIntentFromService8);
                    NotificationOptions options = friendReminderBuilder3.options;
                    options.smallIcon = smallIcon;
                    options.title = title;
                    options.defaults = defaults;
                    options.autoCancel = Boolean.TRUE;
                    options.priority = priority;
                    options.vibration = vibration;
                    options.contentIntent = notificationIntentFromService8;
                    ensureNotificationManager();
                    friendReminderBuilder3.show();
                    // The shown title and text are recorded for the reminder manager, and today is
                    // stored as the last shown date.
                    reminder.ReminderManager.Companion.setLastTexts(title, reminderText);
                    StepUtils.accessLong(this, StringResolver.resolve("", ""), ActivityHelper.today(), 0L);
                }
            } else if (StringResolver.resolve("", "").equals(action)) {
                intent.getBooleanExtra(StringResolver.resolve("", ""), false);
                if (PermissionChecker.isGranted(this)) {
                    // Heart-rate reminders need card type 4 present and enabled in the today-card
                    // config plus the stored setting; the notification uses id 10 and request code
                    // 12.
                    TodayCardConfig p = app.todaycard.TodayCardStore.getConfig(this);
                    Iterator<Integer> cardIterator = p.getConfigList().iterator();
                    boolean contain = false;
                    while (cardIterator.hasNext()) {
                        int cardType = ((Number) cardIterator.next()).intValue();
                        if (cardType == 4 && ObjectEquality.areEqual(p.getStatusMap().get(cardType), Boolean.TRUE)) {
                            contain = true;
                        }
                    }
                    if (contain && StepUtils.getBoolean(this, StringResolver.resolve("", ""), false)) {
                        LocaleHelper.applyLocale(this, true);
                        Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                        ensureNotificationManager();
                        NotificationManager notificationManager2 = this.notificationManager;
                        if (notificationManager2 != null) {
                            notificationManager2.cancel(10);
                        }
                        ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, ObjectEquality.reminderChannel, CHANNEL_REMINDER, vibration);
                        PendingIntent notificationIntentFromService6 = PendingIntent.getActivity(this, 12, createHeartRateIntent(this), 201326592);
                        String title = getString(2131887009);
                        String actionName = getString(2131887984, StringResolver.resolve("", ""));
                        BaseNotification friendReminderBuilder = new HeartRateNotification(this, CHANNEL_REMINDER, title, actionName);
                        NotificationOptions options = friendReminderBuilder.options;
                        options.smallIcon = smallIcon;
                        options.title = getString(2131887671);
                        options.text = getString(2131887654);
                        options.largeIcon = R.drawable.ic_notify_heat_rate;
                        options.autoCancel = Boolean.TRUE;
                        options.contentIntent = notificationIntentFromService6;
                        options.priority = priority;
                        options.defaults = defaults;
                        options.vibration = vibration;
                        friendReminderBuilder.show();
                        String actionName5 = StringResolver.resolve("", "");
                        String str5 = StringResolver.resolve("", "");
                        FeatureGate.isSdk29Variant(this);
                        CommonUtils4.logEventWithSuffix(this, actionName5, str5, FeatureGate.cachedSdkVariant);
                    }
                }
            } else if (StringResolver.resolve("", "").equals(action)) {
                intent.getBooleanExtra(StringResolver.resolve("", ""), false);
                if (PermissionChecker.isGranted(this)) {
                    // Same gate as the heart-rate branch, but for card type 5, with notification
                    // id 11 and request code 14.
                    TodayCardConfig p2 = app.todaycard.TodayCardStore.getConfig(this);
                    Iterator<Integer> cardIterator = p2.getConfigList().iterator();
                    boolean contain = false;
                    while (cardIterator.hasNext()) {
                        int cardType = ((Number) cardIterator.next()).intValue();
                        if (cardType == 5 && ObjectEquality.areEqual(p2.getStatusMap().get(cardType), Boolean.TRUE)) {
                            contain = true;
                        }
                    }
                    if (contain && StepUtils.getBoolean(this, StringResolver.resolve("", ""), false)) {
                        LocaleHelper.applyLocale(this, true);
                        ensureNotificationManager();
                        NotificationManager notificationManager2 = this.notificationManager;
                        if (notificationManager2 != null) {
                            notificationManager2.cancel(11);
                        }
                        ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, ObjectEquality.reminderChannel, CHANNEL_REMINDER, vibration);

                        PendingIntent notificationIntentFromService7 = PendingIntent.getActivity(this, 14, createBloodPressureIntent(this), 201326592);
                        String title = getString(2131887318);
                        String actionName = getString(2131887984, StringResolver.resolve("", ""));
                        BaseNotification friendReminderBuilder2 = new BloodPressureNotification(this, CHANNEL_REMINDER, title, actionName);
                        NotificationOptions options = friendReminderBuilder2.options;
                        options.smallIcon = smallIcon;
                        options.title = getString(2131887673);
                        options.text = getString(2131887655);
                        options.largeIcon = R.drawable.ic_notify_bp;
                        options.autoCancel = Boolean.TRUE;
                        options.contentIntent = notificationIntentFromService7;
                        options.priority = priority;
                        options.defaults = defaults;
                        options.vibration = vibration;
                        friendReminderBuilder2.show();
                        String actionName5 = StringResolver.resolve("", "");
                        String str6 = StringResolver.resolve("", "");
                        FeatureGate.isSdk29Variant(this);
                        CommonUtils4.logEventWithSuffix(this, actionName5, str6, FeatureGate.cachedSdkVariant);
                    }
                }
            }
        } else {
            CrashReporter.getInstance().log(this, StringResolver.resolve("", ""));
        }
        // After the daily periodic check the counter check is skipped; every other path stops the
        // service when the counter is disabled, clearing running so no restart is broadcast.
        if (checkCounter && !StepUtils.isCounterEnabled(this)) {
            this.running = false;
            stopSelf();
        }
        // Debounced broadcast, as in onReceive, only while the service is still running.
        if (this.running) {
            this.handler.removeMessages(302);
            this.handler.sendEmptyMessageDelayed(302, 1000L);
        }
        return result;
    }

    /**
     * Cancels nearly-goal id 12, then always sends the broadcast and onGoalReached, even when goal
     * notifications are off or the permission is missing; only the notification depends on those
     * checks.
     */
    public final void showGoalReached() {
        LocaleHelper.applyLocale(this, true);
        ensureNotificationManager();
        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            notificationManager2.cancel(12);
        }
        Intent intent = new Intent(StringResolver.resolve("", ""));
        intent.setPackage(StringResolver.resolve("", ""));
        IntentDispatcher.getInstance(this).send(intent);
        Analytics5.INSTANCE.getClass();
        AchievementNotifier.onGoalReached(this);
        // Read lazily here and refreshed by the settings broadcast in onReceive.
        if (this.goalNotifyEnabled == null) {
            this.goalNotifyEnabled = StepUtils.getBoolean(this, StringResolver.resolve("", ""), true);
        }
        if (this.goalNotifyEnabled.booleanValue()) {
            boolean adFreeUI2 = StepUtils.widgetsFeatureFlag;
            if (!PermissionChecker.isGranted(this)) {
                return;
            }
            String title = getString(2131887196);
            String text = getString(2131886690);
            // Request code 3 with record intent 102, so the splash screen gets the code without
            // the extra flag.
            PendingIntent goalIntent = PendingIntent.getActivity(this, 3, createRecordIntent(this, 102), 67108864);
            NotificationChannel reminderChannel = ObjectEquality.reminderChannel;
            long[] vibration = ObjectEquality.vibrationPattern;
            ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(this, reminderChannel, CHANNEL_REMINDER, vibration);
            BaseNotification goalNotification = new GoalReachedNotification(this, CHANNEL_REMINDER, text, title);
            Integer iconRes = R.drawable.aa_ic_notification_icon;
            NotificationOptions options = goalNotification.options;
            options.smallIcon = iconRes;
            options.title = title;
            options.autoCancel = Boolean.TRUE;
            String s = StringResolver.resolve("", "");
            String category = NotificationHelper2.CATEGORY;
            Bundle bundle = new Bundle();
            bundle.putString(StringResolver.resolve("", ""), s);
            options.extras = bundle;
            options.priority = 2;
            options.contentIntent = goalIntent;
            if (NotificationHelper2.getConfig().goalGroup) {
                options.group = StringResolver.resolve("", "");
            }
            options.defaults = 1;
            options.vibration = vibration;
            goalNotification.show();
            ActivityLifecycleTracker.notificationFlag = 1;
            String s1 = StringResolver.resolve("", "");
            String actionName = StringResolver.resolve("", "");
            FeatureGate.isSdk29Variant(this);
            CommonUtils4.logEventWithSuffix(this, s1, actionName, FeatureGate.cachedSdkVariant);
        }
    }

    /**
     * Core update path, called from handler message 201, from the settings broadcast and from step
     * intents. The order is hourly helpers, goal, record, nearly goal, widgets, stored daily
     * values, and finally the counter notification unless skipNotification is set.
     */
    public final void updateSteps(double yAccel, int steps, boolean skipNotification) {
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        FloatUtil.getInstance(this).getClass();
        double distance = FloatUtil.stepsToDistance(steps);
        NotificationScheduler.INSTANCE.getClass();

        boolean widgetEnabled = StepUtils.widgetsFeatureFlag;
        int lastSteps = NotificationScheduler.lastSteps;
        int todaySteps = StepUtils.steps;
        // The helpers run only when StepUtils.steps (the shared value, not the steps argument)
        // changed since the last pass, and only while an application context exists.
        if (lastSteps != todaySteps) {
            NotificationScheduler.lastSteps = todaySteps;
            HeartRateNotifier hourlyNotifier = NotificationScheduler.stepHelper;
            Handler hourlyHandler = hourlyNotifier.handler;
            Context context = MyApp.appContext;
            if (context != null) {
                boolean done;
                // Once the done flag is true it is cached and the stored flag is not read again.
                if (ObjectEquality.areEqual(hourlyNotifier.done, Boolean.TRUE)) {
                    done = true;
                } else {
                    done = StepUtils.getFlag(context, null, HeartRateNotifier.KEY_DONE, false);
                    hourlyNotifier.done = done;
                }
                if (!done) {
                    // A drop in steps, such as after a reset or a day change, cancels the pending
                    // hourly message.
                    if (StepUtils.steps < hourlyNotifier.lastSteps) {
                        hourlyHandler.removeMessages(1);
                    }
                    hourlyNotifier.lastSteps = StepUtils.steps;
                    long currentTimestamp = ActivityHelper.today();
                    List stepHistory = StepHistoryManager.getHistory();
                    stepHistory.getClass();
                    // Today's entry is searched from the end of the history; if none is found,
                    // hourly values count as zero.
                    ListIterator listIterator = stepHistory.listIterator(stepHistory.size());
                    StepInfo currentStepInfo = null;
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            break;
                        }
                        StepInfo prev = (StepInfo) listIterator.previous();
                        if (prev.mDate == currentTimestamp) {
                            currentStepInfo = prev;
                            break;
                        }
                    }

                    // A pending message is pushed back 60 s, so it fires only after steps stop
                    // changing for a minute.
                    if (hourlyHandler.hasMessages(1)) {
                        boolean isChinaLocale = StepUtils.widgetsFeatureFlag;
                        hourlyHandler.removeMessages(1);
                        hourlyHandler.sendEmptyMessageDelayed(1, 60000L);
                    } else {
                        HourInfo hourInfo = null;
                        int currentHour = ActivityHelper.hourOf(System.currentTimeMillis());
                        if (currentStepInfo != null) {
                            HashMap<Integer, HourInfo> hourMap = currentStepInfo.mHourMap;
                            hourInfo = hourMap != null ? hourMap.get(currentHour) : null;
                        }

                        int todayStepsInCurrentHour = hourInfo != null ? hourInfo.steps : 0;
                        double hourDistance = hourInfo != null ? hourInfo.distance : 0.0d;
                        boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
                        hourlyNotifier.pendingHour = -1;
                        // Acts only on a new hour or more steps in this hour. An hour distance of
                        // at least 1.0 records pendingHour and schedules message 1. Otherwise a
                        // day distance of at least 2.0 schedules it with pendingHour left at -1,
                        // for example 0.6 this hour with 2.3 today.
                        if (hourlyNotifier.lastHour != currentHour || hourlyNotifier.lastHourSteps < todayStepsInCurrentHour) {
                            hourlyNotifier.lastHour = currentHour;
                            hourlyNotifier.lastHourSteps = todayStepsInCurrentHour;
                            if (hourDistance >= 1.0d) {
                                hourlyNotifier.pendingHour = currentHour;
                                hourlyHandler.sendEmptyMessageDelayed(1, 60000L);
                            } else if (StepUtils.distance >= 2.0d) {
                                hourlyHandler.sendEmptyMessageDelayed(1, 60000L);
                            }
                        }
                    }
                }
            }

            // Same flow for the second helper, but with a 5-minute delay and two codes: 1 for the
            // hour-distance case and 2 for the day-distance case. Each postpones itself while
            // pending.
            DrinkWaterNotifier walkNotifier = NotificationScheduler.drinkHelper;
            Handler walkHandler = walkNotifier.handler;
            Context context2 = MyApp.appContext;
            if (context2 != null) {
                boolean done;
                if (ObjectEquality.areEqual(walkNotifier.firstReminderNotified, Boolean.TRUE)) {
                    done = true;
                } else {
                    done = StepUtils.getFlag(context2, null, DrinkWaterNotifier.stepReminderKey, false);
                    walkNotifier.firstReminderNotified = done;
                }
                if (!done) {
                    if (StepUtils.steps < walkNotifier.reminderIdOne) {
                        walkHandler.removeMessages(1);
                        walkHandler.removeMessages(2);
                    }
                    walkNotifier.reminderIdOne = StepUtils.steps;
                    long currentTimestamp = ActivityHelper.today();
                    List stepHistory = StepHistoryManager.getHistory();
                    stepHistory.getClass();
                    ListIterator listIterator = stepHistory.listIterator(stepHistory.size());
                    StepInfo currentStepInfo = null;
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            break;
                        }
                        StepInfo prev = (StepInfo) listIterator.previous();
                        if (prev.mDate == currentTimestamp) {
                            currentStepInfo = prev;
                            break;
                        }
                    }

                    if (walkHandler.hasMessages(1)) {
                        boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
                        walkHandler.removeMessages(1);
                        walkHandler.sendEmptyMessageDelayed(1, 300000L);
                    } else if (walkHandler.hasMessages(2)) {
                        boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
                        walkHandler.removeMessages(2);
                        walkHandler.sendEmptyMessageDelayed(2, 300000L);
                    } else {
                        HourInfo hourInfo = null;
                        int currentHour = ActivityHelper.hourOf(System.currentTimeMillis());
                        if (currentStepInfo != null) {
                            HashMap<Integer, HourInfo> hourMap = currentStepInfo.mHourMap;
                            hourInfo = hourMap != null ? hourMap.get(currentHour) : null;
                        }

                        int todayStepsInCurrentHour = hourInfo != null ? hourInfo.steps : 0;
                        double hourDistance = hourInfo != null ? hourInfo.distance : 0.0d;
                        boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
                        walkNotifier.stepIndex = -1;
                        if (walkNotifier.reminderIdTwo != currentHour || walkNotifier.reminderIdThree < todayStepsInCurrentHour) {
                            walkNotifier.reminderIdTwo = currentHour;
                            walkNotifier.reminderIdThree = todayStepsInCurrentHour;
                            if (hourDistance >= 1.0d) {
                                walkNotifier.stepIndex = currentHour;
                                walkHandler.sendEmptyMessageDelayed(1, 300000L);
                            } else if (StepUtils.distance >= 2.0d) {
                                walkHandler.sendEmptyMessageDelayed(2, 300000L);
                            }
                        }
                    }
                }
            }
        }

        // A positive result means the goal was just reached, so the goal notification is shown and
        // the first-reach milestone is checked.
        if (StepUtils.checkGoalReached(this, steps, StringResolver.resolve("", ""), true) > 0) {
            showGoalReached();
            StringResolver.resolve("", "");
            Boolean bool = Boolean.FALSE;
            Analytics5.INSTANCE.getClass();
            AchievementNotifier.checkUnlock(this, Milestone.FirstReachStep, bool);
        }

        boolean updateWidget;
        // A new record is logged, then showNewRecord runs; when it returns true, meaning it only
        // unlocked the milestone, the widget refresh below is skipped.
        if (StepUtils.checkNewRecord(steps, this, StringResolver.resolve("", ""))) {
            postLog(StringResolver.resolve("", "") + steps);
            updateWidget = !showNewRecord();
        } else {
            updateWidget = true;
        }
        if (this.reminderEnabled == null) {
            this.reminderEnabled = StepUtils.getBoolean(this, StringResolver.resolve("", ""), true);
        }
        Integer remainSteps = null;
        // The nearly-goal remaining count is computed only while reminders are enabled; a null or
        // non-positive result shows nothing.
        if (this.reminderEnabled.booleanValue()) {
            remainSteps = StepUtils.getNearlyGoalRemaining(this, steps, 0);
        }
        if (remainSteps != null && remainSteps.intValue() > 0) {
            showNearlyGoal(remainSteps.intValue(), false);
        }
        if (updateWidget) {
            Preloader.ensureLoaded();
            stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil.refreshWidgets(this);
        }
        this.currentSteps = steps;
        this.lastYAccel = yAccel;
        // Seconds since boot. A value below the stored one means a reboot happened, which, like a
        // gap of over 300 s, lets the daily values be rewritten.
        int currentSeconds = (int) (SystemClock.elapsedRealtime() / 1000);
        int lastStoredSeconds = StepUtils.accessInt(0, this, null, StringResolver.resolve("", ""));
        // Stored values are refreshed at most once every 300 seconds
        if (currentSeconds < lastStoredSeconds || currentSeconds > lastStoredSeconds + 300) {
            int todayKey = (int) ActivityHelper.today();
            int dayKey0 = StepUtils.accessInt(0, this, null, StringResolver.resolve("", ""));
            int dayKey1 = StepUtils.accessInt(0, this, null, StringResolver.resolve("", ""));
            int dayKey2 = StepUtils.accessInt(0, this, null, StringResolver.resolve("", ""));
            boolean needsReset = false;
            // When today is later than stored day key 0 and that key is later than key 2, keys 0
            // and 1 are copied into two other keys and their local copies zeroed, which forces
            // today to be written just below.
            if (todayKey > dayKey0 && dayKey0 > dayKey2) {
                StepUtils.accessInt(0, this, dayKey0, StringResolver.resolve("", ""));
                StepUtils.accessInt(0, this, dayKey1, StringResolver.resolve("", ""));
                needsReset = true;
                dayKey0 = 0;
                dayKey1 = 0;
            }
            // Today and the step count are written when steps exceed the stored value or the day
            // changed; the seconds stamp is refreshed only when something was written.
            if (this.currentSteps > dayKey1 || todayKey != dayKey0) {
                StepUtils.accessInt(0, this, todayKey, StringResolver.resolve("", ""));
                StepUtils.accessInt(0, this, this.currentSteps, StringResolver.resolve("", ""));
                needsReset = true;
            }
            if (needsReset) {
                StepUtils.accessInt(0, this, currentSeconds, StringResolver.resolve("", ""));
            }
        }
        // With the notification setting off, both counter notifications are cancelled and nothing
        // is drawn.
        if (!((Boolean) StepUtils.getStore(this).get(this, "key_notification", Boolean.TRUE)).booleanValue()) {
            if (this.notificationManager != null) {
                this.notificationManager.cancel(1);
                this.notificationManager.cancel(20);
                return;
            }
            return;
        }
        if (!skipNotification) {
            ensureNotificationManager();
            // On API 26 or later the step channel is ensured, and the alert channel is created
            // once as low importance with no sound, no vibration and no badge.
            if (Build.VERSION.SDK_INT >= 26) {
                this.stepChannel = ObjectEquality.ensureChannel(this, this.stepChannel, CHANNEL_STEP);
                if (this.notificationManager == null) {
                    this.notificationManager = (NotificationManager) getApplicationContext().getSystemService(StringResolver.resolve("", ""));
                }
                if (this.alertChannel == null && this.notificationManager != null) {
                    String alarmChannelReadable = getString(2131887585) + StringResolver.resolve("", "");
                    this.alertChannel = NotificationHelper.createLowChannel(CHANNEL_ALERT, alarmChannelReadable);
                    NotificationHelper.setLockscreenPublic(this.alertChannel);
                    this.alertChannel.setSound(null, null);
                    this.alertChannel.enableVibration(false);
                    this.alertChannel.setShowBadge(false);
                    this.notificationManager.createNotificationChannel(this.alertChannel);
                }
            }
            CrashConstants crashConstants = CrashConstants.INSTANCE;
            boolean forceUpdate = this.forceRefresh;
            crashConstants.getClass();
            CrashConstants.forceUpdate = forceUpdate;
            // The counter notification is redrawn when forced, when due, or when the last activity is over 60s old
            if (this.forceRefresh || NotificationHelper2.shouldRefresh(1, this) || Math.abs(System.currentTimeMillis() - MyApp.lastActiveTime) > 60000L) {
                boolean paused = StepUtils.isCounterPaused(this);
                StepCounterNotify manager = StepCounterNotify.instance;
                final int dailyStepGoal = StepUtils.getStepGoal(this);

                // Both PendingIntents are built once (request codes 1 and 2) and reused on every
                // redraw.
                if (this.contentIntent == null) {
                    this.contentIntent = PendingIntent.getActivity(this, 1, createNotificationIntent(true), 67108864);
                }
                PendingIntent contentIntent2 = this.contentIntent;
                if (this.counterPendingIntent == null) {
                    this.counterPendingIntent = PendingIntent.getActivity(this, 2, createCounterIntent(this), 67108864);
                }
                PendingIntent counterIntent = this.counterPendingIntent;
                manager.getClass();
                // Draws the counter notification from the steps, goal, yAccel and distance passed
                // in, with the paused state and both tap targets.
                StepCounterNotify.sendNotification(this, steps, dailyStepGoal, yAccel, distance, contentIntent2, counterIntent, paused);
            }
        }
    }
}
