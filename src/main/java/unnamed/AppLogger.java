package unnamed;

import android.content.Context;
import android.util.Log;

/** The app's logger: writes to the Android log. */
public final class AppLogger {
    private static final String TAG = "AppLogger";
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public void logInfo(Context context, String message) {
        Log.i(TAG, message);
    }

    public void logWarning(Context context, String message) {
        Log.w(TAG, message);
    }

    public void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void logEvent(Context context, String category, String action) {
        Log.i(TAG, category + ": " + action);
    }
}
