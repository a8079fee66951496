/*
 * Level-bound handler that holds a non-null zzxs and returns it from e, while f returns the
 * handler itself.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzxo;
import com.google.android.gms.internal.measurement.zzxp;
import com.google.android.gms.internal.measurement.zzxs;

import java.util.Objects;
import java.util.logging.Level;

public final class LogSink extends zzxo implements zzxp {
    public final zzxs sink;

    public LogSink(zzxs zzxsVar, Level level) {
        // The sink is checked and stored before super(level) runs, so it is already set while the
        // superclass constructor executes.
        Objects.requireNonNull(zzxsVar);
        sink = zzxsVar;
        super(level);
    }

    @Override
    public final zzxs e() {
        return this.sink;
    }

    @Override
    public final LogSink f() {
        return this;
    }
}
