// Stand-in for a class of the Pangle (ByteDance) ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGSdk {
    public static Object PAGInitCallback;
    public static void init(android.content.Context p0, com.bytedance.sdk.openadsdk.api.init.PAGConfig p1, Object p2) { }
    public static interface PAGInitCallback {
        default void fail(int p0, String p1) { }
        default void success() { }
    }
}
