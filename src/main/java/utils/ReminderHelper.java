package utils;

import android.content.Context;

import app.support.ReminderUtils;

/** At launch, sets the reminders of today again (their alarms may have been lost). */
public final class ReminderHelper {
    private ReminderHelper() {
    }

    public static void check(Context context) {
        ReminderUtils.onDateChanged(context.getApplicationContext());
    }
}
