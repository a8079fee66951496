package utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The screens' event tracking: each event goes to Firebase Analytics under its category, with the
 * action, label and value as parameters (the Firebase stand-in accepts them and sends nothing).
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String category, String action) {
        send(context, category, action, null, null);
    }

    public static void logEvent(Context context, String category, String action, String label) {
        send(context, category, action, label, null);
    }

    public static void logEventWithValue(Context context, String category, String action, String value) {
        send(context, category, action, null, value);
    }

    public static void logScreen(Context context, String screen, String detail) {
        send(context, screen, detail, null, null);
    }

    private static void send(Context context, String category, String action, String label, String value) {
        if (context == null || TextUtils.isEmpty(category)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action", action);
        if (label != null) {
            params.putString("label", label);
        }
        if (value != null) {
            params.putString("value", value);
        }
        FirebaseAnalytics.getInstance(context).logEvent(category, params);
    }
}
