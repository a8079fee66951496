/*
 * Wraps the Android CameraManager held in the inherited payload and turns selected failures into
 * CameraError. When openCamera fails, CameraAccessException becomes CameraError and argument or
 * security errors are rethrown as they are. A plain RuntimeException is converted only when
 * isShutterSoundError recognises it. getCharacteristics applies the same check to the superclass
 * lookup. Availability callbacks are registered and removed directly on the manager.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.concurrent.Executor;

public class CameraManagerWrapper extends TaggedHolder2 {
    public CameraManagerWrapper(Context context, HandlerQueue handlerQueue) {
        super(context, handlerQueue);
    }

    public static boolean isShutterSoundError(RuntimeException runtimeException) {
        StackTraceElement[] stackTraceElementArr;
        // Returns true only on API level 28, only for an exception whose class is exactly
        // RuntimeException and not a subclass, and only when the top stack frame is a method named
        // _enableShutterSound. A null or empty stack trace gives false.
        return Build.VERSION.SDK_INT == 28 && runtimeException.getClass().equals(RuntimeException.class) && (stackTraceElementArr = runtimeException.getStackTrace()) != null && stackTraceElementArr.length > 0 && "_enableShutterSound".equals(stackTraceElementArr[0].getMethodName());
    }

    @Override
    public void openCameraDevice(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraError {
        try {
            ((CameraManager) payload).openCamera(str, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw new CameraError(e);
        } catch (IllegalArgumentException | SecurityException e2) {
            throw e2;
        } catch (RuntimeException e3) {
            if (isShutterSoundError(e3)) {
                throw new CameraError(e3);
            }
            throw e3;
        }
    }

    @Override
    public final void registerAvailabilityListener(TaskQueue taskQueue, CameraReopenGuard cameraReopenGuard) {
        ((CameraManager) payload).registerAvailabilityCallback(taskQueue, cameraReopenGuard);
    }

    @Override
    public final void unregisterAvailabilityListener(CameraManager.AvailabilityCallback availabilityCallback) {
        ((CameraManager) payload).unregisterAvailabilityCallback(availabilityCallback);
    }

    @Override
    public CameraCharacteristics getCharacteristics(String str) throws CameraError {
        try {
            return super.getCharacteristics(str);
        } catch (RuntimeException e) {
            // Only the recognised shutter-sound failure becomes a checked CameraError. Every other
            // runtime failure reaches the caller unchanged.
            if (isShutterSoundError(e)) {
                throw new CameraError(e);
            }
            throw e;
        }
    }
}
