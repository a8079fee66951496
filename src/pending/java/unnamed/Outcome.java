/*
 * Pairs a failure flag with an optional Throwable. At class load it creates one shared success and
 * one shared failure instance, both without a Throwable, unless PlatformFlags.disabled is set.
 */
package unnamed;

public final class Outcome {
    public static Outcome successInstance;
    public static Outcome failureInstance;
    public final boolean failure;
    public final Throwable throwable;

    static {
        // When the flag is set, both shared instances stay null, so callers of either field must
        // handle null.
        if (PlatformFlags.disabled) {
            successInstance = null;
            failureInstance = null;
        } else {
            successInstance = new Outcome(null, false);
            failureInstance = new Outcome(null, true);
        }
    }

    public Outcome(Throwable throwable, boolean failure) {
        this.failure = failure;
        this.throwable = throwable;
    }
}
