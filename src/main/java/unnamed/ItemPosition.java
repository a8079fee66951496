package unnamed;

import android.view.View;

/** A card of the food demo and the centre it was placed at. */
public final class ItemPosition {
    public final View view;
    public final float centerX;
    public final float centerY;

    public ItemPosition(View view, float centerX, float centerY) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
