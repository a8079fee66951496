// Stand-in for Google Sign-In (play-services-auth), which no registry serves.
// No account is ever signed in: silent sign-in fails with SIGN_IN_REQUIRED and the sign-in screen closes at once, cancelled.
package com.google.android.gms.auth.api.signin.internal;

public class SignInHubActivity extends android.app.Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
