/*
 * Runs either a Callable or a zzwx on behalf of a CombinerFuture and feeds the outcome back to it.
 * kind 0 marks a zzwx, whose result is a ListenableFuture handed to setFuture on the target; any
 * other kind marks a Callable, whose result is passed to set, and the Callable constructor uses
 * SameThreadExecutor.INSTANCE. On success and on failure the owner's runningTask is cleared before
 * the outcome is applied, and isFinished reports whether the owner is already done.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzwx;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CallableFutureTask extends InterruptibleRunnable {
    /**
     * Set by the public constructors to 0 for a zzwx and 1 for a Callable; runTask, describeTask
     * and onSuccess treat every value other than 0 as a Callable.
     */
    public int kind;
    public Object task;
    public CombinerFuture target;
    public final CombinerFuture owner;
    public final Executor executor;

    public CallableFutureTask(CombinerFuture future, Callable callable) {
        this(future, SameThreadExecutor.INSTANCE);
        this.kind = 1;
        this.target = future;
        this.task = callable;
    }

    public CallableFutureTask(CombinerFuture future, zzwx zzwxTask, Executor executor) {
        this(future, executor);
        this.kind = 0;
        this.target = future;
        this.task = zzwxTask;
    }

    @Override
    public final Object runTask() throws Exception {
        int kind = this.kind;
        Object task = this.task;
        switch (kind) {
            case 0:
                return ((zzwx) task).call();
            default:
                return ((Callable) task).call();
        }
    }

    @Override
    public final String describeTask() {
        int kind = this.kind;
        Object task = this.task;
        switch (kind) {
            case 0:
                return ((zzwx) task).toString();
            default:
                return ((Callable) task).toString();
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        CombinerFuture owner = this.owner;
        owner.runningTask = null;
        // An ExecutionException is unwrapped so the owner fails with its cause, a
        // CancellationException cancels the owner without interrupting it, and any other throwable
        // is set as it is.
        if (th instanceof ExecutionException) {
            owner.setException(((ExecutionException) th).getCause());
        } else if (th instanceof CancellationException) {
            owner.cancel(false);
        } else {
            owner.setException(th);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        this.owner.runningTask = null;
        int kind = this.kind;
        BaseFuture future = this.target;
        switch (kind) {
            case 0:
                future.setFuture((ListenableFuture) result);
                break;
            default:
                future.set(result);
                break;
        }
    }

    @Override
    public final boolean isFinished() {
        return this.owner.isDone();
    }

    public CallableFutureTask(CombinerFuture future, Executor executor) {
        super(0);
        this.owner = future;
        // getClass() throws NullPointerException for a null executor, so a missing executor fails
        // here before it is stored.
        executor.getClass();
        this.executor = executor;
    }
}
