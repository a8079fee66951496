// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    /** R8 name of getMediationAdapterClassName in the tree. */
    public String a() { return adapterClassName; }
}
