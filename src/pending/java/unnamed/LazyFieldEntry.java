/*
 * Wraps a map entry whose values are zzgh objects. getKey passes straight through, and setValue
 * updates the wrapped value object in place instead of replacing it in the map.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgi;
import com.google.android.gms.internal.play_billing.zzhb;

import java.util.Map;

public final class LazyFieldEntry implements Map.Entry {
    public final Map.Entry entry;

    public LazyFieldEntry(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        if (((zzgh) this.entry.getValue()) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final Object setValue(Object obj) {
        // Only a zzhb is accepted: it replaces a on the existing value object, b is cleared, and
        // the old a is returned, so the map keeps the same value object.
        if (obj instanceof zzhb) {
            zzgi lazyField = (zzgh) this.entry.getValue();
            zzhb message = (zzhb) obj;
            zzhb previous = lazyField.a;
            lazyField.b = null;
            lazyField.a = message;
            return previous;
        }
        // Any other type goes to SwitchDispatcher.fail with this message, and null is returned
        // only if that call returns.
        SwitchDispatcher.fail("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        return null;
    }
}
