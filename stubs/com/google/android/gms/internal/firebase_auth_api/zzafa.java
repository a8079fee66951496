// Stand-in for an R8-renamed internal class of Firebase Auth, which no registry serves.
// The backend client: every request fails, as Firebase Auth is not available here.
package com.google.android.gms.internal.firebase_auth_api;

public class zzafa {
    /** R8 name of a backend request (the reCAPTCHA config fetch in the tree). */
    public com.google.android.gms.tasks.Task a(Object request) {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("Firebase Auth is not available in this build."));
    }
}
