/*
 * Builder that the client API framework calls to create the client connection. Its single factory
 * method, b, passes the context, looper, connection callbacks, failure listener and client
 * settings into a new zzaj, together with the constant 59. It ignores the options object it is
 * given.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.zzaj;

public final class FitnessClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client b(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzaj(context, looper, 59, connectionCallbacks, onConnectionFailedListener, clientSettings);
    }
}
