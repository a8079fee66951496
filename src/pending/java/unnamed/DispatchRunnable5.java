/*
 * Runnable that calls the listener of the AdSession held in target.payload: type 0 calls zzb, and
 * type 1 calls zzc.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbv;

public final class DispatchRunnable5 implements Runnable {
    public final int type;
    public final ResultCallbackAdapter target;

    /**
     * This constructor fixes type 2, whose branch only null-checks the listener through getClass.
     */
    public DispatchRunnable5(ResultCallbackAdapter target, zzbv unused) {
        this.type = 2;
        this.target = target;

    }
    public DispatchRunnable5(ResultCallbackAdapter target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((AdSession) this.target.payload).listener.zzb();
                return;
            case 1:
                ((AdSession) this.target.payload).listener.zzc();
                return;
            default:
                ((AdSession) this.target.payload).listener.getClass();
        }
    }
}
