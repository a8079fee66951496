// Stand-in for a class of play-services-location, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.location;

public class ActivityTransition {
    public int a;
    public int b;
}
