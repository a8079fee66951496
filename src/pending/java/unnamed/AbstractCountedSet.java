/*
 * Base for sets whose size comes from the subclass's elementCount(), so AbstractSet methods built
 * on size(), such as isEmpty, follow that count.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractCountedSet extends AbstractSet implements Set, CountedCollection {
    public AbstractCountedSet() {}

    public AbstractCountedSet(int i) {}

    public abstract int elementCount();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return elementCount();
    }
}
