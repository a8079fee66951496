/*
 * Exception with a numeric error code: the cause-wrapping constructor fixes it at 13, while the
 * message-only constructor takes it from the caller.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ProviderException extends Exception {
    public final int errorCode;

    public ProviderException(String str, Exception exc) {
        super(str, exc);
        Preconditions.g(str, "Provided message must not be empty.");
        // Every cause-wrapping instance gets this same code.
        this.errorCode = 13;
    }

    public ProviderException(String str, int i) {
        super(str);
        Preconditions.g(str, "Provided message must not be empty.");
        this.errorCode = i;
    }
}
