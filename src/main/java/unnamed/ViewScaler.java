package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

/**
 * Sizes of the food-scan demo on short screens: while {@link #enabled}, gaps and text are shown at {@link #scale}
 * (the demo screens set the scale from the screen's height-to-width ratio).
 */
public final class ViewScaler {
    public final Context context;
    public float scale = 1.0f;
    public boolean enabled = true;

    public ViewScaler(Context context) {
        this.context = context;
    }

    /** The gap between the demo's cards at the current scale (px). */
    public final float getSize() {
        return scaled(context.getResources().getDimension(R.dimen.cm_dp_12));
    }

    /** A size (px) as shown at the current scale. */
    public final float scaled(float px) {
        return enabled ? px * scale : px;
    }
}
