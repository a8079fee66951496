/*
 * Reacts to the end of HeartRateMeasureActivity's measuring animation. When the activity is not
 * finishing and the measurement succeeded, it copies the samples into the result and moves to
 * state 4. It then plays the finish animation, stops measuring and launches a coroutine that goes
 * to the result. After a failed measurement, the state returns to 0. Cancel, start and repeat
 * events are ignored, although Android also calls onAnimationEnd after a cancel.
 */
package stepcounter.pedometer.stepstracker.hr;

import android.animation.Animator;

import java.util.Collections;

import stepcounter.pedometer.stepstracker.hr.core.HeartRateMeasureData;

import unnamed.CollectionUtils;
import unnamed.ExploreUtils;
import unnamed.SectionPayloadReader;

public final class HeartRateAnimatorListener implements Animator.AnimatorListener {
    public final HeartRateMeasureActivity activity;
    public HeartRateAnimatorListener(final HeartRateMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        boolean measureFlag = HeartRateMeasureActivity.measureFlag;
        // A finishing activity gets no state change at all.
        if (!this.activity.isFinishing()) {
            if (this.activity.measureSucceeded) {
                HeartRateMeasureActivity target = this.activity;
                HeartRateMeasureData data = target.measureData;
                // Without measure data, the result samples become an empty list rather than null.
                target.resultSamples = data != null ? CollectionUtils.toList(data.samples) : Collections.EMPTY_LIST;
                target.resultReady = true;
                target.setState(4);
                HeartRateMeasureActivity.playFinishAnimation(target);
                target.stopMeasuring();
                SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(target), null, null, new HeartRateMeasureActivity$gotoResultWithCheck$1(target, null), 3);
                // The return skips the state 0 reset below, which applies only when the
                // measurement did not succeed.
                return;
            }

            this.activity.setState(0);
        }

    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
