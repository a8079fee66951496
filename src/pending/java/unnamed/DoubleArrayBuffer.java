/*
 * Growable buffer of doubles: values holds the capacity, size counts the used slots, and build
 * returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayBuffer extends ArrayBase {
    public double[] values;
    public int size;

    @Override
    public Object build() {
        double[] copyOf = Arrays.copyOf(this.values, this.size);
        return copyOf;
    }

    @Override
    public void ensureCapacity(int i) {
        double[] current = this.values;
        int length = current.length;
        if (length < i) {
            // Capacity doubles, or jumps straight to the request if that is larger. For example,
            // length 4 with a request of 5 grows to 8, and a request of 20 grows to 20; size
            // itself does not change.
            int original = length * 2;
            current = Arrays.copyOf(current, i < original ? original : i);
            this.values = current;
        }
    }

    @Override
    public int size() {
        return this.size;
    }
}
