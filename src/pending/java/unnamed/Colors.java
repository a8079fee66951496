/*
 * Holds thirteen theme values, twelve colors as long codes and a light flag, each inside a
 * ColorState built by AppUtils3LibraryParts.newWrapper with BillingParamsBuilder.DEFAULT. The
 * constructor wraps each argument in declaration order; the getters and toString read through the
 * wrapper's getValue on every call instead of caching the long.
 */
package unnamed;

public final class Colors {
    /**
     * Each color wrapper's getValue yields a ColorValue whose value field is the long color; the
     * casts in the getters and toString rely on that type.
     */
    public final ColorState primary;
    public final ColorState primaryVariant;
    public final ColorState secondary;
    public final ColorState secondaryVariant;
    public final ColorState background;
    public final ColorState surface;
    public final ColorState error;
    public final ColorState onPrimary;
    public final ColorState onSecondary;
    public final ColorState onBackground;
    public final ColorState onSurface;
    public final ColorState onError;
    public final ColorState isLight;

    /**
     * Only onSurface, primary, surface and isLight have getters; the other wrappers are read
     * directly inside toString.
     */
    public final long getOnSurface() {
        return ((ColorValue) this.onSurface.getValue()).value;
    }

    public final long getPrimary() {
        return ((ColorValue) this.primary.getValue()).value;
    }

    public final long getSurface() {
        return ((ColorValue) this.surface.getValue()).value;
    }

    /**
     * The isLight wrapper holds a Boolean, so it is unboxed rather than cast to ColorValue.
     */
    public final boolean isLight() {
        return ((Boolean) this.isLight.getValue()).booleanValue();
    }

    public Colors(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight) {
        // The same BillingParamsBuilder.DEFAULT instance is passed for all thirteen wrappers; only
        // the wrapped value differs.
        ColorValue value = new ColorValue(primary);
        BillingParamsBuilder BillingParamsBuilder = unnamed.BillingParamsBuilder.DEFAULT;
        this.primary = AppUtils3LibraryParts.newWrapper(value, BillingParamsBuilder);
        this.primaryVariant = AppUtils3LibraryParts.newWrapper(new ColorValue(primaryVariant), BillingParamsBuilder);
        this.secondary = AppUtils3LibraryParts.newWrapper(new ColorValue(secondary), BillingParamsBuilder);
        this.secondaryVariant = AppUtils3LibraryParts.newWrapper(new ColorValue(secondaryVariant), BillingParamsBuilder);
        this.background = AppUtils3LibraryParts.newWrapper(new ColorValue(background), BillingParamsBuilder);
        this.surface = AppUtils3LibraryParts.newWrapper(new ColorValue(surface), BillingParamsBuilder);
        this.error = AppUtils3LibraryParts.newWrapper(new ColorValue(error), BillingParamsBuilder);
        this.onPrimary = AppUtils3LibraryParts.newWrapper(new ColorValue(onPrimary), BillingParamsBuilder);
        this.onSecondary = AppUtils3LibraryParts.newWrapper(new ColorValue(onSecondary), BillingParamsBuilder);
        this.onBackground = AppUtils3LibraryParts.newWrapper(new ColorValue(onBackground), BillingParamsBuilder);
        this.onSurface = AppUtils3LibraryParts.newWrapper(new ColorValue(onSurface), BillingParamsBuilder);
        this.onError = AppUtils3LibraryParts.newWrapper(new ColorValue(onError), BillingParamsBuilder);
        // isLight is boxed with Boolean.valueOf because the wrapper takes an object, unlike the
        // colors, which go in as ColorValue.
        this.isLight = AppUtils3LibraryParts.newWrapper(Boolean.valueOf(isLight), BillingParamsBuilder);
    }

    public final String toString() {
        // Each color is rendered through ColorValue.describe in declaration order, ending with
        // isLight as true or false.
        return "Colors(primary=" + ((Object) ColorValue.describe(getPrimary())) + ", primaryVariant=" + ((Object) ColorValue.describe(((ColorValue) this.primaryVariant.getValue()).value)) + ", secondary=" + ((Object) ColorValue.describe(((ColorValue) this.secondary.getValue()).value)) + ", secondaryVariant=" + ((Object) ColorValue.describe(((ColorValue) this.secondaryVariant.getValue()).value)) + ", background=" + ((Object) ColorValue.describe(((ColorValue) this.background.getValue()).value)) + ", surface=" + ((Object) ColorValue.describe(getSurface())) + ", error=" + ((Object) ColorValue.describe(((ColorValue) this.error.getValue()).value)) + ", onPrimary=" + ((Object) ColorValue.describe(((ColorValue) this.onPrimary.getValue()).value)) + ", onSecondary=" + ((Object) ColorValue.describe(((ColorValue) this.onSecondary.getValue()).value)) + ", onBackground=" + ((Object) ColorValue.describe(((ColorValue) this.onBackground.getValue()).value)) + ", onSurface=" + ((Object) ColorValue.describe(getOnSurface())) + ", onError=" + ((Object) ColorValue.describe(((ColorValue) this.onError.getValue()).value)) + ", isLight=" + isLight() + ')';
    }
}
