/*
 * Holds one object and returns it from both get and getValue. The int constructor ignores its
 * argument's value and always creates a fresh Object, which gives a unique marker instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zznr;
import com.google.android.gms.internal.ads.zznt;

import java.util.HashMap;

public final class ValueHolder implements ValueProvider, zzeb {
    public final Object value;

    public ValueHolder(int i) {
        switch (i) {
            case 2:
                value = new Object();
                return;
            default:
                value = new Object();
                return;
        }
    }

    /**
     * Always ends in a NullPointerException from throw null; a null rImpl is rejected earlier by
     * getClass.
     */
    public static ResultValue buildResult(PercentFormatter rImpl) {
        new ResultBuilder(15);
        rImpl.getClass();
        new HashMap<>();
        throw null;
    }

    @Override
    public void release() {
    }

    @Override
    public Object get() {
        return this.value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * Casts the argument to zznt and calls zzo, so any other type throws ClassCastException.
     */
    @Override
    public void zza(Object obj) {
        ((zznt) obj).zzo();
    }

    public ValueHolder(zznr source, Object obj, long j) {
        this.value = obj;
    }

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
