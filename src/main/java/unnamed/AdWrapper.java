/*
 * Holds one zzuo instance in a public final field set at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuo;

public final class AdWrapper {

    public final zzuo ad;

    public AdWrapper(zzuo ad) {
        this.ad = ad;
    }
}
