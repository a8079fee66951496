/*
 * Receives a zze object through the S2 callback and passes its field b, the stored context and two
 * true flags to the navigator's i method.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzdj;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzax;

public final class AdUrlOpener extends zzdj {
    public final Context context;
    public final zzax navigator;

    public AdUrlOpener(zzax navigator, Context context) {
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public final void S2(zze adError) {
        // A null argument is ignored, and nothing is passed on.
        if (adError == null) {
            return;
        }
        this.navigator.i(this.context, adError.b, true, true);
    }
}
