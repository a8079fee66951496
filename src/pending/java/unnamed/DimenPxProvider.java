/*
 * Supplies a pixel size for a ReminderTimeDialog, 6dp when type is 0 and 12dp otherwise. The size
 * is read from a dimension resource when the dialog has a context, and is otherwise computed with
 * UiUtils.dpToPx.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import stepcounter.pedometer.stepstracker.R;

public final class DimenPxProvider implements Supplier2 {
    public final int type;
    public final ReminderTimeDialog owner;

    public DimenPxProvider(ReminderTimeDialog owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ReminderTimeDialog owner = this.owner;
        int i = this.type;
        // Only type 0 selects 6dp; every other type value, including negatives, falls through to
        // the 12dp branch.
        switch (i) {
            case 0:
                WaterUnitOps waterUnitOps = ReminderTimeDialog.sharedPool;
                Context z = owner.getContextOrNull();
                // Without a context or its resources, the size falls back to converting 6dp by
                // calculation rather than reading the dimension resource.
                if (z != null) {
                    Resources resources = z.getResources();
                    if (resources != null) {
                        return Integer.valueOf(resources.getDimensionPixelSize(R.dimen.cm_dp_6));
                    }
                }
                return Integer.valueOf(UiUtils.dpToPx(6.0f));
            default:
                WaterUnitOps waterUnitOps2 = ReminderTimeDialog.sharedPool;
                Context z2 = owner.getContextOrNull();
                if (z2 != null) {
                    Resources resources2 = z2.getResources();
                    if (resources2 != null) {
                        return Integer.valueOf(resources2.getDimensionPixelSize(R.dimen.cm_dp_12));
                    }
                }
                // Same fallback as above, here converting 12dp when no context or resources are
                // available.
                return Integer.valueOf(UiUtils.dpToPx(12.0f));
        }
    }
}
