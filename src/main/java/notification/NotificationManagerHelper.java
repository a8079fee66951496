package notification;

import android.content.Context;

import app.support.StepUtils;
import stepcounter.pedometer.stepstracker.MyApp;

/** Brings the step notification up to date. */
public final class NotificationManagerHelper {
    private static final NotificationManagerHelper INSTANCE = new NotificationManagerHelper();

    public static NotificationManagerHelper getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        Context context = MyApp.getAppContext();
        if (context != null) {
            StepUtils.refreshNotifications(context);
        }
    }
}
