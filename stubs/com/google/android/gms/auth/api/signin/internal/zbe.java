// Stand-in for a class of Google Sign-In (play-services-auth), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.auth.api.signin.internal;

public class zbe extends com.google.android.gms.common.api.Api.Client {
    public com.google.android.gms.auth.api.signin.GoogleSignInOptions H;
    public zbe(android.content.Context p0, android.os.Looper p1, com.google.android.gms.common.internal.ClientSettings p2, com.google.android.gms.auth.api.signin.GoogleSignInOptions p3, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks p4, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener p5) { }
    public <R> R C() { return null; }
}
