package unnamed;

/** The shared cause recorded when completing a future fails; it carries no stack trace. */
public final class FailureException extends Throwable {

    public final int kind;

    public FailureException(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
