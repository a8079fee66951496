/*
 * Marker interface that adds no members to ValueStore and only tags implementers.
 */
package unnamed;

public interface ScopedMarker extends ValueStore {
}
