/*
 * Declares a marker annotation with no elements; with no retention annotation it defaults to
 * class-file retention.
 */
package unnamed;

public @interface FeatureMarker {
}
