/*
 * Exposes the slice array[start, end) of an int array as a fixed-size List of Integer, boxing
 * values on read and unboxing them on write. set writes straight into the shared backing array,
 * and subList returns another view over that same array, so every view sees every write. Index
 * checks are delegated to zzguk helpers, measured against the view's size. equals compares element
 * by element with another IntArrayView directly and falls back to AbstractList for other lists;
 * hashCode uses the List formula.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    /**
     * The constructor stores the caller's array reference, so changes made on either side are
     * visible to the other.
     */
    public final int[] array;
    /**
     * start is inclusive and end is exclusive; the constructor does not check them.
     */
    public final int start;
    public final int end;

    public IntArrayView(int[] backingArray, int start, int end) {
        this.array = backingArray;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object o) {
        // Only an Integer can match; for example, a Long 5 is never found even when 5 is stored.
        if (o instanceof Integer) {
            int val = (Integer) o;
            boolean found;
            for (int i = this.start; true; ++i) {
                if (i >= this.end) {
                    found = false;
                    break;
                }
                if (this.array[i] == val) {
                    found = true;
                    break;
                }
            }
            return found;
        } else {
            return false;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IntArrayView)) {
            // For any other List, AbstractList.equals compares the elements through iterators.
            return super.equals(other);
        } else {
            int otherEnd = ((IntArrayView) other).end;
            int otherStart = ((IntArrayView) other).start;
            int length = this.end - this.start;
            // Lengths must match, and then values are compared pairwise, each from its own view's
            // start, so views over different arrays or offsets can be equal.
            if (otherEnd - otherStart == length) {
                for (int i = 0; i < length; ++i) {
                    if (this.array[this.start + i] != (((IntArrayView) other).array[((IntArrayView) other).start + i])) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final Object get(int index) {
        int size = this.end - this.start;
        zzguk.i(index, size);
        // Indexes are relative to the view: get(0) reads array[start].
        return this.array[this.start + index];
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = this.start; i < this.end; ++i) {
            int elemHash = Integer.hashCode(this.array[i]);
            // Because Integer.hashCode(x) is x, [1, 2] hashes as (1 * 31 + 1) * 31 + 2 = 994, the
            // same value an ArrayList holding those Integers gives.
            hash = hash * 31 + elemHash;
        }
        return hash;
    }

    @Override
    public final int indexOf(Object o) {
        int notFound = -1;
        if (o instanceof Integer) {
            int val = (Integer) o;
            int i = this.start;
            while (true) {
                int found;
                for (found = -1; i < this.end; ++i) {
                    if (this.array[i] == val) {
                        found = i;
                        break;
                    }
                }
                // Converts the array index back to a view index; for example, with start 2 and a
                // match at array[5], the result is 3.
                return found >= 0 ? found - this.start : notFound;
            }
        } else {
            return notFound;
        }
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object o) {
        int notFound = -1;
        if (o instanceof Integer) {
            int val = (Integer) o;
            int i = this.end - 1;

            while (true) {
                int result;
                // Scans backward from end - 1, so the last occurrence is the one returned.
                for (result = -1; i >= this.start; --i) {
                    if (this.array[i] == val) {
                        result = i;
                        break;
                    }
                }
                return result >= 0 ? result - this.start : notFound;
            }
        } else {
            return notFound;
        }
    }

    @Override
    public final Object set(int index, Object element) {
        // A non-Integer element throws ClassCastException here.
        java.lang.Integer val = (java.lang.Integer) element;
        int size = this.end - this.start;
        zzguk.i(index, size);
        int idx = this.start + index;
        int oldVal = this.array[idx];
        // A null element throws NullPointerException here, before the array is written.
        val.getClass();
        this.array[idx] = val;
        return oldVal;
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final Spliterator spliterator() {
        // Covers the same range as the view; 0 adds no extra characteristics beyond those the
        // library sets.
        return Spliterators.spliterator(this.array, this.start, this.end, 0);
    }

    @Override
    public final List subList(int from, int to) {
        int size = this.end - this.start;
        zzguk.k(from, to, size);
        // An empty range returns the shared immutable empty list; a nonempty one is a view over
        // the same array, so writes through it also reach this view.
        if (from == to) {
            AbstractList empty = (AbstractList) Collections.EMPTY_LIST;
            return empty;
        } else {
            IntArrayView view = new IntArrayView(this.array, this.start + from, this.start + to);
            return view;
        }
    }

    @Override
    public final String toString() {
        // Capacity is sized at about five characters per element; the output looks like [1, 2, 3].
        StringBuilder builder = new StringBuilder((this.end - this.start) * 5);
        builder.append('[');
        int first = this.start;
        builder.append(this.array[first]);
        int i = first + 1;
        if (i < this.end) {
            while (true) {
                builder.append(',');
                builder.append(' ');
                builder.append(this.array[i]);
                if (i == (this.end) - 1) {
                    break;
                }
                ++i;
            }
        }
        builder.append(']');
        String result = builder.toString();
        return result;
    }

}
