/*
 * Extends zby, passing the IAuthorizationCallback interface name to its constructor, and keeps the
 * given TaskCompletionSource in completionSource.
 */
package unnamed;

import com.google.android.gms.internal.auth_api.zby;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthorizationCallbackStub extends zby {
    public final TaskCompletionSource completionSource;

    public AuthorizationCallbackStub(TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.auth.api.identity.internal.IAuthorizationCallback");
        this.completionSource = taskCompletionSource;
    }
}
