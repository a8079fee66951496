/*
 * Receives a list through the callback and hands it to a waiting thread through a shared
 * AtomicReference.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zznl;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallback extends zzgd {
    public final AtomicReference result;

    public TriggerUrisCallback(zznl attribution, AtomicReference result) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.result = result;
    }

    @Override
    public final void i0(List data) {
        AtomicReference atomicRef = result;
        // Setting the value and notifyAll happen under the reference's own monitor, so a thread
        // waiting on that object wakes and sees the list.
        synchronized (atomicRef) {
            atomicRef.set(data);
            atomicRef.notifyAll();
        }
    }
}
