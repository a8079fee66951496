// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// Results and errors of Play services calls; no Play services run here.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SIGN_IN_REQUIRED = 4;

    /** R8 names in the tree: b error code, c resolution, d message. */
    public final int b;
    public final android.app.PendingIntent c;
    public final String d;

    public ConnectionResult(int statusCode) {
        this(statusCode, null, null);
    }

    public ConnectionResult(int statusCode, android.app.PendingIntent resolution, String message) {
        this.b = statusCode;
        this.c = resolution;
        this.d = message;
    }

    public boolean isSuccess() { return b == SUCCESS; }

    /** R8 name of isSuccess in the tree. */
    public boolean T0() { return isSuccess(); }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + b + ", message=" + d + "}";
    }
}
