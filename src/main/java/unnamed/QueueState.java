/*
 * Holds two lists and an enabled flag that starts true.
 */
package unnamed;

import java.util.ArrayList;

public final class QueueState {
    public final ArrayList entries = new ArrayList();
    public final ArrayList waiting = new ArrayList();
    public boolean enabled = true;
}
