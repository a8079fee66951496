/*
 * Abstract base whose subclasses share one insertion-ordered map, created empty with each
 * instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class MapBackedState {
    public final LinkedHashMap entries = new LinkedHashMap();
}
