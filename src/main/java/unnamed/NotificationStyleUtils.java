package unnamed;

import android.os.Build;

/**
 * Whether custom notifications are drawn on a white background (the notification shade of Android 12 and
 * later is light by default, so the achievement layout is given a white root and dark title).
 */
public final class NotificationStyleUtils {
    private NotificationStyleUtils() {
    }

    public static boolean isWhiteStyle() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
