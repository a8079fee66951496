/*
 * Client builder that Play services calls to create the API client. It wraps the context, looper,
 * settings and both connection listeners in a zbw client, casting the options to zbc.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zbc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbw;

public final class SignInClientBuilder2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any type other than zbc make this cast throw ClassCastException.
        return new zbw(context, looper, (zbc) options, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
