package unnamed;

import java.util.Set;

/** Named lists of string values (headers, parameters): read access to the name -> values entries. */
public interface ThemeBase {

    Set entries();

    boolean isCaseInsensitive();

    /** The first value under the name, or null. */
    String get(String name);

    boolean isEmpty();

    /** Hands each name and its list of values to action. */
    void forEachEntry(Function2 action);

    /** The name forEachEntry goes by in the values' builders. */
    default void observe(Function2 action) {
        forEachEntry(action);
    }
}
