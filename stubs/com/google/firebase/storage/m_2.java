// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which no registry serves.
// No file is ever stored or fetched: every transfer fails through its listeners.
package com.google.firebase.storage;

/** R8 name of StorageTask: a transfer that fails at once. */
public class m_2 {
    private final com.google.android.gms.tasks.Task task = com.google.android.gms.tasks.Tasks.forException(
            new java.io.IOException("Firebase Storage is not available in this build."));

    /** addOnProgressListener: no progress is ever made. */
    public m_2 K(Object listener) { return this; }

    /** addOnSuccessListener */
    public m_2 h(com.google.android.gms.tasks.OnSuccessListener listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    /** addOnFailureListener */
    public m_2 f(com.google.android.gms.tasks.OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    /** addOnCompleteListener */
    public m_2 d(com.google.android.gms.tasks.OnCompleteListener listener) {
        task.addOnCompleteListener(listener);
        return this;
    }
}
