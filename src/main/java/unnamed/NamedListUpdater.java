/*
 * Contract for a named object that dispatches updates given two lists.
 */
package unnamed;

import java.util.List;

public interface NamedListUpdater {
    void dispatchUpdates(List list, List list2);

    String getName();
}
