// Stand-in for a class of the Moloco ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class VastActivity extends android.app.Activity {
    /** Events of the full-screen ad (errors among them). */
    public static final kotlinx.coroutines.flow.MutableSharedFlow<Object> d =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    /** The open activity, if any. */
    public static java.lang.ref.WeakReference<VastActivity> e = new java.lang.ref.WeakReference<>(null);
    public static Object f;
    public static Object g;
    public static Object h;
    public static Object k;
}
