package reminder;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The daily step reminder (notification 111, "time to walk"): the texts it last showed (the main screen logs them
 * when it is opened from the reminder), the reminder test group the debug screen sets for this install, and taking
 * the reminder back (alarm 31).
 */
public final class ReminderManager {
    public static final int NOTIFICATION_ID = 111;
    private static final String PREFS = "reminder_manager";
    private static final String KEY_GROUP = "test_group";

    public static final ReminderManager instance = new ReminderManager();
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private volatile String titleText = "";
        private volatile String messageText = "";

        private Companion() {
        }

        public String getTitleText() {
            return titleText;
        }

        public String getMessageText() {
            return messageText;
        }

        /** The step service posted the reminder with these texts. */
        public void setLastTexts(String title, String message) {
            titleText = title != null ? title : "";
            messageText = message != null ? message : "";
        }
    }

    private ReminderManager() {
    }

    /** The reminder test group stored for this install ("" when none is set). */
    public String markShown(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_GROUP, "");
    }

    /** Stores the reminder test group ("" clears it). */
    public void saveDay(Context context, String group) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_GROUP, group).apply();
    }

    /** Takes the step reminder back from the notification shade. */
    public static void cancelNotification(Context context, Object unused) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }
}
