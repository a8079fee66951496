/*
 * Ties an input future to a scheduled timeout future: one method describes the pair as text, the
 * other cancels whatever is still held and drops both references.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzcu;
import com.google.android.gms.internal.play_billing.zzdc;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedCancelableFuture extends zzcu implements zzdc {
    public zzdc inputFuture;
    public ScheduledFuture timeoutFuture;

    @Override
    public final String e() {
        zzdc input = this.inputFuture;
        Delayed timeout = this.timeoutFuture;
        if (input != null) {
            String description = StringHelper.concat("inputFuture=[", input.toString(), "]");
            if (timeout != null) {
                long delay = timeout.getDelay(TimeUnit.MILLISECONDS);
                // The delay is appended only while it is positive, e.g. 1500 ms left gives
                // "inputFuture=[...], remaining delay=[1500 ms]"; an elapsed timeout is left out.
                if (delay > 0L) {
                    return description + ", remaining delay=[" + delay + " ms]";
                }
            }
            return description;
        }
        return null;
    }

    @Override
    public final void g() {
        Future input = this.inputFuture;
        boolean cancelled = this.a instanceof Outcome;
        boolean interrupt = true;
        // The input is cancelled only when the inherited field holds an Outcome, and interruption
        // is requested only if that Outcome's interrupted flag is set.
        if (cancelled & input != null) {
            Object state = this.a;
            input.cancel(!(state instanceof Outcome) || !((Outcome) state).interrupted ? false : interrupt);
        }
        Future timeout = this.timeoutFuture;
        if (timeout != null) {
            timeout.cancel(false);
        }
        this.inputFuture = null;
        this.timeoutFuture = null;
    }
}
