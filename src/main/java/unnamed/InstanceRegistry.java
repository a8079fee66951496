/*
 * Holds one static raw HashSet that any code in the process can reach through entries.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet entries = new HashSet();
}
