package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The remove-ads paywalls' sizes (RemoveAdActivity, Offer50OffActivity's scale helper): each is a size of the 360 dp wide design, scaled to the screen's
 * width. Screens taller than 2.167:1 use the plain dimension resources instead (isScaled false); between 16:9 and
 * that, the sizes shrink a little; on screens shorter than 16:9 the background moves up (hasTopOffset).
 */
public final class ScaleConfig {
    public final Context context;
    public final float designWidth = 360.0f;
    public final float priceTextSize = 64.0f;
    public final float unitTextSize = 38.0f;
    public final float smallTextSize = 14.0f;
    public final float descriptionTextSize = 16.0f;
    public final float buttonTextSize = 18.0f;
    public final float buttonHeight = 56.0f;
    public final float iconSize = 60.0f;
    public final float titleTextSize = 24.0f;
    public final float linkTextSize = 14.0f;
    public final boolean isScaled;
    public final boolean hasTopOffset;
    public float scaleFactor = 1.0f;

    public ScaleConfig(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float aspect = (float) metrics.heightPixels / (float) metrics.widthPixels;
        isScaled = aspect < 2.167f;
        hasTopOffset = aspect < 1.778f;
        if (isScaled && aspect >= 1.778f) {
            scaleFactor = 1.0f - 0.3f * (0.38900006f - (2.167f - aspect));
        }
    }

    /** The screen width in pixels, the width the design is scaled to. */
    public float getContentWidth() {
        return (float) context.getResources().getDisplayMetrics().widthPixels;
    }

    private float scaled(float designSize) {
        return designSize / designWidth * getContentWidth() * scaleFactor;
    }

    /** The title's text size in pixels. */
    public float getFontScale() {
        return isScaled ? scaled(titleTextSize) : CommonUtils4.getDimension(stepcounter.pedometer.stepstracker.R.dimen.cm_dp_24, context);
    }

    /** The largest text size of the restore and close links, in pixels. */
    public float getWidthScale() {
        return isScaled ? scaled(linkTextSize) : CommonUtils4.getDimension(stepcounter.pedometer.stepstracker.R.dimen.cm_dp_14, context);
    }

    /** A size of the design in pixels, or the dimension resource's size on screens that are not scaled (Offer50OffActivity). */
    public float scale(float designSize, int dimenRes) {
        return isScaled ? scaled(designSize) : CommonUtils4.getDimension(dimenRes, context);
    }
}
