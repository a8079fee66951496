package config;

import android.content.Context;

/** Whether a setting was ever stored in the app's settings file. */
public final class Preferences {
    public static final Preferences INSTANCE = new Preferences();

    private Preferences() {
    }

    public boolean hasPref(Context context, String key) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).contains(key);
    }
}
