/*
 * Holds a throwable whose constructor rejects null by throwing NullPointerException. FAILURE is
 * one shared instance made at class load.
 */
package unnamed;

public final class FailureHolder {
    public static final FailureHolder FAILURE = new FailureHolder(new FailureException("Failure occurred while trying to finish a future.", 0));
    public final Throwable throwable;

    public FailureHolder(final Throwable throwable) {
        throwable.getClass();
        this.throwable = throwable;
    }
}
