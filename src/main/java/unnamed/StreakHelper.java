package unnamed;

import android.content.Context;

/** The combo-days (streak) switch of the settings list: the feature is on the device and whether the user keeps it on. */
public final class StreakHelper {

    private StreakHelper() {
    }

    public static boolean isSupported(Context context) {
        return context != null;
    }

    /** The settings list stores the switch (1 on, 0 off) under this key; on until switched off. */
    public static boolean isEnabled(Context context) {
        Object value = StepUtils.getPreferences(context).get(context, StringDecoder.decode("", ""), 1);
        return !(value instanceof Integer) || (Integer) value != 0;
    }
}
