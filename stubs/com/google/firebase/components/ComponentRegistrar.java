// Stand-in for a class of Firebase, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.firebase.components;

public class ComponentRegistrar {
    public <R> R getComponents() { return null; }
}
