// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.api.internal;

public class zac {
    public zac() { }
    public void a(com.google.android.gms.common.api.Status p0) { }
    public void b(Exception p0) { }
    public void d(com.google.android.gms.common.api.internal.zabk p0) throws android.os.DeadObjectException { }
}
