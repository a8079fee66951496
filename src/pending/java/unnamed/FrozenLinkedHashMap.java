/*
 * A LinkedHashMap that can be frozen: clear, put, putAll and remove check the mutable flag first,
 * and put and putAll reject null keys and values. Equality and hashing compare byte array values
 * by content, so maps holding equal bytes in distinct arrays compare equal and hash alike.
 * EMPTY_MAP is a shared instance frozen in the static initializer.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedHashMap extends LinkedHashMap {
    public static final FrozenLinkedHashMap EMPTY_MAP = new FrozenLinkedHashMap();
    /**
     * Both constructors set this to true. While it is false, the mutators call Checks.unsupported
     * first.
     */
    public boolean mutable;

    static {
        EMPTY_MAP.mutable = false;
    }

    public FrozenLinkedHashMap() {
        mutable = true;
    }

    public FrozenLinkedHashMap(Map map) {
        super(map);
        mutable = true;
    }

    /**
     * Byte arrays are hashed by content, starting from the length and folding in each byte with ×
     * 31. For example, {1, 2} gives 2 × 31 + 1 = 63, then 63 × 31 + 2 = 1955. A content hash of 0
     * is returned as 1, and any other object uses its own hashCode.
     */
    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            Charset charset = EncodingConstants.CHARSET;
            int result = length;
            for (int i2 = 0; i2 < length; i2++) {
                result = (result * 31) + bArr[i2];
            }
            return result == 0 ? 1 : result;
        }
        if (obj instanceof EnumValue) {
            // EnumValue keys or values are not hashed: Checks.unsupported is called, and 0 is
            // returned if that call comes back.
            Checks.unsupported();
            return 0;
        }
        return obj.hashCode();
    }

    public final void checkMutable() {
        if (!this.mutable) {
            Checks.unsupported();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this == map) {
                return true;
            }
            if (size() != map.size()) {
                return false;
            }
            for (Object item : entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (!map.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object obj2 = map.get(entry.getKey());
                if ((value instanceof byte[]) && (obj2 instanceof byte[])) {
                    if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                        return false;
                    }
                } else if (!value.equals(obj2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int sum = 0;
        for (Object entry : entrySet()) {
            Map.Entry entryCasted = (Map.Entry) entry;
            int keyHash = hashCodeOf(entryCasted.getKey());
            // Sums key-hash XOR value-hash over all entries, as Map's own contract does, but
            // hashes byte arrays by content so the result matches equals.
            sum += hashCodeOf(entryCasted.getValue()) ^ keyHash;
        }
        return sum;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        checkMutable();
        Charset charset = EncodingConstants.CHARSET;
        // getClass throws NullPointerException for a null key or value before anything is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every incoming key and value is null-checked before any of them is inserted, so a single
        // null leaves this map unchanged.
        for (Object obj : map.keySet()) {
            Charset charset = EncodingConstants.CHARSET;
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }
}
