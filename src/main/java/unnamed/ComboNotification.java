package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** The daily combo reminder notification. */
public final class ComboNotification {
    /** Notification id of the combo reminder. */
    public static final int ID = 110;

    private ComboNotification() {
    }

    public static void cancel(Context context) {
        NotificationManagerCompat.from(context).cancel(ID);
    }
}
