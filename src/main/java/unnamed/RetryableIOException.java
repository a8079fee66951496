/*
 * IOException that wraps a causing exception and carries an integer error code.
 */
package unnamed;

import java.io.IOException;

public final class RetryableIOException extends IOException {
    public final int errorCode;

    public RetryableIOException(Exception exc, int i) {
        super(exc);
        this.errorCode = i;
    }
}
