/*
 * A zzftr subclass that passes the zzhdr to its superclass constructor and keeps the zzfvd in
 * source.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftr;
import com.google.android.gms.internal.ads.zzfvd;
import com.google.android.gms.internal.ads.zzhdr;

public final class FutureAdapter extends zzftr {
    public final zzfvd source;
    public FutureAdapter(zzfvd zzfvdVar, zzhdr zzhdrVar) {
        super(zzhdrVar);
        this.source = zzfvdVar;
    }
}
