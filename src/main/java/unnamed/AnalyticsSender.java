/*
 * Keeps process-wide analytics state in static fields and sends string properties to Firebase
 * Analytics as user properties. initialize stores the application and the GoalRecordHelper
 * listener. applyConfig reads a decoded boolean flag from a JSON config and, when the flag is set,
 * passes every other string-valued entry to setAnalyticsProperty. That method records each name
 * and value in sentEvents before calling FirebaseAnalytics, so the map reflects every property
 * that was attempted.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class AnalyticsSender {
    public static final String prefix;

    public static final AnalyticsSender instance;
    public static Application application;

    /**
     * Set only by initialize; while it is null, applyConfig also logs each property it applies.
     */
    public static GoalRecordHelper listener;
    public static ChannelBridge bridge;

    /**
     * Insertion-ordered record of property name to its latest value; a repeated name keeps its
     * first position but takes the new value.
     */
    public static final LinkedHashMap sentEvents;
    public static final LinkedHashMap userProperties;

    static {
        String tag = StringDecoder.decode("", "");
        prefix = tag;

        instance = new AnalyticsSender();

        sentEvents = new LinkedHashMap();
        userProperties = new LinkedHashMap();
    }

    /**
     * Returns the flag's value, or false if anything throws, even when some properties were
     * already applied.
     */
    public static final boolean applyConfig(AnalyticsSender sender, Application app, JSONObject json) {
        try {
            String enabledKey = StringDecoder.decode("", "");
            boolean enabled = json.optBoolean(enabledKey);
            if (enabled) {
                Iterator<String> keys = json.keys();
                if (!keys.hasNext()) {
                    return enabled;
                }
                do {
                    String cursorKey = keys.next();
                    // The flag entry itself is not a property, and non-string values are skipped
                    // below.
                    if (!Objects.equals(cursorKey, enabledKey)) {
                        Object value = json.opt(cursorKey);
                        if (value != null && value instanceof String) {
                            String casted = (String) value;
                            setAnalyticsProperty(app, cursorKey, casted);
                            if (listener == null) {
                                String tag = StringDecoder.decode("", "");
                                String line = cursorKey + "=" + casted;
                                Log.e(tag, line);
                            }
                        }
                    }
                } while (keys.hasNext());
            }
            return enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void initialize(Application app, List names, GoalRecordHelper goalRecorderHelper) {
        // These getClass calls throw NullPointerException on null arguments, so all three
        // parameters are required.
        app.getClass();
        names.getClass();
        goalRecorderHelper.getClass();
        application = app;
        // The Flutter engine start, its channels and the module's install-referrer tracking are in
        // AnalyticsSenderLibraryParts.initialize: the engine and the module's Dart bundle are not in the tree, so no
        // bridge is made here.
        listener = goalRecorderHelper;
    }

    public static void setAnalyticsProperty(Context context, String name, String value) {
        context.getClass();

        String eventKey;
        boolean isPackageEvent;
        try {
            eventKey = StringDecoder.decode("", "");
            isPackageEvent = name.equals(eventKey);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        LinkedHashMap store = sentEvents;
        try {
            // For the one decoded name, a repeat is dropped once the stored value equals a second
            // decoded value, so Firebase is not called again.
            if (isPackageEvent && store.containsKey(eventKey)
                    && Objects.equals(store.get(eventKey), StringDecoder.decode("", ""))) {
                return;
            }

            // Stored before the Firebase call, so the entry remains even if that call throws.
            store.put(name, value);

            FirebaseAnalytics.getInstance(context).setUserProperty(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
