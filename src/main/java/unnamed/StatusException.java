/*
 * An ApiException built from a Status, where getErrorCode returns that Status's code.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {

    public final int getErrorCode() {
        return super.getStatusCode();
    }

    public StatusException(Status status) {
        super(status);
    }
}
