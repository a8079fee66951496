/*
 * Draws a guide tooltip as a RecyclerView decoration over the row at targetPosition, aiming its
 * arrow at that row's iv_more_end icon. The tooltip view is inflated without a parent and painted
 * by hand in onDrawOver. onDrawOver finds the row and caches the icon's anchor point; when the row
 * is not attached, it reuses the cached anchor shifted by scroll distance, or parks the tooltip
 * off screen. Five lazily computed values give its offsets, and each draw stores tooltipBounds and
 * closeBounds in parent coordinates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

public final class GuideTooltip extends DecorationItem {
    public final View arrowView;
    /**
     * Close button area in parent coordinates, widened by getPaddingPx on every side and
     * recomputed on each draw.
     */
    public final Rect closeBounds;
    public final View closeButton;
    public final Context context;
    public DismissCallback dismissCallback;
    /**
     * Bottom of the row's icon in parent coordinates from the last time the row was found; while
     * it is 0, a draw without the row shows nothing.
     */
    public int anchorTop;
    public int anchorX;
    public final Lazy2 isRightPointing;
    public final Lazy2 leftArrowOffset;
    public final Lazy2 paddingPx;
    public final Lazy2 rightArrowOffset;
    public final MultiScrollListener scrollListener;
    public int targetPosition;
    public final Rect tooltipBounds;
    public final View tooltipView;
    public final Lazy2 verticalOffset;
    public int currentScrollOffset;
    /**
     * currentScrollOffset as it was when the anchor was captured; the difference between the two
     * shifts the cached anchor while the row is detached.
     */
    public int lastScrollOffset;
    public RecyclerView recyclerView;
    public boolean isVisible;

    static {
        StringResolver.resolve("", "");
    }

    /**
     * Looks up the message, close and arrow views; the tooltip starts INVISIBLE (4), takes the
     * locale's layout direction (1 right-to-left, 0 left-to-right) and shows white text (-1) in
     * the app font.
     */
    public GuideTooltip(Context context) {
        StringResolver.resolve("", "");
        this.context = context;
        this.targetPosition = -1;
        View tooltipView = LayoutInflater.from(context).inflate(R.layout.view_guide_more_new_tooltip, null);
        StringResolver.resolve("", "");
        tooltipView.getClass();
        this.tooltipView = tooltipView;
        TextView tvMessage = (TextView) BooleanAppender.requireViewById(tooltipView, R.id.tv_guide_more_new, "", "");
        this.closeButton = BooleanAppender.requireViewById(tooltipView, R.id.iv_close_guide, "", "");
        this.arrowView = BooleanAppender.requireViewById(tooltipView, R.id.iv_guide_more_arrow, "", "");
        this.tooltipBounds = new Rect();
        this.closeBounds = new Rect();
        // Provider indices 0 to 4 select, by their use in onDrawOver, the left and right side
        // offsets, the vertical offset, the padding and the choice between the two side offsets.
        this.leftArrowOffset = new Lazy2(new TooltipValueProvider(this, 0));
        this.rightArrowOffset = new Lazy2(new TooltipValueProvider(this, 1));
        this.verticalOffset = new Lazy2(new TooltipValueProvider(this, 2));
        this.paddingPx = new Lazy2(new TooltipValueProvider(this, 3));
        this.isRightPointing = new Lazy2(new TooltipValueProvider(this, 4));
        this.scrollListener = new MultiScrollListener(this, 3);
        boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        this.tooltipView.setVisibility(4);
        if (LocaleHelper.isRtlLayout(context)) {
            this.tooltipView.setLayoutDirection(1);
        } else {
            this.tooltipView.setLayoutDirection(0);
        }
        tvMessage.setTypeface(FontManager.getInstance().getTypeface(context));
        tvMessage.setTextColor(-1);
    }

    /**
     * Paints only when isVisible is set and targetPosition is not negative; super runs first, so
     * the tooltip is drawn over whatever the base decoration paints.
     */
    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerViewState state) {
        int top;
        int centerX;
        c.getClass();
        parent.getClass();
        state.getClass();
        super.onDrawOver(c, parent, state);
        if (this.isVisible) {
            if (this.targetPosition >= 0) {
                this.recyclerView = parent;
                int childCount = parent.getChildCount();
                boolean found = false;
                // Finds the child for which RecyclerView.J returns targetPosition; the loop stops
                // at that child even when it has no icon, leaving found false.
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (RecyclerView.J(view) == this.targetPosition) {
                        View vMoreArrow = view.findViewById(R.id.iv_more_end);
                        if (vMoreArrow != null) {
                            // The icon's bounds are mapped into the row's coordinates, then the
                            // row's top, including translationY, and its left are added: icon
                            // bottom 80 in a row at top 300 translated by -20 gives anchorTop 360.
                            Rect arrowRect = new Rect(0, 0, vMoreArrow.getWidth(), vMoreArrow.getHeight());
                            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
                            if (viewGroup != null) {
                                viewGroup.offsetDescendantRectToMyCoords(vMoreArrow, arrowRect);
                            }
                            int childTop = view.getTop() + ((int) view.getTranslationY());
                            int left = view.getLeft();
                            int bottom = arrowRect.bottom + childTop;
                            int arrowCenterX = arrowRect.centerX() + left;
                            this.anchorTop = bottom;
                            this.anchorX = arrowCenterX;
                            this.lastScrollOffset = this.currentScrollOffset;
                            found = true;
                        }
                        break;
                    }
                }
                if (found) {
                    top = this.anchorTop;
                    centerX = this.anchorX;
                } else {
                    // A zero anchorTop means the row has never been located, so there is no point
                    // to aim at.
                    if (this.anchorTop == 0) {
                        return;
                    }
                    // Without a LinearLayoutManager both positions stay -1, which leads to the
                    // scroll-adjusted branch.
                    androidx.recyclerview.widget.f layoutManager = parent.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    int firstVisible = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1;
                    int lastVisible = linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : -1;
                    // Park the tooltip off screen while its row is scrolled out of view.
                    if (firstVisible != -1 && this.targetPosition < firstVisible) {
                        top = -parent.getHeight();
                    } else if (lastVisible == -1 || this.targetPosition <= lastVisible) {
                        // Row within the visible range, or the range unknown: shift the cached
                        // anchor by the scroll since capture, so anchorTop 400 after 150 more
                        // pixels of offset becomes 250.
                        top = this.anchorTop - (this.currentScrollOffset - this.lastScrollOffset);
                    } else {
                        top = parent.getHeight();
                    }
                    centerX = this.anchorX;
                }
                View tooltip = this.tooltipView;
                int measuredHeight = tooltip.getMeasuredHeight();
                int measuredWidth = tooltip.getMeasuredWidth();
                // The tooltip's left edge is the chosen side offset, not derived from the anchor;
                // only the arrow moves to follow centerX.
                float offsetY = top + ((Number) this.verticalOffset.getValue()).intValue();
                float offsetX = ((Boolean) this.isRightPointing.getValue()).booleanValue() ? ((Number) this.rightArrowOffset.getValue()).intValue() : ((Number) this.leftArrowOffset.getValue()).intValue();
                float f = centerX - offsetX;
                View arrow = this.arrowView;
                // Centers the arrow on the anchor in tooltip coordinates: centerX 500 with offsetX
                // 40 gives 460, so an arrow at left 20 and 24 wide is translated by 460 - 20 - 12
                // = 428.
                arrow.setTranslationX((f - arrow.getLeft()) - (arrow.getWidth() / 2.0f));
                int tooltipLeft = (int) offsetX;
                int tooltipTop = (int) offsetY;
                this.tooltipBounds.set(tooltipLeft, tooltipTop, measuredWidth + tooltipLeft, measuredHeight + tooltipTop);
                Rect closeRect = new Rect(0, 0, this.closeButton.getWidth(), this.closeButton.getHeight());
                ViewGroup tooltipGroup = tooltip instanceof ViewGroup ? (ViewGroup) tooltip : null;
                if (tooltipGroup != null) {
                    tooltipGroup.offsetDescendantRectToMyCoords(this.closeButton, closeRect);
                }
                // The close rect is mapped into the tooltip, moved by the tooltip's origin and
                // grown by getPaddingPx on all four sides.
                this.closeBounds.set((closeRect.left + tooltipLeft) - getPaddingPx(), (closeRect.top + tooltipTop) - getPaddingPx(), tooltipLeft + closeRect.right + getPaddingPx(), tooltipTop + closeRect.bottom + getPaddingPx());
                // Saving and restoring keeps the translation from affecting later drawing on the
                // same canvas.
                int saveCount = c.save();
                c.translate(offsetX, offsetY);
                tooltip.draw(c);
                c.restoreToCount(saveCount);
                return;
            }
        }
    }

    /**
     * Reads the lazy padding as an int; a draw calls this four times while building closeBounds.
     */
    public final int getPaddingPx() {
        return ((Number) this.paddingPx.getValue()).intValue();
    }
}
