// Stand-in for the Play Install Referrer library (com.android.installreferrer), which no registry serves.
// There is no Play Store here: setup always finishes with SERVICE_UNAVAILABLE.
package com.android.installreferrer.api;

public class InstallReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;

    InstallReferrerClient() { }

    public static Builder newBuilder(android.content.Context context) { return new Builder(); }

    public void startConnection(InstallReferrerStateListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE));
    }

    public ReferrerDetails getInstallReferrer() throws android.os.RemoteException {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    public void endConnection() { }

    public static final class Builder {
        public InstallReferrerClient build() { return new InstallReferrerClient(); }
    }
}
