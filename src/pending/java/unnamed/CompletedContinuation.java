/*
 * Immutable record of a finished continuation: its result, an optional cancel handler and
 * onCancellation callback, an idempotentResume value and a cancel cause. The copy helper and the
 * masked constructor read bit flags to choose which fields take a default instead of the supplied
 * argument. Equality, hashing and toString cover all five fields.
 */
package unnamed;

public final class CompletedContinuation {
    public final Throwable cancelCause;
    public final CancellationHandler cancelHandler;
    public final Object idempotentResume;
    public final TriFunction onCancellation;
    public final Object result;

    /**
     * A set bit in i means "keep the original": bit 2 keeps the cancel handler and bit 16 keeps
     * the cancel cause, ignoring the passed argument. The result, onCancellation and
     * idempotentResume are always copied. Example: i = 16 with a new handler returns a copy
     * carrying that handler and the old cause.
     */
    public static CompletedContinuation copy$default(CompletedContinuation completedContinuation, CancellationHandler cancelHandler, Throwable cancelCause, int i) {
        Object result = completedContinuation.result;
        if ((i & 2) != 0) {
            cancelHandler = completedContinuation.cancelHandler;
        }
        CancellationHandler handler = cancelHandler;
        TriFunction onCancellation = completedContinuation.onCancellation;
        Object idempotentResume = completedContinuation.idempotentResume;
        if ((i & 16) != 0) {
            cancelCause = completedContinuation.cancelCause;
        }
        return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cancelCause);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        if (!ObjectEquality.areEqual(this.result, completedContinuation.result) || !ObjectEquality.areEqual(this.cancelHandler, completedContinuation.cancelHandler) || !ObjectEquality.areEqual(this.onCancellation, completedContinuation.onCancellation) || !ObjectEquality.areEqual(this.idempotentResume, completedContinuation.idempotentResume) || !ObjectEquality.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        int i = 0;
        // Nulls hash as 0 and each partial sum is multiplied by 31, so field order matters. Equal
        // instances hash alike because equals compares the same five fields.
        int withResult = (result == null ? 0 : result.hashCode()) * 31;
        CancellationHandler handler = this.cancelHandler;
        int withHandler = (withResult + (handler == null ? 0 : handler.hashCode())) * 31;
        TriFunction triFunction = this.onCancellation;
        int withCancellation = (withHandler + (triFunction == null ? 0 : triFunction.hashCode())) * 31;
        Object resume = this.idempotentResume;
        int withResume = (withCancellation + (resume == null ? 0 : resume.hashCode())) * 31;
        Throwable th = this.cancelCause;
        if (th != null) {
            i = th.hashCode();
        }
        return withResume + i;
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }

    public CompletedContinuation(Object result, CancellationHandler cancelHandler, TriFunction onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Bits 2, 4 and 16 of i replace the handler, onCancellation and cause with null, and
     * idempotentResume is always null. Example: i = 6 keeps only the result and the cause.
     */
    public CompletedContinuation(Object result, CancellationHandler cancelHandler, TriFunction onCancellation, Throwable cancelCause, int i) {
        this(result, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation, (Object) null, (i & 16) != 0 ? null : cancelCause);
    }
}
