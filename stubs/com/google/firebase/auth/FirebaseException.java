// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves.
// Nobody is ever signed in: the current user is null and every sign-in or token call fails.
package com.google.firebase.auth;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
