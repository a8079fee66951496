package config;

import android.content.Context;

/**
 * The widget list's remote settings. Remote config can't be had here, so every device gets the
 * defaults: the rewarded-ad gate is on and the ad may take 30 seconds to load.
 */
public final class RemoteConfigManager {

    /** How the widget list unlocks widgets. */
    public static final class Policy {
        /** Locked widgets are unlocked by watching a rewarded ad. */
        public final boolean enabled;
        /** How long the list waits for the ad (ms). */
        public final long timeoutMillis;

        public Policy(boolean enabled, long timeoutMillis) {
            this.enabled = enabled;
            this.timeoutMillis = timeoutMillis;
        }
    }

    private static final Policy DEFAULT = new Policy(true, 30_000L);

    private RemoteConfigManager() {
    }

    public static Policy getPolicy(Context context) {
        return DEFAULT;
    }
}
