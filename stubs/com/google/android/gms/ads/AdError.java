// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;
    public final String c;
    public final AdError d;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }

    public int a() { return a; }

    /** The SDK's parcel form of this error; the stand-in has none. */
    public <R> R b() { return null; }

    public int getCode() { return a; }
    public String getMessage() { return b; }
    public AdError getCause() { return d; }

    @Override
    public String toString() {
        return "{ Code: " + a + ", Message: " + b + ", Domain: " + c + " }";
    }
}
