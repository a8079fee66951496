/*
 * Applies a dialog choice held in an AtomicInteger. When the selection differs from noneValue, it
 * passes SHAKE, FLICK or NONE, with true, to the recorder's h. It picks the value by comparing
 * against shakeValue and then flickValue. In every case it then calls the host's b(). The button
 * index given to onClick is not consulted.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.internal.ads.zzedl;
import com.google.android.gms.internal.ads.zzedp;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeFlickClickListener implements DialogInterface.OnClickListener {
    public final zzat host;
    public final int flickValue;
    public final AtomicInteger selection;
    public final int noneValue;
    public final int shakeValue;

    public ShakeFlickClickListener(zzat zzatVar, AtomicInteger atomicInteger, int i, int i2, int i3) {
        this.host = zzatVar;
        this.selection = atomicInteger;
        this.noneValue = i;
        this.shakeValue = i2;
        this.flickValue = i3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        zzat host = this.host;
        zzedp recorder = host.b;
        AtomicInteger atomicInteger = this.selection;
        // noneValue is tested first, so if it equals shakeValue or flickValue nothing is recorded.
        // For example, with none 0, shake 1 and flick 2, a selection of 2 gives FLICK and a
        // selection of 5 gives NONE.
        if (atomicInteger.get() != this.noneValue) {
            if (atomicInteger.get() == this.shakeValue) {
                recorder.h(zzedl.SHAKE, true);
            } else if (atomicInteger.get() == this.flickValue) {
                recorder.h(zzedl.FLICK, true);
            } else {
                recorder.h(zzedl.NONE, true);
            }
        }
        host.b();
    }
}
