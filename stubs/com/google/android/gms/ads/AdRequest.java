// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;
    static final String MAX_AD_CONTENT_RATING_DOMAIN = "com.google.android.gms.ads";

    /** The SDK's internal request that load calls pass on. */
    public final Object a;

    public AdRequest(Builder builder) {
        this.a = this;
    }

    public static class Builder {
        public Builder() { }

        public AdRequest build() { return new AdRequest(this); }
    }
}
