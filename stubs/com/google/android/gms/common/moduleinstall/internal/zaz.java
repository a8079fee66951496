// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.moduleinstall.internal;

public class zaz extends com.google.android.gms.common.api.Api.Client {
    public zaz(android.content.Context p0, android.os.Looper p1, int p2, com.google.android.gms.common.internal.ClientSettings p3, com.google.android.gms.common.api.internal.ConnectionCallbacks p4, com.google.android.gms.common.api.internal.OnConnectionFailedListener p5) { }
}
