package stepcounter.pedometer.stepstracker.crossprocess;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Flags that the app's processes (the screens and the ":main" step counter) read and write alike:
// kept in a multi-process preferences file, cached in each process.
public final class CrossProcessHelper {

    public static final String TAG = "CrossProcessHelper";
    public static final CrossProcessHelper instance = new CrossProcessHelper();
    public static final Object processLock = new Object();
    public static final Map<String, Object> processCache = new ConcurrentHashMap<>();
    public static final Map<String, Object> cache = processCache;

    private CrossProcessHelper() {
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("cross_process", Context.MODE_MULTI_PROCESS);
    }

    public static void initialize(Context context) {
        synchronized (processLock) {
            processCache.clear();
            processCache.putAll(getPreferences(context).getAll());
        }
    }

    public static boolean isSet(Context context, CrossProcessKey key) {
        Object value = processCache.get(key.name());
        if (value == null) {
            value = getPreferences(context).getBoolean(key.name(), false);
            processCache.put(key.name(), value);
        }
        return Boolean.TRUE.equals(value);
    }

    // the step notification is on unless it was turned off
    public static boolean isEnabled(Context context, CrossProcessKey key) {
        return getPreferences(context).getBoolean(key.name(), key == CrossProcessKey.STEP_NOTIFICATION);
    }
}
