/*
 * Checked exception with four constructors. Only the message and message-plus-cause constructors
 * pass the message to Preconditions.checkNotEmpty, which rejects an empty one. The no-argument
 * constructor and the message-plus-int constructor skip that check, and the int is not stored.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public class DetailedException extends Exception {
    public DetailedException(String detailMessage) {
        super(detailMessage);
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }

    public DetailedException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }

    public DetailedException() {
    }

    public DetailedException(String detailMessage, int variant) {
        super(detailMessage);
    }
}
