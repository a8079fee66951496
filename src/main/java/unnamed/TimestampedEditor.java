/*
 * Wraps a SharedPreferences.Editor and forwards every write to it. When recordTimestamps is set,
 * each put also stores the current wall-clock milliseconds under a companion key, the key followed
 * by TIMESTAMP_SUFFIX, and remove deletes that companion key too. clear, commit and apply pass
 * straight through. Every put and remove returns this wrapper rather than the delegate, so chained
 * calls keep recording timestamps.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class TimestampedEditor implements SharedPreferences.Editor {

    /**
     * Every method builds the companion key by appending this to the caller's key, so changing it
     * leaves earlier timestamp entries unreachable.
     */
    public static final String TIMESTAMP_SUFFIX = StringHelper.combine("", "");

    public final SharedPreferences.Editor delegate;
    /**
     * When false the wrapper writes no extra entries and differs from the delegate only in
     * returning itself.
     */
    public final boolean recordTimestamps;

    public TimestampedEditor(SharedPreferences.Editor delegate, boolean recordTimestamps) {
        this.delegate = delegate;
        this.recordTimestamps = recordTimestamps;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        delegate.putString(key, value);
        if (recordTimestamps) {
            // The timestamp goes into the same pending edit, so it reaches storage with the value
            // on the same commit or apply.
            delegate.putLong(CommonUtils3.newBuilder(key).append(TIMESTAMP_SUFFIX).toString(),
                    System.currentTimeMillis());
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        delegate.putStringSet(key, values);
        if (recordTimestamps) {
            delegate.putLong(CommonUtils3.newBuilder(key).append(TIMESTAMP_SUFFIX).toString(),
                    System.currentTimeMillis());
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        delegate.putInt(key, value);
        if (recordTimestamps) {
            delegate.putLong(CommonUtils3.newBuilder(key).append(TIMESTAMP_SUFFIX).toString(),
                    System.currentTimeMillis());
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        // Here the value and its timestamp both go through delegate.putLong, under different keys.
        delegate.putLong(key, value);
        if (recordTimestamps) {
            delegate.putLong(CommonUtils3.newBuilder(key).append(TIMESTAMP_SUFFIX).toString(),
                    System.currentTimeMillis());
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        delegate.putFloat(key, value);
        if (recordTimestamps) {
            delegate.putLong(CommonUtils3.newBuilder(key).append(TIMESTAMP_SUFFIX).toString(),
                    System.currentTimeMillis());

            boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        delegate.putBoolean(key, value);
        if (recordTimestamps) {
            delegate.putLong(CommonUtils3.newBuilder(key).append(TIMESTAMP_SUFFIX).toString(),
                    System.currentTimeMillis());
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        delegate.remove(key);
        if (recordTimestamps) {
            // Dropping the companion key keeps a removed value from leaving its timestamp behind.
            delegate.remove(CommonUtils3.newBuilder(key).append(TIMESTAMP_SUFFIX).toString());
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        // The delegate's clear wipes the timestamp entries as well, so no companion removal is
        // needed.
        delegate.clear();
        return this;
    }

    @Override
    public boolean commit() {
        // Returns the delegate's own success result.
        return delegate.commit();
    }

    @Override
    public void apply() {
        delegate.apply();
    }
}
