package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

/** The camera's zoom: its range, the crop region it sets on each request, and what each capture result reports (CameraGuard). */
public interface ZoomHandler {
    float getMinZoom();

    float getMaxZoom();

    Rect getCropSensorRegion();

    void addRequestOption(CameraRequestSettings settings);

    void resetZoom();

    void onCaptureResult(TotalCaptureResult result);
}
