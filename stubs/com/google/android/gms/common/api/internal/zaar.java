// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.api.internal;

public class zaar {
    public com.google.android.gms.common.GoogleApiAvailabilityLight d;
    public com.google.android.gms.common.api.internal.zabd a;
    public android.content.Context c;
    public boolean m;
    public com.google.android.gms.signin.zae k;
    public java.util.concurrent.locks.Lock b;
}
