/*
 * Exception that passes its message, cause and code unchanged to IoExceptionBase.
 */
package unnamed;

public final class ProcessingException2 extends IoExceptionBase {
    public ProcessingException2(String message, Exception cause, int code) {
        super(message, cause, code);
    }
}
