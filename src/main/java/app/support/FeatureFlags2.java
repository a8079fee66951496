package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the main screen's ad flow and of the launch's pending campaign flag: whether ads and the guide are
 * enabled in this session, whether an ad or flow is active, and how they ended.
 */
public final class FeatureFlags2 {
    public static final FeatureFlags2 INSTANCE = new FeatureFlags2();
    private static final String PREFS = "feature_flags2";

    public static boolean adsEnabled;
    public static boolean guideEnabled;

    private FeatureFlags2() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the install still waits for its campaign event to be sent. */
    public static boolean isPending(Context context) {
        return prefs(context).getBoolean("pending", false);
    }

    public static void setPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean("pending", pending).apply();
    }

    public void setActive(Context context, boolean active) {
        prefs(context).edit().putBoolean("active", active).apply();
    }

    public void setFlag(Context context, boolean flag) {
        prefs(context).edit().putBoolean("flag", flag).apply();
    }

    /** The ad of the flow was closed by the user. */
    public void onAdDismissed(Context context) {
        prefs(context).edit().putLong("last_ad_dismissed", System.currentTimeMillis()).apply();
        setActive(context, false);
    }

    /** The flow ended without an ad. */
    public void onFlowDismissed(Context context) {
        prefs(context).edit().putLong("last_flow_dismissed", System.currentTimeMillis()).apply();
        setActive(context, false);
    }
}
