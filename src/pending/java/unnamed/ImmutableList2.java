/*
 * Base for immutable, random-access lists. The static factories copy their input into a fresh
 * array, reject null elements through CodecUtils, and wrap the array in ArrayBackedList via
 * fromArray, which returns the shared EMPTY list for zero elements. The query methods (equals,
 * hashCode, indexOf, copyInto, iterators) are built only on size() and get(i) from subclasses.
 * Every List mutator here throws UnsupportedOperationException. Because the factories shown never
 * admit null, indexOf and lastIndexOf can return -1 for null at once, and hashCode can call
 * hashCode() on each element.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList2 extends BaseImmutableCollection implements List, RandomAccess {
    /**
     * One iterator shared by every empty list, so listIterator allocates nothing for empty lists.
     */
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(ArrayBackedList.EMPTY, 0);

    public static ArrayBackedList of(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Object... objArr) {
        // 2147483635 is Integer.MAX_VALUE minus 12, so length + 12 cannot overflow when sizing the
        // combined array.
        CodecUtils.checkArgument("the total number of elements must fit in an int", objArr.length <= 2147483635);
        int length = objArr.length;
        Object[] objArr2 = new Object[length + 12];
        objArr2[0] = str;
        objArr2[1] = str2;
        objArr2[2] = str3;
        objArr2[3] = str4;
        objArr2[4] = str5;
        objArr2[5] = str6;
        objArr2[6] = str7;
        objArr2[7] = str8;
        objArr2[8] = str9;
        objArr2[9] = str10;
        objArr2[10] = str11;
        objArr2[11] = str12;
        // The varargs elements follow the twelve fixed strings in order. With three extras, the
        // result has 15 elements.
        System.arraycopy(objArr, 0, objArr2, 12, objArr.length);
        CodecUtils.checkNoNullElements(length + 12, objArr2);
        return fromArray(objArr2.length, objArr2);
    }

    public static ArrayBackedList copyOfSorted(SortOrder sortOrder, AbstractCollection abstractCollection) {
        // getClass() forces a NullPointerException for a null comparator before any work is done.
        sortOrder.getClass();
        Object[] objectArrArray = (abstractCollection == null ? MetadataDecoder.collectAll(abstractCollection.iterator()) : abstractCollection).toArray();
        CodecUtils.checkNoNullElements(objectArrArray.length, objectArrArray);
        // sortOrder is used as the Comparator, so the list's order is whatever that comparator
        // defines. Nulls are rejected first, so the comparator never receives one.
        Arrays.sort(objectArrArray, sortOrder);
        return fromArray(objectArrArray.length, objectArrArray);
    }

    public static ArrayBackedList fromArray(int i, Object[] objArr) {
        // Zero-length input always yields the shared EMPTY instance. Otherwise the array and count
        // go straight to ArrayBackedList, and callers here always pass an array they have just
        // created.
        return i == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(i, objArr);
    }

    public static ImmutableListBuilder builder() {
        // Starts the builder with room for 4 elements.
        return new ImmutableListBuilder(4);
    }

    public static ImmutableList2 copyOfIterable(Iterable iterable) {
        if (iterable instanceof Collection) {
            return copyOfCollection((Collection) iterable);
        }
        Iterator it = iterable.iterator();
        // Non-collection iterables are read once through a single iterator. Empty input returns
        // EMPTY, a single element goes through ofOne, and two or more elements go through the
        // builder.
        if (!it.hasNext()) {
            return ArrayBackedList.EMPTY;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ofOne(next);
        }
        ImmutableListBuilder builder = builder();
        builder.add(next);
        while (it.hasNext()) {
            builder.add(it.next());
        }
        return builder.build();
    }

    public static ImmutableList2 copyOfCollection(Collection collection) {
        ImmutableList2 immutableList2;
        // An existing immutable collection is reused through asImmutableList without copying,
        // unless that list reports isView(). A view is copied into a new array-backed list.
        if (collection instanceof BaseImmutableCollection) {
            immutableList2 = ((BaseImmutableCollection) collection).asImmutableList();
            if (immutableList2.isView()) {
                Object[] objectArrArray = immutableList2.toArray(BaseImmutableCollection.EMPTY_ARRAY);
                immutableList2 = fromArray(objectArrArray.length, objectArrArray);
            }
        } else {
            // Any other collection is snapshotted with toArray, so later changes to the source do
            // not affect the result.
            Object[] objectArrArray2 = collection.toArray();
            CodecUtils.checkNoNullElements(objectArrArray2.length, objectArrArray2);
            immutableList2 = fromArray(objectArrArray2.length, objectArrArray2);
        }
        return immutableList2;
    }

    public static ArrayBackedList copyOfArray(Object[] objArr) {
        if (objArr.length == 0) {
            return ArrayBackedList.EMPTY;
        }
        // The caller's array is cloned, so later writes to it do not change the list.
        Object[] objArr2 = (Object[]) objArr.clone();
        CodecUtils.checkNoNullElements(objArr2.length, objArr2);
        return fromArray(objArr2.length, objArr2);
    }

    public static ArrayBackedList of(Long l, Long l2, Long l3, Long l4, Long l5) {
        Object[] objArr = {l, l2, l3, l4, l5};
        CodecUtils.checkNoNullElements(5, objArr);
        return fromArray(5, objArr);
    }

    public static ArrayBackedList ofOne(Object obj) {
        Object[] objArr = {obj};
        CodecUtils.checkNoNullElements(1, objArr);
        return fromArray(1, objArr);
    }

    public static ArrayBackedList of(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        CodecUtils.checkNoNullElements(2, objArr);
        return fromArray(2, objArr);
    }

    public ImmutableList2 reverse() {
        // A list of 0 or 1 element is its own reverse, so no wrapper is created.
        return size() <= 1 ? this : new ReversedImmutableList(this);
    }

    @Override // java.util.List
    public ImmutableList2 subList(int i, int i2) {
        // Requires 0 <= i <= i2 <= size(). For a 5-element list, subList(1, 4) gives a sublist
        // view of length 3 starting at offset 1.
        CodecUtils.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        // A length equal to size() can only be the range 0 to size(), so the list itself is
        // returned.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ArrayBackedList.EMPTY;
        }
        return new ImmutableSubList(this, i, i3);
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // unnamed.BaseImmutableCollection
    public final ImmutableList2 asImmutableList() {
        return this;
    }

    /**
     * Equal to any List with the same size and pairwise equal elements in order, matching the
     * java.util.List contract, so it can compare equal to an ArrayList.
     */
    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // RandomAccess lists are compared by index. Other lists are walked with two iterators in
        // parallel.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!java.util.Objects.equals(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator itIterator = iterator();
        Iterator it = list.iterator();
        while (itIterator.hasNext()) {
            if (it.hasNext()) {
                if (!java.util.Objects.equals(itIterator.next(), it.next())) {
                    return false;
                }
            } else {
                return false;
            }
        }
        // After the sizes have already matched, this confirms the other list has no remaining
        // elements.
        return !it.hasNext();
    }

    @Override // unnamed.BaseImmutableCollection
    public int copyInto(int i, Object[] objArr) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // ~(~x) equals x, so each step is the standard List hash, 31 * h + element hash,
            // starting from 1. This keeps equal lists producing equal hashes across List
            // implementations.
            i = ~(~((i * 31) + get(i2).hashCode()));
        }
        return i;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        // Null is never an element, so it is reported as absent without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // unnamed.BaseImmutableCollection
    public final ReadOnlyIterator unmodifiableIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator(int i) {
        // Accepts any position from 0 to size() inclusive. An iterator at size() starts after the
        // last element.
        CodecUtils.checkPositionIndex(i, size());
        if (isEmpty()) {
            return emptyIterator;
        }
        return new ImmutableListIterator(this, i);
    }
}
