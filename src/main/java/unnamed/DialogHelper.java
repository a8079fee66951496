package unnamed;

import android.content.Context;

import app.support.AnalyticsLogger;

// Sends an analytics event whose parameter carries a suffix (as CommonUtils4.logEventWithSuffix).
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void logEventWithSuffix(Context context, String event, String param, String suffix) {
        String value = param == null || param.isEmpty() ? "" : (suffix == null || suffix.isEmpty() ? param : param + "_" + suffix);
        AnalyticsLogger.logEvent(context, event, value);
    }
}
