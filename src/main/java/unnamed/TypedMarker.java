/*
 * Marker subtype that declares nothing of its own; implementing it also makes a type a Marker.
 */
package unnamed;

public interface TypedMarker extends Marker {}
