// Stand-in for an R8-renamed internal class of play-services-location, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.location;

public class zzbs {
    public int size() { return 0; }
    public Object get(int p0) { return null; }
}
