/*
 * Holds fixed layout sizes for a chart screen, stated against a 660-unit design width, and
 * converts the item spacing into a size proportional to the device's real screen width. The width
 * comes from the system display metrics, read lazily on first use and then reused. getScaledSize
 * uses that width unless scaleEnabled is false, in which case it returns a dimension resource
 * instead.
 */
package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

public final class ChartLayoutConfig {
    public boolean adjusted;
    public final Context context;
    public final float designSize;
    public final float titleTextSize;
    public final float valueTextSize;
    public final float labelTextSize;
    public final float captionTextSize;
    public final float headerTextSize;
    public final float rowHeight;
    public final float itemSpacing;
    public final float sectionSpacing;
    public final float iconSize;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final float buttonHeight;
    public final float marginTop;
    public final float marginBottom;
    public float scaleFactor;
    public boolean scaleEnabled;
    /** The screen width in pixels, read once. */
    public final kotlin.Lazy<Float> screenSize;

    public ChartLayoutConfig(Context context) {
        StringResolver.resolve("", "");
        this.context = context;
        this.designSize = 660.0F;
        this.titleTextSize = 15.0F;
        this.valueTextSize = 16.0F;
        this.labelTextSize = 14.0F;
        this.captionTextSize = 13.0F;
        this.headerTextSize = 18.0F;
        this.rowHeight = 56.0F;
        this.itemSpacing = 12.0F;
        this.sectionSpacing = 24.0F;
        this.iconSize = 19.0F;
        this.paddingStart = 16.0F;
        this.paddingEnd = 16.0F;
        this.paddingTop = 16.0F;
        this.buttonHeight = 40.0F;
        this.marginTop = 24.0F;
        this.marginBottom = 24.0F;
        this.scaleFactor = 1.0F;
        this.scaleEnabled = true;
        // Resources.getSystem() reports the whole display's metrics rather than those of the given
        // context, and the lambda runs only on the first getValue call.
        this.screenSize = kotlin.LazyKt.lazy(
                () -> (float) android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    public final float getLazyValue() {
        return ((Number) this.screenSize.getValue()).floatValue();
    }

    public final float getScaledSize() {
        if (!this.scaleEnabled) {
            return CommonUtils4.getDimensionFloat(R.dimen.cm_dp_12, this.context);
        }
        // Proportional scaling: with itemSpacing 12, designSize 660, a 1080-pixel-wide screen and
        // scaleFactor 1, the result is 12 / 660 × 1080 ≈ 19.64.
        return (this.itemSpacing / this.designSize) * getLazyValue() * this.scaleFactor;
    }
}
