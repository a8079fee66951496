/*
 * Binder callback that hands every Status it receives, with a null result value, to
 * TaskResultHelper together with the TaskCompletionSource given at construction.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public StatusCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void V1(Status status) {
        TaskResultHelper.setResult(status, (Object) null, this.taskSource);
    }
}
