/*
 * Plain holder for an enabled flag, a SmallMap store and a HashMap of entries.
 */
package unnamed;

import java.util.HashMap;

public final class SessionState {
    public boolean enabled = false;
    public final SmallMap store = new SmallMap(0);
    public final HashMap entries = new HashMap<>();
}
