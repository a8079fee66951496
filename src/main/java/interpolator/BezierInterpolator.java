package interpolator;

import android.view.animation.PathInterpolator;

/** The cubic-bezier ease (0.25, 0.1, 0.25, 1) the progress bars of the achievement screens fill with. */
public class BezierInterpolator extends PathInterpolator {
    public BezierInterpolator() {
        super(0.25f, 0.1f, 0.25f, 1f);
    }
}
