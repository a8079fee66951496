/*
 * Deletes a named SharedPreferences file through the context and returns whether the deletion
 * succeeded.
 */
package unnamed;

import android.content.Context;

public abstract class SharedPrefsUtils {
    public static final boolean deleteSharedPrefs(Context context, String name) {
        return context.deleteSharedPreferences(name);
    }
}
