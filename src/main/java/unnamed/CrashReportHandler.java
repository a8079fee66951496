/*
 * Uncaught-exception handler for one kind of crash, matched when the throwable's class name and
 * message contain resolved text. For a match, it cancels notification 20, records a crash flag and
 * schedules a restart alarm instead of passing the crash on. Every other throwable, and any match
 * while the restart setting is off, goes to the stored default handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import stepcounter.pedometer.stepstracker.service.CounterStepService;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;

    public CrashReportHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // getClass on each argument throws NullPointerException when that argument is null.
        thread.getClass();
        throwable.getClass();
        boolean debugEnabled = StepUtils.isDebug;
        CrashConstants.INSTANCE.getClass();
        String message = throwable.getMessage();
        String className = throwable.getClass().getName();
        boolean containsClass = StringUtils.contains(className, StringResolver.resolve("", ""), false);
        boolean matchesMessage = message != null
                && StringUtils.contains(message, StringResolver.resolve("", ""), false)
                && StringUtils.contains(message, StringResolver.resolve("", ""), false);
        if (containsClass && matchesMessage) {
            Context context = this.context;
            NotificationHelper4 notifManager = new NotificationHelper4(context);
            notifManager.cancel(20);
            SharedPreferences prefs = CounterStepService.getSharedPrefs(context);
            // The restart setting counts as on when it was never stored. commit writes
            // synchronously, so the crash flag reaches storage before the handler returns rather
            // than being queued as apply would.
            if (prefs.getBoolean(CrashConstants.restartEnabledKey, true)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(CrashConstants.crashedKey, true);
                editor.commit();
                // Schedule a restart instead of passing the crash on.
                ScheduleUtils.scheduleAlarm(42, 10000L, context);
                CloseableUtils.reportThrowable(throwable);
                return;
            }
        }
        // If no default handler was stored, the throwable goes no further than this method.
        Thread.UncaughtExceptionHandler previousNonCrash = CrashConstants.defaultHandler;
        if (previousNonCrash != null) {
            previousNonCrash.uncaughtException(thread, throwable);
        }
    }
}
