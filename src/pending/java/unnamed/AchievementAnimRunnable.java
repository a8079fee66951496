/*
 * Runs once the achievement screen's views are measured, shrinking the upper content until the
 * bottom view reaches a target height, then optionally starting the reach animation. It first
 * lowers the top view's vertical chain weight step by step down to a height floor, then shrinks
 * the video holder's percent height while it stays at or above 0.2. Progress is estimated from the
 * bottom view's share of the chain weights rather than re-measured after each applied constraint
 * set. It writes back into the activity's chainWeights array and into the shared FloatValue, so
 * the caller sees the final top weight and holder percent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;

public final class AchievementAnimRunnable implements Runnable {

    /**
     * Owner of the measured views, rootLayout and chainWeights that run reads and changes.
     */
    public final GetAchievementUiActivity activity;
    /**
     * Height the bottom view should reach; both shrink loops stop once the estimated bottom height
     * is no longer below it.
     */
    public final int measure;
    /**
     * Pixel step per iteration, turned into a weight step against the total chain height and into
     * a percent step against holderHeight.
     */
    public final float stepSize;

    /**
     * Floor for the top view's height; at or below it the top weight is set straight to 0.055
     * instead of being stepped down.
     */
    public final int minHeight;

    /**
     * Height used to turn stepSize into a percent-height step for the video holder.
     */
    public final int holderHeight;
    /**
     * Percent height of the video holder, lowered in place so the final value stays visible to
     * whoever holds this object.
     */
    public final FloatValue floatValue;


    public AchievementAnimRunnable(GetAchievementUiActivity getAchievementUiActivity, int i, float f, int i2, int i3, FloatValue floatValue) {
        this.activity = getAchievementUiActivity;
        this.measure = i;
        this.stepSize = f;
        this.minHeight = i2;
        this.holderHeight = i3;
        this.floatValue = floatValue;
    }

    @Override
    public final void run() {
        // Every view and layout field is checked for null before use; throwUninitialized is called
        // and throw null ends the branch in case that call returns.
        GetAchievementUiActivity getAchievementUiActivity = this.activity;
        View view = getAchievementUiActivity.bottomView;
        Float[] weights = getAchievementUiActivity.chainWeights;
        if (view == null) {
            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
            throw null;
        }
        float measuredHeight = view.getMeasuredHeight();
        // Index 0 is the top view's weight and index 4 the bottom view's; the bottom share used
        // below is weights[4] over the sum of all five.
        float f = weights[0];
        float f2 = weights[1];
        float f3 = weights[2];
        float f7 = weights[3];
        float f8 = weights[4];
        View view2 = getAchievementUiActivity.topView;
        if (view2 == null) {
            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
            throw null;
        }
        int measure = view2.getMeasuredHeight();
        View view3 = getAchievementUiActivity.secondView;
        if (view3 == null) {
            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
            throw null;
        }
        // Running sum of measured heights; measure5 ends as the total height of the five views,
        // the length the weights divide.
        int measure2 = view3.getMeasuredHeight() + measure;
        View view4 = getAchievementUiActivity.thirdView;
        if (view4 == null) {
            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
            throw null;
        }
        int measure3 = view4.getMeasuredHeight() + measure2;
        View view5 = getAchievementUiActivity.fourthView;
        if (view5 == null) {
            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
            throw null;
        }
        int measure4 = view5.getMeasuredHeight() + measure3;
        View view6 = getAchievementUiActivity.bottomView;
        if (view6 == null) {
            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
            throw null;
        }
        int measure5 = view6.getMeasuredHeight() + measure4;
        float limit = this.measure;
        FloatValue floatValue2 = this.floatValue;
        if (measuredHeight < limit) {
            float f10 = measure5;
            float step = this.stepSize;
            // Weight step as the pixel step's fraction of the total height, e.g. step 10 over 1000
            // px gives 0.01; falls back to 0.01 when not positive.
            float f11 = step / f10;
            if (f11 <= 0.0f) {
                f11 = 0.01f;
            }
            // Pixel distance the top view loses per iteration, equal to step unless the fallback
            // above was taken.
            float f12 = f10 * f11;
            if (f12 <= 0.0f) {
                f12 = step;
            }
            View view7 = getAchievementUiActivity.topView;
            if (view7 == null) {
                ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                throw null;
            }
            float topHeight = view7.getMeasuredHeight();
            float minHeight = this.minHeight;
            if (topHeight > minHeight) {
                // Views are not re-measured inside this loop, so both heights advance by
                // estimates: the top by f12 and the bottom by its weight share of f12. With
                // weights summing to 5 and a bottom weight of 1, a 10 px step adds 2 px; the share
                // grows as f falls, and a non-positive estimate becomes 1 px so the bottom
                // estimate always advances.
                while (measuredHeight < limit && topHeight > minHeight) {
                    f -= f11;
                    // Each step clones the live constraints, changes only the top view's weight
                    // and applies them back.
                    ConstraintSetEditor constraintSetEditor = new ConstraintSetEditor();
                    ConstraintLayout constraintLayout = getAchievementUiActivity.rootLayout;
                    if (constraintLayout == null) {
                        ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                        throw null;
                    }
                    constraintSetEditor.cloneFrom(constraintLayout);
                    View view8 = getAchievementUiActivity.topView;
                    if (view8 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                        throw null;
                    }
                    constraintSetEditor.setVerticalWeight(f, view8.getId());
                    ConstraintLayout constraintLayout2 = getAchievementUiActivity.rootLayout;
                    if (constraintLayout2 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                        throw null;
                    }
                    constraintSetEditor.applyTo(constraintLayout2);
                    float f15 = f8 / (f + f2 + f3 + f7 + f8) * f12;
                    if (f15 <= 0.0f) {
                        f15 = 1.0f;
                    }
                    measuredHeight += f15;
                    topHeight -= f12;
                }
            } else {
                ConstraintSetEditor constraintSetEditor2 = new ConstraintSetEditor();
                ConstraintLayout constraintLayout3 = getAchievementUiActivity.rootLayout;
                if (constraintLayout3 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                    throw null;
                }
                constraintSetEditor2.cloneFrom(constraintLayout3);
                View view9 = getAchievementUiActivity.topView;
                if (view9 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                    throw null;
                }
                int id = view9.getId();
                // Top view already at or below the floor: its weight is set directly, with no
                // stepping.
                f = 0.055f;
                constraintSetEditor2.setVerticalWeight(0.055f, id);
                ConstraintLayout constraintLayout4 = getAchievementUiActivity.rootLayout;
                if (constraintLayout4 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                    throw null;
                }
                constraintSetEditor2.applyTo(constraintLayout4);
            }
            // Stores the new top weight so the reach calculation below and later readers of
            // chainWeights see it.
            weights[0] = f;
            if (measuredHeight < limit) {
                float holder = this.holderHeight;
                // Second stage: percent step is step over holderHeight, falling back to 0.005; f17
                // is the matching pixel estimate.
                float f16 = step / holder;
                if (f16 <= 0.0f) {
                    f16 = 0.005f;
                }
                float f17 = holder * f16;
                if (f17 <= 0.0f) {
                    f17 = step;
                }
                while (measuredHeight < limit) {
                    float value = floatValue2.value;
                    // The check uses the value before subtracting, so the last step can end just
                    // under 0.2, e.g. 0.21 minus 0.02 gives 0.19.
                    if (!(value >= 0.2d)) {
                        break;
                    }
                    floatValue2.value = value - f16;
                    ConstraintSetEditor constraintSetEditor3 = new ConstraintSetEditor();
                    ConstraintLayout constraintLayout5 = getAchievementUiActivity.rootLayout;
                    if (constraintLayout5 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                        throw null;
                    }
                    constraintSetEditor3.cloneFrom(constraintLayout5);
                    constraintSetEditor3.setPercentHeight(floatValue2.value, R.id.v_video_holder);
                    ConstraintLayout constraintLayout6 = getAchievementUiActivity.rootLayout;
                    if (constraintLayout6 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                        throw null;
                    }
                    constraintSetEditor3.applyTo(constraintLayout6);
                    // Bottom growth is estimated as in the top loop, using the weights as they
                    // stand after the first stage.
                    float f20 = f8 / (f + f2 + f3 + f7 + f8) * f17;
                    if (f20 <= 0.0f) {
                        f20 = 1.0f;
                    }
                    measuredHeight = f20 + measuredHeight;
                }
            }
        } else {
            // Bottom view already tall enough: only the current holder percent is applied, and the
            // top weight is left as it was.
            ConstraintSetEditor constraintSetEditor4 = new ConstraintSetEditor();
            ConstraintLayout constraintLayout7 = getAchievementUiActivity.rootLayout;
            if (constraintLayout7 == null) {
                ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                throw null;
            }
            constraintSetEditor4.cloneFrom(constraintLayout7);
            constraintSetEditor4.setPercentHeight(floatValue2.value, R.id.v_video_holder);
            ConstraintLayout constraintLayout8 = getAchievementUiActivity.rootLayout;
            if (constraintLayout8 == null) {
                ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                throw null;
            }
            constraintSetEditor4.applyTo(constraintLayout8);
        }
        // Reach animation: i3 is half the bottom view's pixel share of the total height, or half
        // of 15 dp when that share is not positive.
        if (getAchievementUiActivity.shouldAnimateReach()) {
            float weight4 = weights[4];
            float weight0 = weights[0];
            float sum1 = weights[1] + weight0;
            float sum2 = weights[2] + sum1;
            float sum3 = weights[3] + sum2;
            float f22 = weight4 / (weights[4] + sum3) * measure5;
            int i3 = (int) ((f22 <= 0.0f ? density.DensityUtils.dpToPxInt(getAchievementUiActivity, 15.0f) : f22) / 2.0f);
            // The spacer starts at half the bottom weight and animates back to the full weight,
            // while the reach view gets a negative margin of i3.
            float f23 = weights[4] / 2.0f;
            ConstraintSetEditor constraintSetEditor5 = new ConstraintSetEditor();
            ConstraintLayout constraintLayout9 = getAchievementUiActivity.rootLayout;
            if (constraintLayout9 == null) {
                ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                throw null;
            }
            constraintSetEditor5.cloneFrom(constraintLayout9);
            constraintSetEditor5.setVerticalWeight(f23, R.id.space_reach_5);
            View view10 = getAchievementUiActivity.reachView;
            if (view10 == null) {
                ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                throw null;
            }
            constraintSetEditor5.setMargin(view10.getId(), 3, -i3);
            ConstraintLayout constraintLayout10 = getAchievementUiActivity.rootLayout;
            if (constraintLayout10 == null) {
                ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                throw null;
            }
            constraintSetEditor5.applyTo(constraintLayout10);
            // Starts after 1230 ms and runs 650 ms with linear timing; OffsetUpdater receives the
            // activity and i3 for each frame.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(f23, weights[4]);
            ofFloat.addUpdateListener(new OffsetUpdater(getAchievementUiActivity, i3, 0));
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.setStartDelay(1230);
            ofFloat.setDuration(650);
            ofFloat.start();
            return;
        }
    }
}
