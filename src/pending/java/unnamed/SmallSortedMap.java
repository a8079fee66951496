/*
 * Map that keeps up to 16 entries in an array sorted by key and found by binary search. Larger
 * keys spill into a TreeMap overflow, so every array key stays below every overflow key. Keys must
 * be mutually Comparable, since they are cast and compared directly. Every mutation first calls
 * checkMutable, which throws through Checks once isImmutable is set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int EMPTY_CAPACITY = 0;
    public Map descendingOverflow = Collections.EMPTY_MAP;
    public Object[] entries;
    public int entryCount;
    public boolean isImmutable;
    public volatile EntrySet entrySetCache;
    public Map overflow = Collections.EMPTY_MAP;

    /**
     * The last key is checked first, so adding keys in ascending order costs one comparison. The
     * result is the index of the key, or -(insertion point + 1) when it is absent. With keys
     * [2,5,9]: 10 returns -4 at once, and 7 probes 5, then 9, and returns -3, which is insertion
     * point 2.
     */
    public final int binarySearch(Comparable comparable) {
        int i = this.entryCount;
        int i2 = i - 1;
        if (i2 >= 0) {
            int compareTo = comparable.compareTo((Comparable) ((SmallEntry) this.entries[i2]).key);
            if (compareTo > 0) {
                return -(i + 1);
            }
            if (compareTo == 0) {
                return i2;
            }
        }
        int i3 = 0;
        while (i3 <= i2) {
            int i4 = (i3 + i2) / 2;
            int compareTo2 = comparable.compareTo((Comparable) ((SmallEntry) this.entries[i4]).key);
            if (compareTo2 < 0) {
                i2 = i4 - 1;
            } else if (compareTo2 <= 0) {
                return i4;
            } else {
                i3 = i4 + 1;
            }
        }
        return -(i3 + 1);
    }

    /**
     * A key already in the array has its value replaced in place. An insertion point of 16 or
     * more, meaning the key is larger than all 16 array keys, goes straight to the overflow, which
     * also replaces an existing overflow key.
     */
    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return ((SmallEntry) this.entries[binarySearch]).setValue(obj);
        }
        checkMutable();
        if (this.entries == null) {
            // The array is allocated lazily at a fixed capacity of 16 and never grows.
            this.entries = new Object[16];
        }
        int i = -(binarySearch + 1);
        if (i >= 16) {
            return getOverflowSortedMap().put(comparable, obj);
        }
        int i2 = this.entryCount;
        // A full array first moves its largest entry into the overflow, which keeps array keys
        // below overflow keys and frees the last slot for the shift.
        if (i2 == 16) {
            SmallEntry smallEntry = (SmallEntry) this.entries[15];
            this.entryCount = i2 - 1;
            getOverflowSortedMap().put((Comparable) smallEntry.key, smallEntry.value);
        }
        Object[] objArr = this.entries;
        // Shifts everything from the insertion point up by one through the end of the array; the
        // value in the final slot is dropped, which is safe because that slot was emptied or
        // unused.
        System.arraycopy(objArr, i, objArr, i + 1, (objArr.length - i) - 1);
        this.entries[i] = new SmallEntry(this, comparable, obj);
        this.entryCount++;
        return null;
    }

    /**
     * Bounds are checked against entryCount rather than the array length, so unused slots are
     * never returned.
     */
    public final SmallEntry getEntry(int i) {
        if (i < this.entryCount) {
            return (SmallEntry) this.entries[i];
        }
        throw new ArrayIndexOutOfBoundsException(i);
    }

    @Override
    public final void clear() {
        checkMutable();
        if (this.entryCount != 0) {
            this.entries = null;
            this.entryCount = 0;
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    /**
     * Closes the gap by shifting left. If the overflow is not empty, its smallest entry moves into
     * the freed last slot so the array refills before the overflow is used. For example, with 16
     * array entries and overflow {20,30}, removing index 3 moves 20 into index 15 and leaves
     * overflow {30}.
     */
    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object[] objArr = this.entries;
        Object obj = ((SmallEntry) objArr[i]).value;
        System.arraycopy(objArr, i + 1, objArr, i, (this.entryCount - i) - 1);
        this.entryCount--;
        if (!this.overflow.isEmpty()) {
            Iterator it = getOverflowSortedMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries[this.entryCount] = new SmallEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entryCount++;
            it.remove();
        }
        return obj;
    }

    public final Set getOverflowEntries() {
        return this.overflow.isEmpty() ? Collections.EMPTY_SET : this.overflow.entrySet();
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySet(this, 3);
        }
        return this.entrySetCache;
    }

    /**
     * For another SmallSortedMap with the same size, it compares array entries pairwise when the
     * array counts match, and then the overflows only if there are any. It falls back to entry-set
     * equality when the array counts differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int i = this.entryCount;
        if (i != smallSortedMap.entryCount) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (!getEntry(i2).equals(smallSortedMap.getEntry(i2))) {
                return false;
            }
        }
        return i == size || this.overflow.equals(smallSortedMap.overflow);
    }

    /**
     * On first need it replaces the shared empty map with a TreeMap and keeps a descending view of
     * it. Because this calls checkMutable, read paths use the overflow field directly instead.
     */
    public final SortedMap getOverflowSortedMap() {
        checkMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            Checks.throwUnsupported();
        }
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        return binarySearch >= 0 ? ((SmallEntry) this.entries[binarySearch]).value : this.overflow.get(comparable);
    }

    /**
     * Sums the hashes of the array entries and adds the overflow map's hash only when the overflow
     * holds entries.
     */
    @Override
    public final int hashCode() {
        int i = this.entryCount;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            i2 += this.entries[i3].hashCode();
        }
        return this.overflow.size() > 0 ? i2 + this.overflow.hashCode() : i2;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return removeArrayEntry(binarySearch);
        }
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return this.overflow.size() + this.entryCount;
    }
}
