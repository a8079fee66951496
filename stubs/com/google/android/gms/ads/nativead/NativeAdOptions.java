// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public final boolean a;
    public final int b;
    public final boolean c;
    public final int e;

    public NativeAdOptions(Builder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.e = builder.e;
    }

    public static final class Builder {
        public boolean a;
        public int b;
        public boolean c;
        public int e = 1;

        public Builder() { }
    }
}
