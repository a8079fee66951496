package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

// Array helpers (as Kotlin's array extensions): lists of arrays, first/last/max, lookups, copies.
public final class ArrayUtils {

    private ArrayUtils() {
    }

    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> listOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static <T> T last(T[] items) {
        if (items.length == 0) throw new java.util.NoSuchElementException("Array is empty.");
        return items[items.length - 1];
    }

    public static <T extends Comparable<? super T>> T max(T[] items) {
        T best = null;
        for (T item : items) {
            if (item != null && (best == null || item.compareTo(best) > 0)) best = item;
        }
        return best;
    }

    public static <T> boolean contains(T value, T[] items) {
        for (T item : items) {
            if (value == null ? item == null : value.equals(item)) return true;
        }
        return false;
    }

    public static <T> boolean isOneOf(T value, T[] items) {
        return contains(value, items);
    }

    public static byte[] copyOfRange(int from, int to, byte[] array) {
        return Arrays.copyOfRange(array, from, to);
    }

    public static <T> T[] copyOfRange(int from, int to, T[] array) {
        return Arrays.copyOfRange(array, from, to);
    }

    public static void fill(int from, int to, Object value, Object[] array) {
        Arrays.fill(array, from, to, value);
    }

    // copies source[start, end) into destination from destinationOffset
    public static Object[] copyInto(int destinationOffset, int start, int end, Object[] source, Object[] destination) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }
}
