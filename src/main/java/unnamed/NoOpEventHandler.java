/*
 * Handler that ignores every request: a does nothing and never calls back, b returns 0, and c
 * returns an empty set.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaaa;
import com.google.android.gms.internal.measurement.zzzc;
import com.google.android.gms.internal.measurement.zzzq;

import java.util.Collections;
import java.util.Set;

public final class NoOpEventHandler extends zzaaa {
    @Override
    public final void a(zzzq request, zzzc callback) {
    }

    @Override
    public final int b() {
        return 0;
    }

    @Override
    public final Set c() {
        return Collections.EMPTY_SET;
    }
}
