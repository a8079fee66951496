// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.internal;

public class zao {
    public zao(com.google.android.gms.common.GoogleApiAvailabilityLight p0) { }
    public <R> R a(android.content.Context p0, com.google.android.gms.common.api.Api.Client p1) { return null; }
}
