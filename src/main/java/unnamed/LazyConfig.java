/*
 * Caches one lazily created value per subclass. Each instance adds itself to the shared instances
 * list when it is constructed, and getOrCreate calls create only while value is null.
 * readJsonConfig parses a remote string into a JSONObject.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LazyConfig {
    public static final ArrayList<LazyConfig> instances = new ArrayList<>();
    public Object value;

    public LazyConfig() {
        ArrayList<LazyConfig> list = instances;
        synchronized (list) {
            list.add(this);
        }
    }

    public static JSONObject readJsonConfig(Context context, String key) {
        String json = ExploreUtils.getRemoteString(key, "");
        // A missing or empty string yields null, and malformed JSON also yields null after its
        // stack trace is printed.
        if (TextUtils.isEmpty(json)) {
             return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract Object create(Context context);

    public final Object getOrCreate(Context context) {
        Object obj = value;
        // If create returns null, the next call runs create again.
        if (obj == null) {
            value = create(context);
            return value;
        }
        return obj;
    }
}
