/*
 * Wraps a caller-supplied ArrayList for for-each loops. The list is stored by reference, so later
 * changes to it show through iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemListWrapper implements Iterable {
    public final ArrayList items;

    public ItemListWrapper(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
}
