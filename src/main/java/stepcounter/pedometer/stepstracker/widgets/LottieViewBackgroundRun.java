package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie view that its screen restarts from the first frame (the food scan's "analysing" animation). An
 * animation that fails to load is logged and the view stays empty, so the screen behind it goes on.
 */
public class LottieViewBackgroundRun extends LottieAnimationView {

    public LottieViewBackgroundRun(Context context) {
        super(context);
        init();
    }

    public LottieViewBackgroundRun(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieViewBackgroundRun(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFailureListener(error -> Log.w("LottieViewBackgroundRun", "animation not loaded", error));
    }

    /** Stops the animation and goes back to its first frame. */
    public void prepareAnimation() {
        cancelAnimation();
        setProgress(0f);
    }

    /** Plays the animation from its first frame. */
    public void playFromStart() {
        setProgress(0f);
        playAnimation();
    }
}
