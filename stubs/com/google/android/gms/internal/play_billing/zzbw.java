// Stand-in for an R8-renamed internal class of Google Play Billing, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.play_billing;

public class zzbw {
    public zzbw() { }
    public Object get(int p0) { return null; }
    public int size() { return 0; }
    public boolean m() { return false; }
}
