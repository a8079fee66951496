/*
 * Keeps ViewModelBase entries in insertion order and tears them all down in one pass. closeAll
 * marks each entry cleared, closes its tagged values and then its closeables while holding each
 * collection's own lock, calls onCleared, and finally empties the map.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SnapshotCache {

    public final LinkedHashMap entries = new LinkedHashMap<>();

    public final void closeAll() {

        for (ViewModelBase entry : (Collection<ViewModelBase>) this.entries.values()) {
            // The flag is set before any close call, so an entry counts as cleared even if closing
            // one of its resources throws.
            entry.cleared = true;

            HashMap map = entry.tags;
            if (map != null) {
                synchronized (map) {
                    Iterator<Object> it = entry.tags.values().iterator();
                    while (it.hasNext()) {
                        ViewModelBase.closeWithRuntimeException(it.next());
                    }
                }
            }

            LinkedHashSet set = entry.closeables;
            if (set != null) {
                synchronized (set) {
                    Iterator<Closeable> it2 = entry.closeables.iterator();
                    while (it2.hasNext()) {
                        ViewModelBase.closeWithRuntimeException(it2.next());
                    }
                }
            }
            entry.onCleared();
        }
        this.entries.clear();
    }

}
