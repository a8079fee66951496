/*
 * Holds a table, sized to the number of zzxl constants, that maps positions 1, 4, 2 and 3 to case
 * numbers 1, 2, 3 and 4. Every other position keeps the default 0.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzxl;

public abstract class AuthEnumSwitchMap {
    /**
     * Filled once by the static block below. Each store sits in its own try, and a lookup at any
     * unassigned position yields 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl = new int[zzxl.values().length];

    static {
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzxl[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
