/*
 * Holds the throwable a future failed with; the static block builds one instance around a coded
 * exception carrying a fixed message.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzo;

public final class FailedFuture {
    public final Throwable failure;

    static {
        new FailedFuture(new CodedException("Failure occurred while trying to finish a future.", 4));
    }

    public FailedFuture(Throwable failure) {
        boolean enabled = zzo.d;
        this.failure = failure;
    }
}
