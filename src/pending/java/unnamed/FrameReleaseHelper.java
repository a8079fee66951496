/*
 * Tracks the default display's latest frame time and refresh period on top of FrameReleaseBase.
 * start() registers for display changes and frame callbacks and reads the refresh rate. doFrame()
 * records each frame time and reschedules itself, and stop() unregisters both and resets the two
 * stored values.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.ads.zzfm;

public final class FrameReleaseHelper extends FrameReleaseBase implements Choreographer.FrameCallback {

    public FrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public void start() {
        displayManager.registerDisplayListener(this, zzfm.p());
        choreographer.postFrameCallback(this);
        Display display = displayManager.getDisplay(0);
        long refreshIntervalNs;  // nanoseconds
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            // The period is one second in nanoseconds divided by the rate; at 60 Hz that is 1e9 /
            // 60, about 16,666,666 ns.
            refreshIntervalNs = (long) (1E9 / refreshRate);
        } else {
            zzeh.c("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, the period gets the same sentinel that stop() uses for unknown
            // values.
            refreshIntervalNs = -9223372036854775807L;
        }
        this.refreshPeriodNs = refreshIntervalNs;
    }

    @Override
    public void stop() {
        displayManager.unregisterDisplayListener(this);
        choreographer.removeFrameCallback(this);
        lastFrameTimeNs = -9223372036854775807L;
        refreshPeriodNs = -9223372036854775807L;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        lastFrameTimeNs = frameTimeNanos;
        // The 500 ms delay means the frame time is refreshed about twice a second rather than on
        // every frame.
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Only display 0, the default display, is followed; a change there re-reads the refresh
        // period.
        if (displayId == 0) {
            choreographer.postFrameCallback(this);
            Display display = displayManager.getDisplay(0);
            long refreshIntervalNs;
            if (display != null) {
                double refreshRate = display.getRefreshRate();
                refreshIntervalNs = (long) (1E9 / refreshRate);
            } else {
                zzeh.c("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                refreshIntervalNs = -9223372036854775807L;
            }
            refreshPeriodNs = refreshIntervalNs;
        }
    }
}
