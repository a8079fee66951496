/*
 * Packs the raw screen x and y of one pointer of a MotionEvent into a single long via
 * GesturePrerequisiteChecker.packFloats.
 */
package unnamed;

import android.view.MotionEvent;

public final class RawPointerPacker {
    public static final RawPointerPacker INSTANCE = new RawPointerPacker();

    public final long convertAndPackPoint(MotionEvent touchEvent, int pointerIndex) {
        return GesturePrerequisiteChecker.packFloats(touchEvent.getRawX(pointerIndex), touchEvent.getRawY(pointerIndex));
    }
}
