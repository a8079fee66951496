package utils;

import android.content.Context;
import android.util.Log;

/** State events of the launch check (goal missed, no steps for days). No analytics service: logcat only. */
public final class EventLog {
    private EventLog() {
    }

    public static void send(Context context, String event) {
        Log.i("EventLog", String.valueOf(event));
    }
}
