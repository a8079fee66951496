/*
 * Converts three-component colour values in place. With spaceType 0 it moves between
 * white-point-relative values and CIE L*a*b*; any other type only clamps each component to [-2,
 * 2]. toRgb applies the forward L*a*b* formulas and fromRgb the inverse, and
 * getMinValue/getMaxValue report the same bounds these methods clamp to.
 */
package unnamed;

public final class LabColorSpace extends ColorSpace2 {

    /**
     * 0 selects the L*a*b* formulas; any other value selects plain clamping.
     */
    public final int spaceType;

    /**
     * The superclass receives name, modelFlags and index, in that order.
     */
    public LabColorSpace(int index, long modelFlags, int spaceType, String name) {
        super(name, modelFlags, index);

        this.spaceType = spaceType;
    }

    @Override
    public float[] toRgb(float[] values) {
        values.getClass();
        switch (spaceType) {
            case 0:
                float xRatio = values[0] / TextSizeUtils.whitePoint[0];
                float yRatio = values[1] / TextSizeUtils.whitePoint[1];
                float zRatio = values[2] / TextSizeUtils.whitePoint[2];
                float fx;
                // Ratios at or below the threshold use the linear segment instead of the cube
                // root. A ratio of 0 gives f = 0.13793103, and L = 116 * 0.13793103 - 16 = 0.
                if (xRatio > 0.008856452f) {
                    fx = (float) Math.pow(xRatio, 0.3333333432674408f);
                } else {
                    fx = (xRatio * 7.787037f) + 0.13793103f;
                }
                float fy;
                if (yRatio > 0.008856452f) {
                    fy = (float) Math.pow(yRatio, 0.3333333432674408f);
                } else {
                    fy = (yRatio * 7.787037f) + 0.13793103f;
                }
                float fz;
                if (zRatio > 0.008856452f) {
                    fz = (float) Math.pow(zRatio, 0.3333333432674408f);
                } else {
                    fz = (zRatio * 7.787037f) + 0.13793103f;
                }
                float aStar = (fx - fy) * 500.0f;
                float bStar = (fy - fz) * 200.0f;
                // Output ranges match getMinValue and getMaxValue for type 0: L in [0, 100], a and
                // b in [-128, 128].
                values[0] = MathUtil.clamp((fy * 116.0f) - 16.0f, 0.0f, 100.0f);
                values[1] = MathUtil.clamp(aStar, -128.0f, 128.0f);
                values[2] = MathUtil.clamp(bStar, -128.0f, 128.0f);
                return values;
            default:
                values[0] = clampChroma(values[0]);
                values[1] = clampChroma(values[1]);
                values[2] = clampChroma(values[2]);
                return values;
        }
    }

    /**
     * Shared by both conversion directions for non-zero space types.
     */
    public static float clampChroma(float chroma) {
        return MathUtil.clamp(chroma, -2.0f, 2.0f);
    }

    @Override
    public float getMinValue(int component) {
        switch (spaceType) {
            case 0:
                return component == 0 ? 0.0f : -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override
    public float getMaxValue(int component) {
        switch (spaceType) {
            case 0:
                return component == 0 ? 100.0f : 128.0f;
            default:
                return 2.0f;
        }
    }

    @Override
    public float[] fromRgb(float[] values) {
        switch (spaceType) {
            case 0:
                values[0] = MathUtil.clamp(values[0], 0.0f, 100.0f);
                values[1] = MathUtil.clamp(values[1], -128.0f, 128.0f);
                values[2] = MathUtil.clamp(values[2], -128.0f, 128.0f);
                float y;
                float fy = (values[0] + 16.0f) / 116.0f;
                float fx = values[1] * 0.002f + fy;
                float fz = fy - (values[2] * 0.005f);
                // 0.20689656 cubed equals toRgb's threshold 0.008856452, so each branch here
                // inverts the matching branch there. L=0 gives fy = 0.13793103 and therefore y =
                // 0.
                if (fy > 0.20689656f) {
                    y = fy * fy * fy;
                } else {
                    y = (0.12841855f * (fy - 0.13793103f));
                }
                float x = fx > 0.20689656f ? fx * fx * fx : (0.12841855f * (fx - 0.13793103f));
                if (fz > 0.20689656f) {
                    // values[2] temporarily holds the unscaled z. values[0] and values[1] can be
                    // overwritten only after fx and fz have been derived from them.
                    values[2] = fz * fz * fz;
                } else {
                    values[2] = (0.12841855f * (fz - 0.13793103f));
                }
                // Scaling by the white point closes the round trip: L=100 and a=b=0 give
                // fx=fy=fz=1, so the output equals whitePoint.
                values[0] = TextSizeUtils.whitePoint[0] * x;
                values[1] = TextSizeUtils.whitePoint[1] * y;
                values[2] = TextSizeUtils.whitePoint[2] * values[2];
                return values;
            default:
                values[0] = clampChroma(values[0]);
                values[1] = clampChroma(values[1]);
                values[2] = clampChroma(values[2]);
                return values;
        }
    }
}
