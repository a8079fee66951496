/*
 * Turns system and in-app broadcasts into step-counter work: boot, timezone, unlock and
 * date-change actions, heart-rate and blood-pressure "later" notification actions, and scheduled
 * alarm or job callbacks that carry an integer "type" extra. processEvent first runs a branch
 * chosen by the action. For the alarm action, a switch then sets local flags: whether to cancel,
 * refresh or reschedule, the interval, alarm-versus-job, and the start-source label. The method
 * ends by starting the step service while shouldAlive still holds, then rescheduling. Static
 * fields carry state between broadcasts in the same process.
 */
package stepcounter.pedometer.stepstracker.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseLongArray;

import androidx.core.content.ContextCompat;

import app.startup2.StringDecoder;
import app.data.DateUtils;
import app.drinkwater.NotificationHelper;
import reminder.ReminderManager;
import support.Analytics;
import app.support.AnalyticsLogger;
import support.AppSettings;
import app.support.BpHrUtils;
import support.ErrorReporter;
import app.support.Logger;
import app.support.ReminderUtils;

import stepcounter.pedometer.stepstracker.ActivityLifecycleTracker;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.achievements.AchievementsKt;
import stepcounter.pedometer.stepstracker.provider.PedometerAppWidget;
import stepcounter.pedometer.stepstracker.service.RecallNotificationHelper;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;
import unnamed.CrashConstants;

public class PedometerStepReceiver extends BroadcastReceiver {
    /**
     * Starts true, goes false on a locked boot and back to true on ACTION_USER_PRESENT; every
     * start of the step service here passes it along.
     */
    public static boolean userPresent = true;
    /**
     * Wall-clock millis of the last day rollover seen by the DATE_CHANGED branch; while it is 0
     * that branch clears shouldAlive and neither refreshes widgets nor updates it.
     */
    public static long lastDayCheck = 0;
    public static boolean refreshOnStart;
    /**
     * Elapsed-realtime of the last HR or BP alarm, keyed by alarm type 34 to 37, used to drop
     * repeats that arrive within 1000 ms.
     */
    private static final SparseLongArray lastNotifyTimes = new SparseLongArray();
    /**
     * Elapsed-realtime of the last internal date-changed broadcast, for its 5000 ms debounce.
     */
    private static long lastDateBroadcastTime = 0;

    public PedometerStepReceiver() {
    }

    /**
     * Runs on the caller's thread; the only work moved off it is the reminder refresh in the
     * boot/timezone branch.
     */
    public static void processEvent(final Context ctx, Intent intent) {
        String action = intent.getAction();
        if (null == action) {
            // A null action becomes "" so the action.equals checks below cannot throw.
            action = "";
        }
        if (AppSettings.isLogEnabled()) {
            Logger.getInstance().debug("pedometerReceiver", "processEvent action : " + action);
        }
        ErrorReporter.getInstance().logMessage(ctx, "PedometerReceiver " + action);
        // Later branches may clear this, which keeps the step service from starting at the end.
        boolean shouldAlive = AppSettings.shouldAlive(ctx);

        boolean bootAction = false;
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            bootAction = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action)) {
            bootAction = true;
        }
        // On API levels above 34, a boot where the counter should run but its service is not
        // running sets dialogState to 1, but only when no state is set yet (negative), so an
        // existing dialog state is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                MainActivity.dialogState < 0 && bootAction && shouldAlive &&
                !AppSettings.isCounterServiceRunning(ctx)) {
            MainActivity.dialogState = 1;
        }
        if (bootAction ||
                Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {

            if (AppSettings.isLogEnabled()) {
                Logger.getInstance().debug("pedometerReceiver", "from action " + action + "  " + ActivityLifecycleTracker.startedCount);
            }
            // The thread keeps running after processEvent returns, so it is given the application
            // context rather than the receiver's.
            final Context appContext = ctx.getApplicationContext();
            // Reminders are refreshed and date-change handling runs on a separate thread;
            // loadTodayData below does not wait for it, so the two can run in either order.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (AppSettings.isLogEnabled()) {
                        Logger.getInstance().debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + SystemClock.elapsedRealtime());
                    }
                    ReminderUtils.refreshAll(appContext);
                    ReminderUtils.onDateChanged(appContext);
                    if (AppSettings.isLogEnabled()) {
                        Logger.getInstance().debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + SystemClock.elapsedRealtime());
                    }

                }
            });
            thread.start();
            if (shouldAlive) {
                AppSettings.loadTodayData(ctx);
            }
            if (AppSettings.isLogEnabled()) {
                Logger.getInstance().debug("pedometerReceiver", "end action");
            }

            // LOCKED_BOOT_COMPLETED arrives before the user unlocks, so the user counts as absent
            // until ACTION_USER_PRESENT.
            if (Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action)) {
                userPresent = false;
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            userPresent = true;
            // -1 in either cached widget value means the water data was never loaded, so it is
            // loaded on unlock.
            if (-1 == PedometerAppWidget.cachedWaterIntake || -1 == PedometerAppWidget.cachedWaterGoal) {
                WidgetsUtil.processWaterWidgetData(ctx, true);
            }
        } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            if (AppSettings.isLogEnabled()) {
                Logger.getInstance().debug("pedometerReceiver", "ACTION_DATE_CHANGED ");
            }
            final long tomorrowTimeInMillis = DateUtils.tomorrowStartMillis();
            // Milliseconds left until the next day starts; at 23:00 this is 3,600,000.
            long newInterval = tomorrowTimeInMillis - System.currentTimeMillis();
            Intent broadcastIntent = new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_DATE_CHANGED");
            // setPackage limits delivery of the app's own date-changed broadcast to this package.
            broadcastIntent.setPackage("stepcounter.pedometer.stepstracker");
            ctx.sendBroadcast(broadcastIntent);
            if (shouldAlive) {
                AppSettings.loadTodayData(ctx);
            }
            AppSettings.cancelAchievementNotifications(ctx);
            ReminderUtils.cancelAlarmAndJob(ctx, 10);
            if (shouldAlive) {
                ReminderUtils.setAlarm(ctx, 0, newInterval);
            }

            // shouldAlive stays true only when a previous check exists and lies on another day;
            // that case also refreshes widgets and moves lastDayCheck to now.
            if (0 != lastDayCheck) {
                boolean inSameDay = DateUtils.isSameDay(lastDayCheck, System.currentTimeMillis());
                if (inSameDay) {
                    shouldAlive = false;
                } else {
                    if (AppSettings.isLogEnabled()) {
                        Logger.getInstance().debug("pedometerReceiver", "ACTION_DATE_CHANGED !inSameDay");
                    }
                    WidgetsUtil.INSTANCE.refreshWidgetsSafely(ctx);
                    lastDayCheck = System.currentTimeMillis();
                }
            } else {
                shouldAlive = false;
            }

        } else if (action.equals("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_NOTIFICATION_HR_LATER")) {
            Analytics.logEvent(ctx, "track_notify", "hr_notify_later");
            BpHrUtils.cancelHrNotification(ctx);
            BpHrUtils.startHrRecheck(ctx);
        } else if (action.equals("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_NOTIFICATION_BP_LATER")) {
            Analytics.logEvent(ctx, "track_notify", "bp_notify_later");
            BpHrUtils.cancelBpNotification(ctx);
            BpHrUtils.startBpRecheck(ctx);
        } else if (action.equals("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_DATE_CHANGED")) {
            // The reminder refresh runs only if at least 5000 ms passed since the previous date
            // broadcast. The timestamp is updated every time, so broadcasts every 3 s keep
            // suppressing the refresh.
            long duration = SystemClock.elapsedRealtime() - lastDateBroadcastTime;
            if (duration >= 5000) {
                if (AppSettings.isLogEnabled()) {
                    Log.d("pedometerReceiver", "processEvent: \u6536\u5230\u65e5\u671f\u53d8\u5316\u4e86\uff0c\u91cd\u8bbe\u63d0\u9192");
                }
                ReminderUtils.refreshAll(ctx);
            }
            lastDateBroadcastTime = SystemClock.elapsedRealtime();

        }
        if (AppSettings.isLogEnabled()) {
            Logger.getInstance().debug("pedometerReceiver", "onReceive " + action + ", should alive " + shouldAlive + ",pid: " + android.os.Process.myPid());
        }

        // These flags gather what the alarm switch decides; the blocks after it act on them.
        boolean setAlarm = false;
        boolean refreshAll = false;
        boolean cancelAlarm = false;
        int alarmType = 0;
        long interval = 0;
        boolean fromJob = false;
        // Label for the service start; some alarm types replace it.
        StringBuilder from = new StringBuilder("fromReceiver");
        if ("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_ALARM_JOB".equals(action)) {
            // A missing "type" extra reads as 0, which hits the default case and only cancels type
            // 0.
            alarmType = intent.getIntExtra("type", 0);
            if (AppSettings.isLogEnabled()) {
                Logger.getInstance().debug("pedometerReceiver", "ACTION_BROADCAST_ALARM_JOB type " + alarmType);
            }
            // every handled alarm is cancelled afterwards unless a case says otherwise
            cancelAlarm = true;
            switch (alarmType) {
                // Day-rollover alarm: it announces the new date, reloads data and widgets, and
                // when shouldAlive holds it re-arms for the next day start with the interval
                // computed here.
                case 10:
                    long tomorrowTimeInMillis = DateUtils.tomorrowStartMillis();
                    interval = tomorrowTimeInMillis - System.currentTimeMillis();
                    Intent broadcastIntent = new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_DATE_CHANGED");
                    broadcastIntent.setPackage("stepcounter.pedometer.stepstracker");
                    ctx.sendBroadcast(broadcastIntent);
                    if (shouldAlive) {
                        AppSettings.loadTodayData(ctx);
                    }
                    WidgetsUtil.INSTANCE.refreshWidgetsSafely(ctx);
                    setAlarm = shouldAlive;
                    break;
                // Periodic alive check; re-armed as an alarm with the interval from settings.
                case 11:
                    setAlarm = shouldAlive;
                    from = new StringBuilder("bundle_value_alive_alarm");
                    interval = AppSettings.getAliveCheckInterval(ctx);
                    break;
                // Frequent alive check; fromJob routes the reschedule to scheduleJob instead of
                // setAlarm.
                case 12:
                    setAlarm = shouldAlive;
                    fromJob = true;
                    from = new StringBuilder("bundle_value_alive_alarm_freq");
                    interval = AppSettings.getFreqAliveInterval(ctx);
                    break;
                case 15:
                    AppSettings.handleScheduledAlarm(ctx);
                    break;
                case 16:
                    refreshAll = true;
                    break;
                case 29:
                    AnalyticsLogger.logEventWithValue(ctx, "FixForeService_received", Build.FINGERPRINT);
                    // Activity recognition is a runtime permission only from Android 10 (Q), so
                    // older versions count as granted.
                    boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                            || ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACTIVITY_RECOGNITION)
                            == PackageManager.PERMISSION_GRANTED;
                    if (granted) {
                        AppSettings.startStepServiceWithAction(ctx, "fromReceiver", userPresent);
                    }
                    break;
                case 30:
                    // This type alone is not cancelled after handling; updateWaterReminder runs
                    // here instead.
                    cancelAlarm = false;
                    ReminderUtils.updateWaterReminder(ctx, false);
                    AppSettings.showNotificationIntent(ctx, "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_DRINK_WATER_NOTIFICATION", false);
                    break;
                case 31:
                    ReminderManager.cancelNotification(ctx, null);
                    AchievementsKt.cancelReminder(ctx);
                    break;
                case 32:
                    // Before the hour threshold, this returns early and skips the cancel, the
                    // refresh, the service start and the rescheduling below.
                    if (DateUtils.getHourOfDayMillis(System.currentTimeMillis()) < 18) {
                        return;
                    }
                    long todayDateKey = DateUtils.todayDateKey();
                    // When today's data has not been updated yet, the work is marked pending and
                    // the method returns without cancelling.
                    if (todayDateKey != AppSettings.lastUpdateTime) {
                        AchievementsKt.pendingBroadcast = true;
                        return;
                    }
                    AchievementsKt.cancelReminder(ctx);
                    AchievementsKt.resetDailyFlag(ctx);
                    refreshAll = true;
                    break;
                case 34:
                case 35:
                    // A repeat of the same type within 1000 ms is dropped, yet its time is still
                    // stored. Example: alarms at 10,000, 10,500 and 11,600 ms; the second is
                    // dropped and the third shows, being 1,100 ms after 10,500.
                    long lastTime = lastNotifyTimes.get(alarmType, 0);
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime > 1000) {
                        if (AppSettings.isLogEnabled()) {
                            Logger.getInstance().debug("pedometerReceiver", "receive HR-> " + alarmType);
                        }
                        AppSettings.showNotificationAction(ctx, "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_HR_NOTIFICATION");

                    }
                    lastNotifyTimes.put(alarmType, SystemClock.elapsedRealtime());
                    break;
                case 36:
                case 37:

                    // Same per-type 1000 ms deduplication as the HR types, for BP.
                    long lastT = lastNotifyTimes.get(alarmType, 0);
                    long nowT = SystemClock.elapsedRealtime();
                    if (nowT - lastT > 1000) {
                        if (AppSettings.isLogEnabled()) {
                            Logger.getInstance().debug("pedometerReceiver", "receive BP-> " + alarmType);
                        }
                        AppSettings.showNotificationAction(ctx, "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_BP_NOTIFICATION");

                    }
                    lastNotifyTimes.put(alarmType, SystemClock.elapsedRealtime());
                    break;
                case 38:
                case 39:
                case 40:
                    // Types 38 to 40 pass their type unchanged to the notification helper.
                    NotificationHelper.instance.notifyForType(ctx, alarmType);
                    break;
                case 41:
                    RecallNotificationHelper.showRecallNotification(ctx, false);
                    break;
                case 42:
                    CrashConstants.clearCrashState(ctx);
                    // The service start after this switch is labelled as a restart.
                    from = new StringBuilder("RC_RESTART_COUNTER");
                    break;
                default:
                    break;
            }

            if (cancelAlarm) {
                // Unknown types also get here, since cancelAlarm is true for every type but 30.
                ReminderUtils.cancelAlarmAndJob(ctx, alarmType);
            }
            if (refreshAll) {
                ReminderUtils.refreshAll(ctx);
            }
        }


        // Applies to every action, not just alarms, so any broadcast that keeps shouldAlive true
        // starts the step service.
        if (shouldAlive) {
            if (AppSettings.isLogEnabled()) {
                Logger.getInstance().debug("pedometerReceiver", "shouldAlive startCount");
            }
            AppSettings.startStepServiceWithAction(ctx, from.toString(), userPresent);
        } else {
            // On API 34 and below, a boot that does not start the service records the last start
            // date with false.
            if ((Intent.ACTION_BOOT_COMPLETED.equals(action)
                    || Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action))
                    && Build.VERSION.SDK_INT <= 34) {
                AppSettings.setLastStartDate(ctx, false);
            }
        }

        // setAlarm is true only for types 10, 11 and 12 with shouldAlive, and only type 12 sets
        // fromJob.
        if (setAlarm) {
            if (!fromJob) {
                ReminderUtils.setAlarm(ctx, alarmType, interval);
            } else {
                ReminderUtils.scheduleJob(ctx, alarmType, interval);
            }
        }
    }

    /**
     * Delegates directly, so processEvent can also be called with a built intent outside a
     * broadcast.
     */
    @Override
    public void onReceive(final Context ctx, Intent intent) {
        processEvent(ctx, intent);
    }


}
