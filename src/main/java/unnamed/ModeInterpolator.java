package unnamed;

import android.animation.TimeInterpolator;

/** Easing curves by mode: 0 linear, 1 decelerate, 2 accelerate, others accelerate then decelerate. */
public final class ModeInterpolator implements TimeInterpolator {
    public final int mode;

    public ModeInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float input) {
        switch (mode) {
            case 0:
                return input;
            case 1:
                return 1.0f - (1.0f - input) * (1.0f - input);
            case 2:
                return input * input;
            default:
                return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
        }
    }
}
