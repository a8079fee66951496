/*
 * Play services client builder for the auth proxy API. buildClient narrows the generic options to
 * AuthProxyOptions and passes them, with the context, looper, client settings and both connection
 * listeners, to a new zzbe instance returned as the API client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

public final class AuthProxyClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object options,
            ConnectionCallbacks callbacks,
            OnConnectionFailedListener connectionFailedListener
    ) {
        // The cast throws ClassCastException if the API was set up with another options type. A
        // null options object passes the cast unchanged.
        AuthProxyOptions authOptions = (AuthProxyOptions) options;
        return new zzbe(context, looper, settings, authOptions, callbacks, connectionFailedListener);
    }
}
