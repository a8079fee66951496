// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which no registry serves.
// No file is ever stored or fetched: every transfer fails through its listeners.
package com.google.firebase.storage;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Download to a local file: fails. */
    public m_2 getFile(java.io.File destination) { return new m_2(); }

    /** R8 name of putFile: fails. */
    public m_2 m(android.net.Uri file) { return new m_2(); }
}
