/*
 * Holds one shared zzaza, built once at class load through its builder, with X0 given "E".
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzifg;

public final class ExampleEntry {
    public static final zzaza EXAMPLE;

    static {
        zzifg builder = zzaza.H0();
        builder.k();
        ((zzaza) builder.b).X0("E");
        EXAMPLE = (zzaza) builder.l();
    }
}
