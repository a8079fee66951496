package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The permission guides' own settings file (last check, which permissions were applied for). */
public final class PermissionPrefs {

    private static PermissionPrefs instance;

    public static synchronized PermissionPrefs getInstance() {
        if (instance == null) {
            instance = new PermissionPrefs();
        }
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("permission_guide", Context.MODE_PRIVATE);
    }
}
