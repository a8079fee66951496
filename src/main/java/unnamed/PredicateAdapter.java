/*
 * Turns a set of filters into a one-argument function that returns a boxed Boolean; mode picks the
 * static test and the type the argument is cast to.
 */
package unnamed;

import com.inmobi.media.Ll;
import com.inmobi.media.N4;
import com.inmobi.media.Zi;

import java.util.Set;

public final class PredicateAdapter implements UnaryFunction {
    public final int mode;
    public final Set filters;

    public PredicateAdapter(int i, Set set) {
        this.mode = i;
        this.filters = set;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(Ll.a(this.filters, (com.inmobi.media.vl) obj));
            // Every mode other than 0 takes this path, so the argument must be an N4.
            default:
                return Boolean.valueOf(Zi.a(this.filters, (N4) obj));
        }
    }
}
