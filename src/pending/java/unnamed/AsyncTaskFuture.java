/*
 * Adapts either a plain Callable or an asynchronous callable that returns a ListenableFuture into
 * a runner that completes a CallableFutureTask. The kind field is fixed by whichever constructor
 * ran, and every override switches on it. runTask produces the outcome, and setResult hands it to
 * the future either as a plain value or as a future to follow. setException and isDone delegate to
 * the same future in both cases.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgvb;
import com.google.android.gms.internal.ads.zzhcf;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class AsyncTaskFuture extends AbstractTaskRunner {
    /**
     * 0 means task holds the asynchronous callable and 1 means it holds a plain Callable; only the
     * constructors set it.
     */
    public final int kind;
    public final CallableFutureTask future;
    public final Object task;

    public AsyncTaskFuture(CallableFutureTask future, Callable callable) {
        super(1);
        this.kind = 1;
        this.future = future;
        // getClass() throws NullPointerException on a null callable, so a null task fails here at
        // construction rather than when the task runs.
        callable.getClass();
        this.task = callable;
    }

    @Override
    public final String pendingToString() {
        switch (this.kind) {
            case 0:
                zzhcf asyncCallable = (zzhcf) this.task;
                return asyncCallable.toString();
            default:
                return ((Callable) this.task).toString();
        }
    }

    @Override
    public final void setResult(Object obj) {
        switch (this.kind) {
            case 0:
                // An asynchronous result is itself a future, so the outer future is set to follow
                // it instead of storing it as a value.
                this.future.setResultFuture((ListenableFuture) obj);
                return;
            default:
                this.future.setResultValue(obj);
                return;
        }
    }

    @Override
    public final Object runTask() throws Exception {
        switch (this.kind) {
            case 0:
                zzhcf asyncCallable = (zzhcf) this.task;
                ListenableFuture result = asyncCallable.zza_4();
                // A null future is logged together with the callable's description, and null is
                // returned instead of throwing.
                if (result == null) {
                    CameraLog.log(zzgvb.a("AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncCallable));
                    return null;
                }
                return result;
            default:
                return ((Callable) this.task).call();
        }
    }

    @Override
    public final void setException(Throwable th) {
        switch (this.kind) {
            case 0:
                this.future.e(th);
                return;
            default:
                this.future.e(th);
                return;
        }
    }

    @Override
    public final boolean isDone() {
        switch (this.kind) {
            case 0:
                return this.future.isDone();
            default:
                return this.future.isDone();
        }
    }

    public AsyncTaskFuture(CallableFutureTask future, zzhcf asyncCallable) {
        super(1);
        this.kind = 0;
        this.future = future;
        this.task = asyncCallable;
    }
}
