// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves.
// Only the members the tree calls: a Google credential is just the tokens it holds.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken, accessToken);
    }
}
