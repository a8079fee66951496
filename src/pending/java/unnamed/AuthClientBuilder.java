/*
 * Play services client builder that accepts only NoOptions. It returns a new zaz client, passing
 * the context, looper, settings and both connection listeners along with the fixed value 308.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.moduleinstall.internal.zaz;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context,
            Looper looper,
            ClientSettings settings,
            Object optionsObj,
            ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException when the API is built with an options object of any
        // type other than NoOptions.
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) optionsObj;
        return new zaz(context, looper, 308, settings, connectionCallbacks,
                connectionFailedListener);
    }
}
