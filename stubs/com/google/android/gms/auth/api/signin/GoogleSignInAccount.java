// Stand-in for Google Sign-In (play-services-auth), which no registry serves.
// No account is ever signed in: silent sign-in fails with SIGN_IN_REQUIRED and the sign-in screen closes at once, cancelled.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /** R8 names in the tree: a the account id, b the id token. */
    public final String a;
    public final String b;

    public GoogleSignInAccount(String id, String idToken) {
        this.a = id;
        this.b = idToken;
    }
}
