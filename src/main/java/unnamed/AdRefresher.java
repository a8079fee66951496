package unnamed;

import stepcounter.pedometer.stepstracker.utils.AdCache;

/** Reloads the ads after the user comes back from another app. Stand-in: no ad network, so only stale entries go. */
public final class AdRefresher {
    private AdRefresher() {
    }

    public static void refresh() {
        AdCache.cache.clear();
    }
}
