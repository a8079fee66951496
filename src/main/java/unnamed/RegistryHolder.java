/*
 * Shared insertion-ordered registry that keeps one copy of each entry.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class RegistryHolder {
    public static final LinkedHashSet entries = new LinkedHashSet<>();
}
