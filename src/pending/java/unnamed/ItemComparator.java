package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

import stepcounter.pedometer.stepstracker.model.StepInfo;

public final class ItemComparator implements Comparator {
    public static final ItemComparator sortByPriority = new ItemComparator(0);
    public static final ItemComparator scopeOrder = new ItemComparator(26);
    public static final ItemComparator featureOrder = new ItemComparator(27);
    public static final ItemComparator listMaxOrder = new ItemComparator(29);

    public ItemComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;

        switch (i) {
            case 0:
                Sortable sortable = (Sortable) obj;
                Sortable sortable2 = (Sortable) obj2;
                sortable.getClass();
                sortable2.getClass();
                int compare = ObjectEquality.compareInt(sortable2.rank, sortable.rank);
                return compare == 0 ? ObjectEquality.compareInt(sortable.hashCode(), sortable2.hashCode()) : compare;
            case 1:
                TimedItem timed = (TimedItem) obj;
                return Long.compare(((TimedItem) obj2).timestamp, timed.timestamp);
            case 2:
                int[] entry = (int[]) obj;
                int[] entry2 = (int[]) obj2;
                return entry[0] - entry2[0];
            case 3:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ViewCache.cache;
                float elevation = ViewLayout.getElevation(view);
                float elevation2 = ViewLayout.getElevation(view2);
                if (elevation > elevation2) {
                    return -1;
                }
                return elevation < elevation2 ? 1 : 0;
            case 4:
                Sortable sortable3 = (Sortable) obj;
                Sortable sortable4 = (Sortable) obj2;
                sortable3.getClass();
                sortable4.getClass();
                int compare2 = ObjectEquality.compareInt(sortable3.rank, sortable4.rank);
                return compare2 == 0 ? ObjectEquality.compareInt(sortable3.hashCode(), sortable4.hashCode()) : compare2;
            case 5:
                return ((RangeItem) obj).start - ((RangeItem) obj2).start;
            case 6:
                return IntCompare.compare(((StepInfo) obj2).mDate, ((StepInfo) obj).mDate);
            case 7:
                return IntCompare.compare(((StepInfo) obj2).mDate, ((StepInfo) obj).mDate);
            case 8:
                return IntCompare.compare(((ScoreItem) obj).score, ((ScoreItem) obj2).score);
            case 9:
                return IntCompare.compare(((FoodComponent) obj2).energy, ((FoodComponent) obj).energy);
            case 10:
                return IntCompare.compare(((FoodComponent) obj2).inputId, ((FoodComponent) obj).inputId);
            case 11:
                Slot slot = (Slot) obj;
                Slot slot2 = (Slot) obj2;
                RecyclerView recyclerView = slot.recyclerView;
                if ((recyclerView == null) != (slot2.recyclerView == null)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    boolean urgent = slot.urgent;
                    if (urgent == slot2.urgent) {
                        int diff = slot2.weight - slot.weight;
                        return diff != 0 ? diff : slot.distance - slot2.distance;
                    }
                    if (urgent) {
                        return -1;
                    }
                }
                return 1;
            case 12:
                return Long.compare(((StepInfo) obj2).mDate, ((StepInfo) obj).mDate);
            case 13:
                StepInfo stepInfo = (StepInfo) obj;
                StepInfo stepInfo2 = (StepInfo) obj2;
                return (int) (stepInfo2.mDate - stepInfo.mDate);
            case 14:
                Charset charset = (Charset) obj;
                charset.getClass();
                String name = charset.name();
                name.getClass();
                Charset charset2 = (Charset) obj2;
                charset2.getClass();
                String name2 = charset2.name();
                name2.getClass();
                return IntCompare.compare(name, name2);
            case 15:
                return IntCompare.compare((Float) ((Pair2) obj2).second, (Float) ((Pair2) obj).second);
            case 16:
                return IntCompare.compare(((FeatureItem) obj).rank, ((FeatureItem) obj2).rank);
            case 17:
                return IntCompare.compare(((FeatureItem) obj).rank, ((FeatureItem) obj2).rank);
            case 18:
                LayoutNode node = ((FocusNode) obj).layoutNode;
                Integer otherPriority = null;
                Sortable nodeItem;
                Integer priority = ((node == null || (nodeItem = node.sortable) == null) ? null : nodeItem.priority);
                LayoutNode otherNode = ((FocusNode) obj2).layoutNode;
                Sortable otherItem;
                if (otherNode != null && (otherItem = otherNode.sortable) != null) {
                    otherPriority = otherItem.priority;
                }
                return IntCompare.compare(priority, otherPriority);
            case 19:
                return IntCompare.compare(((SortKeyProvider) obj2).sortKey(), ((SortKeyProvider) obj).sortKey());
            case 20:
                return ((RankedItem) obj).rank - ((RankedItem) obj2).rank;
            case 21:
                StepInfo stepInfo3 = (StepInfo) obj;
                StepInfo stepInfo4 = (StepInfo) obj2;
                return (int) (stepInfo3.mDate - stepInfo4.mDate);
            case 22:
                return IntCompare.compare(((ValuedItem) obj).value, ((ValuedItem) obj2).value);
            case 23:
                return ((PriorityItem) obj).level - ((PriorityItem) obj2).level;
            case 24:
                return IntCompare.compare(((KeyedItem) obj).key, ((KeyedItem) obj2).key);
            case 25:
                long length = ((File) obj2).lastModified() - ((File) obj).lastModified();
                return length == 0 ? 0 : length < 0 ? -1 : 1;
            case 26:
                return ((Scope) obj).b.compareTo(((Scope) obj2).b);
            case 27:
                Feature feature2 = (Feature) obj2;
                Feature feature = (Feature) obj;
                return !feature.a.equals(feature2.a) ? feature.a.compareTo(feature2.a) : Long.compare(feature.S0(), feature2.S0());
            case 28:
                return ((Scope) obj).b.compareTo(((Scope) obj2).b);
            default:
                return ((Candidate) Collections.max((List) obj)).compareTo((Candidate) Collections.max((List) obj2));
        }
    }

    // Selects which comparison compare() applies.
    public final int kind;
}
