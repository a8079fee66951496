/*
 * Defers a call on one Ej instance until invoke: kind 0 returns Ej.c of the source, and any other
 * kind returns Ej.b of it.
 */
package unnamed;

import com.inmobi.media.Ej;

public final class EjValueSupplier implements Supplier2 {
    public final int kind;
    public final Ej source;

    public EjValueSupplier(int kind, Ej ej) {
        this.kind = kind;
        this.source = ej;
    }

    @Override
    public final Object invoke() {
        Ej ej = this.source;
        switch (this.kind) {
            case 0:
                return Ej.c(ej);
            default:
                return Ej.b(ej);
        }
    }
}
