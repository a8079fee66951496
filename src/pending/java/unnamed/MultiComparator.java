/*
 * Compares objects in one of ten orderings chosen by the mode fixed at construction. Each mode
 * casts both arguments to its own record type, so mixing types throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int mode;

    public MultiComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.mode;
        if (i == 0) {
            IndexedFloatEntry left = (IndexedFloatEntry) obj;
            IndexedFloatEntry right = (IndexedFloatEntry) obj2;
            // Modes 0 and 1 sort ascending by index, using the difference of the two indices as
            // the result.
            return left.index - right.index;
        }
        if (i == 1) {
            IndexedFloatSample left = (IndexedFloatSample) obj;
            IndexedFloatSample right = (IndexedFloatSample) obj2;
            return left.index - right.index;
        }
        if (i == 2) {
            IndexedFloatEntry left = (IndexedFloatEntry) obj;
            IndexedFloatEntry right = (IndexedFloatEntry) obj2;
            // Modes 2 and 3 sort ascending by float value. Float.compare gives a total order,
            // placing -0.0 before 0.0 and NaN after everything else.
            return Float.compare(left.value, right.value);
        }
        if (i == 3) {
            IndexedFloatSample left = (IndexedFloatSample) obj;
            IndexedFloatSample right = (IndexedFloatSample) obj2;
            return Float.compare(left.value, right.value);
        }
        if (i == 4) {
            ScoredItem left = (ScoredItem) obj;
            ScoredItem right = (ScoredItem) obj2;
            // Mode 4 sorts by secondaryScore, highest first. Ties are broken by name and then by
            // label, both ascending.
            int compare = Integer.compare(right.secondaryScore, left.secondaryScore);
            return compare == 0 ? left.name.compareTo(right.name) == 0 ? left.label.compareTo(right.label) : left.name.compareTo(right.name) : compare;
        }
        if (i == 5) {
            ScoredItem left = (ScoredItem) obj;
            ScoredItem right = (ScoredItem) obj2;
            int compare2 = Integer.compare(right.primaryScore, left.primaryScore);
            // Mode 5 sorts by primaryScore, highest first. Ties are broken by name and then by
            // label, both descending.
            return compare2 == 0 ? right.name.compareTo(left.name) == 0 ? right.label.compareTo(left.label) : right.name.compareTo(left.name) : compare2;
        }
        if (i == 6) {
            PrioritizedTask left = (PrioritizedTask) obj;
            PrioritizedTask right = (PrioritizedTask) obj2;
            // Modes 6 and 7 sort ascending by the wrapped item's priority.
            return Integer.compare(left.item.priority, right.item.priority);
        }
        if (i == 7) {
            PrioritizedRequest left = (PrioritizedRequest) obj;
            PrioritizedRequest right = (PrioritizedRequest) obj2;
            return Integer.compare(left.item.priority, right.item.priority);
        }
        if (i == 8) {
            TimedRecord left = (TimedRecord) obj;
            TimedRecord right = (TimedRecord) obj2;
            return Long.compare(left.time, right.time);
        }
        // Mode 8 and every mode above 8 sort ascending by time.
        TimedEvent left = (TimedEvent) obj;
        TimedEvent right = (TimedEvent) obj2;
        return Long.compare(left.time, right.time);
    }
}
