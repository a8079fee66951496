/*
 * Runs one of two jobs against an ad loader, picked by the int given at construction. Kind 0
 * clears the loader's shared state object while holding its lock, destroying, cancelling or
 * dropping each reference it holds. Any other kind reads a format code from that same state and
 * passes the object built for that format to the listener registered for it, if there is one.
 * Failures from listener calls over the remote interface are logged instead of thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbnh;
import com.google.android.gms.internal.ads.zzbnj;
import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzbnz;
import com.google.android.gms.internal.ads.zzbom;
import com.google.android.gms.internal.ads.zzbsw;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqr;
import com.google.android.gms.internal.ads.zzdrb;

public final class AdLoadNotifier implements Runnable {
    /**
     * Zero selects teardown; every other value, not only 1, selects notification.
     */
    public final int kind;
    public final zzdqm adLoader;

    public AdLoadNotifier(zzdqm adLoader, int i) {
        this.kind = i;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        zzbnz customListener;
        switch (this.kind) {
            case 0:
                this.adLoader.n.y();
                zzdqr state = this.adLoader.m;
                // Holding the state's monitor keeps other code that synchronizes on the same
                // object from seeing it half cleared.
                synchronized (state) {
                    if (state.i != null) {
                        state.i.destroy();
                        state.i = null;
                    }
                    if (state.j != null) {
                        state.j.destroy();
                        state.j = null;
                    }
                    if (state.k != null) {
                        state.k.destroy();
                        state.k = null;
                    }
                    // The two fields cancelled here are passed false and then dropped; only i, j
                    // and k are destroyed.
                    if (state.m != null) {
                        state.m.cancel(false);
                        state.m = null;
                    }
                    if (state.n != null) {
                        state.n.cancel(false);
                        state.n = null;
                    }
                    // The remaining references are nulled and the collections v and w are emptied
                    // in place rather than replaced.
                    state.l = null;
                    state.v.clear();
                    state.w.clear();
                    state.b = null;
                    state.c = null;
                    state.d = null;
                    state.e = null;
                    state.h = null;
                    state.o = null;
                    state.p = null;
                    state.q = null;
                    state.s = null;
                    state.t = null;
                    state.u = null;
                }
                return;
            default:
                zzdrb listeners = this.adLoader.q;
                try {
                    zzdqr adState = this.adLoader.m;
                    // Codes 4 and 5, and any code not listed, fall to the default branch and are
                    // only logged.
                    switch (adState.q()) {
                        case 1:
                            // With no listener registered for a format, the result is dropped and
                            // run returns without logging.
                            if (listeners.a != null) {
                                this.adLoader.l();
                                listeners.a.x5((zzbnj) this.adLoader.r.zzb());
                                return;
                            }
                            return;
                        case 2:
                            if (listeners.b != null) {
                                this.adLoader.l();
                                listeners.b.W0((zzbnh) this.adLoader.s.zzb());
                                return;
                            }
                            return;
                        case 3:
                            // Custom formats look up their listener in the map f by the string
                            // from g(); a null string or an unmatched key means there is no
                            // listener and nothing happens.
                            String templateId = adState.g();
                            if (templateId != null) {
                                customListener = (zzbnz) listeners.f.get(templateId);
                            } else {
                                customListener = null;
                            }
                            if (customListener != null) {
                                // e("Google", true) runs only when h() is non-null, and always
                                // before the listener is called.
                                if (adState.h() != null) {
                                    this.adLoader.e("Google", true);
                                }
                                customListener.t3((zzbnm) this.adLoader.v.zzb());
                                return;
                            }
                            return;
                        case 6:
                            if (listeners.c != null) {
                                this.adLoader.l();
                                listeners.c.Q5((zzbom) this.adLoader.t.zzb());
                                return;
                            }
                            return;
                        case 7:
                            if (listeners.e != null) {
                                // Unlike cases 1, 2 and 6, this case does not call l() before
                                // notifying.
                                listeners.e.i2((zzbsw) this.adLoader.u.zzb());
                                return;
                            }
                            return;
                        default:
                            int ignored = zze.b;
                            zzo.c("Wrong native template id!");
                            return;
                    }
                } catch (RemoteException e) {
                    int ignored = zze.b;
                    zzo.d("RemoteException when notifyAdLoad is called", e);
                }
        }
    }
}
