// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// Results and errors of Play services calls; no Play services run here.
package com.google.android.gms.common.api;

public final class Status implements Result {
    public static final Status RESULT_SUCCESS = new Status(0);
    /** R8 names in the tree: g dead client (18), i canceled (16). */
    public static final Status g = new Status(18);
    public static final Status i = new Status(16);

    /** R8 names in the tree: a status code, b message, d connection result. */
    public final int a;
    public final String b;
    public final com.google.android.gms.common.ConnectionResult d;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, com.google.android.gms.common.ConnectionResult connectionResult) {
        this.a = statusCode;
        this.b = statusMessage;
        this.d = connectionResult;
    }

    public int getStatusCode() { return a; }
    public boolean isSuccess() { return a <= 0; }
    public boolean isCanceled() { return a == 16; }

    @Override
    public Status getStatus() { return this; }

    @Override
    public String toString() {
        return "Status{statusCode=" + a + ", resolution=null, message=" + b + "}";
    }
}
