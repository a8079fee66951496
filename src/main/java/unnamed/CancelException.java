/*
 * Cancellation exception that carries an integer code fixed at construction.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelException extends CancellationException {
    public final int code;

    public CancelException(int i) {
        this.code = i;
    }
}
