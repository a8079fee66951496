/*
 * Adds equal gaps between the cells of a fixed-column grid.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends DecorationItem {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerViewState state) {
        int position, column;
        position = RecyclerView.J(view);
        // Example: with 3 columns, position 7 gives column 1.
        column = position % this.spanCount;
        // Integer division truncates. Take spacing 30 and 3 columns, column 1: with edges, right
        // is 10 and left is 30 - 20 = 10. Column 0 gets right 0 and left 20. Without edges, column
        // 1 gets left 10 and right 10.
        if (this.includeEdge) {
            outRect.right = (column * this.spacing) / this.spanCount;
            outRect.left = this.spacing - ((column + 1) * this.spacing) / this.spanCount;
        } else {
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - ((this.spacing * (column + 1)) / this.spanCount);
        }
        // Only rows after the first get a top gap, so the first row sits flush with the top.
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
