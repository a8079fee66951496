// Stand-in for Google Sign-In (play-services-auth), which no registry serves.
// No account is ever signed in: silent sign-in fails with SIGN_IN_REQUIRED and the sign-in screen closes at once, cancelled.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    private final android.content.Context context;

    public GoogleSignInClient(android.app.Activity activity, com.google.android.gms.common.api.Api api, GoogleSignInOptions options,
            com.google.android.gms.common.api.internal.ApiExceptionMapper mapper) {
        this.context = activity;
    }

    /** R8 name of getSignInIntent: opens the stand-in sign-in screen, which closes cancelled. */
    public android.content.Intent g() {
        return new android.content.Intent(context, com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);
    }

    /** R8 name of signOut. */
    public com.google.android.gms.tasks.Task<Void> h() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    /** R8 name of silentSignIn: no account. */
    public com.google.android.gms.tasks.Task<GoogleSignInAccount> i() {
        return com.google.android.gms.tasks.Tasks.forException(new com.google.android.gms.common.api.ApiException(
                new com.google.android.gms.common.api.Status(com.google.android.gms.common.ConnectionResult.SIGN_IN_REQUIRED, "Sign-in is not available in this build.")));
    }

    /** R8 name of revokeAccess. */
    public com.google.android.gms.tasks.Task<Void> c() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public com.google.android.gms.tasks.Task<Void> signOut() {
        return h();
    }

    public com.google.android.gms.tasks.Task<Void> revokeAccess() {
        return c();
    }
}
