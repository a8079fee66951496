package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * The library code R8 had merged into ClickLimitedAd (Guava's ImmutableList.Builder: growing element array),
 * moved out unchanged. Nothing in the app builds one; it needs library internals not in the tree, so it stays in
 * src/pending.
 */
public abstract class ClickLimitedAdLibraryParts {
    public int closePaidEventState;
    public Object elements;
    public boolean dirty;

    public abstract ClickLimitedAdLibraryParts append(Object element);

    public ClickLimitedAdLibraryParts(int expectedSize) {
        Logger3.checkNonnegative(expectedSize, "initialCapacity");
        this.elements = new Object[expectedSize];
        this.closePaidEventState = 0;
    }

    public void add(Object element) {
        element.getClass();
        ensureCapacity(this.closePaidEventState + 1);
        ((Object[]) this.elements)[this.closePaidEventState++] = element;
    }

    public void addAll(Object... others) {
        int newElts = others.length;
        CodecUtils.checkNoNullElements(newElts, others);
        ensureCapacity(this.closePaidEventState + newElts);
        System.arraycopy(others, 0, (Object) this.elements, this.closePaidEventState, newElts);
        this.closePaidEventState += newElts;
    }

    public void addAllFrom(Iterable elements) {
        if (elements instanceof Collection) {
            Collection collection = (Collection) elements;
            ensureCapacity(this.closePaidEventState + collection.size());
            if (collection instanceof ArrayCopyable) {
                ArrayCopyable arrayCopyable = (ArrayCopyable) collection;
                this.closePaidEventState = arrayCopyable.copyInto(this.closePaidEventState, (Object[]) this.elements);
                return;
            }
        }
        for (Object element : elements) {
            append(element);
        }
    }

    public void ensureCapacity(int minCapacity) {
        Object[] oldElements = (Object[]) elements;
        if (oldElements.length < minCapacity) {
            elements = Arrays.copyOf(oldElements, nextCapacity(oldElements.length, minCapacity));
            dirty = false;
        } else if (dirty) {
            elements = oldElements.clone();
            dirty = false;
        }
    }

    public static int nextCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            Logger2.throwAssertion("cannot store more than MAX_VALUE elements");
            return 0;
        }

        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            newCapacity = highestOneBit << 1;
        }

        if (newCapacity < 0) {
            newCapacity = 2147483647;
        }

        return newCapacity;
    }
}
