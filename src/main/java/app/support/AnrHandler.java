package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * The app's uncaught-exception handler: writes the crash to the app log, then hands it to the handler that was
 * installed before. Also keeps the install's id (empty on the very first start).
 */
public class AnrHandler implements Thread.UncaughtExceptionHandler {
    private static final String PREFS = "anr_handler";
    private static final String KEY_ID = "anr_id";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public AnrHandler(Context context) {
        this.context = context.getApplicationContext();
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** The id stored by an earlier start; "" on the first start, when a new id is stored for the next one. */
    public static String getAnrId(Context context) {
        // device-protected: the app may start before the first unlock (PedometerStepReceiver is direct-boot aware)
        SharedPreferences prefs = unnamed.StepUtils.getDeviceProtectedContext(context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, "");
        if (id.isEmpty()) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString()).apply();
        }
        return id;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Logger.getInstance().writeLog(context, "crash in " + thread.getName() + ": " + Log.getStackTraceString(throwable));
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
