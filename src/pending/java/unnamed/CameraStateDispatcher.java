/*
 * Wraps one camera state notification in a Runnable so it can be run later. When run, it calls the
 * CameraDevice.StateCallback stored in holder with the saved device. Action 0 reports closed, 1
 * reports disconnected, and any other value reports opened.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraStateDispatcher implements Runnable {
    public final int action;
    public final StateCallbackHolder holder;
    public final CameraDevice device;

    public CameraStateDispatcher(StateCallbackHolder holder, CameraDevice cameraDevice, int action) {
        this.action = action;
        this.holder = holder;
        this.device = cameraDevice;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((CameraDevice.StateCallback) this.holder.callback).onClosed(this.device);
                return;
            case 1:
                ((CameraDevice.StateCallback) this.holder.callback).onDisconnected(this.device);
                return;
            // Any action other than 0 or 1 reports onOpened.
            default:
                ((CameraDevice.StateCallback) this.holder.callback).onOpened(this.device);
                return;
        }
    }
}
