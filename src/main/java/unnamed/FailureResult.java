/*
 * ProfileUtils result that carries the Throwable of a failure and shows that throwable's message
 * in toString.
 */
package unnamed;

public final class FailureResult extends ProfileUtils {
    public final Throwable cause;

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ')';
    }

    public FailureResult(Throwable cause) {
        super(15);
        this.cause = cause;
    }
}
