package app.support;

import android.content.Context;
import android.util.Log;

/** Error reports of the main screen: written to logcat and the app log (no crash service is linked in). */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    private String screen = "";

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String screenName) {
        screen = screenName == null ? "" : screenName;
    }

    public void report(Context context, Throwable e) {
        Log.w("ErrorReporter", screen, e);
        Logger.getInstance().writeLog(context, screen + " " + Log.getStackTraceString(e));
    }
}
