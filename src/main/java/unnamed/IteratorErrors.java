package unnamed;

import java.util.NoSuchElementException;

/** Errors of iterators that run past their end. */
public final class IteratorErrors {
    private IteratorErrors() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
