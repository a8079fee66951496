/*
 * A Supplier whose get picks its product by kind. Kind 0 wraps the source list in a zzru. Any
 * other kind treats source as a zzrf and builds a future from its client's zzd result. That future
 * gets a fallback for zzmk failures and is transformed by MeasurementFunction on the executor. A
 * FutureListener is attached to the result before it is returned.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmj;
import com.google.android.gms.internal.measurement.zzmk;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzru;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public final class TaskSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public TaskSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // A source that is not an ArrayList fails here with ClassCastException.
                return new zzru((ArrayList) source);
            default:
                zzrf owner = (zzrf) source;
                TaskExecutor executor = (TaskExecutor) owner.c.get();
                // getClass works as a null check: a null executor throws NullPointerException here
                // rather than later.
                executor.getClass();
                zzmj client = (zzmj) owner.b.get();
                client.getClass();
                ListenableFuture future = client.zzd();
                MeasurementFallback fallback = MeasurementFallback.INSTANCE;
                FallbackFuture fallbackFuture = new FallbackFuture(future, zzmk.class, fallback);
                // The fallback future is registered as a listener of the original future, run
                // through ComposeNodes.propagatingExecutor with the executor.
                future.d(fallbackFuture, ComposeNodes.propagatingExecutor(executor, fallbackFuture));
                ListenableFuture transformed = Futures.transform(fallbackFuture, new MeasurementFunction(owner, 2), executor);
                transformed.d(new FutureListener(transformed, 13), executor);
                return transformed;
        }
    }
}
