/*
 * Contract for a store of named value lists, with lookup, replacement, clearing, emptiness and
 * modification checks.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface ValueStore {
    Set names();

    boolean contains(String str);

    void clear();

    Set getKeys();

    List getValues(String str);

    boolean isEmpty();

    boolean isModified();

    void setValues(String str, List list);
}
