package data;

import android.content.Context;

import unnamed.StepUtils;

/** Launch-time settings of the splash screen: whether the notification permission may still be asked for. */
public final class AppSettings {
    // the first commit's count of notification requests (StepUtils.trackNotifyPermission reads it)
    private static final String KEY_NOTIFY_ASKED = "key_req_notify_showcount";
    private static final int MAX_NOTIFY_ASKS = 2;
    private static int notifyAskedCount = -1;

    private AppSettings() {
    }

    /** Forgets the values read at the last launch. */
    public static void reset() {
        notifyAskedCount = -1;
    }

    /** Reads the values for this launch and counts this launch's request. */
    public static void load(Context context) {
        notifyAskedCount = StepUtils.intPref(0, context.getApplicationContext(), null, KEY_NOTIFY_ASKED);
    }

    /** True while the notification permission was asked for fewer than two times; counts the ask. */
    public static boolean canAskNotification(Context context) {
        if (notifyAskedCount < 0) {
            load(context);
        }
        if (notifyAskedCount >= MAX_NOTIFY_ASKS) {
            return false;
        }
        notifyAskedCount++;
        StepUtils.intPref(0, context.getApplicationContext(), notifyAskedCount, KEY_NOTIFY_ASKED);
        return true;
    }
}
