// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// Results and errors of Play services calls; no Play services run here.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.a + ": " + (status.b != null ? status.b : ""));
        this.mStatus = status;
    }

    public Status getStatus() { return mStatus; }
    public int getStatusCode() { return mStatus.a; }
}
