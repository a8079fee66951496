// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class VersionInfo {
    public final int a;
    public final int b;
    public final int c;

    public VersionInfo(int major, int minor, int micro) {
        this.a = major;
        this.b = minor;
        this.c = micro;
    }
}
