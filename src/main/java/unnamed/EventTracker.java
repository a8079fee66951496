package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Event tracking of the app's dialogs and receivers: each event goes to Firebase Analytics under
 * its name, with its value (the Firebase stand-in accepts it and sends nothing). Calls without a
 * context use the application context of an earlier call.
 */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private static Context appContext;

    private EventTracker() {
    }

    public static void track(Context context, String event, String value) {
        logEvent(context, event, value, null, null);
    }

    public static void track(String event, String value) {
        logEvent(appContext, event, value, null, null);
    }

    public static void logEvent(Context context, String event, String value, String label, Long count) {
        if (context == null || TextUtils.isEmpty(event)) {
            return;
        }
        appContext = context.getApplicationContext();
        Bundle params = new Bundle();
        params.putString("value", value);
        if (!TextUtils.isEmpty(label)) {
            params.putString("label", label);
        }
        if (count != null) {
            params.putLong("count", count);
        }
        FirebaseAnalytics.getInstance(appContext).logEvent(event, params);
    }
}
