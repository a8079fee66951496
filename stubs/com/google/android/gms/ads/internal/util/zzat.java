// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal.util;

public class zzat {
    public android.content.Context a;
    public Object d;
    public Object e;
    public com.google.android.gms.internal.ads.zzedp b;
    public boolean k;
    public Object primaryPart;
    public Object secondaryPart;
    public Object session;
    public Object c;
    public Object f;
    public zzat(android.content.Context p0) { }
    public void b() { }
}
