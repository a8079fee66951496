package app.receiver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.backup.MenuEntry;

/**
 * Draws the rows of one card (rows with the same order; section titles stand outside cards) on a
 * white rounded card: space above each card (dp), corner radius (dp), side margin (dp).
 */
public class GroupedCornerDecoration<T extends MenuEntry> extends RecyclerView.ItemDecoration {

    private static final int TITLE_TAG = 37;

    private final List<T> items;
    private final float topSpace;
    private final float radius;
    private final float margin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GroupedCornerDecoration(Context context, List<T> items, float topSpaceDp, float radiusDp, float marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.items = items;
        this.topSpace = topSpaceDp * density;
        this.radius = radiusDp * density;
        this.margin = marginDp * density;
        paint.setColor(Color.WHITE);
    }

    private boolean inCard(int position) {
        return position >= 0 && position < items.size() && items.get(position).getTag() != TITLE_TAG;
    }

    private boolean startsCard(int position) {
        return inCard(position) && (!inCard(position - 1)
                || items.get(position - 1).getOrder() != items.get(position).getOrder());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (startsCard(position)) {
            outRect.top = (int) topSpace;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!inCard(position)) {
                continue;
            }
            boolean first = startsCard(position);
            boolean last = !inCard(position + 1) || startsCard(position + 1);
            RectF rect = new RectF(margin, child.getTop(), parent.getWidth() - margin, child.getBottom());
            canvas.drawRect(rect.left, rect.top + (first ? radius : 0), rect.right, rect.bottom - (last ? radius : 0), paint);
            if (first) {
                canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, Math.min(rect.bottom, rect.top + 2 * radius)), radius, radius, paint);
            }
            if (last) {
                canvas.drawRoundRect(new RectF(rect.left, Math.max(rect.top, rect.bottom - 2 * radius), rect.right, rect.bottom), radius, radius, paint);
            }
        }
    }
}
