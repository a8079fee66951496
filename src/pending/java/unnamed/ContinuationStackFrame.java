/*
 * Presents a ContinuationStack as a single continuation and debug stack frame. getCallerFrame
 * walks stack.frames downward from top, one step per call, and keeps its position in index, where
 * Integer.MIN_VALUE means no walk is in progress. getContext borrows the context of the highest
 * other frame, and resumeWith hands results back to the stack.
 */
package unnamed;

public final class ContinuationStackFrame implements Continuation2, StackFrame {
    public final ContinuationStack stack;
    public int index;

    public ContinuationStackFrame(ContinuationStack stack) {
        this.stack = stack;
        this.index = Integer.MIN_VALUE;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation2 frame;
        int start = this.index;
        ContinuationStack stack = this.stack;
        if (start == Integer.MIN_VALUE) {
            this.index = stack.top;
        }
        int current = this.index;
        StackFrame callerFrame = null;
        // Once the walk passes the bottom, index resets so that the next call starts again from
        // top.
        if (current < 0) {
            this.index = Integer.MIN_VALUE;
            frame = null;
        } else {
            try {
                Continuation2 candidate = stack.frames[current];
                if (candidate != null) {
                    this.index = current - 1;
                    frame = candidate;
                } else {
                    // A null slot yields NoOpContinuation without moving index, so later calls
                    // stay on that slot.
                    frame = NoOpContinuation.INSTANCE;
                }
            } catch (Throwable th) {
                frame = NoOpContinuation.INSTANCE;
            }
        }
        if (frame instanceof StackFrame) {
            callerFrame = (StackFrame) frame;
        }
        return callerFrame;
    }

    @Override
    public final CoroutineContext getContext() {
        ContinuationStack stack = this.stack;
        Continuation2[] frames = stack.frames;
        int index = stack.top;
        Continuation2 frame = frames[index];
        if (frame != this && frame != null) {
            return frame.getContext();
        }
        // search downwards for the nearest other frame
        for (index--; index >= 0; index--) {
            Continuation2 below = frames[index];
            if (below != this && below != null) {
                return below.getContext();
            }
        }
        // Reached only when every slot holds null or this frame.
        SwitchDispatcher.throwIllegalState("Not started");
        return null;
    }

    @Override
    public final void resumeWith(Object obj) {
        boolean z = obj instanceof FailureResult;
        ContinuationStack stack = this.stack;
        // A failure is rewrapped around its exception and sent to resumeFailure. Any other value
        // only triggers resumeNext, and the value itself is not passed on.
        if (z) {
            Throwable exception = ResultUtils.exceptionOf(obj);
            // getClass throws NullPointerException if the failure carries no exception.
            exception.getClass();
            stack.resumeFailure(new FailureResult(exception));
            return;
        }
        stack.resumeNext(false);
    }
}
