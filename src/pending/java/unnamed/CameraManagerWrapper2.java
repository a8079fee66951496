/*
 * Camera manager wrapper that opens cameras through the Executor-based CameraManager.openCamera,
 * added in API level 28, and reads camera characteristics. It turns any CameraAccessException into
 * the wrapper's CameraError, so callers handle a single checked type.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

public class CameraManagerWrapper2 extends CameraManagerWrapper {

    public CameraManagerWrapper2(Context context, HandlerQueue handlerQueue) {
        super(context, handlerQueue);
    }

    @Override
    public final void openCameraDevice(String cameraId, Executor executor, CameraDevice.StateCallback callback)
            throws CameraError {
        // The inherited cameraManager field is cast to the platform CameraManager on every call.
        try {
            ((CameraManager) cameraManager).openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw new CameraError(e);
        }
    }

    @Override
    public final CameraCharacteristics getCharacteristics(String cameraId) throws CameraError {
        try {
            return ((CameraManager) cameraManager).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new CameraError(e);
        }
    }
}
