// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzbjg {
    public static final zzbiz ub = new zzbiz(Boolean.FALSE);
    public static final zzbiz t8 = new zzbiz(Boolean.FALSE);
    public static final zzbiz y5 = new zzbiz(Boolean.FALSE);
    public static final zzbiz vd = new zzbiz(Boolean.FALSE);
    public static final zzbiz a1 = new zzbiz(Boolean.FALSE);
    public static final zzbiz b1 = new zzbiz(Boolean.FALSE);
    public static final zzbiz ic = new zzbiz(Boolean.FALSE);
    public static final zzbiz p6 = new zzbiz(Boolean.FALSE);
    public static final zzbiz w6 = new zzbiz(Boolean.FALSE);
    public static final zzbiz Qb = new zzbiz(Boolean.FALSE);
    public static final zzbiz F0 = new zzbiz(Boolean.FALSE);
    public static final zzbiz h6 = new zzbiz(Boolean.FALSE);
}
