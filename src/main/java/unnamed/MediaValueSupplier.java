/*
 * A Callback0 that passes the stored vf to one of eight static vf accessors, chosen by kind.
 */
package unnamed;

import com.inmobi.media.vf;

public final class MediaValueSupplier implements Callback0 {
    public final int kind;
    public final vf source;

    public MediaValueSupplier(vf kind1, int i) {
        kind = i;
        source = kind1;
    }

    @Override
    public final Object invoke() {
        vf source1 = source;
        // Kinds 0 through 6 each select their own accessor; any other value, including a negative
        // one, falls through to d.
        switch (kind) {
            case 0:
                return vf.g(source1);
            case 1:
                return vf.c(source1);
            case 2:
                return vf.e(source1);
            case 3:
                return vf.h(source1);
            case 4:
                return vf.b(source1);
            case 5:
                return vf.a(source1);
            case 6:
                return vf.f(source1);
            default:
                return vf.d(source1);
        }
    }
}
