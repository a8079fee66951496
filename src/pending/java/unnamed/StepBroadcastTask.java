/*
 * Carries a broadcast's context and intent to a later run(); the constructor's parameter order
 * fixes kind. With kind 0, onReceive handles the broadcast in three stages. First it reacts to
 * system and app actions such as boot, time zone, unlock, date or time set, and the reminder-later
 * and internal date or time broadcasts. Then, for alarm-job broadcasts, it switches on the "type"
 * extra to run a task and usually cancels that type's pending alarm or job. Last, it starts the
 * counter service when keep-alive still holds and re-arms the alarm or job if a case asked for it.
 * State is shared through static fields on PedometerStepReceiver, StepUtils, MainActivity and
 * others.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseLongArray;

import com.inmobi.media.Vl;

import java.util.Calendar;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;
import stepcounter.pedometer.stepstracker.service.NotificationScheduler;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.service.RecallNotificationHelper;
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

public final class StepBroadcastTask implements Runnable {

    /**
     * 0 for the (Context, Intent) constructor and 1 for the (Intent, Context) constructor; nothing
     * else sets it.
     */
    public final int kind;
    public final Context context;
    public final Intent intent;

    public StepBroadcastTask(Context context, Intent intent) {
        this.kind = 0;
        this.context = context;
        this.intent = intent;
    }

    /**
     * Same parameter types as the other constructor in swapped order, so only the argument order
     * selects kind 1.
     */
    public StepBroadcastTask(Intent intent, Context context) {
        this.kind = 1;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.onReceive(context, intent);
                break;
            default:
                Vl.a(intent, context);
                break;
        }
    }

    private void onReceive(Context context, Intent intent) {
        // Shared static map from alarm type to the elapsedRealtime at which that type was last
        // handled. It is used to drop repeats that arrive within 1000 ms.
        SparseLongArray lastEventTime = PedometerStepReceiver.eventTimes;

        String action = intent.getAction();
        // A null action becomes "", so it matches none of the branches below and is logged with an
        // empty suffix.
        if (action == null) action = "";

        // Alarm-job broadcasts are not logged here; they are logged later together with their
        // type.
        if (!("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_ALARM_JOB".equals(action))) {
            CrashReporter.getInstance().log(context, "PedometerReceiver ".concat(action));
        }

        // Read once, then some branches below clear it so that the service is not started at the
        // end.
        boolean keepAlive = StepUtils.shouldKeepAlive(context);
        boolean isBoot = "android.intent.action.BOOT_COMPLETED".equals(action) || "android.intent.action.LOCKED_BOOT_COMPLETED".equals(action);

        // Only above API 34, and only on a boot while startupState is still negative, keep-alive
        // is on and the service is not running.
        if (Build.VERSION.SDK_INT > 34 && MainActivity.startupState < 0 && isBoot && keepAlive && !StepUtils.isServiceRunning(context)) {
            MainActivity.startupState = 1;
        }

        boolean isTimeZoneChange = "android.intent.action.TIMEZONE_CHANGED".equals(action);
        if (isTimeZoneChange) {
            BackupLock.instance.getClass();
            String message = StringResolver.resolve("", "");
            String tag = StringResolver.resolve("", "");
            Log.i(tag, message);

            // Calendar.getInstance picks up the new default time zone, so BackupLock.calendar is
            // replaced with a calendar in that zone.
            Calendar calendar = Calendar.getInstance();
            BackupLock.calendar = calendar;

            WidgetsUtil.sendWaterWidgetData(context, true);
        }

        if (isBoot || isTimeZoneChange) {
            Context appContext = context.getApplicationContext();
            // Both boot and time-zone change start DispatchRunnable3 with kind 5 on a new thread,
            // bound to the application context.
            new Thread(new DispatchRunnable3(appContext, 5)).start();
            if (keepAlive) {
                StepUtils.refreshDailyStatus(context);
            }
            // A locked boot marks the user as locked, a full boot initializes StartupHelper and
            // marks the user unlocked, and a time-zone change leaves the flag unchanged.
            if ("android.intent.action.LOCKED_BOOT_COMPLETED".equals(action)) {
                StepUtils.userUnlocked = false;
            } else if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
                StartupHelper.INSTANCE.getClass();
                Context appContext2 = context.getApplicationContext();
                StartupHelper.init(appContext2);
                StepUtils.userUnlocked = true;
            }
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            StepUtils.userUnlocked = true;
            StartupHelper.INSTANCE.getClass();
            Context appContext3 = context.getApplicationContext();
            StartupHelper.init(appContext3);
            // Widget water data is resent only while either cached widget value still holds the
            // -1.0 marker.
            if (-1.0 == BaseWidgetProvider.cachedWaterIntake || -1.0 == BaseWidgetProvider.cachedWaterGoal) {
                WidgetsUtil.sendWaterWidgetData(context, true);
            }
        } else if ("android.intent.action.DATE_CHANGED".equals(action) || "android.intent.action.TIME_SET".equals(action)) {
            if ("android.intent.action.TIME_SET".equals(action)) {
                // Re-sent as the app's own TIME_CHANGED action, limited to its package, which is
                // the action the last branch of this chain handles.
                context.sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_TIME_CHANGED").setPackage("stepcounter.pedometer.stepstracker"));
            }
            // DATE_CHANGED always counts as a new day. TIME_SET counts only when lastUpdateTime
            // has been set (is not -1) and differs from today's value.
            boolean dateChanged = "android.intent.action.DATE_CHANGED".equals(action) || ("android.intent.action.TIME_SET".equals(action) && StepUtils.lastUpdateTime != -1 && StepUtils.lastUpdateTime != ActivityHelper.getToday());

            if (dateChanged) {
                long nextMidnight = ActivityHelper.getNextMidnight();
                // Delay until the next midnight; for example, if midnight is 3,600,000 ms away,
                // the type-10 alarm fires in one hour.
                long ms = nextMidnight - System.currentTimeMillis();
                context.sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_DATE_CHANGED").setPackage("stepcounter.pedometer.stepstracker"));
                if (keepAlive) {
                    StepUtils.refreshDailyStatus(context);
                }
                StepUtils.refreshNotifications(context);
                // The pending type-10 alarm or job is cancelled first and re-armed only when
                // keep-alive is on.
                ScheduleUtils.cancelAlarmAndJob(10, context);
                if (keepAlive) {
                    ScheduleUtils.scheduleAlarm(10, ms, context);
                }

                long lastDate = PedometerStepReceiver.lastDateCheckTime;
                // Widgets refresh and the stamp moves only when an earlier stamp exists and falls
                // on another day. Otherwise keepAlive is cleared, so this broadcast does not start
                // the service.
                if (0 != lastDate && !ActivityHelper.isSameDay(lastDate, System.currentTimeMillis())) {
                    WidgetsUtil.notifyRefreshWidgets(context);
                    PedometerStepReceiver.lastDateCheckTime = System.currentTimeMillis();
                } else {
                    keepAlive = false;
                }
            }
        } else if ("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_NOTIFICATION_HR_LATER".equals(action)) {
            FeatureGate.isSdk29Variant(context);
            CommonUtils4.logEventWithSuffix(context, "track_notify", "hr_notify_later", FeatureGate.sdkVariant);
            BpHrCardUtils.cancelHrNotification(context);
            ScheduleUtils.cancelAlarmAndJob(35, context);
            // The heart-rate reminder is pushed 600,000 ms (ten minutes) out by cancelling type 35
            // and arming it again.
            ScheduleUtils.scheduleAlarm(35, 600000L, context);
        } else if ("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_NOTIFICATION_BP_LATER".equals(action)) {
            FeatureGate.isSdk29Variant(context);
            CommonUtils4.logEventWithSuffix(context, "track_notify", "bp_notify_later", FeatureGate.sdkVariant);
            BpHrCardUtils.cancelBpNotification(context);
            ScheduleUtils.cancelAlarmAndJob(37, context);
            // The same snooze as above, for the blood-pressure reminder under type 37.
            ScheduleUtils.scheduleAlarm(37, 600000L, context);
        } else if ("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_DATE_CHANGED".equals(action)) {
            long elapsed = SystemClock.elapsedRealtime() - PedometerStepReceiver.lastDateChangedRealtime;
            // Refreshes only if at least 5000 ms have passed since the last of these broadcasts,
            // and the stamp updates either way. Example: broadcasts at 10,000 ms and 12,000 ms
            // give 2,000 ms for the second one, so only the first refreshes.
            if (1000 * 5 <= elapsed) {
                ScheduleUtils.scheduleRefresh(context);
            }
            PedometerStepReceiver.lastDateChangedRealtime = SystemClock.elapsedRealtime();
        } else if ("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_TIME_CHANGED".equals(action)) {
            Analytics5.achievementNotifier.getClass();
            AchievementNotifier.scheduleDailyReminder(context);
        }

        // These defaults apply to every non-alarm action: no restart is scheduled, and a service
        // start uses the "fromReceiver" reason.
        int type = 0;
        long delay = 0L;
        boolean isJob = false;
        boolean restartNeeded = false;
        String startReason = "fromReceiver";

        if ("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_ALARM_JOB".equals(action)) {
            // A missing extra gives type 0, which falls to the default case and still cancels type
            // 0.
            type = intent.getIntExtra("type", 0);
            String shortName = String.valueOf(type);
            // For type 11 only, the foreground flag and last init date are added to the log text.
            shortName = (type == 11)
                ? Utils.concatBuilder(shortName, " isInActivity=").append(ActivityLifecycleTracker.appForegrounded).append("  lastInitDate=").append(Link.lastInitDate).toString()
                : shortName;

            CrashReporter.getInstance().log(context, SqlBuilder.format("PedometerReceiver ", action, " type = ", shortName));

            // the pending alarm/job of this type is cancelled unless a case clears this
            boolean doCancel = true;
            boolean scheduleRefresh = false;

            switch (type) {
                case 10:
                    // Type 10 computes the delay to the next midnight, broadcasts the date change,
                    // refreshes the widgets and re-arms itself for that midnight when keep-alive
                    // is on.
                    long nextMidnight2 = ActivityHelper.getNextMidnight();
                    delay = nextMidnight2 - System.currentTimeMillis();
                    context.sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_DATE_CHANGED").setPackage("stepcounter.pedometer.stepstracker"));
                    if (!keepAlive) {
                        StepUtils.refreshDailyStatus(context);
                    }
                    WidgetsUtil.notifyRefreshWidgets(context);
                    restartNeeded = keepAlive;
                    break;

                case 11:
                    // Resolved from configuration once, defaulting to 1,800,000 ms (thirty
                    // minutes), then cached in a static field for later broadcasts.
                    if (StepUtils.aliveCheckInterval == null) {
                        StepUtils.aliveCheckInterval = FeatureGate.resolveNumber(context, "key_alive_check_interval", 1800000).intValue();
                    }
                    delay = StepUtils.aliveCheckInterval.intValue();
                    startReason = "bundle_value_alive_alarm";
                    restartNeeded = keepAlive;
                    break;

                case 12:
                    if (StepUtils.freqAliveCheckInterval == null) {
                        // Defaults to 420,000 ms (seven minutes); this is the only type that
                        // re-arms as a job instead of an alarm.
                        StepUtils.freqAliveCheckInterval = FeatureGate.resolveNumber(context, "key_freq_alive_check_interval", 420000).intValue();
                    }
                    delay = StepUtils.freqAliveCheckInterval.intValue();
                    isJob = true;
                    startReason = "bundle_value_alive_alarm_freq";
                    restartNeeded = keepAlive;
                    break;

                case 15:
                    if (!StepUtils.isProfilePending(context)) {
                        Intent serviceIntent = new Intent(context, NotificationStepService.class).setPackage("stepcounter.pedometer.stepstracker");
                        serviceIntent.setAction("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_REMINDER");
                        serviceIntent.setFlags(32);
                        // startService can throw, for example IllegalStateException when a
                        // background start is not allowed, so the failure is logged and the
                        // broadcast continues.
                        try {
                            context.startService(serviceIntent);
                        } catch (Exception error) {
                            CloseableUtils.logError(context, "showReminder", error);
                        }
                    }
                    break;

                case 16:
                    scheduleRefresh = true;
                    break;

                case 29:
                    CloseableUtils.logEvent(context, "FixForeService_received", Build.FINGERPRINT);
                    // Below API 29 no activity-recognition check is made; from API 29 on, the
                    // service starts only when the check returns 0.
                    if (Build.VERSION.SDK_INT < 29 || PermissionUtils.checkPermission(context, "android.permission.ACTIVITY_RECOGNITION") == 0) {
                        StepUtils.startCounterService(context, "fromReceiver", StepUtils.isUserUnlocked(context));
                    }
                    break;

                case 30:
                    // The next drink reminder is scheduled before this one is shown, and the
                    // pending type-30 entry is kept.
                    ScheduleUtils.scheduleDrinkReminder(context);
                    StepUtils.showReminderNotification(context, "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_DRINK_WATER_NOTIFICATION", false);
                    doCancel = false;
                    break;

                case 31:
                    StepSensorStarter.start(context);
                    Analytics5.achievementNotifier.getClass();
                    AchievementNotifier.cancelReminderNotification(context);
                    break;

                case 32:
                    // Both early returns leave onReceive completely, skipping cancellation, the
                    // service start and any rescheduling; the second one also sets comboPending.
                    if (ActivityHelper.getHourOfDay(System.currentTimeMillis()) < 18) return;
                    if (ActivityHelper.getToday() != StepUtils.comboCheckDay) {
                        Analytics5.comboPending = true;
                        return;
                    }
                    final long elapsed2 = SystemClock.elapsedRealtime() - lastEventTime.get(type, 0L);
                    // A repeat within 1000 ms does nothing except re-arm when keep-alive is on.
                    // Otherwise type 32 is cancelled, the reminder is cleared and the combo-danger
                    // broadcast is sent.
                    if (1000 < elapsed2) {
                        ScheduleUtils.cancelAlarmAndJob(32, context);
                        Analytics5.achievementNotifier.getClass();
                        AchievementNotifier.cancelReminderNotification(context);
                        Analytics5.achievementNotifier.getClass();
                        if (StepUtils.comboDays <= 1) {
                            StringResolver.resolve("", "");
                        } else if (StepUtils.steps >= StepUtils.getGoal(context)) {
                            StringResolver.resolve("", "");
                        } else {
                            // A notification is shown only when comboDays is above 1 and steps are
                            // below the goal.
                            StepUtils.showReminderNotification(context, StringResolver.resolve("", ""), false);
                        }
                        IntentDispatcher.forContext(context).dispatch(new Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BROADCAST_COMBO_DANGER"));
                        scheduleRefresh = true;
                    } else {
                        restartNeeded = keepAlive;
                    }
                    lastEventTime.put(type, SystemClock.elapsedRealtime());
                    break;

                case 34:
                case 35:
                    // Heart-rate types 34 and 35 each keep their own 1000 ms debounce entry, and
                    // the map is stamped whether or not a notification is shown.
                    final long elapsed3 = SystemClock.elapsedRealtime() - lastEventTime.get(type, 0L);
                    if (1000 < elapsed3) {
                        StepUtils.showReminderNotification(context, "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_HR_NOTIFICATION", false);
                    }
                    lastEventTime.put(type, SystemClock.elapsedRealtime());
                    break;

                case 36:
                case 37:
                    // The same per-type debounce as above, for blood-pressure types 36 and 37.
                    final long elapsed4 = SystemClock.elapsedRealtime() - lastEventTime.get(type, 0L);
                    if (1000 < elapsed4) {
                        StepUtils.showReminderNotification(context, "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_BP_NOTIFICATION", false);
                    }
                    lastEventTime.put(type, SystemClock.elapsedRealtime());
                    break;

                case 38:
                case 39:
                case 40:
                    NotificationScheduler.INSTANCE.getClass();
                    // Types 38 to 40 are passed unchanged to NotificationScheduler, which receives
                    // the type.
                    NotificationScheduler.dispatch(type, context);
                    break;

                case 41:
                    RecallNotificationHelper.INSTANCE.getClass();
                    Lazy2 lazy = RecallNotificationHelper.scheduler;
                    // When message 2 is pending, every pending message and callback on the handler
                    // is dropped before the recall notification is shown.
                    if (((CountdownHandler) lazy.getValue()).hasMessages(2)) {
                        ((CountdownHandler) lazy.getValue()).removeCallbacksAndMessages(null);
                    }
                    ScheduleUtils.cancelAlarmAndJob(41, context);
                    RecallNotificationHelper.showRecallNotification(context, false);
                    break;

                case 42:
                    CrashConstants.INSTANCE.getClass();
                    CrashConstants.clearCrashState(context);
                    // This reason is used only if keep-alive holds when the service starts at the
                    // end.
                    startReason = "RC_RESTART_COUNTER";
                    break;

                case 43:
                    context.sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SAMSUNG_16_SYSTEM_NOTIFY_STYLE_END").setPackage("stepcounter.pedometer.stepstracker"));
                    // Type 43 sends its end broadcast and clears keepAlive, so the service is not
                    // started, though type 43 is still cancelled.
                    keepAlive = false;
                    break;

                default:
                    break;
            }

            // Only alarm-job broadcasts reach this block; every type except 30 is cancelled here.
            if (doCancel) {
                ScheduleUtils.cancelAlarmAndJob(type, context);
            }
            if (scheduleRefresh) {
                ScheduleUtils.scheduleRefresh(context);
            }
        }

        // Runs for every action that got this far, using the startReason set by the switch or the
        // "fromReceiver" default.
        if (keepAlive) {
            StepUtils.startCounterService(context, startReason, StepUtils.isUserUnlocked(context));
        } else {
            boolean isBootAction = "android.intent.action.BOOT_COMPLETED".equals(action) || "android.intent.action.LOCKED_BOOT_COMPLETED".equals(action);
            // The stored start date is reset to 0 only on a boot with keep-alive off at API 34 or
            // lower.
            if (isBootAction && Build.VERSION.SDK_INT <= 34) {
                StepUtils.getStore(context).putLong(context, "key_last_start_date", 0L, false);
            }
        }

        // Only types 10, 11, 12 and a repeated type 32 request a re-arm; type 12 uses a job and
        // the others use an alarm.
        if (restartNeeded) {
            if (isJob) {
                ScheduleUtils.scheduleJob(type, delay, context);
            } else {
                ScheduleUtils.scheduleAlarm(type, delay, context);
            }
        }
    }
}
