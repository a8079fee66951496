/*
 * Lazily creates one shared PrefsHolder under a class lock with double-checked null tests,
 * wrapping the SharedPreferences file opened in private mode from the context that
 * StepUtils.getDeviceProtectedContext returns. The first caller's context decides the storage;
 * later calls ignore their argument.
 */
package unnamed;

import android.content.Context;

public final class PrefsHolder {
    public static PrefsHolder instance;
    public PreferencesCache prefs;

    static {
        StringResolver.resolve("", "");
    }

    public static PrefsHolder getInstance(Context context) {
        if (PrefsHolder.instance == null) {
            synchronized (PrefsHolder.class) {
                if (PrefsHolder.instance == null) {
                    PrefsHolder holder = new PrefsHolder();
                    StringResolver.resolve("", "");
                    Context storageContext = StepUtils.getDeviceProtectedContext(context);
                    holder.prefs = new PreferencesCache(storageContext.getSharedPreferences(StringResolver.resolve("", ""), Context.MODE_PRIVATE), true);
                    PrefsHolder.instance = holder;
                }
            }
        }
        return PrefsHolder.instance;
    }

}
