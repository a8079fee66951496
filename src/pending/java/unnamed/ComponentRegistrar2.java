/*
 * A singleton whose class initializer runs a chain over five zzae objects, with field a set to 1
 * through 5; a throws a NullPointerException whenever it is called.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;

public final class ComponentRegistrar2 implements zv4 {
    public static final ComponentRegistrar2 INSTANCE = new ComponentRegistrar2();

    @Override
    public final void a(Object value, Object output) {
        throw null;
    }

    static {
        zzae first = new zzae();
        first.a = 1;
        // Each step passes the previous object's a() with zzai.class to os7.n and then os7.l, and
        // the last result goes to os7.u instead.
        zzae second = os7.l(os7.n(zzai.class, first.a()));
        second.a = 2;
        zzae third = os7.l(os7.n(zzai.class, second.a()));
        third.a = 3;
        zzae fourth = os7.l(os7.n(zzai.class, third.a()));
        fourth.a = 4;
        zzae fifth = os7.l(os7.n(zzai.class, fourth.a()));
        fifth.a = 5;
        os7.u(os7.n(zzai.class, fifth.a()));
    }
}
