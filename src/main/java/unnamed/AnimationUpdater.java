/*
 * Runs one animation frame: each update reads a progress value from the animator and moves several
 * views linearly from a start value to an end value. Progress 0 gives the start layout and
 * progress 1 gives the end layout. Paired fields hold those endpoints. The views are changed in a
 * fixed order. A null LayoutParams stops the remaining steps for that frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Interpolates sizes, margins, scales and alphas of several views with the animated fraction.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LottieAnimationView dummy;

    /**
     * Scale of dummy at progress 1; dummy starts at scale 1.
     */
    public final float drawableSize;
    public final TextView titleView;
    /**
     * width and height are the start and end text sizes of the title in pixels, not view
     * dimensions.
     */
    public final float width;
    public final float height;

    public final Space linePaddingV1288;
    public final TextView tvTitleV1288;
    public final View vLoadingShadow;
    public final ConstraintLayout clResult;
    /**
     * Top margin of dummy at progress 1; it starts at 0.
     */
    public final double maxHeight;
    public final int bottomMargin;
    public final int containerWidth;
    public final int oriHeight;
    public final int rightMargin;
    public final int linePaddingV12882;
    public final int tvTitleV12882Padding;
    public final int tvTitlepaddntTop;
    public final int viewOffset;

    public AnimationUpdater(LottieAnimationView dummy, float drawableSize, TextView titleView, float width, float height, Space linePaddingV1288, TextView tvTitleV1288, View vLoadingShadow, ConstraintLayout clResult, double maxHeight, int bottomMargin, int containerWidth, int oriHeight, int rightMargin, int linePaddingV12882, int tvTitleV12882Padding, int tvTitlepaddntTop, int viewOffset) {

        this.dummy = dummy;
        this.drawableSize = drawableSize;

        this.titleView = titleView;
        this.width = width;
        this.height = height;
        this.linePaddingV1288 = linePaddingV1288;
        this.tvTitleV1288 = tvTitleV1288;
        this.vLoadingShadow = vLoadingShadow;
        this.clResult = clResult;
        this.maxHeight = maxHeight;
        this.bottomMargin = bottomMargin;
        this.containerWidth = containerWidth;
        this.oriHeight = oriHeight;
        this.rightMargin = rightMargin;
        this.linePaddingV12882 = linePaddingV12882;
        this.tvTitleV12882Padding = tvTitleV12882Padding;
        this.tvTitlepaddntTop = tvTitlepaddntTop;
        this.viewOffset = viewOffset;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The value comes from the animator through a helper call and must be a Float, or the cast
        // throws ClassCastException.
        float progress = (Float) com.bytedance.sdk.openadsdk.core.a.d(animator);

        View root = dummy;

        ViewGroup.LayoutParams lp = root.getLayoutParams();

        // When the params are null, the rest of the frame is skipped, so the later views keep
        // their previous values.
        if (lp == null) {
            IntrinsicsErrors.throwNullCast(StringResolver.resolve("", ""));
            return;
        }
        // The parent must supply margin-aware params; any other LayoutParams type throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) lp;
        // With maxHeight 200 and progress 0.25 the margin is 50; the int cast drops any fraction.
        rootParams.topMargin = (int) (maxHeight * progress);

        // Assigning the params again requests a layout; changing the object alone would not move
        // the view.
        root.setLayoutParams(rootParams);

        // With drawableSize 0.6 and progress 0.5, scale = 1 - 0.4 * 0.5 = 0.8.
        float scale = 1.0f - ((1.0f - drawableSize) * progress);
        root.setScaleX(scale);
        root.setScaleY(scale);
        float textSize = width - ((width - height) * progress);
        TextView title = titleView;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is in raw pixels.
        title.setTextSize(0, textSize);

        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();

        if (layoutParams == null) {
            IntrinsicsErrors.throwNullCast(StringResolver.resolve("", ""));
            return;
        }
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Height grows from bottomMargin to containerWidth: 40 and 120 at progress 0.5 give 80;
        // the top margin below runs from oriHeight to rightMargin.
        titleParams.height = (int) ((containerWidth - bottomMargin) * progress + bottomMargin);

        titleParams.topMargin = (int) (oriHeight
                - ((oriHeight - rightMargin) * progress));
        title.setLayoutParams(titleParams);
        ViewGroup.LayoutParams lp3 = linePaddingV1288.getLayoutParams();

        if (lp3 == null) {
            IntrinsicsErrors.throwNullCast(StringResolver.resolve("", ""));
            return;
        }
        ((ViewGroup.MarginLayoutParams) lp3)
                .height = (int) (linePaddingV12882 - ((linePaddingV12882 - tvTitleV12882Padding) * progress));
        linePaddingV1288.setLayoutParams(lp3);
        // Scale falls from 1.33 to 1.0 and alpha rises from 0.5 to 1.0; scale Y copies X so both
        // axes stay equal.
        tvTitleV1288.setScaleX(1.33f - (0.33f * progress));
        tvTitleV1288.setScaleY(tvTitleV1288.getScaleX());
        tvTitleV1288.setAlpha((progress * 0.5f) + 0.5f);

        ViewGroup.LayoutParams layoutParams2 = tvTitleV1288.getLayoutParams();

        if (layoutParams2 == null) {
            IntrinsicsErrors.throwNullCast(StringResolver.resolve("", ""));
            return;
        }

        ViewGroup.MarginLayoutParams labelParams = (ViewGroup.MarginLayoutParams) layoutParams2;
        labelParams.topMargin = (int) (tvTitlepaddntTop
                - ((tvTitlepaddntTop - viewOffset) * progress));
        tvTitleV1288.setLayoutParams(labelParams);
        // Both views fade in from transparent at progress 0 to opaque at 1.
        vLoadingShadow.setAlpha(progress);
        clResult.setAlpha(progress);
    }
}
