/*
 * A frame clock that suspends the caller until the next frame of its Choreographer, then runs
 * onFrame through a FrameResumer bound to the suspend handle. When the caller's context carries a
 * FrameDispatcher on the same Choreographer, the callback is queued on that dispatcher so that
 * many waiters share one posted frame callback. Otherwise the callback is posted directly. The
 * remaining methods let the clock act as an element of an ExecutionContext.
 */
package unnamed;

import android.view.Choreographer;

public final class ChoreographerFrameClock implements FrameClock {

    public final Choreographer choreographer;

    public ChoreographerFrameClock(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public Object withFrameNanos(UnaryFunction onFrame, ContinuationBase continuation) {
        FrameDispatcher dispatcher;
        ContextElement element = continuation.getContext().get(ContextKeys.DISPATCHER);
        if (element instanceof FrameDispatcher) {
            dispatcher = (FrameDispatcher) element;
        } else {
            dispatcher = null;
        }

        // The handle is prepared before any callback is posted or queued, and its getResult value
        // is returned as this call's result.
        SuspendHandle handle = new SuspendHandle(1, CommonUtils.intercepted(continuation));
        handle.prepare();

        FrameResumer frameCallback = new FrameResumer(handle, this, onFrame);

        if (dispatcher == null || !ObjectEquality.areEqual(dispatcher.choreographer, choreographer)) {
            choreographer.postFrameCallback(frameCallback);
            handle.onCancellation(new CancelHandler(2, this, frameCallback));
        } else {
            // Same choreographer: queue on the dispatcher and schedule its frame once.
            synchronized (dispatcher.lock) {
                dispatcher.pendingCallbacks.add(frameCallback);
                // frameScheduled is checked and set under the dispatcher lock, so only the first
                // waiter posts the dispatcher's frame callback and later waiters in that frame
                // only join pendingCallbacks.
                if (!dispatcher.frameScheduled) {
                    dispatcher.frameScheduled = true;
                    dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback);
                }
            }
            handle.onCancellation(new CancelHandler(1, dispatcher, frameCallback));
        }

        return handle.getResult();
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return UiUtils.getIfKeyEquals(this, key);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return UiUtils.getIfKeyMatches(this, key);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return UiUtils.combineContext(this, context);
    }
}
