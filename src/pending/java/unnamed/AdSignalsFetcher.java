/*
 * Implements zzgni by returning a future assembled from the seven collaborators given to the
 * constructor. zza wraps a GeneratorCallable over signalsGenerator run on executor, links two
 * SignalsStep objects and a SignalsTransform to it, attaches SignalsFallbacks.onError for
 * SignalsException, and hands the outcome to signalsSource with the code 15202 before returning
 * it. buildRequestProto is static and reads no instance state.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfyi;
import com.google.android.gms.internal.ads.zzggr;
import com.google.android.gms.internal.ads.zzgme;
import com.google.android.gms.internal.ads.zzgni;
import com.google.android.gms.internal.ads.zzgnz;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzifg;
import com.google.android.gms.internal.ads.zzinq;

import java.util.concurrent.ExecutorService;

public final class AdSignalsFetcher implements zzgni {
    public final zzfyi timeoutPolicy;
    public final zzgrh signalsSource;
    public final Context context;
    public final zzgme cacheStore;
    public final zzgnz requestFactory;
    public final zzinq signalsGenerator;
    public final ExecutorService executor;

    public AdSignalsFetcher(Context context, zzinq signalsGenerator, zzgnz requestFactory, zzgrh signalsSource, ExecutorService executor,  zzgme cacheStore, zzfyi timeoutPolicy) {
        this.context = context;
        this.signalsGenerator = signalsGenerator;
        this.requestFactory = requestFactory;
        this.signalsSource = signalsSource;
        this.executor = executor;
        this.cacheStore = cacheStore;
        this.timeoutPolicy = timeoutPolicy;
    }

    @Override
    public final zzhcq zza() {
        zzhcq source = zzhcq.s(zzhcy.c(executor, new GeneratorCallable(signalsGenerator, 15)));
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        // These two stages get DirectExecutor.INSTANCE, while the callable and the later
        // SignalsStep get executor.
        zzhcq transformed = zzhcy.h(zzhcy.i(source, new SignalsStep(this, 1), directExecutor), new SignalsTransform(this, 16), directExecutor);

        zzhcq processed = zzhcy.i(transformed, new SignalsStep(this, 0), executor);

        // The outcome is cast to SignalsFuture, so this call must yield that type or a
        // ClassCastException is thrown.
        SignalsFuture result = (SignalsFuture) zzhcy.e(processed, SignalsException.class, SignalsFallbacks.onError, directExecutor);

        signalsSource.e(15202, result);
        return result;
    }

    public static zzggr buildRequestProto(int i) {
        zzifg builder = zzggr.I();
        builder.k();
        ((zzggr) builder.b).N(i);
        return (zzggr) builder.l();
    }
}
