/*
 * Growable array list of objects backed by the public elements array, where only the first size
 * slots hold live entries and clear and removeAt null the slots they free. Every insertion first
 * calls ensureCapacity, which grows the array to at least twice its length, and then shifts the
 * tail right to open a gap. Lookups scan from the front and compare with ObjectEquality.areEqual,
 * so remove drops only the first match.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.RandomAccess;

public final class ObjectList implements RandomAccess {
    public Object[] elements;
    public int size;
    public ListWrapper allocator;

    public ObjectList(Object[] initial) {
        this.elements = initial;
        this.size = 0;
    }

    /**
     * index must lie between 0 and size. The elements from index to the end move one slot right
     * before the value is written, so inserting x at 1 into [a, b, c] gives [a, x, b, c].
     */
    public final void insert(int index, Object element) {
        ensureCapacity(this.size + 1);
        Object[] array = this.elements;
        int oldSize = this.size;
        if (index != oldSize) {
            ArrayCopy.copyInto(index + 1, index, oldSize, array, array);
        }
        array[index] = element;
        this.size++;
    }

    public final void append(Object element) {
        ensureCapacity(this.size + 1);
        Object[] array = this.elements;
        int oldSize = this.size;
        array[oldSize] = element;
        this.size = oldSize + 1;
    }

    /**
     * Opens a gap of other.size slots at index and then copies other's live elements into it. An
     * empty other returns before any growth.
     */
    public final void insertAll(int index, ObjectList other) {
        if (other.isEmpty()) {
            return;
        }
        ensureCapacity(this.size + other.size);
        Object[] array = this.elements;
        int oldSize = this.size;
        if (index != oldSize) {
            ArrayCopy.copyInto(other.size + index, index, oldSize, array, array);
        }
        Object[] otherArray = other.elements;
        ArrayCopy.copyInto(index, 0, other.size, otherArray, array);
        this.size += other.size;
    }

    /**
     * Returns false for an empty collection and true otherwise. Both the gap width and the new
     * size come from collection.size(), so the collection must not change during the call.
     */
    public final boolean insertCollection(int index, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = this.size;
        ensureCapacity(collection.size() + oldSize);
        Object[] array = this.elements;
        if (index != this.size) {
            ArrayCopy.copyInto(collection.size() + index, index, this.size, array, array);
        }
        Iterator it = collection.iterator();
        int offset = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextOffset = offset + 1;
            // offset goes negative only after an int overflow, and that case throws instead of
            // writing before index.
            if (offset < 0) {
                CollectionUtils3.throwIndexOverflow();
                throw null;
            }
            array[offset + index] = next;
            offset = nextOffset;
        }
        this.size = collection.size() + oldSize;
        return true;
    }

    public final void clear() {
        Object[] array = this.elements;
        // Nulls every live slot so the array keeps no references to old entries. The capacity
        // stays as it was.
        for (int i = this.size - 1; -1 < i; i--) {
            array[i] = null;
        }
        this.size = 0;
    }

    public final boolean contains(Object obj) {
        int last = this.size - 1;
        if (last >= 0) {
            int index = 0;
            while (!ObjectEquality.areEqual(this.elements[index], obj)) {
                if (index == last) {
                    return false;
                }
                index++;
            }
            return true;
        }
        return false;
    }

    /**
     * Growth is at least doubling: length 4 with capacity 5 becomes 8, while length 4 with
     * capacity 20 becomes 20.
     */
    public final void ensureCapacity(int capacity) {
        Object[] array = this.elements;
        if (array.length < capacity) {
            this.elements = Arrays.copyOf(array, Math.max(capacity, array.length * 2));
        }
    }

    /**
     * Returns -1 both when the list is empty and when no element matches.
     */
    public final int indexOf(Object obj) {
        int count = this.size;
        if (count > 0) {
            Object[] array = this.elements;
            int index = 0;
            do {
                if (ObjectEquality.areEqual(obj, array[index])) {
                    return index;
                }
                index++;
            } while (index < count);
            return -1;
        }
        return -1;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            removeAt(indexOf);
            return true;
        }
        return false;
    }

    /**
     * Removes one occurrence for each element of other, in order, so an element listed twice in
     * other removes two matches here.
     */
    public final void removeAll(ObjectList other) {
        int last = other.size - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                remove(other.elements[index]);
                if (index != last) {
                    index++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Shifts the later elements left by one and nulls the freed last slot. Removing the last
     * element skips the copy.
     */
    public final Object removeAt(int index) {
        Object[] array = this.elements;
        Object removed = array[index];
        int oldSize = this.size;
        if (index != oldSize - 1) {
            ArrayCopy.copyInto(index, index + 1, oldSize, array, array);
        }
        int newSize = this.size - 1;
        this.size = newSize;
        array[newSize] = null;
        return removed;
    }
}
