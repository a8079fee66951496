/*
 * Computes text sizes that scale with screen width. In fixed mode a design size is divided by the
 * 660-pixel reference width, then multiplied by the current screen width in pixels and by scale.
 * Otherwise a dp dimension resource is read from the context. scale and useFixed are mutable and
 * read on every call, so changing them affects all later results.
 */
package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

public final class ScaledSizes {

    public final Context context;

    public final float baseWidth;
    public final float sizeLarge;
    public final float sizeMedium;
    public final float sizeXLarge;
    public final float sizeSmall;
    public final float sizeHuge;
    public final float sizeBase;

    public final float sizeTitle;
    public final float sizeBody;
    public final float sizeCaption;
    public final float sizeHeader;
    public final float sizeLabel;
    public final float sizeHint;
    public final float sizeTiny;
    public final float sizeMinor;
    public final float sizeHairline;
    public final float sizeStroke;
    public float scale;
    public boolean useFixed;
    public final Lazy2 densityScale;

    public ScaledSizes(Context context) {
        StringResolver.resolve("", "");
        this.context = context;
        this.baseWidth = 660.0f;
        this.sizeLarge = 16.0f;
        this.sizeMedium = 14.0f;
        this.sizeXLarge = 18.0f;
        this.sizeSmall = 11.0f;
        this.sizeHuge = 56.0f;
        this.sizeBase = 12.0f;

        this.sizeTitle = 20.0f;
        this.sizeBody = 16.0f;
        this.sizeCaption = 12.0f;
        this.sizeHeader = 35.0f;
        this.sizeLabel = 16.0f;
        this.sizeHint = 16.0f;
        this.sizeTiny = 12.0f;
        this.sizeMinor = 12.0f;
        this.sizeHairline = 2.0f;
        this.sizeStroke = 12.0f;
        this.scale = 1.0f;
        this.useFixed = true;
        // the screen width in pixels, read once
        Supplier2 supplier = () -> (float) android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        this.densityScale = new Lazy2(supplier);
    }

    /**
     * Despite its name, this returns the screen width in pixels held by densityScale, not a
     * display density.
     */
    public final float getDensity() {
        return ((Number) this.densityScale.getValue()).floatValue();
    }

    public final float getLargeSize() {
        if (!this.useFixed) {
            return CommonUtils4.getDimensionFloat(R.dimen.cm_dp_16, this.context);
        }
        // For a screen 1080 pixels wide with scale 1, 16 / 660 * 1080 gives about 26.2.
        return ((this.sizeLarge / this.baseWidth) * getDensity()) * this.scale;
    }

    public final float getSmallSize() {
        if (!this.useFixed) {
            return CommonUtils4.getDimensionFloat(R.dimen.cm_dp_12, this.context);
        }
        // With the same 1080-pixel width and scale 1, 12 / 660 * 1080 gives about 19.6.
        return ((this.sizeBase / this.baseWidth) * getDensity()) * this.scale;
    }
}
