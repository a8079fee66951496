/*
 * Defers one of two V calls on a captured view: index 0 selects V.c and any other index selects
 * V.b, evaluated anew on each invoke.
 */
package unnamed;

import com.inmobi.media.V;

public final class ViewSupplier implements Supplier2 {
    public final int index;
    public final V view;
    public ViewSupplier(V view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        V view = this.view;
        switch (i) {
            case 0: {
                return V.c(view);
            }
            default:
                return V.b(view);
        }
    }
}
