package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

// Whether the app may post notifications.
public final class NotifyPermission {

    private NotifyPermission() {
    }

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
