/*
 * Choreographer frame callback that calls a frame action with the frame time in nanoseconds. It
 * then resumes a waiting continuation with the action's result, or with a FailureResult wrapping
 * whatever the action threw. The two constructors set kind to 0 or 1, and doFrame runs the same
 * invoke-and-resume steps for both.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameResumer implements Choreographer.FrameCallback {
    public final int kind;
    public final Continuation2 continuation;
    public final FrameAction action;

    public FrameResumer(Continuation2 continuation2, ChoreographerFrameClock choreographerFrameClock, FrameAction frameAction) {
        this.kind = 0;
        this.continuation = continuation2;
        this.action = frameAction;
    }

    @Override
    public final void doFrame(long j) {
        Object obj;
        int i = this.kind;
        FrameAction frameAction = this.action;
        Continuation2 continuation2 = this.continuation;
        switch (i) {
            case 0:
                try {
                    obj = frameAction.invoke(Long.valueOf(j));
                } catch (Throwable th) {
                    // Catching Throwable means the continuation is resumed exactly once per frame
                    // even when the action fails, so the waiter is never left suspended.
                    obj = new FailureResult(th);
                }
                continuation2.resumeWith(obj);
                return;
            default:
                FrameTimeSource instance = FrameTimeSource.INSTANCE;
                try {
                    obj = frameAction.invoke(Long.valueOf(j));
                } catch (Throwable th2) {
                    obj = new FailureResult(th2);
                }
                continuation2.resumeWith(obj);
                return;
        }
    }

    public FrameResumer(Continuation2 continuation2, FrameAction frameAction) {
        this.kind = 1;
        this.continuation = continuation2;
        this.action = frameAction;
    }
}
