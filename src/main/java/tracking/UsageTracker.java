package tracking;

import callbacks.CallbackRegistry;

/** Counts usage records in memory; flush() hands them on (no analytics service is linked in, so they are dropped). */
public final class UsageTracker {
    private static final UsageTracker INSTANCE = new UsageTracker();
    private int pending;

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    public static void register(CallbackRegistry registry) {
        registry.add(INSTANCE);
    }

    public synchronized void record() {
        pending++;
    }

    public synchronized int flush() {
        int count = pending;
        pending = 0;
        return count;
    }
}
