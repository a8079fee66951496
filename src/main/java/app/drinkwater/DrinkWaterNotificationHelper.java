package app.drinkwater;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/** Handles a tap on a drink-water notification that reached the main screen: the notification is cleared. */
public final class DrinkWaterNotificationHelper {
    /** Notification types of the water reminders (see the water notifier). */
    public static final int TYPE_FIRST = 200;
    public static final int TYPE_LAST = 299;

    private DrinkWaterNotificationHelper() {
    }

    public static boolean isValidType(int type) {
        return type >= TYPE_FIRST && type <= TYPE_LAST;
    }

    public static void handleReceiver(Activity activity, int type, Intent data) {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(type);
        }
    }
}
