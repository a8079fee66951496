/*
 * Merges an override map onto a base MergeableMap. An empty override returns the base itself,
 * unchanged.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
    public static MergeableMap merge(Object base, Object overrides) {
        MergeableMap baseMap = (MergeableMap) base;
        AbstractMap overridesMap = (MergeableMap) overrides;
        if (overridesMap.isEmpty()) {
            return baseMap;
        }
        // A non-mutable base is copied before writing, while a mutable one is changed in place. On
        // equal keys the override value wins.
        if (!baseMap.mutable) {
            baseMap = baseMap.copy();
        }
        baseMap.makeMutable();
        if (!overridesMap.isEmpty()) {
            baseMap.putAll(overridesMap);
        }
        return baseMap;
    }
}
