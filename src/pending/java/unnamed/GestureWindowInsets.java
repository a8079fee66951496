/*
 * Wraps a platform WindowInsets. The system-gesture, mandatory-gesture and tappable-element insets
 * are each converted on first request and kept in a field, so later calls return the same object.
 * inset() wraps the platform's shrunken copy in a new compat object. Stable insets passed in are
 * discarded.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureWindowInsets
extends InsetsImplBase {
    public InsetsValues2 systemGestureInsets = null;
    public InsetsValues2 mandatorySystemGestureInsets = null;
    public InsetsValues2 tappableElementInsets = null;

    public GestureWindowInsets(cl7 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public InsetsValues2 getMandatorySystemGestureInsets() {
        // The conversion happens only while the field is still null. WindowInsets is immutable, so
        // the cached conversion stays valid for this object's lifetime.
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = InsetsValues2.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public InsetsValues2 getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetsValues2.fromPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public InsetsValues2 getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = InsetsValues2.fromPlatform(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public cl7 inset(int n, int n2, int n3, int n4) {
        // The platform call returns a new WindowInsets reduced by the left, top, right and bottom
        // amounts, leaving this object unchanged.
        return cl7.h(this.platformInsets.inset(n, n2, n3, n4), null);
    }

    @Override
    public void setStableInsets(InsetsValues2 insets) {
        // Intentionally ignored.
    }
}
