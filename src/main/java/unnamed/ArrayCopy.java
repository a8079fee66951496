package unnamed;

import java.util.Collection;
import java.util.Collections;

/** Array helpers in the argument order the Kotlin-compiled callers use. */
public final class ArrayCopy {

    private ArrayCopy() {
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset (overlaps allowed). */
    public static Object[] copyInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    /** Adds every element to the collection and returns it. */
    public static <T, C extends Collection<? super T>> C toCollection(T[] elements, C destination) {
        Collections.addAll(destination, elements);
        return destination;
    }
}
