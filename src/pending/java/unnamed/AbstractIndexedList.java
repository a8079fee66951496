/*
 * List base whose subclasses supply the element count and removal by index through innerSize and
 * removeAt. size and remove are final and only delegate to them. The int constructor ignores its
 * argument.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList<Object> implements List<Object>, ChartValueSource2 {
    public AbstractIndexedList() {
    }

    public AbstractIndexedList(int i) {
    }

    public abstract int innerSize();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return innerSize();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
}
