// Stand-in for Google Sign-In (play-services-auth), which no registry serves.
// No account is ever signed in: silent sign-in fails with SIGN_IN_REQUIRED and the sign-in screen closes at once, cancelled.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** R8 names in the tree: k DEFAULT_SIGN_IN, l the email scope. */
    public static final GoogleSignInOptions k = new GoogleSignInOptions(new java.util.HashSet<>(), false, null, null);
    public static final com.google.android.gms.common.api.Scope l = new com.google.android.gms.common.api.Scope("email");

    public final java.util.Set<com.google.android.gms.common.api.Scope> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final android.accounts.Account account;

    GoogleSignInOptions(java.util.Set<com.google.android.gms.common.api.Scope> scopes, boolean idTokenRequested, String serverClientId,
            android.accounts.Account account) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.account = account;
    }

    public static class Builder {
        /** R8 names in the tree: a scopes, d id token requested, e server client id, f account. */
        public final java.util.Set<com.google.android.gms.common.api.Scope> a;
        public boolean d;
        public String e;
        public android.accounts.Account f;

        public Builder(GoogleSignInOptions options) {
            this.a = new java.util.HashSet<>(options.scopes);
            this.d = options.idTokenRequested;
            this.e = options.serverClientId;
            this.f = options.account;
        }

        /** R8 name of build. */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a, d, e, f);
        }
    }
}
