/*
 * A ViewGroup that places each child the way a window manager places windows: by the child's
 * WindowManager.LayoutParams gravity and its x and y offsets. onMeasure measures every child with
 * at most the parent's size. onLayout then uses Gravity.apply to turn each child's measured size
 * into a rectangle inside this view. Every child must carry WindowManager.LayoutParams, or the
 * cast in onLayout fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class OverlayLayout extends ViewGroup {
    /**
     * Scratch rectangles reused on every layout pass; each is overwritten per child before use.
     */
    public final Rect containerRect = new Rect();
    public final Rect childRect = new Rect();

    public OverlayLayout(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            View childAt = this.getChildAt(i);
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)childAt.getLayoutParams();
            // Uses the view's own coordinates, so the origin is 0,0. For example, left 10 and
            // right 310 give a width of 300.
            this.containerRect.set(0, 0, right - left, bottom - top);
            int gravity = layoutParams.gravity;
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            int x = layoutParams.x;
            int y = layoutParams.y;
            Rect rect = this.childRect;
            // Example: gravity TOP|LEFT, x 20, y 30 and a 100x50 child in a 300x400 container give
            // the rect (20, 30, 120, 80).
            Gravity.apply(gravity, measuredWidth, measuredHeight, this.containerRect, x, y, rect);
            childAt.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            View childAt = this.getChildAt(i);
            // Integer.MIN_VALUE is the AT_MOST mode, so a child may take any size up to the
            // parent's spec size but no more.
            childAt.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), Integer.MIN_VALUE),
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), Integer.MIN_VALUE));
        }
        // The default onMeasure sets this view's own size from the incoming specs; children do not
        // affect it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
