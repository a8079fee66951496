/*
 * Supplies the list adapter's item animation as two `ObjectAnimator`s on the same view, each
 * animating the float property named by its decoded string from `startScale` (0.6 by default) up
 * to 1.
 */
package stepcounter.pedometer.stepstracker.achievements;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

import app.startup2.StringDecoder;

class ScaleInAnimation implements BaseAnimation {
    /**
     * Start value shared by both animators; both always end at 1.
     */
    private final float startScale;

    public ScaleInAnimation() {
        this(.6f);
    }

    @Override
    public Animator[] animators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startScale, 1f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), startScale, 1f)
        };
    }

    public ScaleInAnimation(float startScale) {
        this.startScale = startScale;
    }
}
