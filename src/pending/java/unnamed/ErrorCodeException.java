/*
 * Final exception that hands a cause and an integer error code straight to CodedException.
 */
package unnamed;

public final class ErrorCodeException extends CodedException {
    public ErrorCodeException(Exception cause, int errorCode) {
        super(cause, errorCode);
    }
}
