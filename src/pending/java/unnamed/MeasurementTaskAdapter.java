/*
 * A service component bound to a zzpg host, whose initialization step does nothing.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzpg;

public final class MeasurementTaskAdapter extends ServiceComponent {
    public MeasurementTaskAdapter(zzpg host) {
        super(host);
    }

    @Override
    public final void onInitialize() {
    }
}
