/*
 * Runnable that compares an old and a new playback state and mute flag, and reports each change to
 * the zzed stored in controller.f while holding the lock controller.b. When the state has changed,
 * state 1, 2 or 3 triggers zzf, zzg or zzh respectively. The first time state 1 is seen while
 * controller.g is false, zze is called before the others.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcms;

public final class AdPlaybackStateNotifier implements Runnable {
    public final boolean muted;
    public final zzcms controller;
    public final int previousState;
    public final int state;
    public final boolean previousMuted;

    public AdPlaybackStateNotifier(zzcms controller, int previousState, int state, boolean previousMuted, boolean muted) {
        super();
        this.controller = controller;
        this.previousState = previousState;
        this.state = state;
        this.previousMuted = previousMuted;
        this.muted = muted;
    }

    @Override
    public final void run() {
        zzcms controller = this.controller;
        int previousState = this.previousState;
        int state = this.state;
        boolean previousMuted = this.previousMuted;
        boolean muted = this.muted;
        // controller.g is read and updated under controller.b, so the first-start check and its
        // update cannot interleave with another run holding the same lock.
        synchronized (controller.b) {
            boolean started = controller.g;
            // the first play event is reported as the start
            boolean firstStart = !started && state == 1;
            // For example, previousState 2 and state 1 with g false gives both firstStart and
            // playing, so zze is called and then zzf. previousState 1 and state 1 gives only
            // firstStart, and only if g is still false.
            boolean changed = previousState != state;
            boolean playing = changed && state == 1;
            boolean paused = changed && state == 2;
            boolean ended = changed && state == 3;
            // g is updated before any callback runs, so a later run still sees the start even if a
            // remote call fails.
            controller.g = started || firstStart;
            try {
                if (firstStart) {
                    zzed callback = controller.f;
                    // A null callback skips the event silently, but the flags are still updated.
                    if (callback != null) {
                        callback.zze();
                    }
                }
                if (playing) {
                    zzed callback = controller.f;
                    if (callback != null) {
                        callback.zzf();
                    }
                }
                if (paused) {
                    zzed callback = controller.f;
                    if (callback != null) {
                        callback.zzg();
                    }
                }
                if (ended) {
                    zzed callback = controller.f;
                    if (callback != null) {
                        callback.zzh();
                    }
                    // This call happens on every change to state 3, even when no callback is set.
                    controller.a.g();
                }
                // The mute change is checked separately from the state, so a single run can report
                // both.
                if (previousMuted != muted) {
                    zzed callback = controller.f;
                    if (callback != null) {
                        callback.X3(muted);
                    }
                }
            } catch (RemoteException e) {
                // All calls share one try block, so a RemoteException from any callback is logged
                // and stops the remaining callbacks for this run.
                zzo.i("#007 Could not call remote method.", e);
            }
        }
    }
}
