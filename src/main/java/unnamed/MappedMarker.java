package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Kotlin's marker of a read-only collection type mapped to Java's (SequenceIterator, SequenceIterable). */
public interface MappedMarker extends KMappedMarker {
}
