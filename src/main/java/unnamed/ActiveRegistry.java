/*
 * Holds one shared, insertion-ordered set reachable statically; LinkedHashSet itself is not
 * synchronized.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ActiveRegistry {

    public static final LinkedHashSet REGISTRY = new LinkedHashSet();
}
