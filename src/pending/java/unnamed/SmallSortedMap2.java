/*
 * Array entries stay sorted ascending, and every overflow key is larger than every array key.
 * putEntry spills the largest array entry into the overflow when a smaller key arrives at a full
 * array, and removeArrayEntry refills the freed slot with the overflow's smallest entry. Lookups
 * therefore try findIndex on the array first and fall back to the overflow. All mutators go
 * through checkMutable, so once immutable is set every write is rejected via
 * Checks.throwUnsupported.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Map that keeps up to 16 entries in an array sorted by key (binary search
 * lookups) and puts further entries into an overflow tree map. Keys must be
 * Comparables.
 */
public final class SmallSortedMap2 extends AbstractMap {

    public static final int DEFAULT_INDEX = 0;
    public int entryCount;
    public Object[] entries;
    /**
     * Starts as the shared empty map; ensureOverflowMap swaps in a TreeMap on first need, and
     * overflowDescending becomes a descending view of that same tree.
     */
    public Map overflow = Collections.EMPTY_MAP;
    public Map overflowDescending = Collections.EMPTY_MAP;
    public boolean immutable;
    public volatile EntrySet entrySetCache;

    /**
     * Returns the overflow map, replacing the empty placeholder with a
     * TreeMap on first use.
     */
    public SortedMap ensureOverflowMap() {
        checkMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.overflowDescending = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    public void checkMutable() {
        if (this.immutable) {
            Checks.throwUnsupported();
        }
    }

    @Override
    public Set entrySet() {
        if (this.entrySetCache == null) {
            // The view is built once and reused for every later call.
            this.entrySetCache = new EntrySet(this, 4);
        }
        return this.entrySetCache;
    }

    @Override
    public void clear() {
        checkMutable();
        if (this.entryCount != 0) {
            // Nulling the array means the next put allocates a fresh 16-slot array.
            this.entries = null;
            this.entryCount = 0;
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public boolean containsKey(Object key) {
        // A key that is not Comparable fails here with a ClassCastException.
        Comparable comparable = (Comparable) key;
        return findIndex(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    /**
     * Returns the key's index, or -(insertion point + 1) when absent; e.g. with array keys 10, 20,
     * 30, searching 25 gives -3 (insert at 2) and 40 gives -4 (insert at 3).
     */
    public int findIndex(Comparable comparable) {
        int entryCount = this.entryCount;
        int high = entryCount - 1;
        int low = 0;
        if (high >= 0) {
            // Checking the last entry first lets keys above every array key, such as ascending
            // appends, return at once without the binary search.
            int compareTo = comparable.compareTo(((MapEntry) this.entries[high]).key);
            if (compareTo > 0) {
                return -(entryCount + 1);
            }
            if (compareTo == 0) {
                return high;
            }
        }
        while (low <= high) {
            int mid = (low + high) / 2;
            int midCompare = comparable.compareTo(((MapEntry) this.entries[mid]).key);
            if (midCompare < 0) {
                high = mid - 1;
            } else if (midCompare > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public MapEntry getArrayEntry(int i) {
        // The bound is entryCount, not the array length, so slots past the live entries are
        // rejected.
        if (i < this.entryCount) {
            return (MapEntry) this.entries[i];
        }
        throw new ArrayIndexOutOfBoundsException(i);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SmallSortedMap2)) {
            // Any other map is compared through AbstractMap's entry-by-entry equality.
            return super.equals(other);
        }
        SmallSortedMap2 that = (SmallSortedMap2) other;
        int size = size();
        if (size != that.size()) {
            return false;
        }
        // When both maps split entries the same way, array entries are compared pairwise in order
        // and then the overflows; a different split falls back to comparing entry sets.
        int count = this.entryCount;
        if (count != that.entryCount) {
            return entrySet().equals(that.entrySet());
        }
        for (int index = 0; index < count; index++) {
            if (!getArrayEntry(index).equals(that.getArrayEntry(index))) {
                return false;
            }
        }
        if (count != size) {
            return this.overflow.equals(that.overflow);
        }
        return true;
    }

    @Override
    public Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return ((MapEntry) this.entries[findIndex]).value;
        }
        return this.overflow.get(comparable);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int index = 0; index < this.entryCount; index++) {
            hash += this.entries[index].hashCode();
        }
        if (this.overflow.size() > 0) {
            return this.overflow.hashCode() + hash;
        }
        return hash;
    }

    @Override
    public Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    public Object putEntry(Comparable comparable, Object value) {
        checkMutable();
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            // An existing array key is updated in place and the array layout does not change.
            return ((MapEntry) this.entries[findIndex]).setValue(value);
        }
        checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        int insertIndex = -(findIndex + 1);
        // The key is larger than all 16 array keys, so it belongs in the overflow.
        if (insertIndex >= 16) {
            return ensureOverflowMap().put(comparable, value);
        }
        // A full array evicts its largest entry to the overflow, keeping overflow keys above array
        // keys; e.g. inserting at index 3 moves entries[15] out, shifts slots 3..14 up to 4..15
        // and fills slot 3, ending at 16 again.
        if (this.entryCount == 16) {
            MapEntry mapEntry = (MapEntry) this.entries[15];
            this.entryCount = 15;
            ensureOverflowMap().put(mapEntry.key, mapEntry.value);
        }
        Object[] array = this.entries;
        // The shift always covers slots insertIndex to 14, including unused slots when the array
        // is not full.
        System.arraycopy(array, insertIndex, array, insertIndex + 1, 15 - insertIndex);
        this.entries[insertIndex] = new MapEntry(this, comparable, value);
        this.entryCount++;
        // null tells the caller the key was new.
        return null;
    }

    @Override
    public Object remove(Object key) {
        checkMutable();
        Comparable comparable = (Comparable) key;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return removeArrayEntry(findIndex);
        }
        // With an empty overflow and no array match, the key is absent altogether.
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    public Object removeArrayEntry(int index) {
        checkMutable();
        Object[] array = this.entries;
        Object value = ((MapEntry) array[index]).value;
        // Shifts the tail left over the removed slot.
        System.arraycopy(array, index + 1, array, index, (this.entryCount - index) - 1);
        this.entryCount--;
        // When the overflow has entries, its smallest one (TreeMap iterates ascending) moves into
        // the freed last slot, keeping the array full and below every overflow key.
        if (!this.overflow.isEmpty()) {
            Iterator it = ensureOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries[this.entryCount] = new MapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entryCount++;
            it.remove();
        }
        return value;
    }

    @Override
    public int size() {
        return this.entryCount + this.overflow.size();
    }

    public Set getOverflowEntries() {
        // With no overflow an empty set is returned instead of the placeholder map's entry set.
        return this.overflow.isEmpty() ? Collections.emptySet() : this.overflow.entrySet();
    }
}
