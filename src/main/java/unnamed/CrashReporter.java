package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Where the app reports caught errors and breadcrumbs. No crash-reporting service is linked in, so they
 * go to the log.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public static CrashReporter instance() {
        return INSTANCE;
    }

    public void report(Context context, Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public void report(Throwable error) {
        report(null, error);
    }

    public void reportException(Context context, Throwable error) {
        report(context, error);
    }

    public void reportError(Context context, Throwable error) {
        report(context, error);
    }

    public void reportError(Context context, String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public void logError(Context context, Throwable error) {
        report(context, error);
    }

    public void log(Context context, String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void logEvent(Context context, String event) {
        log(context, event);
    }
}
