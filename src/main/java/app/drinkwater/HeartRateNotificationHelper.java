package app.drinkwater;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/** Handles a tap on a heart-rate or blood-pressure reminder that reached the main screen: it is cleared. */
public final class HeartRateNotificationHelper {
    public static final int TYPE_FIRST = 300;
    public static final int TYPE_LAST = 399;

    private HeartRateNotificationHelper() {
    }

    public static boolean isValidNotificationType(int type) {
        return type >= TYPE_FIRST && type <= TYPE_LAST;
    }

    public static void handleIntentAction(Activity activity, int type, Intent intent) {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(type);
        }
    }
}
