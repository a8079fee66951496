/*
 * Executor that forwards work to a delegate unless its own atomic value is the cancelled state,
 * and it avoids nested dispatch when the delegate runs work on the calling thread. execute records
 * the calling thread. It then either parks the command on the linked node or hands itself to the
 * delegate. run either runs the task directly or, on the recorded thread, creates a node, runs the
 * task and drains whatever was parked. The executor and link fields are used once and cleared on
 * every path.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableTask extends AtomicReference<Object> implements Executor, Runnable {
    public static final int NOT_RUNNING = 0;

    public Executor executor;
    public Link link;
    public Runnable task;
    public Thread runner;

    @Override
    public void execute(Runnable command) {
        if (get() == FutureState.CANCELLED) {
            // The future has already been cancelled, so do not execute the task.
            executor = null;
            link = null;
            return;
        }
        runner = Thread.currentThread();
        try {
            ExecutionNode node = (ExecutionNode) Objects.requireNonNull(link).node;
            // A matching thread means a drain loop in run is active further up this stack, so the
            // command is stored for that loop instead of nesting. A second command stored before
            // the first is taken throws.
            if (node.thread == Thread.currentThread()) {
                link = null;
                if (node.task != null) {
                    throw new IllegalStateException();
                }
                node.task = command;
                node.executor = Objects.requireNonNull(executor);
                executor = null;
            } else {
                Executor oldExecutor = Objects.requireNonNull(executor);
                executor = null;
                task = command;
                oldExecutor.execute(this);
            }
        } finally {
            runner = null;
        }
    }

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        // The runner differs when the delegate ran this on another thread or after execute
        // returned, so there is nothing to drain.
        if (currentThread != runner) {
            Runnable oldTask = Objects.requireNonNull(task);
            task = null;
            oldTask.run();
            return;
        }

        // Running on the thread that called execute: allocate a node so that
        // tasks submitted from this thread are dispatched directly.
        ExecutionNode node = new ExecutionNode(5);
        node.thread = currentThread;
        Objects.requireNonNull(link).node = node;
        link = null;
        try {
            Runnable oldTask = Objects.requireNonNull(task);
            task = null;
            oldTask.run();

            // Run the tasks queued on the node from this thread
            while (true) {
                Runnable r = (Runnable) node.task;
                if (r == null) {
                    break;
                }
                Executor handler = (Executor) node.executor;
                if (handler == null) {
                    break;
                }

                // allow GC of task / executor
                node.task = null;
                node.executor = null;
                handler.execute(r);
            }
        } finally {
            node.thread = null;
        }
    }

    public CancellableTask(Object initialValue) {
        super(initialValue);
    }
}
