package stepcounter.pedometer.stepstracker.datastore;

import android.content.Context;

/** Reads and writes of a settings store under the short names some callers use. */
public interface PrefStore {
    Object get(Context context, String key, Object defaultValue);

    Object getValue(Context context, String key, Object defaultValue);

    void put(Context context, String key, Object value, boolean useCommit);

    void put(Context context, String key, Object value);
}
