package unnamed;

import java.util.concurrent.TimeUnit;

/** A timeout that never expires: setting a deadline or a timeout on it changes nothing. */
public final class NoTimeout extends Timeout {

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
