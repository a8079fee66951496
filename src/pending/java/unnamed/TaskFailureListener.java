/*
 * A failure listener whose behavior is set by the constructor that built it. It either forwards
 * the exception to a TaskCompletionSource, or logs a fixed message and passes null to an
 * UpdateCallback.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskFailureListener implements OnFailureListener {
    public final int kind;
    public final Object target;

    public TaskFailureListener(TaskCompletionSource taskCompletionSource) {
        this.kind = 0;
        this.target = taskCompletionSource;
    }

    @Override
    public final void onFailure(final Exception exc) {
        // kind 0 comes from the completion-source constructor, kind 1 from the callback
        // constructor.
        switch (this.kind) {
            case 0:
                ((TaskCompletionSource) this.target).setException(exc);
                break;
            default:
                UpdateCallback callback = (UpdateCallback) this.target;
                TaskLogger.log("check update fail");
                // The callback gets null, not the exception itself.
                callback.onResult(null);
                break;
        }
    }

    public TaskFailureListener(TaskLogger logger, UpdateCallback callback) {
        this.kind = 1;
        this.target = callback;
    }
}
