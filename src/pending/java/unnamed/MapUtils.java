/*
 * Two helpers over FrozenLinkedHashMap, a map that carries a mutable flag. mergeMaps returns the
 * target when the source is empty; otherwise it writes the source into the target itself if that
 * is mutable, or into a new mutable map. requireNullArgument returns normally only when other is
 * null and the map is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
    public static void requireNullArgument(Object obj, Object other) {
        FrozenLinkedHashMap map = (FrozenLinkedHashMap) obj;
        if (other == null) {
            if (!map.isEmpty()) {
                Iterator it = map.entrySet().iterator();
                if (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    entry.getKey();
                    entry.getValue();
                    // throw null raises a NullPointerException after the first entry is read.
                    throw null;
                }
                return;
            }
            return;
        }
        // Reached whenever other is non-null, whatever the map holds.
        CameraLog.fail();
    }

    public static FrozenLinkedHashMap mergeMaps(Object obj, Object other) {
        FrozenLinkedHashMap result;
        FrozenLinkedHashMap target = (FrozenLinkedHashMap) obj;
        FrozenLinkedHashMap source = (FrozenLinkedHashMap) other;
        if (!source.isEmpty()) {
            // Copy the target first when it is frozen
            if (target.mutable) {
                // A mutable target is changed in place, so the caller's map also receives the
                // source entries.
                result = target;
            } else if (target.isEmpty()) {
                result = new FrozenLinkedHashMap();
            } else {
                // The copy is marked mutable before checkMutable and putAll run; the frozen target
                // itself is not written.
                result = new FrozenLinkedHashMap(target);
                result.mutable = true;
            }
            result.checkMutable();
            if (!source.isEmpty()) {
                result.putAll(source);
                return result;
            }
            return result;
        }
        return target;
    }
}
