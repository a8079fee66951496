// Stand-in for a class of Meta Audience Network, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.facebook.ads.internal.dynamicloading;

public class DynamicLoaderFactory {
    public static String createErrorMessage(Throwable p0) { return null; }
}
