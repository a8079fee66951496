// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves.
// Nobody is ever signed in: the current user is null and every sign-in or token call fails.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    /** R8 name of reload. */
    public com.google.android.gms.tasks.Task a1() { return FirebaseAuth.notSignedIn(); }

    /** R8 names of the user id and email. */
    public abstract String T0();
    public abstract String X0();

    public abstract boolean isAnonymous();
}
