/*
 * Pairs a name with a list of items; both are fixed at construction, and the list is kept as the
 * same instance that was passed in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {

    public final String name;
    public final List items;

    public static final int DEFAULT_VALUE = 0;

    public ItemGroup(String name, List items) {
        this.name = name;
        this.items = items;
    }

    static {
        ArrayList arrayList = new ArrayList();
        Collections.unmodifiableList(arrayList);
    }
}
