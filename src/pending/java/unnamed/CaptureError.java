/*
 * Immutable pair of a request id and the CaptureException it failed with. equals compares the
 * exception by reference, while hashCode uses the exception's own hashCode, so hashCode needs a
 * non-null exception.
 */
package unnamed;

public final class CaptureError {
    public final CaptureException imageCaptureException;
    public final int requestId;

    public CaptureError(int i, CaptureException captureException) {
        this.requestId = i;
        this.imageCaptureException = captureException;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CaptureError) {
            CaptureError captureError = (CaptureError) obj;
            // The exception is matched with ==, so two errors holding distinct but equal
            // exceptions are not equal.
            if (this.requestId == captureError.requestId && this.imageCaptureException == captureError.imageCaptureException) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash mixes the id with the prime 1000003 by XOR and multiply, then XORs in the
        // exception's hash.
        return ((this.requestId ^ 1000003) * 1000003) ^ this.imageCaptureException.hashCode();
    }

    @Override
    public final String toString() {
        return "CaptureError{requestId=" + this.requestId + ", imageCaptureException=" + this.imageCaptureException + "}";
    }
}
