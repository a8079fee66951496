/*
 * Waits for a capture result whose request torch state matches what AppRateConfig expects, then
 * completes and clears that config's pending future.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class FlashModeCallback implements CaptureResultPredicate {

    public final AppRateConfig host;

    public FlashModeCallback(AppRateConfig host) {
        super();
        this.host = host;
    }

    @Override
    public final boolean test(TotalCaptureResult result) {
        AppRateConfig host = this.host;
        if (((FutureBuilder) host.pendingFuture) != null) {
            Integer flashMode =
                    result.getRequest().get(CaptureRequest.FLASH_MODE);
            // FLASH_MODE value 2 is CaptureRequest.FLASH_MODE_TORCH. A missing key counts as off.
            boolean hasFlash =
                    flashMode != null && flashMode.intValue() == 2;
            if (hasFlash == host.flashOnExpected) {
                ((FutureBuilder) host.pendingFuture)
                        .complete(null);
                // Clearing the field means each pending future is completed only once.
                host.pendingFuture = null;
            }
        }
        return false;
    }
}
