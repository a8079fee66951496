// Stand-in for an R8-renamed internal class of Google Play Billing, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.play_billing;

public class zzdi {
    public Throwable a() { return null; }
}
