/*
 * Keeps a read-only view of the given LinkedHashMap; iteration follows its insertion order, and
 * later changes to that map show through.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzinw;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class UnmodifiableMapHolder implements zzinw {
    public final Map map;

    public UnmodifiableMapHolder(LinkedHashMap linkedHashMap) {
        this.map = Collections.unmodifiableMap(linkedHashMap);
    }
}
