/*
 * Choreographer frame callback that passes FlutterJNI.onVsync the delay since the frame time,
 * floored at zero, the scheduler's refresh period and this vsync id, then stores itself on the
 * scheduler as its callback.
 */
package unnamed;

import android.view.Choreographer;

import io.flutter.embedding.engine.FlutterJNI;

public final class VsyncCallback implements Choreographer.FrameCallback {
	public final FrameScheduler jniHolder;
	public long vsyncId;

	public VsyncCallback(FrameScheduler scheduler, long j) {
		this.jniHolder = scheduler;
		this.vsyncId = j;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		long j = System.nanoTime() - frameTimeNanos;
		if (j < 0) {
			j = 0;
		}
		FrameScheduler scheduler = this.jniHolder;
		((FlutterJNI) scheduler.flutterJni).onVsync(j, scheduler.refreshPeriodNanos, this.vsyncId);
		scheduler.callback = this;
	}
}
