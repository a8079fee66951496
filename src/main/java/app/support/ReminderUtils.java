package app.support;

import android.content.Context;
import android.content.Intent;

import unnamed.ScheduleUtils;

// The alarm and job scheduling the step service, the receivers and the screens call under this name;
// the work is ScheduleUtils' (alarms broadcast ACTION_BROADCAST_ALARM_JOB with their type to
// PedometerStepReceiver, each backed by a job of CheckJobScheduleService).
public final class ReminderUtils {

    // job ids are the alarm type plus this offset
    public static final int jobIdOffset = 110;

    private ReminderUtils() {
    }

    public static Intent buildAlarmIntent(int type) {
        return ScheduleUtils.createBroadcastIntent(type);
    }

    public static void setAlarm(Context context, int type, long delayMs) {
        ScheduleUtils.scheduleAlarm(type, delayMs, context);
    }

    public static void scheduleAlarm(Context context, int type, long triggerAtMillis) {
        ScheduleUtils.scheduleAlarm(type, triggerAtMillis - System.currentTimeMillis(), context);
    }

    // the receiver sets the next one each time this alarm arrives
    public static void scheduleRepeatingAlarm(Context context, int type, long intervalMs) {
        ScheduleUtils.scheduleJob(type, intervalMs, context);
    }

    public static void scheduleJob(Context context, int type, long delayMs) {
        ScheduleUtils.scheduleJob(type, delayMs, context);
    }

    public static void cancelAlarm(Context context, int type) {
        ScheduleUtils.cancelAlarm(type, context);
    }

    public static void cancelAlarmAndJob(Context context, int type) {
        ScheduleUtils.cancelAll(type, context);
    }

    public static void refreshAll(Context context) {
        ScheduleUtils.scheduleAllReminders(context);
    }

    public static void refreshReminders(Context context) {
        ScheduleUtils.scheduleAllReminders(context);
    }

    public static void resetNotificationTime(Context context) {
        ScheduleUtils.scheduleAllReminders(context);
    }

    public static void onDateChanged(Context context) {
        ScheduleUtils.scheduleDailyAlarm(context);
    }

    public static void updateWaterReminder(Context context, boolean force) {
        ScheduleUtils.scheduleDrinkReminder(context);
    }

    // the service could not come to the foreground: an alarm starts it again
    public static void onForegroundFailed(Context context) {
        ScheduleUtils.setForegroundServiceAlarm(context, true);
    }

    // the achievements' 18:00 reminder (alarm 32); ScheduleUtils reaches it through here
    public static void scheduleAchievementReminder(Context context) {
        unnamed.AchievementNotifier.scheduleDailyReminder(context);
    }
}
