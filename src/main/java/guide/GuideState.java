package guide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the first-run guide was shown, and whether its dialog is pending: set when the guide is shown, so that the
 * splash keeps the cached guide dialog once and clears the flag (SplashInActivity).
 */
public final class GuideState {
    private static final String PREFS = "guide_state";

    private GuideState() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void markShown(Context context) {
        prefs(context).edit().putBoolean("shown", true).putBoolean("pending", true).apply();
    }

    public static boolean isPending(Context context) {
        return prefs(context).getBoolean("pending", false);
    }

    public static void setPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean("pending", pending).apply();
    }
}
