/*
 * A value key made of a Uri and a name, with equality and hashing computed from both fields.
 * DEFAULT is built from kn1(21), and FACTORY is an ep2(29).
 */
package unnamed;

import android.net.Uri;

public final class ResourceKey implements qb0 {
    public static final ResourceKey DEFAULT;
    public static final ep2 FACTORY;
    public final Uri uri;
    public final String name;

    public ResourceKey(kn1 builder) {
        // The builder's b and c fields are cast, so other types there throw ClassCastException.
        this.uri = (Uri) builder.b;
        this.name = (String) builder.c;
    }

    static {
        kn1 builder = new kn1(21);
        DEFAULT = new ResourceKey(builder);
        FACTORY = new ep2(29);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ResourceKey) {
            ResourceKey resourceKey = (ResourceKey) obj;
            // Both fields must match under q77.a; a non-ResourceKey is never equal.
            return q77.a(this.uri, resourceKey.uri) && q77.a(this.name, resourceKey.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.uri;
        int i = 0;
        // Example: the hash is 31 times the uri hash plus the name hash, with a null counted as 0,
        // so both null gives 0.
        int hashCode = (uri == null ? 0 : uri.hashCode()) * 31;
        String str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }
}
