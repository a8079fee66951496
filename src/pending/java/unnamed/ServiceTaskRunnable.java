/*
 * Runnable that carries a start and end time. When run, it reads the zzoc held as payload by its
 * host and queues a ServiceCallbackRunnable bound to this task through the worker taken from that
 * service. zzic.g is called on the worker before a0.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzoc;

import java.util.Objects;

public final class ServiceTaskRunnable implements Runnable {
    public final ResultCallbackAdapter host;
    public final long startMillis;
    public final long endMillis;

    public ServiceTaskRunnable(ResultCallbackAdapter resultCallbackAdapter, long startMillis, long endMillis) {
        Objects.requireNonNull(resultCallbackAdapter);
        this.host = resultCallbackAdapter;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final void run() {
        ResultCallbackAdapter resultCallbackAdapter = this.host;
        zzoc service = (zzoc) resultCallbackAdapter.payload;
        zzhz worker = ((zzic) service.b).g;
        zzic.g(worker);
        worker.a0(new ServiceCallbackRunnable(this, 8));
    }
}
