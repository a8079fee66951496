// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves.
// Only the members the tree calls: the account behind the signed-in user is gone or disabled.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseException {
    public FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
