/*
 * Keeps one lazily created AdIdProvider, which extends BaseIdProvider, and reads an identifier
 * from stored preferences. getInstance builds the object on first use. reset clears the connection
 * and context fields, calls release(context) and drops the shared instance, so the next
 * getInstance call builds a fresh provider. queryId returns an empty string when
 * ConfigurationHelper reports the context as restricted. Otherwise it returns the first value
 * stored under PreferenceKeys.ID_KEY, or PreferenceKeys.DEFAULT_ID when nothing is stored.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class AdIdProvider extends BaseIdProvider {
    public static AdIdProvider instance;
    public WeakReference contextRef;
    public boolean initialized;
    public ConnectionClient connection;
    public final LifecycleTask callbackHandler;

    static {
        StringResolver.resolve("", "");
    }

    public AdIdProvider() {
        lock = new Object();
        state = 1;
        initialized = false;
        contextRef = null;
        callbackHandler = new LifecycleTask(this, 4);
    }

    /**
     * A static synchronized method already holds the AdIdProvider.class monitor, so the inner
     * block re-enters the same lock. Creation stays single even under concurrent first calls.
     */
    public static synchronized AdIdProvider getInstance() {
        AdIdProvider provider;
        synchronized (AdIdProvider.class) {
            if (instance == null) {
                LogHelper logHelper = LogHelper.getInstance();
                StringResolver.resolve("", "");
                logHelper.getClass();
                instance = new AdIdProvider();
            }
            provider = instance;
        }
        return provider;
    }

    /**
     * Runs release(context) before nulling the instance. Any caller still holding this object
     * keeps a detached provider with initialized false, while getInstance hands out a new one.
     */
    public final void reset(Context context) {
        StringResolver.resolve("", "");

        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        current = null;
        if (connection != null) {
            connection = null;
        }
        release(context);
        if (contextRef != null) {
            contextRef = null;
        }
        instance = null;
        initialized = false;
    }

    @Override
    public final String getKey() {
        return StringResolver.resolve("", "");
    }

    @Override
    public final String queryId(Context context) {
        String key = PreferenceKeys.BASE;
        if (ConfigurationHelper.isRestricted(context)) {
            return "";
        } else {
            String key2 = PreferenceKeys.ID_KEY;
            String key3 = PreferenceKeys.DEFAULT_ID;

            String prefsName = PreferenceKeys.prefsName();
            // The getClass calls act as null checks: a null context or ID key throws
            // NullPointerException here before any read.
            context.getClass();
            key2.getClass();
            LinkedHashMap map = CloseableUtils.readValues(context, prefsName, key2);
            if (!map.isEmpty()) {
                Collection values = map.values();
                values.getClass();
                // A LinkedHashMap iterates in insertion order, so the earliest inserted value is
                // returned when several keys match.
                return (String) CollectionUtils.first((Iterable) values);
            } else {
                key3.getClass();
                return key3;
            }
        }
    }
}
