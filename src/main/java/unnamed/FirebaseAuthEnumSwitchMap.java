/*
 * Holds a lookup table sized to the number of zzwk constants, filling three fixed slots with the
 * case numbers 1, 2 and 3 so a switch over zzwk values can branch on them.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzwk;

public abstract class FirebaseAuthEnumSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzwk = new int[zzwk.values().length];

    static {
        // Each assignment is guarded on its own, so an error caught for one entry still leaves the
        // later entries set.
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzwk[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzwk[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzwk[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
