// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.moduleinstall.internal;

public class zay {
    public static com.google.android.gms.common.api.Api l;
    public zay(Object p0, Object p1, com.google.android.gms.common.api.Api p2, Object p3, com.google.android.gms.common.api.GoogleApi.Settings p4) { }
}
