/*
 * Runs submitted commands one at a time on a delegate executor. Each command is queued inside a
 * wrapper that also holds this executor, and an entry is handed to the delegate only when no task
 * is active. The constructor null-checks the delegate only for kind 1. In execute, kind 0 uses a
 * DispatchRunnable6LibraryParts wrapper, and every other kind null-checks the command and uses a
 * QueuedTask.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final Object lock;
    public final Executor delegate;
    public final int kind;
    public final ArrayDeque tasks;
    /**
     * Null means no task is active, and execute then dispatches at once. Otherwise a new entry
     * only waits in the queue.
     */
    public Runnable activeTask;

    public SerialExecutor(Executor delegate, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                delegate.getClass();
                this.delegate = delegate;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
            default:
                this.delegate = delegate;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
        }
    }

    public final void scheduleNext() {
        switch (this.kind) {
            case 0:
                // poll returns null on an empty queue. That sets activeTask to null, so the next
                // execute dispatches immediately.
                Runnable next = (Runnable) this.tasks.poll();
                this.activeTask = next;
                if (next != null) {
                    this.delegate.execute(next);
                }
                break;
            default:
                // Kinds other than 0 take the lock here, so scheduleNext is guarded even when it
                // is called from outside execute.
                synchronized (this.lock) {
                    Object polled = this.tasks.poll();
                    Runnable runnable = (Runnable) polled;
                    this.activeTask = runnable;
                    if (polled != null) {
                        this.delegate.execute(runnable);
                    }
                }
                break;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                synchronized (this.lock) {
                    // execute already holds the lock here, so the kind-0 branch of scheduleNext
                    // runs under it without taking the lock itself.
                    this.tasks.add(new DispatchRunnable6LibraryParts(21, this, command));
                    if (this.activeTask == null) {
                        scheduleNext();
                    }
                }
                break;
            default:
                command.getClass();
                synchronized (this.lock) {
                    this.tasks.offer(new QueuedTask(14, command, this));
                    if (this.activeTask == null) {
                        scheduleNext();
                    }
                }
                break;
        }
    }
}
