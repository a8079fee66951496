/*
 * Adapts a zzhoc to zzhod. The Class given to the constructor goes to the superclass, and a(key)
 * delegates to the manager's e, letting its GeneralSecurityException propagate unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhfj;
import com.google.android.gms.internal.ads.zzhoc;
import com.google.android.gms.internal.ads.zzhod;
import com.google.android.gms.internal.ads.zzhow;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyWrapper extends zzhod {

    public final zzhoc keyManager;

    public PrimitiveKeyWrapper(Class password, zzhoc keyManager) {
        super(password);
        this.keyManager = keyManager;
    }

    @Override
    public final zzhow a(zzhfj key) throws GeneralSecurityException {
        return this.keyManager.e(key);
    }
}
