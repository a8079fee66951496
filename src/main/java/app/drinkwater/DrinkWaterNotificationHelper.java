package app.drinkwater;

import android.content.Intent;

import stepcounter.pedometer.stepstracker.service.DrinkWaterNotifier;
import unnamed.HostActivity;

/** Handles a tap on a drink-water notification that reached the main screen: the notification is cleared. */
public final class DrinkWaterNotificationHelper {
    /** Sources the water notifier (DrinkWaterNotifier) puts in its tap intent: 1 morning, 2 afternoon. */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_LAST = 2;

    private DrinkWaterNotificationHelper() {
    }

    public static boolean isValidType(int type) {
        return type >= TYPE_FIRST && type <= TYPE_LAST;
    }

    public static void handleReceiver(HostActivity activity, int type, Intent data) {
        DrinkWaterNotifier.cancelNotification(activity);
    }
}
