/*
 * Marks a Set as immutable through ImmutableMarker, adding no methods.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface ImmutableSet<E>
extends Set<E>,
Collection<E>,
ImmutableMarker {
}
