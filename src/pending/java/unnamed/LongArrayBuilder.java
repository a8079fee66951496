/*
 * Accumulates longs in a growable array tracked by size. ensureCapacity grows to the larger of
 * double the length and the request, and build copies the first size values into LongArrayData.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends Preconditions2 {

    public long[] values;
    public int size;

    @Override
    public final Object build() {
        long[] ls = Arrays.copyOf(values, size);
        return new LongArrayData(ls);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        long[] values = this.values;
        if (values.length < capacity) {
            int i = values.length * 2;
            this.values = Arrays.copyOf(values, capacity < i ? i : capacity);
        }
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
