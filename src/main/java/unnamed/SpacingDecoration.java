package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gaps (6dp) around the cells of a grid of days. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public SpacingDecoration(Context context) {
        gap = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap, gap, gap, gap);
    }
}
