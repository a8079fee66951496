/*
 * Callback that, when invoked with a Throwable argument, interrupts the camera scan activity's
 * scan thread if one is set and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;

public final class CameraScanStopListener implements Function2 {
    public final int kind;
    public final CameraScanActivity activity;

    public CameraScanStopListener(CameraScanActivity cameraScanActivity, int type) {
        this.kind = type;
        this.activity = cameraScanActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Throwable throwable = (Throwable) obj;
        // The Throwable is only cast, not read. Kind 0 and every other kind take the same path:
        // scanThread is read at call time, and a null thread is skipped.
        switch (this.kind) {
            case 0:
                Thread thread = this.activity.scanThread;
                if (thread != null) {
                    thread.interrupt();
                }
                return unit;
            default:
                Thread thread2 = this.activity.scanThread;
                if (thread2 != null) {
                    thread2.interrupt();
                }
                return unit;
        }
    }
}
