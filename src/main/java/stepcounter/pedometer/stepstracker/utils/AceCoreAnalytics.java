package stepcounter.pedometer.stepstracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.AnalyticsLogger;
import unnamed.EventType;

/** Counts the user's core actions (a stored count per event type) and reports each to analytics. */
public final class AceCoreAnalytics {

    private static final String PREFS = "core_events";

    private AceCoreAnalytics() {
    }

    /** Records one more action of the type; returns how many there have been. */
    public static int install(Context context, EventType type) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int count = prefs.getInt(type.name(), 0) + 1;
        prefs.edit().putInt(type.name(), count).apply();
        AnalyticsLogger.logEvent(context, "core_event", type.name(), count);
        return count;
    }
}
