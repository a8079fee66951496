// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public interface zzaat {
    /** The track selection of a group (R8 name g; ObjectHolder calls it buildSignals): each name hands on to the other. */
    default s g(int rendererIndex, zzbg group, int[] tracks) {
        return buildSignals(rendererIndex, group, tracks);
    }

    default s buildSignals(int rendererIndex, zzbg group, int[] tracks) {
        return g(rendererIndex, group, tracks);
    }
}
