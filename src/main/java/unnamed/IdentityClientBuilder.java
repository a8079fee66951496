/*
 * Client builder for an identity API. Its factory method c creates a zbbh client bound to the
 * given context, looper and client settings, and hands it the connection and connection-failure
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zbu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbbh;

public final class IdentityClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client c(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        zbu options = (zbu) obj;
        return new zbbh(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
