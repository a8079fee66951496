package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * This timeout uses the {@link System#nanoTime()} clock to implement timeouts.
 */
public class Timeout {
    public static final NoTimeout NONE = new NoTimeout();
    /**
     * True if {@code deadlineNanoTime} is defined. There is no equivalent to null or 0 for
     * {@link System#nanoTime}.
     */
    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    public Timeout() {
    }

    /** Clears the deadline. */
    public Timeout clearDeadline() {
        hasDeadline = false;
        return this;
    }

    /** Clears the timeout. */
    public Timeout clearTimeout() {
        timeoutNanos = 0L;
        return this;
    }

    /**
     * Returns the {@link System#nanoTime()} when the deadline will be reached.
     */
    public long getDeadlineNanoTime() {
        if (hasDeadline) {
            return deadlineNanoTime;
        }
        throw new IllegalStateException("No deadline");
    }

    /** Sets the {@link System#nanoTime()} when the deadline will be reached. */
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    /** Returns true if a deadline is enabled. */
    public boolean hasDeadline() {
        return hasDeadline;
    }

    /**
     * Throws an {@link InterruptedIOException} if the deadline has been reached or if the current thread has been
     * interrupted. This method doesn't detect timeouts.
     */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }

        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    /** Sets the timeout; a negative value is rejected. */
    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout >= 0L) {
            this.timeoutNanos = unit.toNanos(timeout);
            return this;
        }
        throw new IllegalArgumentException(StringFormatHelper.withPrefix(timeout, "timeout < 0: "));
    }
}
