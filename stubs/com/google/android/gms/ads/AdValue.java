// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class AdValue {
    /** Precision type (0 unknown, 1 estimated, 2 publisher provided, 3 precise). */
    public final int a;
    /** Value in micros. */
    public final long b;
    public final String c;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.a = precisionType;
        this.c = currencyCode;
        this.b = valueMicros;
    }
}
