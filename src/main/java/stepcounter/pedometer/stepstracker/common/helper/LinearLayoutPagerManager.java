/*
 * Sizes each RecyclerView child to an equal share of the visible width (horizontal) or height
 * (vertical), so that pagesPerScreen items fill one screen. Every layout params object this
 * manager creates passes through applyPageSize. checkLayoutParams rejects params whose width
 * differs from the current page size, so the RecyclerView replaces them through
 * generateLayoutParams.
 */
package stepcounter.pedometer.stepstracker.common.helper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Responsible for measuring and positioning item views within a
 * {@link RecyclerView} by dividing the width/height into distinct pages like a ViewPager.
 */

public class LinearLayoutPagerManager extends LinearLayoutManager {

    private int pagesPerScreen;

    /**
     * The main-axis length is divided as a float, then rounded. For example, 1080 px over 3 pages
     * gives 360, and 1000 px over 3 gives 333.33, which rounds to 333.
     */
    private int getPageSize() {
        return Math.round((getOrientation() == HORIZONTAL ? getWidth() : getHeight()) / (float) pagesPerScreen);
    }

    private RecyclerView.LayoutParams applyPageSize(RecyclerView.LayoutParams layoutParams) {
        int pageSize = getPageSize();

        if (getOrientation() == HORIZONTAL) {
            layoutParams.width = pageSize;
        } else {
            layoutParams.height = pageSize;
        }

        return layoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return applyPageSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return applyPageSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp) && (lp.width == getPageSize());
    }

    protected LinearLayoutPagerManager(int pagesPerScreen) {
        super(null);
        this.pagesPerScreen = pagesPerScreen;
    }
}
