package unnamed;

/** Marker type: the qualifier of an unqualified component dependency, and a base for typed markers. */
public interface Marker {
}
