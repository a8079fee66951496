/*
 * Async transform whose behaviour and target type depend on the case index fixed at construction.
 * A target of the wrong type fails with a ClassCastException when apply runs. Cases 0 to 5 each
 * return a ListenableFuture: a completed null future, a task started on an executor, a wrapped
 * future held by the target, or the target's own future. Any other index treats the target as an
 * IOException and throws it, with the input added as suppressed.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmk;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzqt;
import com.google.android.gms.internal.measurement.zzqv;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zztj;
import com.google.android.gms.internal.measurement.zztp;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class MultiCaseFunction implements AsyncTransform {

    public final int caseIndex;

    public final Object target;

    public MultiCaseFunction(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                zzpg state = (zzpg) this.target;
                int statusCode = ((zzmk) obj).a;
                // Both paths return the completed null future. state.b() runs only when the status
                // code is one of the listed values and state.h.b() is false.
                if (!(statusCode == 29501 || statusCode == 29537 || statusCode == 29538 || statusCode == 29539 || statusCode == 29540 || statusCode == 29541 || statusCode == 29542 || statusCode == 29543 || statusCode == 29544) || state.h.b()) {
                    return CompletedFutures.NULL_FUTURE;
                }
                state.b();
                return CompletedFutures.NULL_FUTURE;
            case 1:
                zzqt service = (zzqt) this.target;
                // The same FutureTaskAdapter object is both handed to the executor and returned,
                // so the caller may get it back before the task has run.
                CaseTask task = new CaseTask(service, (zzqv) obj, false, 24);
                TaskExecutor executor = service.a.a();
                FutureTaskAdapter future = new FutureTaskAdapter(task);
                executor.execute(future);
                return future;
            case 2:
                zzrf holder = (zzrf) this.target;
                return FutureHelpers.wrapFuture((ListenableFuture) holder.e.get());
            case 3:
                return ((zztj) this.target).zzc();
            case 4:
                SyncTransform transform = (SyncTransform) this.target;
                // The transform runs synchronously on the calling thread. If it throws, the
                // exception escapes apply directly instead of becoming a failed future.
                return FutureHelpers.immediateFuture(transform.apply(obj));
            case 5:
                return ((zztp) this.target).e.a();
            default:
                IOException error = (IOException) this.target;
                // This changes the stored exception itself, so each call adds one more suppressed
                // exception to the same object.
                error.addSuppressed((IOException) obj);
                // sneakyThrow never returns, and the throw keyword here only satisfies the
                // compiler.
                throw MultiCaseFunction.<RuntimeException>sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast is not checked at runtime and the checked
        // exception passes without being wrapped.
        throw (T) thrown;
    }
}
