/*
 * Provider with no behaviour of its own apart from a fixed toString label; one shared instance is
 * created in the static initializer.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaat;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends zzaat {
    public static final NoOpProvider INSTANCE;

    static {
        NoOpProvider noOpProvider = new NoOpProvider();
        new AtomicBoolean();
        INSTANCE = noOpProvider;
    }

    public final String toString() {
        return "No-op Provider";
    }
}
