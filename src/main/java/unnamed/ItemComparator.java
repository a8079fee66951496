/*
 * Sorts objects in one of several ways, picked by the kind given to the constructor, so a single
 * class serves many list types. Each case of compare() casts both arguments to one type and
 * compares a single field. Cases that pass obj2 first sort descending, and the others sort
 * ascending. Any kind without a case throws on every call.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.comparisons.ComparisonsKt;

import stepcounter.pedometer.stepstracker.model.StepInfo;

public final class ItemComparator implements Comparator {

    /**
     * The kind is fixed here for the comparator's lifetime, and it is not checked until compare()
     * runs.
     */
    public ItemComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;

        switch (i) {
            case 1:
                ReachEntry timed = (ReachEntry) obj;
                // The arguments are swapped so the latest time comes first: with times 5 and 9,
                // compare(9, 5) is positive and the 5 entry goes after.
                return Long.compare(((ReachEntry) obj2).time, timed.time);
            case 2:
                int[] entry = (int[]) obj;
                int[] entry2 = (int[]) obj2;
                // Sorts ascending by the first element: [3, ...] against [7, ...] gives -4.
                return entry[0] - entry2[0];
            case 6:
                // Kinds 6 and 7 both put the newest date first.
                return ComparisonsKt.compareValues(((StepInfo) obj2).mDate, ((StepInfo) obj).mDate);
            case 7:
                return ComparisonsKt.compareValues(((StepInfo) obj2).mDate, ((StepInfo) obj).mDate);
            case 8:
                // Sorts ascending by score, and Kotlin's compareValues puts a null before any
                // non-null value.
                return ComparisonsKt.compareValues(((ScoreItem) obj).score, ((ScoreItem) obj2).score);
            case 9:
                return ComparisonsKt.compareValues(((FoodComponent) obj2).energy, ((FoodComponent) obj).energy);
            case 10:
                return ComparisonsKt.compareValues(((FoodComponent) obj2).inputId, ((FoodComponent) obj).inputId);
            case 12:
                return Long.compare(((StepInfo) obj2).mDate, ((StepInfo) obj).mDate);
            case 13:
                StepInfo stepInfo = (StepInfo) obj;
                StepInfo stepInfo2 = (StepInfo) obj2;
                // Sorts descending and returns the date gap cast to int: dates 100 and 250 give
                // 150.
                return (int) (stepInfo2.mDate - stepInfo.mDate);
            case 14:
                Charset charset = (Charset) obj;
                // Calling getClass() throws NullPointerException for a null charset or name before
                // any comparison.
                charset.getClass();
                String name = charset.name();
                name.getClass();
                Charset charset2 = (Charset) obj2;
                charset2.getClass();
                String name2 = charset2.name();
                name2.getClass();
                return ComparisonsKt.compareValues(name, name2);
            case 15:
                // Sorts descending by the Float held in second.
                return ComparisonsKt.compareValues((Float) ((Pair2) obj2).second, (Float) ((Pair2) obj).second);
            case 16:
                return ComparisonsKt.compareValues(((FeatureItem) obj).rank, ((FeatureItem) obj2).rank);
            case 17:
                return ComparisonsKt.compareValues(((FeatureItem) obj).rank, ((FeatureItem) obj2).rank);
            case 19:
                // Sorts descending by each item's sortKey().
                return ComparisonsKt.compareValues(((SortKeyProvider) obj2).sortKey(), ((SortKeyProvider) obj).sortKey());
            case 21:
                StepInfo stepInfo3 = (StepInfo) obj;
                StepInfo stepInfo4 = (StepInfo) obj2;
                // This is kind 13 reversed, so the oldest date comes first.
                return (int) (stepInfo3.mDate - stepInfo4.mDate);
            case 23:
                return ((PriorityItem) obj).getPriority() - ((PriorityItem) obj2).getPriority();
            case 25:
                long length = ((File) obj2).lastModified() - ((File) obj).lastModified();
                // Only the sign of the long gap is returned, so the newest file comes first:
                // modified times 1000 and 400 give -600, which returns -1.
                return length == 0 ? 0 : length < 0 ? -1 : 1;
            default:
                throw new IllegalArgumentException("ItemComparator kind " + i);
        }
    }

    // Selects which comparison compare() applies.
    public final int kind;
}
