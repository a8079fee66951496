package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The comparators R8 had merged into ItemComparator that belong to libraries (RecyclerView prefetch slots, view
 * elevation, Compose focus nodes, ranked/keyed library items, Play services scopes and features), moved out unchanged: nothing in the app uses these
 * kinds, and their item types are library internals not in the tree.
 */
public final class ItemComparatorLibraryParts implements Comparator {
    public static final ItemComparatorLibraryParts sortByPriority = new ItemComparatorLibraryParts(0);
    public static final ItemComparatorLibraryParts listMaxOrder = new ItemComparatorLibraryParts(29);
    public static final ItemComparatorLibraryParts scopeOrder = new ItemComparatorLibraryParts(26);
    public static final ItemComparatorLibraryParts featureOrder = new ItemComparatorLibraryParts(27);

    public final int kind;

    public ItemComparatorLibraryParts(int i) {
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
                return kotlin.comparisons.ComparisonsKt.compareValues(priority, otherPriority);
            case 20:
                return ((RankedItem) obj).rank - ((RankedItem) obj2).rank;
            case 22:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ValuedItem) obj).value, ((ValuedItem) obj2).value);
            case 24:
                return kotlin.comparisons.ComparisonsKt.compareValues(((KeyedItem) obj).key, ((KeyedItem) obj2).key);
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
}
