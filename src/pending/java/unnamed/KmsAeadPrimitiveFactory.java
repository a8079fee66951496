/*
 * Adapts a zzhnz function to the zzhoa base. The constructor hands the type URL to the superclass,
 * and a() forwards each key to the stored function's g method and returns its result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhfj;
import com.google.android.gms.internal.ads.zzhnz;
import com.google.android.gms.internal.ads.zzhoa;
import com.google.android.gms.internal.ads.zzhot;
import com.google.android.gms.internal.ads.zzich;

import java.security.GeneralSecurityException;

public final class KmsAeadPrimitiveFactory extends zzhoa {

    public final zzhnz keyFactory;

    public KmsAeadPrimitiveFactory(zzich typeUrl, zzhnz keyFactory) {
        super(typeUrl);
        this.keyFactory = keyFactory;
    }

    @Override
    public final zzhfj a(zzhot key) throws GeneralSecurityException {
        // Any GeneralSecurityException thrown by g reaches the caller unchanged.
        return this.keyFactory.g(key);
    }
}
