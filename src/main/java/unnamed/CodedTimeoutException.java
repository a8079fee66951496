/*
 * A TimeoutException that carries an integer code and records no stack frames. fillInStackTrace
 * installs an empty trace and returns the exception itself, so creating or throwing it captures
 * nothing.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class CodedTimeoutException extends TimeoutException {
    public final int code;

    public CodedTimeoutException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** Leaves the stack trace empty. */
    @Override
    public final Throwable fillInStackTrace() {
        int code = this.code;
        synchronized (this) {
            // Both branches set the same empty array, so the code value never changes the outcome.
            switch (code) {
                default:
                    setStackTrace(new StackTraceElement[0]);
                    break;
                case 0:
                    setStackTrace(new StackTraceElement[0]);
                    break;
            }
        }
        return this;
    }

}
