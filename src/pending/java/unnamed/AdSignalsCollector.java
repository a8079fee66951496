/*
 * Puts a signals future under the key "ai" into maps handed to its three callbacks, and starts
 * signal collection through a provider at most once. Each callback funnels into putSignals, which
 * reads signalsFuture under the object lock. zza starts collection only on its first call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzgei;
import com.google.android.gms.internal.ads.zzggg;
import com.google.android.gms.internal.ads.zzgqe;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzhdi;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdSignalsCollector implements zzgqe, zzggg {
  public final zzgei signalsConfig;
  public final zzgrh signalsBridge;
  public final Context context;
  public final zzhdi signalsProvider;
  public ListenableFuture signalsFuture;
  public final AtomicBoolean started = new AtomicBoolean(false);

  public AdSignalsCollector(
      Context context,
      zzgei signalsConfig,
      zzgrh signalsBridge,
      zzhdi signalsProvider) {
    // Holds the result of zzhcy.a("E") until it is replaced, so putSignals always has a value to
    // insert.
    this.signalsFuture = zzhcy.a("E");
    this.context = context;
    this.signalsBridge = signalsBridge;
    this.signalsConfig = signalsConfig;
    this.signalsProvider = signalsProvider;
  }

  public final void putSignals(HashMap map) {
    synchronized (this) {
      // The lock makes the read of signalsFuture consistent with any synchronized write to it.
      map.put("ai", this.signalsFuture);
    }
  }

  @Override
  public final void a(HashMap adObject) {
    putSignals(adObject);
  }

  @Override
  public final void b(HashMap adObject) {
    putSignals(adObject);
  }

  @Override
  public final void c(HashMap adObject, Context context, View adKeys) {
    putSignals(adObject);
  }

  @Override
  public final ListenableFuture zza() {
    // getAndSet checks and marks in one atomic step, so every call after the first, including
    // concurrent ones, gets CompletedFutures.NULL instead of a second provider request.
    if (this.started.getAndSet(true)) {
      return CompletedFutures.NULL;
    }
    // The task wraps this collector with selector 17. The provider's future for it goes straight
    // back to the caller.
    IndexedTask getSignals = new IndexedTask(this, 17);
    ListenableFuture future = this.signalsProvider.E0_2(getSignals);
    return future;
  }
}
