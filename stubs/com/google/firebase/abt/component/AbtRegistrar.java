// Stand-in for a class of Firebase, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(Object p0) { return null; }
}
