/*
 * Mutable value holder for a draw pass's canvas, density, layout direction and packed size, with
 * equals, hashCode and toString over all four fields.
 */
package unnamed;

public final class DrawParams {
    public DrawCanvas canvas;
    public ScreenDensity density;
    public DirectionMode layoutDirection;
    public long size;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawParams)) {
            return false;
        }
        DrawParams drawparams = (DrawParams) obj;
        // Density is compared with ObjectEquality.equal, direction by reference, canvas by its own
        // equals and size with Dimens.areEqual. A null canvas here throws.
        return
                ObjectEquality.equal(this.density, drawparams.density)
                        && this.layoutDirection == drawparams.layoutDirection
                        && this.canvas.equals(drawparams.canvas)
                        && Dimens.areEqual(this.size, drawparams.size);
    }

    @Override
    public final int hashCode() {
        int defaultValue = Dimens.DEFAULT;
        // Folds the fields as ((density * 31 + direction) * 31 + canvas) * 31 + size hash. Any
        // null object field throws, and because the fields are public, changing one changes the
        // hash.
        return
                Long.hashCode(this.size)
                        + (this.canvas.hashCode()
                        + (this.layoutDirection.hashCode() + (this.density.hashCode() * 31)) * 31)
                        * 31;
    }

    @Override
    public final String toString() {
        return
                "DrawParams(density="
                        + this.density
                        + ", layoutDirection="
                        + this.layoutDirection
                        + ", canvas="
                        + this.canvas
                        + ", size="
                        + Dimens.toDisplayString(this.size)
                        + ")";
    }
}
