package permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app may show notifications. */
public final class NotificationPermission {
    private NotificationPermission() {
    }

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
