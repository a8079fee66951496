/*
 * Caches the map's hash code. hashCode computes it through the parent only when the cache is zero,
 * then stores it. Every overridden mutator (put, putAll, setValueAt, removeAt, clear) resets the
 * cache to zero before delegating, so the next hashCode call recomputes it.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

public final class CachedHashMap extends ArrayMap2 {
    public int cachedHash;

    public CachedHashMap(int i) {
        super(i);
    }

    @Override
    public final void putAll(SimpleArrayMap arrayMapBase) {
        this.cachedHash = 0;
        super.putAll(arrayMapBase);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHash = 0;
        return super.put(obj, obj2);
    }

    @Override
    public final int hashCode() {
        // Zero stands for "not computed", so a map whose real hash is zero is recomputed on every
        // call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        this.cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final Object removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }
}
