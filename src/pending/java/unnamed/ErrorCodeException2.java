/*
 * Exception that carries an integer errorCode alongside its message and, optionally, a cause of
 * the same type.
 */
package unnamed;

public final class ErrorCodeException2 extends ChainedException {
    public final int errorCode;

    public ErrorCodeException2(String str) {
        super(str);
        // -1 marks an exception built from a message alone.
        this.errorCode = -1;
    }

    public ErrorCodeException2(int i, String str, ErrorCodeException2 errorCodeException2) {
        super(str, errorCodeException2);
        this.errorCode = i;
    }

    /**
     * The second int argument is accepted but not stored.
     */
    public ErrorCodeException2(int i, int ignored, String str) {
        super(str);
        this.errorCode = i;
    }

    public ErrorCodeException2(int i, String str) {
        super(str);
        this.errorCode = i;
    }
}
