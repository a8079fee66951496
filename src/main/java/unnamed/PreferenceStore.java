package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A small settings file of the permission guides (their data from the server, the system language seen). */
public class PreferenceStore implements com.google.android.gms.ads.OnUserEarnedRewardListener {

    public static final PreferenceStore INSTANCE = new PreferenceStore();

    private static final String FILE = "permission_data";

    /** Kind 9: the reward listener of a rewarded custom event (owner is its BaseCEAdRewarded). */
    public final Object owner;
    public final int kind;

    public PreferenceStore() {
        this(null, 0);
    }

    public PreferenceStore(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The user earned the reward of the shown ad: the mediation callback hears of it. */
    @Override
    public void f(com.google.android.gms.internal.ads.zzcdk item) {
        if (kind == 9) {
            com.google.android.gms.ads.mediation.MediationRewardedAdCallback callback =
                    com.meta.ads.internal.BaseCEAdRewarded.access$100((com.meta.ads.internal.BaseCEAdRewarded) owner);
            if (callback != null) {
                callback.f(item);
            }
        }
    }

    /** A stored app setting (the app's settings store, not this file): the achievement reach times. */
    public static Object get(Object defaultValue, String key) {
        return AppUtils4.getPreference(defaultValue, key);
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public static PreferenceStore getInstance(Context context) {
        return INSTANCE;
    }

    public SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /** Stores a value (Integer, Long, Boolean, Float or String); now: written before returning. */
    public void putValue(Context context, String key, Object value, boolean now) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** The stored value of the default's type; the default when none is stored. */
    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = getPreferences(context);
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        Object value = prefs.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    /** Settings are read from the file each time, so there is nothing to reload. */
    public static void reload() {
    }
}
