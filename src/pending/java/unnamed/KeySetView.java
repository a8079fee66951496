/*
 * Exposes one slice of SortedKeyMap's keys array as a set, with bounds taken from the map's
 * offsets array. Index -1 covers keys from 0 up to offsets[0]; index i covers offsets[i] up to
 * offsets[i+1]. For example, offsets {3, 5} with index 0 gives keys 3 and 4, size 2.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabe;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class KeySetView extends AbstractSet 
{

    public KeySetView(SortedKeyMap map, int arrayIndex) {
        super();
        owner = map;
        index = arrayIndex;
    }

    @Override
    public final boolean contains(Object obj) {
        int startIndex = getStart();
        int endIndex = getEnd();
        // The binary search needs the slice sorted by the comparator picked here; slice -1 uses
        // the map's own comparator, and the other slices use a different one.
        KeyComparator keyComparator = index != -1 ? zzabe.b : SortedKeyMap.keyComparator;
        return Arrays.binarySearch(owner.keys, startIndex, endIndex, obj, keyComparator) >= 0;
    }

    public final int getStart() {
        int arrayIndex = index;
        if(arrayIndex == -1)
            return 0;
        else
            return owner.offsets[arrayIndex];
    }

    public final int getEnd() {
        return owner.offsets[index + 1];
    }

    @Override
    public final Iterator iterator() {
        return new KeySetIterator(this, 0);
    }

    @Override
    public final int size() {
        return getEnd() - getStart();
    }


    public final int index;

    public final SortedKeyMap owner;
}
