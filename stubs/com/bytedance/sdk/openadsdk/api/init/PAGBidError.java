// Stand-in for a class of the Pangle (ByteDance) ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGBidError {
    public <R> R getCode() { return null; }
    public <R> R getMessage() { return null; }
}
