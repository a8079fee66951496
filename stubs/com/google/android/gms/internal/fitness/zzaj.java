// Stand-in for an R8-renamed internal class of Google Fit, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.fitness;

public class zzaj extends com.google.android.gms.common.api.Api.Client {
    public zzaj(android.content.Context p0, android.os.Looper p1, int p2, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks p3, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener p4, com.google.android.gms.common.internal.ClientSettings p5) { }
}
