// Stand-in for an R8-renamed internal class of play-services-location, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.location;

public class zzaz extends com.google.android.gms.common.api.Api.Client {
    public zzaz(android.content.Context p0, android.os.Looper p1, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks p2, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener p3, String p4, com.google.android.gms.common.internal.ClientSettings p5) { }
}
