// Stand-in for a class of Firebase Storage, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.firebase.storage;

public class StorageRegistrar {
    public static Object a(com.google.firebase.storage.StorageRegistrar p0, Object p1) { return null; }
}
