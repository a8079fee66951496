package support;

import android.content.Context;
import android.content.Intent;

import app.support.StepUtils;
import stepcounter.pedometer.stepstracker.service.CounterStepService;

// The settings helper under the name the main screen, the step receiver and the services use (see StepUtils).
public class AppSettings extends StepUtils {

    public static void startStepServiceWithAction(Context context, String action, boolean userPresent) {
        startCounterService(context, action, userPresent);
    }

    public static void pauseStepCounter(Context context) {
        setShouldAlive(context, false);
        context.stopService(new Intent(context, CounterStepService.class));
    }

    public static void setLastStartDate(Context context, boolean today) {
        putLong2(context, "key_last_start_date", today ? app.data.DateUtils.today() : 0L);
    }

    public static boolean userAllowedNotifications(Context context) {
        return isNotificationAllowed(context);
    }

    // no step data yet: nothing stored for today
    public static boolean isEmptyFlag(Context context, Object unused) {
        return steps == 0;
    }

    public static void markGuideMoreShown(Context context) {
        setGuideMoreShown(context);
    }

    public static boolean isLanguageChangedFit(Context context) {
        return getBoolean(context, "key_language_changed_fit", false);
    }

    public static void setLanguageChangedFit(Context context, boolean value) {
        putBoolean(context, "key_language_changed_fit", value);
    }

    public static void refreshLastStepDay(Context context) {
        putLong2(context, "key_last_step_day", app.data.DateUtils.today());
    }

    public static void showNotificationAction(Context context, String action) {
        showReminderNotification(context, action, false);
    }

    public static void cancelAchievementNotifications(Context context) {
        unnamed.AchievementNotifier.cancelStepNotifications(context, null, null);
    }

    // how often the counter's keep-alive alarm checks that it still runs: the first commit's remote values and
    // caches (as StepBroadcastTask works them out)
    public static long getAliveCheckInterval(Context context) {
        if (aliveCheckInterval == null) {
            aliveCheckInterval = unnamed.FeatureGate.resolveNumber(context, "key_alive_check_interval", 1800000).intValue();
        }
        return aliveCheckInterval;
    }

    public static long getFreqAliveInterval(Context context) {
        if (freqAliveCheckInterval == null) {
            freqAliveCheckInterval = unnamed.FeatureGate.resolveNumber(context, "key_freq_alive_check_interval", 420000).intValue();
        }
        return freqAliveCheckInterval;
    }

    // the daily step reminder's alarm (15): the notification service shows the reminder once the profile is set,
    // as the first commit's StepBroadcastTask handles type 15
    public static void handleScheduledAlarm(Context context) {
        if (!isProfilePending(context)) {
            showReminderNotification(context, "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_REMINDER", false);
        }
    }
}
