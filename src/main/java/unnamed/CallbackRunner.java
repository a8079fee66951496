/*
 * Runs one callback chosen by kind. Kind 0 calls zzc on a zzdgq listener. Any other kind asks a
 * zzclm client for its zzm through l and calls c on that object, doing nothing when either is
 * null.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzdgq;
import com.google.android.gms.internal.ads.zzdim;

public final class CallbackRunner implements zzdim {


    public final int kind;
    public final Object target;

    public CallbackRunner(Object listener, int type) {
        this.kind = type;
        this.target = listener;
    }



    @Override
    public final void c() {
        int clientType = this.kind;
        Object obj = this.target;
        switch (clientType) {
            case 0:
                zzdgq listener = (zzdgq) obj;
                listener.zzc();
                break;
            // Every nonzero kind, negatives included, lands here and casts target to zzclm.
            default:
                zzclm client = (zzclm) obj;
                if (client != null) {
                    zzm info = client.l();
                    if (info != null) {
                        info.c();
                    }
                }
                break;
        }
    }
}
