/*
 * Wraps a LengthSource for zzagw; the zza override returns the source's length field on each call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagw;
import com.google.android.gms.internal.ads.zzahk;

public final class SourceLengthAdapter extends zzagw {
    public final LengthSource source;

    public SourceLengthAdapter(LengthSource source, zzahk zzahk) {
        super(zzahk);
        this.source = source;
    }

    @Override
    public final long zza() {
        return this.source.length;
    }
}
