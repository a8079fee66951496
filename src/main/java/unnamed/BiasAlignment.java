/*
 * Places a box inside a larger space using bias values, where -1 puts it at the start edge, 0
 * centres it and 1 puts it at the end edge. Sizes and the result are each two ints packed into one
 * long, with width or x in the high 32 bits and height or y in the low 32 bits. The horizontal
 * bias is mirrored for any direction other than Ltr.
 */
package unnamed;

public final class BiasAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /**
     * Example: size 100x50, space 300x150, horizontalBias -1, verticalBias 0, Ltr: widthDiff 200
     * gives x = 100 * 0 = 0 and heightDiff 100 gives y = 50 * 1 = 50; under a non-Ltr direction
     * the bias becomes 1 and x = 200. A size larger than the space gives negative offsets.
     */
    public final long align(long size, long space, TextDirection layoutDirection) {
        // A null direction throws NullPointerException here, before any arithmetic.
        layoutDirection.getClass();
        // The x offset comes from the high 32 bits, the y offset from the low 32 bits
        int heightDiff = ((int) (space & 4294967295L)) - ((int) (size & 4294967295L));
        float halfFreeHeight = (float) heightDiff / 2.0F;
        TextDirection ltr = TextDirection.Ltr;
        float scaledH = this.horizontalBias;
        // Mirroring the bias swaps the start and end edges, so -1 lands on the right when the
        // direction is not Ltr.
        if (layoutDirection != ltr) {
            scaledH = scaledH * -1.0F;
        }

        int widthDiff = ((int) (space >> 32)) - ((int) (size >> 32));
        float xOffset = ((float) widthDiff / 2.0F) * (scaledH + 1.0F);
        float yOffset = halfFreeHeight * (this.verticalBias + 1.0F);

        int xPacked = CommonUtils4.roundFloatToInt(xOffset);
        int yPacked = CommonUtils4.roundFloatToInt(yOffset);
        // x in the high 32 bits, y in the low 32 bits
        return (((long) xPacked) << 32) | (yPacked & 0xFFFFFFFFL);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BiasAlignment)) return false;
        BiasAlignment aligner = (BiasAlignment) other;
        // Float.equals compares bit patterns, so 0.0f and -0.0f differ and NaN equals NaN, which
        // matches the Float.hashCode values used in hashCode.
        if (!Float.valueOf(this.horizontalBias).equals(aligner.horizontalBias)) return false;
        if (!Float.valueOf(this.verticalBias).equals(aligner.verticalBias)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + Float.hashCode(this.horizontalBias) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BiasAlignment(horizontalBias=");
        sb.append(this.horizontalBias);
        sb.append(", verticalBias=");
        sb.append(this.verticalBias);
        sb.append(')');
        return sb.toString();
    }
}
