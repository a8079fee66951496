/*
 * Per-frame update for a window insets animation. On each tick it advances the controller's state
 * fraction and builds a new insets value. Types outside the mask keep their start values, while
 * masked types are shifted by an amount that shrinks as the animation progresses. The result is
 * dispatched to the view together with the controller. The builder implementation is picked by API
 * level.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationController controller;
    public final WindowInsetsCompat startInsets;
    public final WindowInsetsCompat endInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationListener(InsetsAnimationController insetsAnimationController, WindowInsetsCompat windowInsetsCompat, WindowInsetsCompat windowInsetsCompat2, int i, View view) {
        this.controller = insetsAnimationController;
        this.startInsets = windowInsetsCompat;
        this.endInsets = windowInsetsCompat2;
        this.typeMask = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Calculate the animated value
        float interpolatedFraction = animator.getAnimatedFraction();

        InsetsAnimationController animController = this.controller;
        InsetsAnimationState animState = animController.state;
        // The state stores the raw animator fraction and then reports its own interpolated
        // fraction, which drives all the geometry below.
        animState.setFraction(interpolatedFraction); // Set the fraction of the animation
        float animInterpolatedFraction = animState.getInterpolatedFraction();

        PathInterpolator pathInterpolator = WindowInsetsAnimationHelper.pathInterpolator;
        InsetsBuilder insetsBuilder;

        // Levels are tested from newest down, so each device gets the most specific builder its
        // API supports. Every builder is seeded with the start insets.
        if (Build.VERSION.SDK_INT >= 34) {
            WindowInsetsCompat startInsets2 = this.startInsets;
            insetsBuilder = new InsetsBuilderApi34(startInsets2);
        } else if (Build.VERSION.SDK_INT >= 31) {
            WindowInsetsCompat startInsets2 = this.startInsets;
            insetsBuilder = new InsetsBuilderApi31(startInsets2);
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsCompat startInsets2 = this.startInsets;
            insetsBuilder = new InsetsBuilderApi30(startInsets2);
        } else if (Build.VERSION.SDK_INT >= 29) {
            WindowInsetsCompat startInsets2 = this.startInsets;
            insetsBuilder = new InsetsBuilderApi29(startInsets2);
        } else {
            WindowInsetsCompat startInsets2 = this.startInsets;
            insetsBuilder = new InsetsBuilderBase(startInsets2);
        }

        // Walks the single-bit type flags 1, 2, 4 up to 512, ten types in all. A bit cleared in
        // typeMask copies that type's start insets unchanged.
        for (int descriptorFlag = 1; descriptorFlag <= 512; descriptorFlag <<= 1) {
            if ((this.typeMask & descriptorFlag) == 0) {
                InsetsState impl = this.startInsets.impl;
                InsetsValues insets = impl.getInsets(descriptorFlag);
                insetsBuilder.set(descriptorFlag, insets);
            } else {
                InsetsState impl = this.startInsets.impl;
                InsetsValues startValues = impl.getInsets(descriptorFlag);
                InsetsValues endValues = this.endInsets.impl.getInsets(descriptorFlag);

                // Each side amount is (start − end) × (1 − fraction), plus 0.5, truncated toward
                // zero. For start 100, end 20 and fraction 0.25: 80 × 0.75 = 60, plus 0.5 gives
                // 60.5, which truncates to 60. At fraction 1 the amount is 0. For a negative
                // difference such as −60.25, the result is −59.75, which truncates to −59.
                int interpolatedLeft = (int) (((float) (startValues.left - endValues.left) * (1.0f - animInterpolatedFraction)) + 0.5);
                int interpolatedTop = (int) (((float) (startValues.top - endValues.top) * (1.0f - animInterpolatedFraction)) + 0.5);
                int interpolatedRight = (int) (((float) (startValues.right - endValues.right) * (1.0f - animInterpolatedFraction)) + 0.5);
                int interpolatedBottom = (int) (((float) (startValues.bottom - endValues.bottom) * (1.0f - animInterpolatedFraction)) + 0.5);

                // The four amounts are applied to the start values through insetInsets, not to the
                // end values.
                insetsBuilder.set(descriptorFlag, WindowInsetsCompat.insetInsets(startValues, interpolatedLeft, interpolatedTop, interpolatedRight, interpolatedBottom));
            }
        }

        WindowInsetsCompat interpolatedInsets = insetsBuilder.build();
        List listOfControllers = Collections.singletonList(this.controller);
        // Dispatches the interpolated insets together with a one-element list holding only this
        // listener's controller.
        WindowInsetsAnimationHelper.dispatchProgress(this.view, interpolatedInsets, listOfControllers);
    }
}
