/*
 * Holds a lookup table indexed by zzxl enum ordinal, sized to the enum's value count and filled
 * once in the static initializer, so ordinals 1 to 4 map to case labels 1 to 4 and every other
 * slot stays 0.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzxl;

public abstract class FirebaseAuthSwitchMap {

    // Maps enum ordinals to switch case labels.
    public static final int[] $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl = new int[zzxl.values().length];

    static {
        // A NoSuchFieldError from any one assignment is swallowed, leaving that slot at 0 while
        // the later assignments still run.
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[4] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
