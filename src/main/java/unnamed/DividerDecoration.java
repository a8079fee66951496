package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The gaps of the settings list: where one group of rows (GoalPicker.group) ends and the next
 * begins, a gap (dp) filled with the divider colour.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final List items;
    public final int gap;
    public int dividerColor;
    public final Paint paint = new Paint();

    public DividerDecoration(Context context, List items, float gapDp) {
        this.items = items;
        this.gap = (int) (gapDp * context.getResources().getDisplayMetrics().density);
    }

    private boolean startsGroup(int position) {
        if (position <= 0 || position >= items.size()) {
            return false;
        }
        return ((GoalPicker) items.get(position)).group != ((GoalPicker) items.get(position - 1)).group;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            outRect.top = gap;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (startsGroup(parent.getChildAdapterPosition(child))) {
                canvas.drawRect(0, child.getTop() - gap, parent.getWidth(), child.getTop(), paint);
            }
        }
    }
}
