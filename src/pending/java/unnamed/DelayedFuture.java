/*
 * A BaseFuture that holds an input future and a scheduled future. When this future completes,
 * afterDone passes any cancellation on to the input, cancels the scheduled task and drops both
 * references. While the future is pending, pendingToString describes the input and the time left
 * on the timer.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedFuture extends BaseFuture {

    public ListenableFuture inputFuture;

    public ScheduledFuture scheduledFuture;

    @Override
    public final void afterDone() {
        // Cancellation of this future is passed on to inputFuture before the references are
        // cleared.
        maybePropagateCancellation(this.inputFuture);
        Future future = this.scheduledFuture;
        if (future != null) {
            // false lets a task that is already running finish without being interrupted.
            future.cancel(false);
        }
        // After clearing, pendingToString finds a null input and returns null.
        this.inputFuture = null;
        this.scheduledFuture = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.inputFuture;
        ScheduledFuture scheduledFuture = this.scheduledFuture;
        if (listenableFuture == null) {
            return null;
        }
        String valueOf = listenableFuture.toString();
        // 14 is the length of "inputFuture=[" plus "]".
        StringBuilder sb = new StringBuilder(valueOf.length() + 14);
        String sb2 = ErrorFactory.format("inputFuture=[", valueOf, sb, "]");
        if (scheduledFuture == null) {
            return sb2;
        }
        long delay = scheduledFuture.getDelay(TimeUnit.MILLISECONDS);
        // A delay of zero or less means the timer has fired or is overdue, so only the input is
        // described.
        if (delay <= 0) {
            return sb2;
        }
        int length = sb2.length();
        // 19 is the length of ", remaining delay=[" and 4 is the length of " ms]"; with 250 ms
        // left the result ends in ", remaining delay=[250 ms]".
        StringBuilder sb3 = new StringBuilder(length + 19 + String.valueOf(delay).length() + 4);
        sb3.append(sb2);
        sb3.append(", remaining delay=[");
        sb3.append(delay);
        sb3.append(" ms]");
        return sb3.toString();
    }
}
