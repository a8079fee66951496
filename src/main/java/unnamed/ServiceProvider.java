package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stepcounter.pedometer.stepstracker.MyApp;

/**
 * An A/B test read from the remote configuration (FeatureGate, AppUtils3, DebugExpFragment). A key's value is looked up
 * once: in memory, then in the stored setting, then in the remote configuration (or the caller's default), which is
 * stored so that the user stays in the same group; the subclass turns the text into the test's response.
 */
public abstract class ServiceProvider {
    /** A value that stands for "none yet" (ServiceHolder). */
    public static final Object DEFAULT = new Object();

    /** The text stored when neither the remote configuration nor the caller gives one. */
    public static String defaultConfig = "";

    public final Map cache = Collections.synchronizedMap(new HashMap());
    public final Object lock = new Object();

    /** The key of the stored setting that keeps a test's value. */
    public static String storageKey(String key) {
        return key;
    }

    /** Whether the test is running for this response. */
    public abstract boolean isEnabled(Object value);

    /** The response that the stored text stands for. */
    public abstract Object parse(String value);

    public Object parse(Context context, String value) {
        return parse(value);
    }

    public Object fetch(String key, String defaultValue, Context context) {
        Object value = cache.get(key);
        if (value != null) {
            return value;
        }
        synchronized (lock) {
            value = cache.get(key);
            if (value == null) {
                Context ctx = context != null ? context : MyApp.appContext;
                String stored = StepUtils.stringSetting(ctx, storageKey(key), null, "");
                if (TextUtils.isEmpty(stored)) {
                    stored = ExploreUtils.getRemoteString(key, "");
                    if (TextUtils.isEmpty(stored)) {
                        stored = defaultValue != null ? defaultValue : defaultConfig;
                    }
                    StepUtils.stringSetting(ctx, storageKey(key), stored, "");
                }
                value = parse(ctx, stored);
                cache.put(key, value);
            }
        }
        return value;
    }

    public Object resolve(String key, String defaultValue, Context context) {
        return fetch(key, defaultValue, context);
    }

    public Object fetchIn(Context context, String key, String defaultValue) {
        return fetch(key, defaultValue, context);
    }

    /** The test's response, or the fallback when the test is not running for this user. */
    public Object fetchWithDefault(Object fallback, Context context, String key, String defaultValue) {
        Object value = fetch(key, defaultValue, context);
        return isEnabled(value) ? value : fallback;
    }

    public Object load(Object fallback, Context context, String key, String defaultValue) {
        return fetchWithDefault(fallback, context, key, defaultValue);
    }
}
