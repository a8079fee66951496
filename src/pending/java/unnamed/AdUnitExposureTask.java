/*
 * Measurement task that reports the start or end of exposure for one ad unit through the
 * measurement object's client. The mode set at construction decides which call is made: 0 begins
 * exposure and any other value ends it. Each call is stamped with the inherited timestamp.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcp;
import com.google.android.gms.internal.measurement.zzez;

import java.util.Objects;

public final class AdUnitExposureTask extends MeasurementTask {
    public final zzez measurement;
    public final int mode;
    public final String adUnitId;

    public AdUnitExposureTask(zzez zzez, String str, int mode) {
        // The superclass receives the measurement object before the fields are set; requireNonNull
        // then rejects a null one.
        super(zzez, true);
        this.mode = mode;
        switch (mode) {
            case 1:
                this.adUnitId = str;
                Objects.requireNonNull(zzez);
                this.measurement = zzez;
                return;
            default:
                this.adUnitId = str;
                Objects.requireNonNull(zzez);
                this.measurement = zzez;
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                zzcp client = this.measurement.f;
                // Fails fast if the client is null when run executes, before the begin or end call
                // is made.
                Preconditions.checkNotNull(client);
                client.beginAdUnitExposure(this.adUnitId, this.timestamp);
                return;
            default:
                zzcp client2 = this.measurement.f;
                Preconditions.checkNotNull(client2);
                client2.endAdUnitExposure(this.adUnitId, this.timestamp);
                return;
        }
    }
}
