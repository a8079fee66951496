package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List helpers of the Kotlin-compiled code (listOf, arrayListOf, index overflow). */
public final class ListFactory {

    private ListFactory() {
    }

    /** A read-only list of one element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static <T> List<T> singleItem(T element) {
        return listOf(element);
    }

    /** A modifiable list holding the elements. */
    public static <T> ArrayList<T> fromArray(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }
}
