/*
 * Reports a failed task in one of four ways, picked by the kind given at construction. Kind 0,
 * which the shared PRELOAD_INSTANCE uses, passes a preload error and the exception to
 * MobileVisionBase.e.b. Kind 1 records a tracking event and drops the exception. Kind 2 logs a
 * failed module install request. Any other kind logs a failed feature availability check.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

public final class FailureLogger implements OnFailureListener {
    public static final FailureLogger PRELOAD_INSTANCE = new FailureLogger(0);
    public final int kind;

    public FailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                MobileVisionBase.e.b("MobileVisionBase", "Error preloading model resource", exception);
                return;
            case 1:
                EventTracker.track("track_core", "firebase_fail_3");
                return;
            case 2:
                Log.e("OptionalModuleUtils", "Failed to request modules install request", exception);
                return;
            // Covers 3 and every other value, negatives included.
            default:
                Log.e("OptionalModuleUtils", "Failed to check feature availability", exception);
                return;
        }
    }
}
