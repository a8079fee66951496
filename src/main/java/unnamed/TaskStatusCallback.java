/*
 * Completes a Play services TaskCompletionSource from a Status delivered through the
 * IStatusCallback binder interface.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public TaskStatusCallback(TaskCompletionSource taskCompletionSource) {
        super();
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        // Status code 6 fails the task with the ApiException built from the status; any other code
        // is handed to TaskUtil.a together with a null result value.
        if (status.a == 6) {
            this.taskSource.trySetException(ApiExceptionUtil.a(status));
        } else {
            TaskUtil.a(status, null, this.taskSource);
        }
    }
}
