package app.drinkwater;

import android.content.Intent;

import stepcounter.pedometer.stepstracker.service.HeartRateNotifier;
import unnamed.HostActivity;

/** Handles a tap on a heart-rate or blood-pressure reminder that reached the main screen: it is cleared. */
public final class HeartRateNotificationHelper {
    /** Sources the heart-rate notifier (HeartRateNotifier) puts in its tap intent: 1 measure, 2 sleep. */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_LAST = 2;

    private HeartRateNotificationHelper() {
    }

    public static boolean isValidNotificationType(int type) {
        return type >= TYPE_FIRST && type <= TYPE_LAST;
    }

    public static void handleIntentAction(HostActivity activity, int type, Intent intent) {
        HeartRateNotifier.cancelNotification(activity);
    }
}
