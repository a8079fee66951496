/*
 * zzf binder stub created with the ICredentialListCallback descriptor string, keeping the
 * TaskCompletionSource passed to its constructor.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CredentialListCallbackStub extends zzf {
    public final TaskCompletionSource callback;

    public CredentialListCallbackStub(TaskCompletionSource tcs) {
        super("com.google.android.gms.fido.fido2.api.ICredentialListCallback");
        this.callback = tcs;
    }
}
