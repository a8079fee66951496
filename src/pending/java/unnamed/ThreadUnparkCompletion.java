/*
 * Completion of a job that wakes a parked waiter thread. onComplete unparks the stored thread
 * unless completion runs on that same thread, which is then already awake.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkCompletion extends JobCoroutine {
    public final Thread waiterThread;
    public final ia2 continuation;

    public ThreadUnparkCompletion(k51 parentContext, Thread thread, ia2 continuation) {
        super(parentContext, true);
        this.waiterThread = thread;
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Object state) {
        Thread thread = Thread.currentThread();
        if (!ObjectEquality.areEqual(thread, this.waiterThread)) {
            LockSupport.unpark(this.waiterThread);
        }
    }
}
