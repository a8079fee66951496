// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.internal;

public class BaseGmsClient {
    public static Object BaseConnectionCallbacks;
    public com.google.android.gms.common.internal.zzj B;
    public int v;
    public boolean i() { return false; }
    public boolean o() { return false; }
    public void n() { }
    public <R> R C() { return null; }
    public static class ConnectionProgressReportCallbacks {
    }
    public static interface SignOutCallbacks {
    }
    public static interface BaseOnConnectionFailedListener {
    }
}
