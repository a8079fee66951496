package unnamed;

import android.view.View;

/** A view of the food demo and its centre in its parent, taken before the photo is zoomed. */
public final class AnchorPoint {
    public final View view;
    public final float centerX;
    public final float centerY;

    public AnchorPoint(View view, float centerX, float centerY) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
