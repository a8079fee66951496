/*
 * Draws an inflated tooltip view over a RecyclerView as an item decoration, placed just above the
 * item at targetPosition. onDrawOver locates the target child, or falls back to an estimated
 * position when the child is off screen, then sets tooltipBounds and the padded close-button hit
 * area in touchBounds, and draws the view translated onto the canvas with the current alpha.
 * fadeOut animates alpha to zero while keeping the tooltip drawn, and setHighlighted hides it
 * temporarily, with both asking the list to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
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

public final class ExerciseGuideTooltip extends DecorationItem {
    public final long autoHideDelay;
    /**
     * Rectangle the tooltip occupied in the last draw, in RecyclerView coordinates.
     */
    public final Rect tooltipBounds;
    public TooltipListener callbacks;
    public TooltipHost host;
    public final View closeButton;
    public final Context context;
    public boolean enabled;
    public final long fadeInDuration;
    public final long fadeOutDuration;
    /**
     * Set once fadeOut starts; afterwards both fadeOut and setHighlighted ignore further calls.
     */
    public boolean hiding;
    /**
     * Extra vertical shift added to the drawn position; fadeOut resets it to 0.
     */
    public float offsetY;
    /**
     * Opacity applied to the tooltip view on every draw; the fade-out animation drives it to 0.
     */
    public float alpha;
    public int pendingIndex;
    public RecyclerView recyclerView;
    public int scrollOffset;
    public final MultiScrollListener scrollListener;
    /**
     * Keeps the tooltip drawn even when enabled is false; fadeOut sets it so the fade stays
     * visible.
     */
    public boolean showing;
    /**
     * While true, onDrawOver draws nothing.
     */
    public boolean suppressed;
    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;
    /**
     * Close-button hit area in RecyclerView coordinates, grown by a padding on every side.
     */
    public final Rect touchBounds;
    public final View tooltipView;
    /**
     * Adapter position to anchor to; -1 (the initial value) disables drawing.
     */
    public int targetPosition;
    public final int anchorEdge;
    /**
     * Top of the target child as last seen, together with the scrollOffset at that moment in
     * anchorScroll. These let the tooltip follow the item after it leaves the screen.
     */
    public int anchorTop;
    public int anchorScroll;
    public final Lazy2 xOffsetLazy;
    public final Lazy2 yOffsetLazy;
    public final Lazy2 paddingLazy;
    public final TooltipRunnable dismissTask;

    public ExerciseGuideTooltip(Context context) {
        super();
        this.context = context;
        this.targetPosition = -1;
        // Inflated without a parent, so the view is never attached to the hierarchy and is drawn
        // only by onDrawOver.
        View root = LayoutInflater.from(context).inflate(R.layout.view_exercise_guide_tooltip, (ViewGroup) null);
        this.tooltipView = root;
        TextView contentView = (TextView) ViewFinder.requireView(this.tooltipView, R.id.tv_exercise_guide_content, "", "");
        this.closeButton = ViewFinder.requireView(this.tooltipView, R.id.iv_exercise_guide_close, "", "");
        this.anchorEdge = 2;
        this.tooltipBounds = new Rect();
        this.touchBounds = new Rect();
        this.scrollListener = new MultiScrollListener(this, 2);
        this.fadeInDuration = 300L;
        this.fadeOutDuration = 200L;
        this.autoHideDelay = 2000L;
        this.xOffsetLazy = new Lazy2(new TooltipValueProvider(this, 0));
        this.yOffsetLazy = new Lazy2(new TooltipValueProvider(this, 1));
        this.paddingLazy = new Lazy2(new TooltipValueProvider(this, 2));
        this.dismissTask = new TooltipRunnable(this, 1);
        boolean flag = AppFlags.enabled;
        // 4 is View.INVISIBLE. Layout direction 1 is RTL and 0 is LTR, matching the context's
        // locale.
        this.tooltipView.setVisibility(4);
        if (LocaleUtils.isRtl(context)) {
            this.tooltipView.setLayoutDirection(1);
        } else {
            this.tooltipView.setLayoutDirection(0);
        }
        contentView.setTypeface(FontManager.getInstance().getTypeface(context));
        // -1 is 0xFFFFFFFF, opaque white.
        contentView.setTextColor(-1);
        String string = context.getString(2131887898);
        string.getClass();
        contentView.setText(TextStyler.format(context, string, new TextStyleProvider(4)));
    }

    public final void fadeOut(RecyclerView recyclerView) {
        // Does nothing unless enabled and not already hiding, so repeated calls start only one
        // fade.
        if (this.enabled && !this.hiding) {
            this.hiding = true;
            this.showing = true;
            ValueAnimator valueAnimator = this.showAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            this.showAnimator = null;
            // Any offset is cleared at once, with a redraw, so the fade runs at the resting
            // position.
            if (this.offsetY != 0.0f) {
                this.offsetY = 0.0f;
                recyclerView.postInvalidateOnAnimation();
            }
            // Fades from the current alpha, not from 1, so a fade starting mid-show does not jump.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(this.alpha, 0.0f);
            ofFloat.setDuration(this.fadeOutDuration);
            ofFloat.addUpdateListener(new ViewInvalidatingUpdateListener(this, recyclerView, 1));
            ofFloat.addListener(new FadeAnimatorListener(this, recyclerView, 0));
            ofFloat.start();
            this.hideAnimator = ofFloat;
        }
    }

    public final void setHighlighted(boolean z) {
        // Redraws only when the value actually changes, and only while the tooltip is enabled and
        // not hiding.
        if (this.enabled && !this.hiding && this.suppressed != z) {
            this.suppressed = z;
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerViewState state) {
        canvas.getClass();
        parent.getClass();
        state.getClass();
        super.onDrawOver(canvas, parent, state);
        // Draws only while enabled or showing, not suppressed, and with a target set.
        if ((this.enabled || this.showing) && !this.suppressed && this.targetPosition >= 0) {
            final RecyclerView recyclerView = parent;
            this.recyclerView = recyclerView;
            int childCount = parent.getChildCount();
            int i = 0;
            View view = null;
            while (true) {
                if (i >= childCount) {
                    break;
                }
                final View childAt = recyclerView.getChildAt(i);
                // The child whose RecyclerView.J value equals targetPosition is the anchor. Its
                // top, including translation, is cached together with the current scrollOffset.
                if (RecyclerView.J(childAt) == this.targetPosition) {
                    this.anchorTop = childAt.getTop() + (int) childAt.getTranslationY();
                    this.anchorScroll = this.scrollOffset;
                    view = childAt;
                    break;
                }
                i++;
            }
            final View view3 = this.tooltipView;
            final int topOffset = view3.getMeasuredHeight();
            int baseY;
            if (view == null) {
                // With the target off screen and no anchor ever cached, there is nothing to place
                // the tooltip against, so nothing is drawn.
                if (this.anchorTop == 0) {
                    return;
                }
                final androidx.recyclerview.widget.f layoutManager = recyclerView.getLayoutManager();
                final LinearLayoutManager linearManager = (layoutManager instanceof LinearLayoutManager)
                        ? (LinearLayoutManager)layoutManager : null;

                final int firstVisible = linearManager != null
                        ? linearManager.findFirstVisibleItemPosition()
                        : -1;
                final int lastVisible = linearManager != null
                        ? linearManager.findLastVisibleItemPosition()
                        : -1;

                // A target above the first visible item puts baseY at minus the list height, well
                // above the visible area.
                if (firstVisible != -1 && this.targetPosition < firstVisible) {
                    baseY = -recyclerView.getHeight();
                } else if (lastVisible != -1 && this.targetPosition > lastVisible) {

                    View anchor = null;
                    // A target directly after the last visible item is anchored to that item's
                    // decorated bottom plus its bottom margin and translation. A target further
                    // down goes to the list height plus the tooltip height, fully below the bottom
                    // edge.
                    if (this.targetPosition == lastVisible + 1 && linearManager != null) {
                        anchor = linearManager.findViewByPosition(lastVisible);
                    }
                    if (anchor != null) {
                        ViewGroup.LayoutParams lp = anchor.getLayoutParams();
                        lp.getClass();
                        ViewGroup.MarginLayoutParams marginLp = (ItemLayoutParams) lp;

                        linearManager.getClass();
                        int anchorBottom = linearManager.getDecoratedBottom(anchor);
                        int translationY = (int) anchor.getTranslationY();

                        baseY = anchorBottom + marginLp.bottomMargin + translationY;
                    } else {
                        baseY = recyclerView.getHeight() + topOffset;
                    }
                } else {
                    // Otherwise, including when the layout manager is not a LinearLayoutManager,
                    // the cached top is shifted by the scrolling done since it was cached. For
                    // example, anchorTop 400, anchorScroll 100 and scrollOffset 250 give baseY
                    // 250.
                    baseY = this.anchorTop - (this.scrollOffset - this.anchorScroll);
                }
            } else {
                baseY = view.getTop() + (int) view.getTranslationY();
            }
            final int tooltipWidth = view3.getMeasuredWidth();
            // Subtracting the tooltip height puts its bottom at baseY, before the lazy y offset
            // and offsetY are added.
            final float y = ((Number) this.yOffsetLazy.getValue()).intValue() + (baseY - topOffset) + this.offsetY;
            final float x = ((Number) this.xOffsetLazy.getValue()).intValue();
            this.tooltipBounds.set((int) x, (int) y, ((int) x) + tooltipWidth, ((int) y) + topOffset);
            final View button = this.closeButton;
            final Rect clickBounds = new Rect(0, 0, button.getWidth(), button.getHeight());

            if (view3 instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup)view3;
                // Converts the close button's own bounds into the tooltip view's coordinates, so
                // they can be offset by the tooltip's x and y.
                viewGroup.offsetDescendantRectToMyCoords(button, clickBounds);
            }

            final int clickPadding = this.context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5);

            // For example, a button at (200,10)-(230,40) inside the tooltip, with x 16, y 500 and
            // padding 10, gives a touch area of (206,500)-(256,550).
            final int touchLeft   = ((int) x) + clickBounds.left   - clickPadding;
            final int touchTop    = ((int) y) + clickBounds.top    - clickPadding;
            final int touchRight  = ((int) x) + clickBounds.right  + clickPadding;
            final int touchBottom = ((int) y) + clickBounds.bottom + clickPadding;

            this.touchBounds.set(touchLeft, touchTop, touchRight, touchBottom);

            view3.setAlpha(this.alpha);
            // The translation is undone by restoring to the saved count, so later decorations draw
            // unshifted.
            final int save = canvas.save();
            canvas.translate(x, y);
            view3.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
