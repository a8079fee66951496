package app.drinkwater;

import android.content.Context;

import stepcounter.pedometer.stepstracker.service.NotificationScheduler;

// Shows the reminder an alarm of the given type asks for (38 heart rate, 39 drink water, 40 food scan);
// NotificationScheduler decides whether it is due.
public final class NotificationHelper {

    public static final NotificationHelper instance = new NotificationHelper();

    private NotificationHelper() {
    }

    public void notifyForType(Context context, int type) {
        NotificationScheduler.dispatch(type, context);
    }
}
