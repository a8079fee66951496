/*
 * Client builder whose b() creates a zbe from the sign-in options object and the connection
 * callbacks it is handed, and whose a() reports no entries.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder3 extends Api.AbstractClientBuilder {
    @Override
    public final List a() {
        // Collections.EMPTY_LIST is shared and immutable, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final Api.Client b(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // obj must be a GoogleSignInOptions or null; any other type throws ClassCastException
        // here.
        return new zbe(context, looper, clientSettings, (GoogleSignInOptions) obj, connectionCallbacks, onConnectionFailedListener);
    }
}
