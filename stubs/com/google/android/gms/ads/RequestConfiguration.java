// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class RequestConfiguration {
    /** Content ratings in their order, lowest first. */
    public static final java.util.List<String> c = java.util.Arrays.asList("G", "PG", "T", "MA");
}
