/*
 * Sends one auth API call to the remote Google Sign-In service: a parcel holding a
 * StatusCallbackBinder tied to this operation and the client's GoogleSignInOptions, sent with
 * transaction code 102.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.auth.api.signin.internal.zbs;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignOutOperation extends AuthApiMethod {
    public SignOutOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zbe signInClient = (zbe) anyClient;
        zba service = (zbs) signInClient.C();
        final StatusCallbackBinder callback = new StatusCallbackBinder(1, this);
        GoogleSignInOptions googleSignInOptions = signInClient.H;
        Parcel parcel = service.A();
        int i = zbc.a;
        // The callback binder is written before the options, and the parcel is then sent to the
        // service.
        parcel.writeStrongBinder(callback);
        zbc.c(parcel, googleSignInOptions);
        service.d0(parcel, 102);
    }
}
