package common;

import android.content.Context;
import android.util.Log;

import unnamed.EventTracker;

/** Log lines of the ad code, and its tracked events. */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void track(Context context, String event, String value) {
        EventTracker.track(context, event, value);
    }
}
