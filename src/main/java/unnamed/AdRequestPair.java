/*
 * Holds a zzxo and a zzxm together as one immutable value, with both final fields assigned once in
 * the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzxm;
import com.google.android.gms.internal.ads.zzxo;

public final class AdRequestPair {
    public final zzxo requestConfig;
    public final zzxm loadListener;

    public AdRequestPair(zzxo requestConfig, zzxm loadListener) {
        this.requestConfig = requestConfig;
        this.loadListener = loadListener;
    }
}
