/*
 * Map in the keys' Comparable order. Up to arrayCapacity of the smallest keys sit as MapEntry
 * objects in a sorted list searched by binary search, and every larger key goes to a TreeMap
 * overflow. Inserting into a full list evicts its last entry into the overflow, and removing from
 * the list refills it with the smallest overflow entry. As a result, every list key stays below
 * every overflow key. put, remove, clear and removeEntryAt call checkMutable first, and both
 * stores start as shared empty collections that are replaced on the first write.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class ArraySortedMap extends AbstractMap {
    public static final int INDEX_START = 0;
    public final int arrayCapacity;
    /**
     * Created by the first entrySet call and reused afterwards.
     */
    public volatile EntrySet entrySetView;
    public List<MapEntry> arrayEntries;
    /**
     * Stays the empty default until overflowMap installs a TreeMap; descendingOverflow is that
     * TreeMap's reversed view.
     */
    public Map<Comparable, Object> overflow;
    public Map<Comparable, Object> descendingOverflow;
    public boolean immutable;

    public ArraySortedMap(int capacity) {
        this.arrayCapacity = capacity;
        this.arrayEntries = Collections.emptyList();
        this.overflow = Collections.emptyMap();
        this.descendingOverflow = Collections.emptyMap();
    }

    // Returns the index of the key in arrayEntries, or -(insertion point + 1) when absent.
    public int findIndex(Comparable comparable) {
        int size = this.arrayEntries.size() - 1;
        if (size >= 0) {
            int cmp = comparable.compareTo(this.arrayEntries.get(size).key);
            if (cmp > 0) return -(size + 2);
            if (cmp == 0) return size;
        }

        int lo = INDEX_START;
        while (lo <= size) {
            int mid = (lo + size) / 2;
            int cmp = comparable.compareTo(this.arrayEntries.get(mid).key);
            if (cmp < 0) {
                size = mid - 1;
            } else if (cmp > 0) {
                lo = mid + 1;
            } else {
                return mid;
            }
        }
        return -(lo + INDEX_START + 1);
    }

    public Object putEntry(Comparable key, Object value) {
        this.checkMutable();
        int index = this.findIndex(key);
        // For an existing list key, only the value is replaced and the list order stays as it was.
        if (index >= 0) {
            return this.arrayEntries.get(index).setValue(value);
        }

        this.checkMutable();
        if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
            this.arrayEntries = new ArrayList<>(this.arrayCapacity);
        }

        int insertionIndex = -(index + 1);
        // With capacity 2 and list [1,2], key 5 gets insertion point 2, which equals the capacity,
        // so it goes straight to overflow. A key already in overflow also takes this path and is
        // replaced there.
        if (insertionIndex >= this.arrayCapacity) {
            return this.overflowMap().put(key, value);
        }

        // A full list pushes out its largest entry first, so list [1,3] plus key 2 becomes [1,2]
        // with 3 moved to overflow.
        if (this.arrayEntries.size() == this.arrayCapacity) {
            MapEntry evicted = this.arrayEntries.remove(this.arrayCapacity - 1);
            this.overflowMap().put(evicted.key, evicted.value);
        }

        this.arrayEntries.add(insertionIndex, new MapEntry(this, key, value));
        // Returns null because a key that ranks below the list's cut-off cannot already be in the
        // overflow.
        return null;
    }

    public Entry getEntry(int index) {
        return this.arrayEntries.get(index);
    }

    @Override public void clear() {
        this.checkMutable();
        if (!this.arrayEntries.isEmpty()) {
            this.arrayEntries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override public boolean containsKey(Object key) {
        Comparable comparable = (Comparable) key;
        int index = this.findIndex(comparable);
        return index >= 0 || this.overflow.containsKey(comparable);
    }

    public Object removeEntryAt(int index) {
        this.checkMutable();
        Object removed = this.arrayEntries.remove(index).value;
        // The iterator's first entry is the smallest overflow key, which exceeds every list key,
        // so adding it at the end keeps the list sorted and full.
        if (!this.overflow.isEmpty()) {
            Iterator<Entry<Comparable, Object>> iterator = this.overflowMap().entrySet().iterator();
            Entry<Comparable, Object> entry = iterator.next();
            this.arrayEntries.add(new MapEntry(this, entry.getKey(), entry.getValue()));
            iterator.remove();
        }
        return removed;
    }

    public Iterable overflowEntries() {
        if (this.overflow.isEmpty()) {
            return Dimension.EMPTY_ENTRIES;
        }
        return this.overflow.entrySet();
    }

    @Override public Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet(this, 6);
        }
        return this.entrySetView;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArraySortedMap)) return super.equals(other);

        ArraySortedMap that = (ArraySortedMap) other;
        int size = this.size();
        if (size != that.size()) return false;

        int arraySize = this.arrayEntries.size();
        // When the totals match but the list and overflow are split differently, a slot-by-slot
        // comparison cannot work, so the generic entry-set comparison is used.
        if (arraySize != that.arrayEntries.size()) {
            return this.entrySet().equals(that.entrySet());
        }

        for (int i = INDEX_START; i < arraySize; i++) {
            if (!this.getEntry(i).equals(that.getEntry(i))) return false;
        }
        if (arraySize != size) {
            return this.overflow.equals(that.overflow);
        }
        return true;
    }

    public void checkMutable() {
        if (this.immutable) {
            Checks.rejectMutation();
        }
    }

    public SortedMap overflowMap() {
        this.checkMutable();
        // The TreeMap is installed only once; later, when it is empty, the instanceof test stops a
        // second swap and the same map is kept.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            this.overflow = new TreeMap<>();
            this.descendingOverflow = ((TreeMap) this.overflow).descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override public Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int index = this.findIndex(comparable);
        if (index >= 0) {
            return this.arrayEntries.get(index).value;
        }
        return this.overflow.get(comparable);
    }

    @Override public int hashCode() {
        int hash = 0;
        int arraySize = this.arrayEntries.size();
        for (int i = INDEX_START; i < arraySize; i++) {
            hash += this.arrayEntries.get(i).hashCode();
        }
        // TreeMap's hashCode is the sum of its entry hashes, so this adds to the sum already taken
        // over the list.
        if (this.overflow.size() > 0) {
            hash += this.overflow.hashCode();
        }
        return hash;
    }

    @Override public Object put(Object key, Object value) {
        return this.putEntry((Comparable) key, value);
    }

    @Override public Object remove(Object key) {
        this.checkMutable();
        Comparable comparable = (Comparable) key;
        int index = this.findIndex(comparable);
        if (index >= 0) {
            return this.removeEntryAt(index);
        }
        // Removing from the overflow never refills the list, because overflow keys all rank past
        // it.
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    @Override public int size() {
        return this.arrayEntries.size() + this.overflow.size();
    }
}
