/*
 * Declares a yes-or-no test over a camera2 TotalCaptureResult.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureResultPredicate {
	boolean test(TotalCaptureResult totalCaptureResult);
}
