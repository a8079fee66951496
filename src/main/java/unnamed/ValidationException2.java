/*
 * Checked exception carrying a message and, optionally, its underlying cause.
 */
package unnamed;

public final class ValidationException2 extends Exception {

    public ValidationException2(String str) {
        super(str);
    }

    public ValidationException2(String str, Throwable th) {
        super(str, th);
    }
}
