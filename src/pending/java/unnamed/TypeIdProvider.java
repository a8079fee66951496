/*
 * TypeIdSource that stores a zzv delegate and returns the same fixed constant from typeId on every
 * call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzv;

public final class TypeIdProvider implements TypeIdSource {
    public final zzv delegate;

    public TypeIdProvider(zzv delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int typeId() {
        return 1718776947;
    }
}
