/*
 * A LinearLayoutManager tied to one ViewPager2. It sizes extra layout space from the pager's
 * offscreen page limit, null-checks the pager's accessibility provider around the accessibility
 * calls, and declines every request to scroll a child rectangle into view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2LayoutManager extends LinearLayoutManager {
    public final ViewPager2 pager;

    public ViewPager2LayoutManager(ViewPager2 viewPager2, Context context) {
        super(context);
        this.pager = viewPager2;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerViewState state,
            int[] extraLayoutSpace) {
        ViewPager2 viewPager2 = this.pager;
        int limit = viewPager2.getOffscreenPageLimit();
        // -1 is ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, which keeps the standard
        // LinearLayoutManager extra space.
        if (limit == -1) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            return;
        }
        // Both ends get the same space. Example: page size 1080 and limit 2 lay out 2160 extra
        // pixels before and after the visible page.
        extraLayoutSpace[0] = viewPager2.getPageSize() * limit;
        extraLayoutSpace[1] = extraLayoutSpace[0];
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler,
            RecyclerViewState state, AccessibilityHost info) {
        super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        // getClass throws NullPointerException if the pager has no accessibility provider.
        this.pager.mAccessibilityProvider.getClass();
    }

    @Override
    public final boolean performAccessibilityAction(RecyclerView.Recycler recycler,
            RecyclerViewState state, int action, Bundle bundle) {
        this.pager.mAccessibilityProvider.getClass();
        return super.performAccessibilityAction(recycler, state, action, bundle);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView recyclerView,
            View view, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false ignores the request, so focusing a child does not scroll the pager.
        return false;
    }
}
