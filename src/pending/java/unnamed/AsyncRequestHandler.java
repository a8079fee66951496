/*
 * Builds an asynchronous reply for a zzwy request by chaining futures. It starts from the future
 * produced by the config, runs a RequestTask through an async transform wrapped with a span, and
 * then maps the outcome with ResultMapper. Both stages use SameThreadExecutor.INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzth;
import com.google.android.gms.internal.measurement.zztp;
import com.google.android.gms.internal.measurement.zzvy;
import com.google.android.gms.internal.measurement.zzws;
import com.google.android.gms.internal.measurement.zzwy;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class AsyncRequestHandler implements zzth {
  public final zztp config;

  public AsyncRequestHandler(zztp config) {
    // A null config fails here, at construction, rather than on the first request.
    Objects.requireNonNull(config);
    this.config = config;
  }

  @Override
  public final ChainedFuture a(zzwy request) {
    ListenableFuture future = FutureUtils.from(this.config.e.a());
    RequestTask task = new RequestTask(2, this, request);
    int flags = zzxa.a;
    zzws span = zzvy.a();
    return FutureUtils.transform(
        FutureUtils.transformAsync(
            future,
            new zzwy(
                span,
                task),
            SameThreadExecutor.INSTANCE),
        new ResultMapper(),
        SameThreadExecutor.INSTANCE);
  }
}
