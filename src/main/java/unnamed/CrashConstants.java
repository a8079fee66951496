package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.service.CounterStepService;

/**
 * The guard around the system notification style switch (the step service's "style start"/"style end" actions, alarm
 * 43): while it runs, a crash of the step notification is caught by CrashReportHandler, which marks it and restarts
 * the counter (alarm 42) instead of passing the crash on. Once marked, the step notification is built in the plain
 * system style (buildFallbackNotification) instead of its custom layouts.
 */
public final class CrashConstants {
    public static final CrashConstants INSTANCE = new CrashConstants();
    public static final CrashConstants instance = INSTANCE;

    /** Stored settings of the step service's preferences. */
    public static final String restartEnabledKey = "notify_style_restart_enabled";
    public static final String crashedKey = "notify_style_crashed";
    public static final String taskKey = "notify_style_task";

    /** The handler that was installed before CrashReportHandler; other crashes go on to it. */
    public static Thread.UncaughtExceptionHandler defaultHandler;
    /** The style switch is running (null: not known in this process yet). */
    public static Boolean flag;
    /** The counter notification is redrawn whatever changed. */
    public static boolean forceUpdate;

    private CrashConstants() {
    }

    /** The style switch begins: the crash handler goes in front of the one installed. */
    public static synchronized void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashReportHandler)) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(context.getApplicationContext()));
        }
        CounterStepService.getSharedPrefs(context).edit().putBoolean(taskKey, true).commit();
    }

    /** The counter was restarted after a caught crash: the style switch is over. */
    public static void clearCrashState(Context context) {
        CounterStepService.getSharedPrefs(context).edit().putBoolean(taskKey, false).commit();
        flag = Boolean.FALSE;
    }

    /** A step notification crashed here before: it is built in the plain style. */
    public static boolean shouldUseFallback(Context context) {
        return CounterStepService.getSharedPrefs(context).getBoolean(crashedKey, false);
    }

    public static Notification buildFallbackNotification(Context context, String channelId, int steps, int goal,
                                                         double calories, PendingIntent contentIntent,
                                                         boolean foreground) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.aa_ic_notification_icon)
                .setContentTitle(steps + " / " + goal)
                .setContentText(LabelFormatter.format(context, calories, 1, true) + " " + context.getString(2131886848))
                .setProgress(goal, Math.min(steps, goal), false)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (foreground) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }
        return builder.build();
    }
}
