// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public final class VideoController {
    /** R8 name of the internal setter of the video controller's delegate. */
    public void a(com.google.android.gms.ads.internal.client.zzea delegate) { }

    public abstract static class VideoLifecycleCallbacks {
        /** R8 names: b end, c mute change, and the rest unused. */
        public void b() { }
        public void c() { }
    }
}
