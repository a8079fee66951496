/*
 * Holds three offload flags: a primary supported flag and two secondary flags that only count when
 * the primary one is set.
 */
package unnamed;

import java.util.ArrayList;

public final class OffloadAttributes {
    public boolean primarySupported;
    public boolean secondaryOffload;
    public boolean secondaryDeferrable;

    public OffloadAttributes() {
    }

    public OffloadAttributes(boolean primarySupported, boolean secondaryOffload, boolean secondaryDeferrable) {
        this.primarySupported = primarySupported;
        this.secondaryOffload = secondaryOffload;
        this.secondaryDeferrable = secondaryDeferrable;
    }

    public OffloadSupport build() {
        // A secondary flag without the primary one is an inconsistent combination, so it is logged
        // and null is returned instead of an OffloadSupport; all three false is accepted.
        if (this.primarySupported || (!this.secondaryOffload && !this.secondaryDeferrable)) {
            return new OffloadSupport(this);
        }
        DebugLog.warn("Secondary offload attribute fields are true but primary isFormatSupported is false");
        return null;
    }

    public boolean isSecondaryOffloadEnabled() {
        if ((this.secondaryDeferrable || this.secondaryOffload) && this.primarySupported) {
            return true;
        }
        return false;
    }

    public void closeDeferrableSurfaces(ArrayList arrayList) {
        // Nothing is closed when every flag is false. Otherwise each list element is cast to
        // OutputSurface and closed, and a null list is skipped.
        if (!this.primarySupported && !this.secondaryOffload && !this.secondaryDeferrable) {
            return;
        }
        if (arrayList != null) {
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object surface = arrayList.get(i);
                i++;
                ((OutputSurface) surface).close();
            }
            Bitmaps.logDebug("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
