// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// A server-side ads flag; the stand-in only knows its default, as no config is ever fetched.
package com.google.android.gms.internal.ads;

public final class zzbiz {
    public final Object defaultValue;

    public zzbiz(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
