/*
 * BaseGmsClient.SignOutCallbacks implementation that keeps the zabk given at construction in a
 * final field.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutCallbackAdapter implements BaseGmsClient.SignOutCallbacks {
    public final zabk owner;

    public SignOutCallbackAdapter(zabk handler) {
        this.owner = handler;
    }
}
