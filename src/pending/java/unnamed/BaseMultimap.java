/*
 * Base for a zzdg multimap that lazily builds and caches its as-map view and key-set view, and
 * routes equals, hashCode and toString through the map view. Both builders cast this to zzbw, so a
 * subclass that is not a zzbw fails with ClassCastException on first use. The caches are
 * transient, so they are rebuilt on demand rather than serialized.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzdg;

import java.util.Map;
import java.util.Set;

public abstract class BaseMultimap implements zzdg {
    public transient MapKeySetView keySetCache;
    public transient AsMapView mapCache;

    public BaseMultimap() {
    }

    /**
     * Equal to any zzdg whose h() map equals this one's, whatever its concrete class.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzdg)) {
            return false;
        }
        return h().equals(((zzdg) obj).h());
    }

    @Override
    public final Map h() {
        AsMapView asMapView = this.mapCache;
        if (asMapView != null) {
            return asMapView;
        }
        zzbw multimap = (zzbw) this;
        AsMapView asMapView2 = new AsMapView(multimap, multimap.c, 1);
        this.mapCache = asMapView2;
        return asMapView2;
    }

    @Override
    public final int hashCode() {
        return ((AsMapView) h()).backingMap.hashCode();
    }

    @Override
    public final Set k() {
        MapKeySetView mapKeySetView = this.keySetCache;
        if (mapKeySetView != null) {
            return mapKeySetView;
        }
        zzbw multimap = (zzbw) this;
        MapKeySetView mapKeySetView2 = new MapKeySetView(multimap, multimap.c);
        this.keySetCache = mapKeySetView2;
        return mapKeySetView2;
    }

    @Override
    public final String toString() {
        return ((AsMapView) h()).backingMap.toString();
    }

    /**
     * The int argument is ignored.
     */
    public BaseMultimap(int i) {
    }
}
