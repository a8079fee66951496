// Stand-in for a class of Meta Audience Network, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.facebook.ads;

public class AudienceNetworkAds {
    public static interface InitResult {
        default String getMessage() { return null; }
        default boolean isSuccess() { return false; }
    }
}
