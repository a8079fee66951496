// Stand-in for the Play Install Referrer library (com.android.installreferrer), which no registry serves.
// There is no Play Store here: setup always finishes with SERVICE_UNAVAILABLE.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    public ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() { return installReferrer; }
}
