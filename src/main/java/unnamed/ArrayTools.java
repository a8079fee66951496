package unnamed;

/** Array helpers. */
public final class ArrayTools {
    private ArrayTools() {
    }

    public static int last(int[] array) {
        if (array.length == 0) {
            throw new java.util.NoSuchElementException("Array is empty.");
        }
        return array[array.length - 1];
    }
}
