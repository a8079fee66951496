// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest extends com.google.android.gms.ads.AdRequest {
    public AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.google.android.gms.ads.AdRequest.Builder {
        public Builder() { }

        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
