/*
 * Runnable that holds its target only weakly and picks its action from a type tag, so a queued
 * task never keeps a view or ad object alive; if the target has been collected, run does nothing.
 * Tag 0 drives a ripple view's animation, tag 1 sends a delayed ad event, and any other tag sends
 * the default ad event.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdgq;
import com.google.android.gms.internal.ads.zzdjn;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.view.RippleView2;

public final class WeakRunnable implements Runnable {
    public final int type;
    public final WeakReference ref;

    /**
     * Every tag value stores the same weak reference; only run tells the tags apart.
     */
    public WeakRunnable(zzdgq zzdgqVar, int typeArg) {
        this.type = typeArg;
        switch (typeArg) {
            case 2:
                this.ref = new WeakReference(zzdgqVar);
                return;
            default:
                this.ref = new WeakReference(zzdgqVar);
                return;
        }
    }

    public WeakRunnable(RippleView2 rippleView2) {
        this.type = 0;
        this.ref = new WeakReference(rippleView2);
    }

    @Override
    public final void run() {
        zzdjn zzdjnVar;
        int typeArg = this.type;
        Reference reference = this.ref;

        switch (typeArg) {
            case 0:
                RippleView2 rippleView2 = (RippleView2) reference.get();
                if (rippleView2 != null) {
                    // While the view is animating, each run advances the ripple; once it stops,
                    // clearing runner and resetting frame to 0 leaves the view ready for a new
                    // start.
                    if (rippleView2.animating) {
                        RippleView2.advance(rippleView2);
                        return;
                    } else {
                        rippleView2.runner = null;
                        rippleView2.frame = 0;
                        return;
                    }
                }
                return;
            case 1:
                zzdjnVar = (zzdgq) reference.get();
                if (zzdjnVar == null) {
                    return;
                }
                zzdjnVar.f0(DelayedAdEvents.EVENT);
                return;
            default:
                zzdjnVar = (zzdgq) reference.get();
                if (zzdjnVar == null) {
                    return;
                }
                zzdjnVar.f0(DefaultAdEvents.EVENT);
                return;
        }
    }
}
