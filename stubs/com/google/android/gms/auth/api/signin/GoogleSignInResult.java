// Stand-in for Google Sign-In (play-services-auth), which no registry serves.
// No account is ever signed in: silent sign-in fails with SIGN_IN_REQUIRED and the sign-in screen closes at once, cancelled.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult implements com.google.android.gms.common.api.Result {
    private final com.google.android.gms.common.api.Status status;
    /** R8 name of the signed-in account. */
    public final GoogleSignInAccount b;

    public GoogleSignInResult(GoogleSignInAccount account, com.google.android.gms.common.api.Status status) {
        this.b = account;
        this.status = status;
    }

    @Override
    public com.google.android.gms.common.api.Status getStatus() { return status; }
}
