package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The ints from first to last (both included) in steps of step. */
public final class NumberRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public NumberRange(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    public boolean contains(int value) {
        return (step > 0 ? value >= first && value <= last : value <= first && value >= last)
                && ((long) value - first) % step == 0;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private int next = first;
            private boolean done = isEmpty();

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public Integer next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                int value = next;
                if (value == last || (step > 0 ? value + step > last : value + step < last)) {
                    done = true;
                } else {
                    next += step;
                }
                return value;
            }
        };
    }
}
