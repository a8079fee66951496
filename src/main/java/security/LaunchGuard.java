package security;

import android.app.Activity;
import android.content.Intent;

/**
 * Stops a second copy of the launch screen: when the launcher starts the app again while it already runs
 * (the launch screen is not the root of its task), the launch screen finishes and the running task shows.
 */
public final class LaunchGuard {
    private LaunchGuard() {
    }

    public static boolean check(Activity activity) {
        Intent intent = activity.getIntent();
        if (!activity.isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction())) {
            activity.finish();
            return false;
        }
        return true;
    }
}
