/*
 * Value wrapper around a map of tags. Equality, hashing and text form all delegate to the map, and
 * EMPTY wraps an empty map.
 */
package unnamed;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class Tags {
    public static final Tags EMPTY = new Tags(MapsKt.emptyMap());
    public final Map tags;

    /**
     * The map is kept as given, not copied, so later changes to it show through this object.
     */
    public Tags(Map map) {
        this.tags = map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tags) || !ObjectEquality.areEqual(this.tags, ((Tags) obj).tags)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.tags.hashCode();
    }

    public final String toString() {
        return "Tags(tags=" + this.tags + ')';
    }
}
