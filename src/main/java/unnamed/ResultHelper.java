package unnamed;

// Reads the outcome of an operation that gives either a value or an ErrorResult.
public final class ResultHelper {

    private ResultHelper() {
    }

    public static Throwable getError(Object result) {
        return result instanceof ErrorResult ? ((ErrorResult) result).exception : null;
    }
}
