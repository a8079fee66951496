/*
 * Presents a window of size elements, starting at offset, inside a parent ImmutableList2, without
 * copying them. Indexes are checked against the window's own size and shifted by offset before
 * they reach the parent. The window reports the parent's backing array, with start and end indexes
 * shifted the same way.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList2 {
    public final transient int offset;
    public final ImmutableList2 parentList;
    public final transient int size;

    public ImmutableSubList(ImmutableList2 immutableList, int offset, int size) {
        this.parentList = immutableList;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public ImmutableList2 subList(int fromIndex, int toIndex) {
        // Nested sublists map straight onto the parent. With offset 3 and size 5, subList(1, 4)
        // becomes parentList.subList(4, 7).
        CodecUtils.checkPositionIndexes(fromIndex, toIndex, this.size);
        int i = this.offset;
        return this.parentList.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Object get(int index) {
        // With offset 3, get(2) reads index 5 of the parent.
        CodecUtils.checkElementIndex(index, this.size);
        return this.parentList.get(index + this.offset);
    }

    @Override
    public Object[] backingArray() {
        return this.parentList.backingArray();
    }

    @Override
    public int endIndex() {
        return this.parentList.startIndex() + this.offset + this.size;
    }

    @Override
    public boolean isPartial() {
        return true;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public int startIndex() {
        return this.parentList.startIndex() + this.offset;
    }
}
