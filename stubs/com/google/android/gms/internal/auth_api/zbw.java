// Stand-in for an R8-renamed internal class of Google Sign-In (play-services-auth), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.auth_api;

public class zbw extends com.google.android.gms.common.api.Api.Client {
    public zbw(android.content.Context p0, android.os.Looper p1, com.google.android.gms.auth.api.identity.zbc p2, com.google.android.gms.common.internal.ClientSettings p3, com.google.android.gms.common.api.internal.ConnectionCallbacks p4, com.google.android.gms.common.api.internal.OnConnectionFailedListener p5) { }
}
