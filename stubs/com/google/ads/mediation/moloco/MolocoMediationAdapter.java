// Stand-in for an AdMob mediation adapter class, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.ads.mediation.moloco;

public class MolocoMediationAdapter {
    public static Object Companion;
}
