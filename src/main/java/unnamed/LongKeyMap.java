/*
 * Maps long keys to values using parallel arrays, where the first size keys are in ascending
 * order. indexOfKey looks a key up by binary search. withValue builds a new map holding one more
 * entry, placed in key order, and leaves out every slot whose value is null. The arrays of the map
 * it is called on are only read.
 */
package unnamed;

public final class LongKeyMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public LongKeyMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * Returns the key's index, or -(insertionPoint + 1) when the key is absent, so a miss is
     * always negative; an empty map gives -1.
     */
    public final int indexOfKey(long key) {
        int lo = 0;
        int hi = size - 1;
        if (hi == -1) {
            return -1;
        }
        while (true) {
            // The outer loop body runs only once; a map with one entry skips the search and
            // compares against keys[0] directly.
            if (hi != 0) {
                while (lo <= hi) {
                    int mid = (lo + hi) >>> 1;
                    long comparison = keys[mid] - key;
                    if (comparison < 0) {
                        lo = mid + 1;
                    } else if (comparison <= 0) {
                        return mid;
                    } else {
                        hi = mid - 1;
                    }
                }
                // Example: keys [2,5,9] and key 6 end with lo = 2, so the result is -3.
                return -(lo + 1);
            }
            long comparison = keys[0];
            if (comparison != key) {
                return comparison > key ? -1 : -2;
            }
            return 0;
        }
    }

    /**
     * Counts the non-null values across the whole values array, and the result has that many
     * entries plus one. An existing key equal to newKey is kept, and the new entry goes right
     * after it. Example: keys [2,5,9], values [a,null,c] and newKey 6 give keys [2,6,9].
     */
    public final LongKeyMap withValue(Object newValue, long newKey) {
        Object[] oldValues = values;
        int nonNullCount = 0;
        for (Object value : oldValues) {
            if (value != null) {
                nonNullCount++;
            }
        }
        int newSize = nonNullCount + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];

        if (newSize <= 1) {
            newKeys[0] = newKey;
            newValues[0] = newValue;
        } else {
            int oldIndex = 0;
            int newIndex = 0;
            while (true) {
                if (newIndex < newSize && oldIndex < size) {
                    long existingKey = keys[oldIndex];
                    Object existingValue = oldValues[oldIndex];
                    // The first larger key is the insertion point: the new entry is written in its
                    // place and the loop stops, with oldIndex still pointing at that key.
                    if (existingKey > newKey) {
                        newKeys[newIndex] = newKey;
                        newValues[newIndex] = newValue;
                        newIndex++;
                        break;
                    }
                    if (existingValue != null) {
                        newKeys[newIndex] = existingKey;
                        newValues[newIndex] = existingValue;
                        newIndex++;
                    }
                    oldIndex++;
                } else {
                    break;
                }
            }
            // When the walk reaches size, no key was larger, so the new entry goes last, at index
            // nonNullCount.
            if (oldIndex == size) {
                newKeys[nonNullCount] = newKey;
                newValues[nonNullCount] = newValue;
            } else {
                while (newIndex < newSize) {
                    long existingKey = keys[oldIndex];
                    Object existingValue = oldValues[oldIndex];
                    if (existingValue != null) {
                        newKeys[newIndex] = existingKey;
                        newValues[newIndex] = existingValue;
                        newIndex++;
                    }
                    oldIndex++;
                }
            }
        }
        return new LongKeyMap(newSize, newKeys, newValues);
    }
}
