/*
 * Binder stub that carries a task completion source; the constructor attaches it under the app set
 * id callback descriptor, so local interface lookups for that descriptor return this object.
 */
package unnamed;

import com.google.android.gms.internal.appset.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdCallbackStub extends zze {
    public final TaskCompletionSource completionSource;

    public AppSetIdCallbackStub(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
