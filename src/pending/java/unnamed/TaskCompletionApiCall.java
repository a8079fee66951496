/*
 * Runs a subclass's doExecute against a zabk client and reports failures into its
 * TaskCompletionSource. A Status becomes an ApiException, and other exceptions are set as they
 * are. Every path uses trySetException, so a task that is already completed keeps its first
 * result.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletionApiCall extends zac {
    public final TaskCompletionSource taskCompletionSource;

    public TaskCompletionApiCall(int i, TaskCompletionSource taskCompletionSource) {
        super(i);
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void a(Status status) {
        ApiException apiException = new ApiException(status);
        this.taskCompletionSource.trySetException(apiException);
    }

    @Override
    public final void b(Exception exc) {
        this.taskCompletionSource.trySetException(exc);
    }

    @Override
    public final void d(zabk client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            a(zai.e(e));
            throw e;
        } catch (RemoteException e2) {
            // Other remote failures are reported through a() and are not rethrown.
            a(zai.e(e2));
        } catch (RuntimeException e3) {
            this.taskCompletionSource.trySetException(e3);
        }
    }

    public abstract void doExecute(zabk client) throws RemoteException;
}
