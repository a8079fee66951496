/*
 * Sends submitted Runnables through one queue to a single worker task submitted to the wrapped
 * Executor. The queue also serves as the lock for state and runCount. execute() queues the task
 * and, unless the state is 3 or 4, submits the worker; when that submission fails, the task is
 * taken back where possible.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {

    public static final LazyLogger logger = new LazyLogger(SequentialExecutor.class);

    public final ArrayDeque queue = new ArrayDeque();

    public int state = 1;

    public long runCount = 0;
    public final MultiTaskRunnableLibraryParts worker = new MultiTaskRunnableLibraryParts(this);

    public final Executor executor;

    public SequentialExecutor(Executor executor) {
        executor.getClass();
        this.executor = executor;
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.executor + "}";
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.getClass();
        long j;
        WrappedRunnable wrapped;
        synchronized (this.queue) {
            int i = this.state;
            // In states 3 and 4 the task is only queued, with no new submission; this method
            // enters state 3 only after the worker has been handed to the executor.
            if (i == 4 || i == 3) {
                this.queue.add(runnable);
                return;
            }
            // runCount is read under the lock so that, after submission, the code can tell whether
            // it changed in the meantime.
            j = this.runCount;
            wrapped = new WrappedRunnable(2, runnable);
            this.queue.add(wrapped);
            this.state = 2;
        }
        try {
            // Submission happens outside the lock.
            this.executor.execute(this.worker);
        } catch (Throwable th) {
            synchronized (this.queue) {
                int i = this.state;
                // The wrapped task is withdrawn only while the state is still 1 or 2 and the task
                // is still queued. A RejectedExecutionException is swallowed when the task could
                // not be withdrawn; any other throwable, or a rejection after withdrawal, is
                // rethrown.
                boolean removed = (i == 1 || i == 2) && this.queue.removeLastOccurrence(wrapped);
                if (!(th instanceof RejectedExecutionException) || removed) {
                    throw th;
                }
            }
            return;
        }
        // Unlocked quick check; the locked block re-reads both fields and moves state 2 to 3 only
        // when runCount still equals the value read at enqueue time.
        if (this.state != 2) {
            return;
        }
        synchronized (this.queue) {
            if (this.runCount == j && this.state == 2) {
                this.state = 3;
            }
        }
    }
}
