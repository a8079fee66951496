/*
 * Sends one ad event from an AdHost to the listener object passed in, and variant chooses which
 * call. Variant 0 calls zzh(), variant 1 calls zzl(), and any other variant passes adHost.adUnit
 * to j().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzeb;

public final class AdEventCallback implements zzeb {
    public final AdHost callback;
    public final int variant;

    public AdEventCallback(AdHost adHost, int variant) {
        this.variant = variant;
        this.callback = adHost;
    }

    @Override
    public final void zza(Object obj) {
        int variant = this.variant;
        AdHost adHost = this.callback;
        // An argument that is not a zzaz throws ClassCastException. Each branch reads adHost
        // before calling the listener, so a null host throws NullPointerException first.
        zzaz listener = (zzaz) obj;
        switch (variant) {
            case 0: {
                int constant = AdConstants.CONSTANT;
                boolean paused = adHost.paused;
                listener.zzh();
                return;
            }
            case 1: {
                int constant = AdConstants.CONSTANT;
                adHost.getClass();
                listener.zzl();
                return;
            }
            default: {
                int constant = AdConstants.CONSTANT;
                listener.j(adHost.adUnit);
                return;
            }
        }
    }
}
