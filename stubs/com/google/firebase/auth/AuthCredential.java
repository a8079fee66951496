// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves.
// Only the members the tree calls: the tokens a sign-in would hand to Firebase.
package com.google.firebase.auth;

public class AuthCredential {
    public final String idToken;
    public final String accessToken;

    public AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
