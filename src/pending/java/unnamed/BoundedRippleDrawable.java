/*
 * Ripple drawable with a fixed opaque black color. When bounded, an opaque white ColorDrawable
 * mask limits the ripple; when unbounded, there is no mask. Unbounded instances report themselves
 * projected only while dirty bounds are computed.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.view.ViewCompat;

public final class BoundedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public boolean projected;
    public Integer tintColor;
    public ColorValue owner;

    public BoundedRippleDrawable(boolean bounded) {
        super(ColorStateList.valueOf(ViewCompat.MEASURED_STATE_MASK), null, bounded ? new ColorDrawable(-1) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        // projected is raised just for the superclass call on unbounded instances, then cleared,
        // so later isProjected calls return false again.
        if (!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        this.projected = false;
        return dirtyBounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}
