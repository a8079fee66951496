/*
 * Value key pairing a marker class with a type class, equal and hashed only when both match; of()
 * uses Marker.class as the marker, which toString leaves out.
 */
package unnamed;

public final class ClassPair {
    public final Class marker;
    public final Class type;

    public ClassPair(Class cls, Class cls2) {
        this.marker = cls;
        this.type = cls2;
    }

    public static ClassPair of(Class cls) {
        return new ClassPair(Marker.class, cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ClassPair.class != obj.getClass()) {
            return false;
        }
        ClassPair classPair = (ClassPair) obj;
        // Both fields must be non-null, or equals and hashCode throw NullPointerException.
        return this.type.equals(classPair.type) && this.marker.equals(classPair.marker);
    }

    @Override
    public final int hashCode() {
        return this.marker.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Class cls = this.type;
        Class cls2 = this.marker;
        // Example: of(String.class) prints java.lang.String, while a pair with marker a.Q prints
        // @a.Q java.lang.String.
        if (cls2 != Marker.class) {
            return "@" + cls2.getName() + " " + cls.getName();
        }
        return cls.getName();
    }
}
