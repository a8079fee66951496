package android.ab.cf.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar that moves to a new value smoothly (the guide page's loading bar). */
public class AnimatedProgressBar extends ProgressBar {

    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public synchronized void setProgress(int progress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progressValue", getProgress(), progress);
        animator.setDuration(200L);
        animator.start();
    }

    /** The animated property: sets the value without a new animation. */
    public void setProgressValue(int value) {
        super.setProgress(value);
    }
}
