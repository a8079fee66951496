/*
 * Listener that, in e (given a LoadAdError) and in h, reads a zzea from the loader's i through s()
 * when i is set. It hands that zzea, or null, to the loader's VideoController through a, then
 * forwards the event to zzaz.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class VideoAdListener extends zzaz {
    public final zzek loader;

    public VideoAdListener(zzek zzek) {
        this.loader = zzek;
    }

    @Override
    public final void e(LoadAdError loadAdError) {
        zzek zzek = this.loader;
        VideoController videoController = zzek.c;
        zzbu zzbu = zzek.i;
        zzea zzea = null;
        // When i is null, or s() throws RemoteException (which is logged), the controller receives
        // null.
        if (zzbu != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zzea = zzbu.s();
            } catch (RemoteException e) {
                zzo.i("#007 Could not call remote method.", e);
            }
        }
        videoController.a(zzea);
        // The parent is told only after the controller has been updated.
        super.e(loadAdError);
    }

    @Override
    public final void h() {
        zzek zzek = this.loader;
        VideoController videoController = zzek.c;
        zzbu zzbu = zzek.i;
        zzea zzea = null;
        if (zzbu != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zzea = zzbu.s();
            } catch (RemoteException e) {
                zzo.i("#007 Could not call remote method.", e);
            }
        }
        // Same order as in e: update the controller first, then forward.
        videoController.a(zzea);
        super.h();
    }
}
