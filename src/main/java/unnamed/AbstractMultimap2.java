/*
 * Base for a multimap-like type whose equality, hash code and text form all come from one map
 * view. The subclass builds that view in createAsMap; e builds it once and caches it.
 * containsValue searches the collections held as that view's values.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyu;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap2 implements zzgyu {
    /**
     * Filled on the first call to e. Because it is transient, it is null again after
     * deserialization, and e then rebuilds it.
     */
    public transient Map asMapCache;
    public transient Set keySetView;
    public transient Collection valuesView;

    public AbstractMultimap2() {
    }

    public AbstractMultimap2(int unused) {
    }

    @Override // com.google.android.gms.internal.ads.zzgyu
    public Map e() {
        Map map = this.asMapCache;
        if (map != null) {
            return map;
        }
        Map created = createAsMap();
        this.asMapCache = created;
        return created;
    }

    public abstract Map createAsMap();

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof zzgyu)) {
            return false;
        }
        // Equality compares the two map views, so instances of different subclasses are equal when
        // their maps are equal. hashCode uses the same view, which keeps the two consistent.
        return e().equals(((zzgyu) object).e());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return e().hashCode();
    }

    public boolean containsValue(Object value) {
        Iterator it = e().values().iterator();
        while (it.hasNext()) {
            // Each map value is cast to a Collection. The search stops at the first one that
            // contains the value.
            if (((Collection) it.next()).contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        return e().toString();
    }
}
