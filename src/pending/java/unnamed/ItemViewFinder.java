/*
 * Holds layout state for a RecyclerView fill pass and returns the view for targetPosition. When
 * items holds a list of ViewHolders, views come only from that list, and after a hit the target
 * jumps to the nearest remaining holder in the stride direction. Without the list, the view comes
 * from the holder the recycler returns for targetPosition, and the target just moves by stride.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ItemViewFinder {
    public boolean recycleEnabled;
    public int layoutOffset;
    public int spaceLeft;
    public int targetPosition;
    public int stride;
    public int fillDirection;
    public int scrollOffset;
    public int extraSpace;
    public int reservedSpace;
    public int lastDelta;
    public List items;
    public boolean unbounded;

    public final View getViewForTarget(RecyclerView.Recycler recycler) {
        List list = this.items;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View view = ((RecyclerView.ViewHolder) this.items.get(i)).itemView;
                fl5 layoutParams = (fl5) view.getLayoutParams();
                // A holder marked removed is never returned, even when its position matches.
                if (!layoutParams.a.isRemoved() && this.targetPosition == layoutParams.a.getLayoutPosition()) {
                    updateTargetPosition(view);
                    return view;
                }
            }
            // With a list present, no match returns null and leaves targetPosition unchanged.
            return null;
        }
        View view2 = recycler.i(this.targetPosition, Long.MAX_VALUE).itemView;
        // Stride is added after the lookup, so with stride -1 a target of 4 becomes 3 for the next
        // call.
        this.targetPosition += this.stride;
        return view2;
    }

    // Moves the target to the closest item ahead in the stride direction, or -1 if there is none
    public final void updateTargetPosition(View view) {
        int size = this.items.size();
        int i = Integer.MAX_VALUE;
        View view2 = null;
        for (int i2 = 0; i2 < size; i2++) {
            View view3 = ((RecyclerView.ViewHolder) this.items.get(i2)).itemView;
            fl5 layoutParams = (fl5) view3.getLayoutParams();
            // The view just returned is excluded, so the target cannot stay on it.
            if (view3 != view && !layoutParams.a.isRemoved()) {
                // Distance measured in the stride direction: with target 5 and stride -1, an item
                // at 3 gives (3-5)*-1 = 2, while an item at 7 gives -2 and is skipped.
                int layoutPosition = (layoutParams.a.getLayoutPosition() - this.targetPosition) * this.stride;
                if (layoutPosition >= 0 && layoutPosition < i) {
                    view2 = view3;
                    // A distance of 0 is the closest possible, so the scan stops there.
                    if (layoutPosition == 0) {
                        break;
                    } else {
                        i = layoutPosition;
                    }
                }
            }
        }
        if (view2 == null) {
            // With nothing left ahead, -1 is stored as the target.
            this.targetPosition = -1;
        } else {
            this.targetPosition = ((fl5) view2.getLayoutParams()).a.getLayoutPosition();
        }
    }
}
