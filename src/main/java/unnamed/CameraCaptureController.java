/*
 * Contract for a capture step that is fed capture results, reports whether it has finished and can
 * be cancelled.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraCaptureController {
   ListenableFuture applyCaptureResult(TotalCaptureResult result);

   boolean isComplete();

   void cancel();
}
