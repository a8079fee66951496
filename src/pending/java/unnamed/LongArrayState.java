/*
 * Holds three parallel long arrays, which are either fresh copies of the arrays in zzhmi.a or
 * arrays supplied by the caller.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhmc;
import com.google.android.gms.internal.ads.zzhmi;

import java.util.Arrays;

public class LongArrayState {
    public final long[] xs;
    public final long[] ys;
    public final long[] zs;

    public LongArrayState() {
        LongArrayState base = zzhmi.a;
        // copyOf truncates or zero-pads each array to exactly ten entries.
        this.xs = Arrays.copyOf(base.xs, 10);
        this.ys = Arrays.copyOf(base.ys, 10);
        this.zs = Arrays.copyOf(base.zs, 10);
    }

    public void copyInto(long[] xs, long[] ys) {
        // Copies the first ten values of the second argument into the first. An array shorter than
        // ten makes System.arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(ys, 0, xs , 0, 10);
    }

    public final void copyFrom(LongArrayState other, int count) {
        zzhmc.a(this.xs, other.xs, count);
        zzhmc.a(this.ys, other.ys, count);
        zzhmc.a(this.zs, other.zs, count);
    }

    /**
     * Stores the given arrays themselves, so later changes made through either reference are seen
     * by both.
     */
    public LongArrayState(long[] xs, long[] ys, long[] zs) {
        this.xs = xs;
        this.ys = ys;
        this.zs = zs;
    }
}
