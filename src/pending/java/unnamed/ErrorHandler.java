/*
 * Completion handler that calls errorReporter.report on every completion, ignores the throwable,
 * and returns false from isCancellingHandler.
 */
package unnamed;

public final class ErrorHandler extends CompletionHandler {
    public final ErrorReporter errorReporter;

    public ErrorHandler(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    @Override
    public final boolean isCancellingHandler() {
        return false;
    }

    @Override
    public final void onComplete(Throwable th) {
        this.errorReporter.report();
    }
}
