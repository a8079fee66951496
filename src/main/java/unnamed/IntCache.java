package unnamed;

import stepcounter.pedometer.stepstracker.common.ConstantIntType;

/** The remote int settings read so far, by ConstantIntType ordinal (FeatureGate.resolveIntType). */
public final class IntCache {
    public static final Integer[] cachedInts = new Integer[ConstantIntType.values().length];

    private IntCache() {
    }
}
