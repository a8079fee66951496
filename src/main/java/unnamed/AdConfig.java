package unnamed;

import android.content.Context;

/**
 * The remote settings of the full-screen ads (AdManager): the least time between two of them, in ms, from the
 * remote value "ad_show_interval" (seconds); 0 (no wait) when the server sent none.
 */
public final class AdConfig {
    public final long showInterval;

    private AdConfig(long showInterval) {
        this.showInterval = showInterval;
    }

    public static AdConfig get(Context context) {
        long seconds;
        try {
            seconds = Long.parseLong(ExploreUtils.getRemoteString("ad_show_interval", "0").trim());
        } catch (NumberFormatException e) {
            seconds = 0L;
        }
        return new AdConfig(Math.max(0L, seconds) * 1000L);
    }
}
