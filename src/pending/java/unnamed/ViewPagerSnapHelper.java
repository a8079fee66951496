/*
 * Snap helper bound to a ViewPager2. findSnapView returns the base class's choice of snap view
 * unchanged.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerSnapHelper extends SnapHelperBase {
    public final ViewPager2 pager;

    public ViewPagerSnapHelper(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.f layoutManager) {
        Object obj = pager.n.b;
        return super.findSnapView(layoutManager);
    }
}
