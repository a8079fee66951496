/*
 * Callback object created with the measurement API's IDynamiteUploadBatchesCallback descriptor.
 * Each call to zze runs the stored UploadBatchesTask directly on the calling thread.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcu;

public final class UploadBatchesCallbackStub extends zzcu {

    public final UploadBatchesTask callback;

    public UploadBatchesCallbackStub(MeasurementService service, UploadBatchesTask task) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.callback = task;
    }

    @Override
    public final void zze() {
        this.callback.run();
    }
}
