/*
 * Channel state for a close with an optional cause. Two instances are equal when their causes are
 * equal, and a null cause hashes to 0 and prints as Closed(null).
 */
package unnamed;

public final class ClosedWithCause extends ChannelState {
    public final Throwable cause;

    public ClosedWithCause(Throwable th) {
        this.cause = th;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ClosedWithCause) && ObjectEquality.areEqual(this.cause, ((ClosedWithCause) obj).cause);
    }

    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
