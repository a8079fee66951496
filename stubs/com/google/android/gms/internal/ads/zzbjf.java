// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Reads ads flags: with no fetched config every flag has its default value.
package com.google.android.gms.internal.ads;

public final class zzbjf {
    public Object a(zzbiz flag) {
        return flag.defaultValue;
    }
}
