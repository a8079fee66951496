package app.support;

import android.content.Context;

import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils;
import unnamed.ScheduleUtils;

// The heart-rate and blood-pressure reminders' "later" actions as the step receiver calls them:
// the notification goes and its alarm (35 heart rate, 37 blood pressure) comes back in ten minutes.
public final class BpHrUtils {

    private static final long RECHECK_DELAY_MS = 600000L;

    /** The single instance, for callers that reach the helpers through it (MainActivity). */
    public static final BpHrUtils INSTANCE = new BpHrUtils();

    private BpHrUtils() {
    }

    public static void cancelHrNotification(Context context) {
        BpHrCardUtils.cancelHrNotification(context);
    }

    public static void cancelBpNotification(Context context) {
        BpHrCardUtils.cancelBpNotification(context);
    }

    public static void startHrRecheck(Context context) {
        ScheduleUtils.cancelAlarmAndJob(35, context);
        ScheduleUtils.scheduleAlarm(35, RECHECK_DELAY_MS, context);
    }

    public static void startBpRecheck(Context context) {
        ScheduleUtils.cancelAlarmAndJob(37, context);
        ScheduleUtils.scheduleAlarm(37, RECHECK_DELAY_MS, context);
    }

    /** How many times the heart-rate reminder dialog has been opened. */
    /** The heart-rate measurement was opened from its reminder: the reminder is done. */
    public static void onHeartRateOpened(Context context) {
        cancelHrNotification(context);
    }

    public static void onBloodPressureOpened(Context context) {
        cancelBpNotification(context);
    }

    /** The heart-rate reminder asks to measure now (it may show again). */
    public static boolean shouldOpenHeartRate(Context context) {
        return canShowHrReminder(context);
    }

    public static int getHrShownCount(Context context) {
        return BpHrCardUtils.getHrDailyCount(context);
    }

    /** The heart-rate reminder dialog is offered again until it has been opened twice. */
    public static boolean canShowHrReminder(Context context) {
        return getHrShownCount(context) < 2;
    }

    /** The value with its unit (the tail) drawn smaller. */
    public static CharSequence applyUnitSpan(Context context, String text, String unit) {
        return BpHrCardUtils.applyRelativeSizeSpan(context, text, unit);
    }

    /** How many times the blood-pressure reminder dialog has been opened. */
    public static int getBpShownCount(Context context) {
        return BpHrCardUtils.getBpDailyCount(context);
    }

    /** The blood-pressure reminder dialog is offered again until it has been opened twice. */
    public static boolean canShowBpReminder(Context context) {
        return getBpShownCount(context) < 2;
    }
}
