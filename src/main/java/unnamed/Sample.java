/*
 * Plain holder for two long values, a boolean flag and a zzhs payload. All four fields are
 * assigned once in the constructor and never reassigned.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhs;

public final class Sample {
    public final long firstValue;
    public final long secondValue;
    public final boolean flag;
    public final zzhs payload;

    public Sample(long firstValue, long secondValue, boolean flag, zzhs payload) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
        this.payload = payload;
    }
}
