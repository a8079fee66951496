package common;

import android.os.SystemClock;

// Lets an action through at most maxEvents times in a row, each use coming back after windowSeconds / maxEvents,
// and never twice within the gap asked for.
public class RateLimiter {

    private final int maxEvents;
    private final long windowMs;
    private long windowStart;
    private int count;
    private long lastAcquire;

    public RateLimiter(int maxEvents, int windowSeconds, int alreadyUsed) {
        this.maxEvents = maxEvents;
        this.windowMs = windowSeconds * 1000L;
        this.count = alreadyUsed;
        this.windowStart = SystemClock.elapsedRealtime();
        this.lastAcquire = -1L;
    }

    public synchronized boolean tryAcquire(long minGapMs) {
        long now = SystemClock.elapsedRealtime();
        long returned = (now - windowStart) * maxEvents / windowMs;
        if (returned > 0) {
            count = (int) Math.max(0, count - returned);
            windowStart += returned * windowMs / maxEvents;
        }
        if (lastAcquire >= 0 && now - lastAcquire < minGapMs) {
            return false;
        }
        if (count >= maxEvents) {
            return false;
        }
        count++;
        lastAcquire = now;
        return true;
    }
}
