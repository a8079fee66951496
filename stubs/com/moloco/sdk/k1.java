// Stand-in for a class of the Moloco ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.moloco.sdk;

public class k1 {
    public static com.moloco.sdk.k1 UNKNOWN;
    public static com.moloco.sdk.k1 MAX;
    public static com.moloco.sdk.k1 LEVEL_PLAY;
    public static com.moloco.sdk.k1 UNRECOGNIZED;
}
