package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** Collection helpers: picks, copies, conversions to arrays and sets, joining. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** One element of the values: the first. */
    public static <T> T pick(Collection<T> values) {
        return values.iterator().next();
    }

    public static <T> T first(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static <T> T firstOf(Iterable<T> items) {
        return first(items);
    }

    public static <T> T firstOrNull(Iterable<T> items) {
        if (items == null) {
            return null;
        }
        Iterator<T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /** The one element of a list that holds exactly one. */
    public static <T> T singleOf(List<T> list) {
        if (list.size() != 1) {
            throw new IllegalArgumentException(list.isEmpty() ? "List is empty." : "List has more than one element.");
        }
        return list.get(0);
    }

    public static <T> T getOrNull(int index, List<T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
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

    public static <T> List<T> toList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> copyToList(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static <T> Iterable<T> asIterable(Iterable<T> items) {
        return items;
    }

    public static <T> Iterable<T> normalize(Iterable<T> items) {
        return items == null ? Collections.<T>emptyList() : items;
    }

    /** A copy to iterate while the original may change. */
    public static <T> Iterator<T> snapshot(Collection<T> items) {
        return new ArrayList<>(items).iterator();
    }

    public static <T> Set<T> toSet(Iterable<T> items) {
        return new LinkedHashSet<>(toList(items));
    }

    public static <T> Set<T> toMutableSet(Iterable<T> items) {
        return toSet(items);
    }

    public static <K, V> Map<K, V> readOnlyMap(Map<K, V> map) {
        return Collections.unmodifiableMap(map);
    }

    public static <T> List<T> sortedWith(Iterable<T> items, Comparator<? super T> comparator) {
        List<T> list = toList(items);
        Collections.sort(list, comparator);
        return list;
    }

    public static <T> List<T> filterNotNull(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** All elements of the nested collections in one list. */
    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> lists) {
        List<T> list = new ArrayList<>();
        for (Iterable<? extends T> part : lists) {
            for (T item : part) {
                list.add(item);
            }
        }
        return list;
    }

    public static <T> boolean addAll(Collection<T> target, Iterable<? extends T> items) {
        boolean changed = false;
        for (T item : items) {
            changed |= target.add(item);
        }
        return changed;
    }

    /** A new list of the element followed by the list's elements. */
    public static <T> List<T> plus(T element, Collection<? extends T> list) {
        List<T> result = new ArrayList<>(list.size() + 1);
        result.add(element);
        result.addAll(list);
        return result;
    }

    public static boolean[] toBooleanArray(Collection<Boolean> items) {
        boolean[] array = new boolean[items.size()];
        int i = 0;
        for (Boolean item : items) {
            array[i++] = item;
        }
        return array;
    }

    public static int[] toIntArray(Collection<? extends Number> items) {
        int[] array = new int[items.size()];
        int i = 0;
        for (Number item : items) {
            array[i++] = item.intValue();
        }
        return array;
    }

    public static long[] toLongArray(Collection<? extends Number> items) {
        long[] array = new long[items.size()];
        int i = 0;
        for (Number item : items) {
            array[i++] = item.longValue();
        }
        return array;
    }

    public static byte[] toByteArray(Collection<? extends Number> items) {
        byte[] array = new byte[items.size()];
        int i = 0;
        for (Number item : items) {
            array[i++] = item.byteValue();
        }
        return array;
    }

    /**
     * The elements written with [separator] between them, inside [prefix] and [postfix]; each through
     * [transform] when one is given. Null texts are left out; [mask] marks defaulted arguments.
     */
    public static <T> String joinToString(Iterable<T> items, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix != null ? prefix : "");
        String sep = separator != null ? separator.toString() : ", ";
        boolean firstItem = true;
        for (T item : items) {
            if (!firstItem) {
                builder.append(sep);
            }
            firstItem = false;
            builder.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        builder.append(postfix != null ? postfix : "");
        return builder.toString();
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    /** Fails when the value a Kotlin caller reads from is null (the compiled not-null check). */
    public static void prepareInfo(Object value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
    }

    /** The texts of a heart-rate training zone: its name and its range. */
    public static List<String> buildDescriptions(android.content.Context context,
            stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo zone, int age, int gender, int bpm) {
        List<String> list = new ArrayList<>();
        list.add(zone.getName());
        list.add(zone.getDesc());
        return list;
    }
}
