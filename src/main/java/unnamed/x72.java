package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty, read-only list (the shrunk name of Kotlin's EmptyList); {@link #a} is the instance. */
public final class x72 extends AbstractList<Object> implements RandomAccess, Serializable {

    public static final x72 a = new x72();

    private x72() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
