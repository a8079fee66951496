/*
 * Lookup table mapping each LifecycleEvent ordinal to a switch case number from 1 to 7.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap {
    public static final int[] LifecycleEventSwitchMap$0;

    static {
        // Sized by values() so every constant has a slot; constants not assigned below keep 0.
        int[] ordinals = new int[LifecycleEvent.values().length];
        ordinals[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        ordinals[LifecycleEvent.ON_START.ordinal()] = 2;
        ordinals[LifecycleEvent.ON_STOP.ordinal()] = 3;
        ordinals[LifecycleEvent.ON_DESTROY.ordinal()] = 4;
        ordinals[LifecycleEvent.ON_PAUSE.ordinal()] = 5;
        ordinals[LifecycleEvent.ON_RESUME.ordinal()] = 6;
        ordinals[LifecycleEvent.ON_ANY.ordinal()] = 7;
        LifecycleEventSwitchMap$0 = ordinals;
    }
}
