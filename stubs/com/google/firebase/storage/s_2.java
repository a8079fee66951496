// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which no registry serves.
// No file is ever stored or fetched: every transfer fails through its listeners.
package com.google.firebase.storage;

/** R8 name of UploadTask. */
public class s_2 {
    /** R8 name of UploadTask.TaskSnapshot: b bytes transferred, c total bytes. */
    public static class b_2 {
        public long b() { return 0; }
        public long c() { return 0; }
    }
}
