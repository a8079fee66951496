package prefs;

import android.content.Context;

/** The free space (megabytes) below which the app warns that storage is low. */
public final class SettingsStore {
    private static final float DEFAULT_SPACE_THRESHOLD_MB = 200f;

    private SettingsStore() {
    }

    public static float getSpaceThreshold(Context context) {
        return context.getSharedPreferences("settings_store", Context.MODE_PRIVATE)
                .getFloat("space_threshold_mb", DEFAULT_SPACE_THRESHOLD_MB);
    }
}
