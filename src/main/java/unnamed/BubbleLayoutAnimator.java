/*
 * Lays out overlay views (anchor bubbles and content items) around a scaled preview image and
 * moves them as the preview zooms. layoutItems must run first, once the root has a height. It
 * derives vertical band sizes into scaleParams, records anchor centers, precomputes three
 * ScaleTransforms, and places each content item from one of two fixed ratio tables, clamped inside
 * a margin. applyTransform then scales previewImage about its center, resets contentLayout to
 * identity, and calls positionBubbles. positionBubbles shifts every recorded anchor view in
 * proportion to the zoom while keeping it inside the window.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

import stepcounter.pedometer.stepstracker.foodScan.AngularGradientBorderView;
import stepcounter.pedometer.stepstracker.foodScan.ui.ScanController;
import stepcounter.pedometer.stepstracker.widgets.LottieViewBackgroundRun;

public final class BubbleLayoutAnimator {
    public static final int DEFAULT_INDEX;
    /**
     * Center of each anchor view that has a positive size, in its parent's coordinates, recorded
     * by layoutItems; positionBubbles offsets views from these stored centers.
     */
    public ArrayList anchorPoints;
    /**
     * Clamped centers of placed content items, in list order with unplaced items dropped; the
     * overlap pass may replace entries when the list is mutable.
     */
    public List itemPositions;
    public Supplier2 layoutSupplier;
    public ScanDemoViewSupplier firstSupplier;
    public ScanDemoViewSupplier secondSupplier;
    public ScanDemoViewSupplier thirdSupplier;
    public ScanController scanController;
    public ScanDemoViewSupplier fourthSupplier;
    public ScanDemoViewSupplier fifthSupplier;
    public ScanDemoViewSupplier sixthSupplier;
    public ConstraintLayout rootLayout;
    public AppCompatImageView previewImage;
    public AppCompatImageView overlayImage;
    public ConstraintLayout contentLayout;
    public AppCompatImageView frameImage;
    public AngularGradientBorderView gradientBorderView;
    public LottieViewBackgroundRun lottieView;
    public List anchorViews;
    public List contentItemViews;
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;
    public ConstraintLayout resultLayout;
    public AppCompatImageView resultImage;
    public Group contentGroup;
    public LinearLayout buttonLayout;
    public AppCompatImageView closeImage;
    public AnimatorSet introAnimatorSet;
    public AnimatorSet zoomAnimatorSet;
    public AnimatorSet scanAnimatorSet;
    public AnimatorSet outroAnimatorSet;
    public ValueAnimator zoomValueAnimator;
    public ValueAnimator scanValueAnimator;
    /**
     * Band sizes derived from the last positive value passed to layoutItems; positionBubbles does
     * nothing while this is null.
     */
    public ViewMetrics scaleParams;
    /**
     * Precomputed by layoutItems with computeOffset at scales 1.2 and 1.33 and the root height,
     * ready to hand to applyTransform.
     */
    public ScaleTransform zoomTransform;
    public ScaleTransform largeZoomTransform;
    /**
     * Identity-scale transform whose translationY is 0.15350877 of the middle band minus the top
     * band; layoutItems traces a worked value.
     */
    public ScaleTransform baseTransform;

    static {
        DEFAULT_INDEX = 0;
        StringResolver.resolve("", "");
    }

    /**
     * For a TextView, turns on anti-aliasing and bitmap filtering and ORs bit 0x80 into the
     * existing paint flags. It then clears and restores the same text so the view re-measures and
     * redraws with the changed paint. Any other non-null view just gets requestLayout and
     * invalidate; null is ignored.
     */
    public static final void refreshTextView(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.getPaint().setAntiAlias(true);
            textView.getPaint().setFilterBitmap(true);
            textView.getPaint().setFlags(textView.getPaint().getFlags() | 0x80);
            CharSequence text = textView.getText();
            textView.setText("");
            textView.setText(text);
        } else {
            if (view != null) {
                view.requestLayout();
            }
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Returns translationY as the average of two gaps: the room below the scaled lower edge (down
     * to 1 − 0.39224526 of height) and the room above the scaled top edge (up to 0.26239857 of
     * height). tx is the upward shift from scaling the total span about its middle. Example: total
     * 1860, top 488.06, bottom 729.58, scale 1.2 and height 2000 give tx −186, ty 585.67 and a
     * scaled lower edge of 1356.5. translationY is then (1215.51 − 1170.5 + 524.8 − 399.67) / 2 ≈
     * 85.07.
     */
    public static ScaleTransform computeOffset(float scale, float height, ViewMetrics metrics) {
        float tx = -((scale - 1f) * metrics.totalHeight) / 2f;
        float ty = metrics.topHeight * scale;
        float step = (height - 0.39224526f * height - (tx + (metrics.totalHeight - metrics.bottomHeight) * scale) + (0.26239857f * height - (ty + tx))) / 2f;
        return new ScaleTransform(scale, step);
    }

    /**
     * Scales previewImage about its center and moves it by the transform's translationY, keeps
     * contentLayout at identity scale and zero offset, then repositions the bubbles for the same
     * scale and offset. A null view skips only its own step. positionBubbles still runs, and it
     * stays a no-op until layoutItems has filled anchorPoints and scaleParams.
     */
    public final void applyTransform(ScaleTransform transform) {
        View scaleTarget = this.previewImage;
        if (scaleTarget != null) {
            scaleTarget.setPivotX(scaleTarget.getWidth() / 2f);
            scaleTarget.setPivotY(scaleTarget.getHeight() / 2f);
            scaleTarget.setScaleX(transform.scale);
            scaleTarget.setScaleY(transform.scale);
            scaleTarget.setTranslationY(transform.translationY);
        }
        View zoomLayout = this.contentLayout;
        if (zoomLayout != null) {
            zoomLayout.setScaleX(1f);
            zoomLayout.setScaleY(1f);
            zoomLayout.setTranslationY(0f);
        }
        positionBubbles(transform.scale, transform.translationY);
    }

    /**
     * Rebuilds all layout state from the root's current height. start is the top Y for an item
     * flagged to sit from it, finished is the size the bands are derived from, and x selects the
     * item table and whether the overlap pass is skipped. Returns without changes if the root is
     * null, not yet measured, or finished is not positive.
     */
    public final void layoutItems(int start, float finished, boolean x) {
        View root = this.rootLayout;
        if (root == null) {
            return;
        }
        float rootHeight = root.getHeight();
        if (rootHeight <= 0f) {
            return;
        }
        ViewMetrics params = null;
        if (!(finished <= 0f)) {
            // Bands scale with finished by 1860/1070. For example, finished 1070 gives total 1860,
            // top 488.06, bottom 729.58 and middle 642.36. The middle is floored at zero.
            float total = 1860f * finished / 1070f;
            float top = 0.26239857f * total;
            float bottom = 0.39224526f * total;
            float middle = total - top - bottom;
            params = new ViewMetrics(total, top, bottom, middle < 0f ? 0f : middle);
        }
        if (params == null) {
            return;
        }
        this.scaleParams = params;
        List anchorSource = this.anchorViews;
        ArrayList anchors = null;
        if (anchorSource != null) {
            anchors = new ArrayList();
            for (View view : (Iterable<View>) anchorSource) {
                // Views that are null or not yet laid out are skipped, so anchorPoints can be
                // shorter than anchorViews.
                AnchorPoint anchor = view != null && view.getWidth() > 0 && view.getHeight() > 0 ? new AnchorPoint(view, view.getWidth() / 2f + view.getLeft(), view.getHeight() / 2f + view.getTop()) : null;
                if (anchor != null) {
                    anchors.add(anchor);
                }
            }
        }
        this.anchorPoints = anchors;
        this.zoomTransform = computeOffset(1.2f, rootHeight, params);
        this.largeZoomTransform = computeOffset(1.33f, rootHeight, params);
        // With the example bands, translationY = 642.36 × 0.15350877 − 488.06 ≈ −389.45.
        this.baseTransform = rootHeight <= 0f ? null : new ScaleTransform(1f, params.middleHeight * 1f * 0.15350877f - params.topHeight * 1f);

        ScaleTransform base = this.baseTransform;
        ViewMetrics metrics = this.scaleParams;
        if (base == null || metrics == null) {
            return;
        }
        if (this.rootLayout != null) {
            AppUtils.getWindowHeight(this.rootLayout.getContext());
        } else {
            AppUtils.getScreenHeight();
        }
        int windowWidth = this.rootLayout != null ? AppUtils.getWindowWidth(this.rootLayout.getContext()) : AppUtils.getScreenWidth();
        float left = this.previewImage != null ? this.previewImage.getLeft() : 0f;
        // Falls back to the window width when previewImage is missing or unmeasured; items are
        // spread across this horizontal span starting at left.
        float width = this.previewImage != null && this.previewImage.getWidth() > 0 ? this.previewImage.getWidth() : windowWidth;
        float right = left + width;
        float margin = AppUtils.dpToPx(16f);
        float middle = metrics.middleHeight * base.scale;
        // Height that items may occupy: the scaled middle band enlarged by 0.15350877 and
        // 0.16228071 of itself, about 845.21 for a middle of 642.36.
        float areaHeight = 0.15350877f * middle + middle + 0.16228071f * middle;

        if (this.contentItemViews != null) {
            for (View view : (Iterable<View>) this.contentItemViews) {
                if (view != null) {
                    // Unspecified measure specs make getMeasuredWidth and getMeasuredHeight below
                    // reflect each item's own content size.
                    view.measure(0, 0);
                }
            }
        }
        List configs;
        // Each FoodItem holds an x ratio of the width, a y ratio of areaHeight, and a flag that
        // places the item from start instead. Only the second table flags an item, its first.
        // Items past a table's eight entries get no position.
        if (x) {
            FoodItem[] items = new FoodItem[]{new FoodItem(0.56f, 0.12f, false), new FoodItem(0.8f, 0.31f, false), new FoodItem(0.8f, 0.67f, false), new FoodItem(0.26f, 0.23f, false), new FoodItem(0.4f, 0.83f, false), new FoodItem(0.24f, 0.43f, false), new FoodItem(0.25f, 0.65f, false), new FoodItem(0.73f, 0.48f, false)};
            configs = CollectionUtils3.listOf(items);
        } else {
            FoodItem[] items = new FoodItem[]{new FoodItem(0.595f, null, true), new FoodItem(0.82f, 0.33f, false), new FoodItem(0.91f, 0.68f, false), new FoodItem(0.11f, 0.23f, false), new FoodItem(0.42f, 0.85f, false), new FoodItem(0.29f, 0.43f, false), new FoodItem(0.08f, 0.65f, false), new FoodItem(0.68f, 0.5f, false)};
            configs = CollectionUtils3.listOf(items);
        }
        List itemViews = this.contentItemViews;
        List positions = null;
        if (itemViews != null) {
            ArrayList placed = new ArrayList(IterableUtils.collectionSizeOrDefault(itemViews, 10));
            int index = 0;
            for (Object item : itemViews) {
                int next = index + 1;
                if (index < 0) {
                    CollectionUtils3.throwIndexOverflow();
                    throw null;
                }
                View view = (View) item;
                ItemPosition position;
                if (view != null && index < configs.size()) {
                    FoodItem config = (FoodItem) configs.get(index);
                    float xRatio = ((Number) config.first).floatValue();
                    Float yRatio = (Float) config.second;
                    boolean fromBottom = (Boolean) config.third;
                    float halfWidth = view.getMeasuredWidth() / 2f;
                    float halfHeight = view.getMeasuredHeight() / 2f;
                    float targetX = xRatio * width + left;
                    // A flagged item's top edge lands at start; otherwise a missing y ratio means
                    // the middle of areaHeight.
                    float targetY = fromBottom ? start + halfHeight : (yRatio != null ? yRatio.floatValue() : 0.5f) * areaHeight;
                    float minX = left + margin + halfWidth;
                    float maxX = right - margin - halfWidth;
                    // When the span is narrower than the item plus margins, both bounds collapse
                    // to the minimum, so the clamp pins the item against the left margin. Example:
                    // width 1080, left 0, half width 100 and margin 48 allow x from 148 to 932, so
                    // ratio 0.8 (864) is kept.
                    if (maxX < minX) {
                        maxX = minX;
                    }
                    float clampedX = MathUtil.clamp(targetX, minX, maxX);
                    float minY = margin + halfHeight;
                    float maxY = areaHeight - halfHeight - margin;
                    if (maxY < minY) {
                        maxY = minY;
                    }
                    float clampedY = MathUtil.clamp(targetY, minY, maxY);
                    view.setX(clampedX - halfWidth);
                    view.setY(clampedY - halfHeight);
                    // Items are made VISIBLE at zero alpha, so they take their place but stay
                    // unseen until their alpha is raised.
                    view.setAlpha(0f);
                    view.setVisibility(0);
                    position = new ItemPosition(view, clampedX, clampedY);
                } else {
                    position = null;
                }
                placed.add(position);
                index = next;
            }
            // Null entries for skipped views are removed, so indexes into itemPositions stop
            // matching contentItemViews once any item is skipped.
            positions = CollectionUtils.filterNotNull(placed);
        }
        this.itemPositions = positions;
        if (!x) {
            int i4 = 1;
            // Indexes into itemPositions of the items checked for overlap; any index past the
            // list's end is ignored.
            Iterable zIndices = CollectionUtils3.listOf(new Integer[]{1, 7, 2, 4});
            List current = this.itemPositions;
            if (current != null) {
                float spacing = AppUtils.dpToPx(4f);
                ArrayList zItems = new ArrayList();
                for (Number number : (Iterable<Number>) zIndices) {
                    int idx = number.intValue();
                    LayoutSlot slot;
                    if (idx < current.size()) {
                        ItemPosition pos = (ItemPosition) current.get(idx);
                        float measuredHeight = pos.view.getMeasuredHeight();
                        float centerY = pos.centerY;
                        slot = new LayoutSlot(idx, pos, centerY, measuredHeight);
                    } else {
                        slot = null;
                    }
                    if (slot != null) {
                        zItems.add(slot);
                    }
                }
                if (!zItems.isEmpty()) {
                    // Push overlapping items down so they keep a minimum gap
                    List t = CollectionUtils.sortedWith(zItems, new ItemComparator(8));
                    // From the second slot on, each slot is compared with the one before it in the
                    // sorted order, using the previous slot's possibly already moved center.
                    // Example with a 12 px gap: a previous center of 300 and height of 100 give a
                    // bottom of 350 and a limit of 362. A slot centered at 360 with height 80 has
                    // its top at 320, so it moves to 402, capped at areaHeight − 40 − margin.
                    int size = t.size();
                    for (; i4 < size; i4++) {
                        LayoutSlot item = (LayoutSlot) t.get(i4 - 1);
                        LayoutSlot slot = (LayoutSlot) t.get(i4);
                        float bottom = item.height / 2f + item.centerY;
                        float currentCenterY = slot.centerY;
                        ItemPosition currentPos = slot.position;
                        float halfH = slot.height / 2f;
                        float limit = bottom + spacing;
                        if (limit - (currentCenterY - halfH) > 0f) {
                            float newCenterY = limit + halfH;
                            float maxY = areaHeight - halfH - margin;
                            if (newCenterY > maxY) {
                                newCenterY = maxY;
                            }
                            slot.centerY = newCenterY;
                            currentPos.view.setY(newCenterY - halfH);
                            List positions2 = this.itemPositions;
                            // The stored position is replaced only when itemPositions is a mutable
                            // list; the view itself is moved either way.
                            if (!TypeIntrinsics.isMutableList(positions2)) {
                                positions2 = null;
                            }
                            if (positions2 != null) {
                                positions2.set(slot.index, new ItemPosition(currentPos.view, currentPos.centerX, slot.centerY));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Translates each recorded anchor view so the bubbles spread from a reference point as the
     * preview zooms. Offsets are 0.6 × (scale − 1) times the anchor's distance from that point,
     * with ty added vertically. Does nothing until layoutItems has set anchorPoints and
     * scaleParams.
     */
    public final void positionBubbles(float scale, float ty) {
        ArrayList points = this.anchorPoints;
        if (points != null) {
            ViewMetrics params = this.scaleParams;
            if (params != null) {

                int windowHeight = this.rootLayout != null ? AppUtils.getWindowHeight(this.rootLayout.getContext()) : AppUtils.getScreenHeight();

                Integer targetWidth = null;
                Integer width = null;
                // The width reference falls back from contentLayout to rootLayout to the screen
                // width, taking the first that is measured.
                if (this.contentLayout != null && this.contentLayout.getWidth() > 0) {
                    width = this.contentLayout.getWidth();
                }
                if (width != null) {
                    targetWidth = width;
                }
                if (targetWidth == null && this.rootLayout != null && this.rootLayout.getWidth() > 0) {
                    width = this.rootLayout.getWidth();
                }
                if (width != null) {
                    targetWidth = width;
                }

                float targetWidth2 = targetWidth != null ? targetWidth.intValue() : AppUtils.getScreenWidth();
                float centerX = targetWidth2 / 2f;
                float height = windowHeight;
                float scaleDelta = scale - 1f;
                float tx = -(scaleDelta * params.totalHeight) / 2f;
                float scaledTop = params.topHeight * scale;
                float scaledBottomEdge = (params.totalHeight - params.bottomHeight) * scale;
                float topEdge = scaledTop + tx;
                // Vertical reference: the scaled top edge, plus the shift computeOffset returns
                // for this scale and the window height, plus half the scaled span between the top
                // and lower edges.
                float start = (scaledBottomEdge - scaledTop) / 2f
                        + ((height - 0.39224526f * height - (tx + scaledBottomEdge) + (0.26239857f * height - topEdge)) / 2f + topEdge);
                float a0 = AppUtils.dpToPx(16f);
                Iterator iterator = points.iterator();
                while (iterator.hasNext()) {
                    final AnchorPoint point = (AnchorPoint) iterator.next();
                    final float bubbleCenterX = point.centerX;
                    float bubbleCenterY = point.centerY;
                    View view3 = point.view;
                    // Example: scale 1.2 gives factor 0.12, so an anchor at x 900 with centerX 540
                    // moves 43.2 to the right, rounded to 43.
                    float factor = 0.6f * scaleDelta;
                    float translationX = (bubbleCenterX - centerX) * factor;
                    float translationY = (bubbleCenterY - start) * factor + ty + 0f;
                    float bubbleHalfWidth = view3.getWidth() / 2f;
                    float bubbleHalfHeight = view3.getHeight() / 2f;
                    // Clamping keeps the whole bubble at least 16 dp inside the width and the
                    // window height. The left and top limits are checked first and win if both
                    // sides would be crossed.
                    if (bubbleCenterX + translationX - bubbleHalfWidth < a0) {
                        translationX = bubbleHalfWidth + a0 - bubbleCenterX;
                    } else {
                        float maxRight = targetWidth2 - a0;
                        if (bubbleCenterX + translationX + bubbleHalfWidth > maxRight) {
                            translationX = maxRight - bubbleHalfWidth - bubbleCenterX;
                        }
                    }
                    if (bubbleCenterY + translationY - bubbleHalfHeight < a0) {
                        translationY = bubbleHalfHeight + a0 - bubbleCenterY;
                    } else {
                        float maxBottom = height - a0;
                        if (bubbleCenterY + translationY + bubbleHalfHeight > maxBottom) {
                            translationY = maxBottom - bubbleHalfHeight - bubbleCenterY;
                        }
                    }
                    // Offsets are rounded to whole pixels with Math.rint, with exact halves going
                    // to the even neighbor.
                    view3.setTranslationX((float) Math.rint(translationX));
                    view3.setTranslationY((float) Math.rint(translationY));
                }
            }
        }
    }
}
