package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** List helpers of the app's screens. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T firstOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** The n-th element counted from the end (1 is the last). */
    public static <T> T elementFromEnd(int n, List<T> list) {
        return list.get(list.size() - n);
    }

    /** The element now current: the last one added, or null. */
    public static <T> T pickCurrent(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The index of the first element the predicate accepts, or -1. */
    public static <T> int indexOfFirst(List<T> list, Function1<? super T, Boolean> predicate) {
        for (int i = 0; i < list.size(); i++) {
            if (predicate.invoke(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the elements the predicate accepts; whether any was removed. */
    public static <T> boolean removeIf(Collection<T> collection, Function1<? super T, Boolean> predicate) {
        boolean removed = false;
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (predicate.invoke(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static <T> List<T> toList(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                list.add(item);
            }
        }
        return list;
    }

    public static <T> List<T> singleton(T item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
