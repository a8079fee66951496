package unnamed;

/** Something ItemComparator kind 19 orders by its key, highest first (the food diary's toasts by priority). */
public interface SortKeyProvider {
    int sortKey();
}
