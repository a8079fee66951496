package app.support;

import android.content.Context;

import unnamed.ScheduleUtils;

/** Sets the app's reminders up again. */
public final class ReminderScheduler {

    private ReminderScheduler() {
    }

    /** Arms all reminders again, as after a reboot (a widget was added: the app runs in the background now). */
    public static void sendBootReminder(Context context) {
        ScheduleUtils.rescheduleAll(context);
    }
}
