package unnamed;

import android.hardware.camera2.TotalCaptureResult;

/** Tells whether a camera capture result is the one waited for (SwitchDispatcher). */
public interface CaptureResultChecker {
    boolean matches(TotalCaptureResult result);
}
