package stepcounter.pedometer.stepstracker.utils;

import java.util.concurrent.ConcurrentHashMap;

/** Loaded ads by their place. Stand-in: no ad network is linked in, so it stays empty. */
public final class AdCache {
    public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    private AdCache() {
    }
}
