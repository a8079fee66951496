/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package unnamed;

public final class ProcessingException extends Exception {
    public ProcessingException(String str) {
        super(str);
    }
}
