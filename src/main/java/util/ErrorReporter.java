package util;

import android.content.Context;
import android.util.Log;

/** Error and event reporting. No crash service is linked in: reports go to logcat and the app log file. */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    private static boolean enabled = true;
    private static boolean verbose;
    private Context context;

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public static void configure(boolean enable, boolean verboseLog) {
        enabled = enable;
        verbose = verboseLog;
    }

    public static void logEvent(Context context, String item, String action, String label, Object extra) {
        if (verbose) {
            Log.d(TAG, item + " " + action + " " + label);
        }
    }

    public static void logException(Context context, String where, Throwable e, boolean fatal) {
        Log.w(TAG, where, e);
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public void report(Context context, String message) {
        Log.w(TAG, message);
        app.support.Logger.getInstance().writeLog(context != null ? context : this.context, message);
    }

    public void report(Context context, Throwable e) {
        report(context, Log.getStackTraceString(e));
    }
}
