/*
 * Holds three caches, each sized by the ordinal of ConstantType.COUNT, with one slot per constant
 * type. They are filled when the class loads. Calling initCaches again resets all three.
 */
package unnamed;

import android.text.TextUtils;

import stepcounter.pedometer.stepstracker.common.ConstantType;

public abstract class ChartConstants {
    public static final Boolean[] boolCache = new Boolean[ConstantType.COUNT.ordinal()];
    public static final Boolean[] boolCacheAlt = new Boolean[ConstantType.COUNT.ordinal()];
    public static final Runnable[] runnableCache = new Runnable[ConstantType.COUNT.ordinal()];

    static {
        initCaches();
    }

    public static void initCaches() {
        for (int i = 0; i < boolCacheAlt.length; i++) {
            boolCache[i] = null;
            boolCacheAlt[i] = null;
            runnableCache[i] = null;
            ConstantType type = ConstantType.fromOrdinal(i);
            // TextUtils.isEmpty is true for a null or empty key; such types get their default
            // precomputed from getDefault(null).
            if (TextUtils.isEmpty(type.getKey())) {
                boolCacheAlt[i] = type.getDefault(null);
            }
        }
    }
}
