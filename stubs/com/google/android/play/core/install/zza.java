// Stand-in for a class of Play Core (in-app update / review), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.play.core.install;

public class zza {
    public zza(Object p0, Object p1, Object p2, Object p3, Object p4) { }
}
