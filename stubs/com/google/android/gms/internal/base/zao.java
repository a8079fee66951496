// Stand-in for an R8-renamed internal class of Google Play services, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.base;

public class zao {
    public zao() { }
    public void handleMessage(android.os.Message p0) { }
}
