/*
 * Resolves one view of the hosting activity on demand. The view is chosen by the kind fixed at
 * construction and returned through Supplier2 as an untyped Object.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.bp.BpHistoryActivity;

public final class BpHistoryViewLookup implements Supplier2 {
    public final int kind;
    public final BpHistoryActivity activity;

    public BpHistoryViewLookup(BpHistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 select the list and three text views, and any other value, such as 4 or -1,
        // falls to the image view. Every call repeats the findViewById lookup, so nothing is
        // cached here, and a view missing from the layout comes back as null.
        switch (this.kind) {
            case 0: {
                return (RecyclerView) this.activity.findViewById(R.id.mRecyclerView);
            }
            case 1: {
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_feedback);
            }
            case 2: {
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_empty);
            }
            case 3: {
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_confirm_button);
            }
            default: {
                return (AppCompatImageView) this.activity.findViewById(R.id.iv_reminder);
            }
        }
    }
}
