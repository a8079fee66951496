/*
 * Pairs a value with the metadata read from source.o at construction. Reassigning source.o later
 * does not change the stored metadata.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzxj;

public final class ValueWithMetadata implements ValueProvider2 {
    public final Object value;
    public zzbf metadata;

    public ValueWithMetadata(Object value, zzxj source) {
        this.value = value;
        this.metadata = source.o;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final zzbf getMetadata() {
        return this.metadata;
    }
}
