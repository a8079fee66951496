/*
 * Seek map wrapper that asks the source map for the seek points around a time. It shifts the
 * position of both returned points by a fixed offset and leaves their times unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagw;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzahl;
import com.google.android.gms.internal.ads.zzahr;

public final class OffsetSeekMap extends zzagw {
    public final zzahr offset;
    public final zzahk source;

    public OffsetSeekMap(zzahr offset, zzahk seekMap, zzahk source) {
        super(seekMap);
        this.source = source;
        this.offset = offset;
    }

    @Override // com.google.android.gms.internal.ads.zzagw
    public final zzahi b(long timeUs) {
        zzahi seekPoints = this.source.b(timeUs);
        zzahl first = seekPoints.a;
        long shift = this.offset.a;
        long firstTime = first.a;
        // For example, with a shift of 100, the point (2000, 500) becomes (2000, 600).
        long firstPosition = first.b + shift;
        zzahl second = seekPoints.b;
        return new zzahi(new zzahl(firstTime, firstPosition), new zzahl(second.a, second.b + shift));
    }
}
