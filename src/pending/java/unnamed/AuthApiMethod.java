/*
 * Abstract base for API method implementations: passes Auth.a and the given client to the Play
 * services base implementation.
 */
package unnamed;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class AuthApiMethod extends BaseImplementation.ApiMethodImpl {
    public AuthApiMethod(GoogleApiClient googleApiClient) {
        super(Auth.a, googleApiClient);
    }
}
