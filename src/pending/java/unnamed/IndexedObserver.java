/*
 * Turns every adapter change callback into one notifyChanged call, ignoring positions and counts.
 * The kind fixed at construction decides what target is. Kind 0 means a ViewPager2 whose e field
 * and l.l field are set to true, and any other kind means a DataSetListener that gets
 * onDataSetChanged.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class IndexedObserver extends AdapterObserver {
    public final Object target;
    public final int kind;

    @Override
    public final void notifyChanged() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                viewPager2.e = true;
                viewPager2.l.l = true;
                break;
            default: {
                ((DataSetListener) obj).onDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        notifyChanged();
    }

    @Override
    public final void onItemRangeChangedWithPayload(int position, int itemCount, Object payload) {
        notifyChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        notifyChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        notifyChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        notifyChanged();
    }

    /**
     * target must match kind, or the cast in notifyChanged throws ClassCastException on the first
     * change.
     */
    public IndexedObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
