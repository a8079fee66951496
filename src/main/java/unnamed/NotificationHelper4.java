package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

// The system notification manager for a context: post and cancel the app's notifications.
public final class NotificationHelper4 {

    public final NotificationManager manager;

    public NotificationHelper4(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }

    public void cancelById(int id) {
        manager.cancel(id);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
