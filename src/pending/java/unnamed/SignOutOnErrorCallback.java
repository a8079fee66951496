/*
 * A StatusListener that calls d() on the stored FirebaseAuth when the status code is one of three
 * fixed values.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public final class SignOutOnErrorCallback implements StatusListener {

    public final AuthCallback callback;

    public final FirebaseAuth auth;

    public SignOutOnErrorCallback(FirebaseAuth firebaseAuth, AuthCallback callback) {
        this.callback = callback;
        this.auth = firebaseAuth;
    }

    @Override
    public final void onStatus(Status status) {
        int statusCode = status.a;
        // status.a holds the code; any other code leaves auth untouched.
        if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005) {
            this.auth.d();
        }
    }
}
