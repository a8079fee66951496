// Stand-in for a class of Meta Audience Network, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.facebook.ads;

public class AdListener {
    public void onError(com.facebook.ads.Ad p0, com.facebook.ads.AdError p1) { }
}
