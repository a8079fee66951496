/*
 * Builds a table from ItemType ordinals to the case numbers 1, 2 and 3, so code can switch on an
 * ItemType by indexing a plain int array.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.model.ItemType;

public abstract class ItemTypeSwitchMap {
    public static final int[] $SwitchMap$stepcounter$pedometer$stepstracker$model$ItemType;

    static {
        int[] map = new int[ItemType.values().length];
        // Each entry sits in its own try, so a constant missing from the loaded ItemType skips
        // only its own slot, which then stays 0.
        try {
            map[ItemType.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ItemType.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ItemType.TERTIARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$stepcounter$pedometer$stepstracker$model$ItemType = map;
    }
}
