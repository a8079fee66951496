package unnamed;

/** Marks a read-only collection view (the shrunk name of Kotlin's collection marker). */
public interface ImmutableMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
