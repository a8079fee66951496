/*
 * Handles tasks that the camera executor refuses by logging a warning through p77.u instead of
 * throwing, so the refused task is dropped.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** A custom reject policy for CameraExecutor */
public final class CameraRejectedExecutionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        p77.u("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
