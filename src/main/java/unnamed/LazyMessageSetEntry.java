/*
 * Wraps a map entry whose stored value is a zzqz holder and exposes the holder's message field a
 * as the entry value, unwrapping on get.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzqz;
import com.google.android.gms.internal.consent_sdk.zzra;
import com.google.android.gms.internal.consent_sdk.zzrq;

import java.util.Map;

public final class LazyMessageSetEntry implements Map.Entry {
    public final Map.Entry entry;

    public LazyMessageSetEntry(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final Object getKey() {
        return entry.getKey();
    }

    @Override
    public final Object getValue() {
        zzqz field = (zzqz) entry.getValue();
        if(field == null)
            return null;
        return field.a;
    }

    @Override
    public final Object setValue(Object value) {
        // Only zzrq values are accepted. The holder's b is cleared and a is replaced, so later
        // getValue calls see the new message, and the previous a is returned.
        if(value instanceof zzrq) {
            zzra field = (zzqz) entry.getValue();
            zzrq old = field.a;
            field.b = null;
            field.a = (zzrq) value;
            return old;
        }
        ErrorUtils.fail("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        return null;
    }

}
