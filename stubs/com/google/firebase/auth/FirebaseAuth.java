// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves.
// Nobody is ever signed in: the current user is null and every sign-in or token call fails.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** R8 names in the tree: e the backend client, i the tenant id. */
    public com.google.android.gms.internal.firebase_auth_api.zzafa e;
    public String i;

    protected FirebaseAuth() { }

    public FirebaseAuth(Object app, Object backend, java.util.concurrent.Executor executor, java.util.concurrent.Executor uiExecutor,
            java.util.concurrent.Executor lightExecutor, java.util.concurrent.ScheduledExecutorService scheduledExecutor) { }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(Object app) { return getInstance(); }

    public FirebaseUser getCurrentUser() { return null; }

    /** R8 names of getCurrentUser in the tree (typed there by the caller). */
    public <U> U b() { return null; }
    public <U> U c() { return null; }

    /** R8 names of signOut in the tree. */
    public void d() { }
    public void g() { }

    /** R8 name of getAccessToken: there is no user to hold a token. */
    public com.google.android.gms.tasks.Task a(boolean forceRefresh) { return notSignedIn(); }

    /** R8 name of signInWithCredential: sign-in is not available here. */
    public com.google.android.gms.tasks.Task c(Object credential) { return notSignedIn(); }

    static com.google.android.gms.tasks.Task notSignedIn() {
        return com.google.android.gms.tasks.Tasks.forException(new FirebaseException("Firebase Auth is not available in this build."));
    }
}
