package unnamed;

// The failed outcome of an operation, holding what went wrong (see ResultHelper.getError).
public final class ErrorResult {

    public final Throwable exception;

    public ErrorResult(Throwable exception) {
        this.exception = exception;
    }
}
