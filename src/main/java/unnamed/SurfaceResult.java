/*
 * Immutable pairing of an integer result code with a required Surface, compared and hashed by both
 * values.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        if (surface != null) {
            this.surface = surface;
        } else {
            // A null surface is reported to CameraLog and then throw null raises a
            // NullPointerException, so no instance holds a null surface and equals and hashCode
            // can dereference it directly.
            CameraLog.reportNull("Null surface");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof SurfaceResult) {
                SurfaceResult c = (SurfaceResult) object;
                return this.resultCode == c.resultCode && this.surface.equals(c.surface);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((this.resultCode ^ 1000003) * 1000003) ^ this.surface.hashCode();
    }

    @Override
    public final String toString() {
        return "Result{resultCode=" + this.resultCode + ", surface=" + this.surface + "}";
    }
}
