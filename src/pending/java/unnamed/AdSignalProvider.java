/*
 * Supplies an ad signal as a ListenableFuture. The device JSON is built once, when the object is
 * constructed. Each zza call reads a flag and returns either a ready EmptyAdSignal or a future for
 * a SignalTask built on this provider.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONObject;

public final class AdSignalProvider implements zzfdi {
    public final JSONObject deviceInfo;

    public AdSignalProvider(Context context) {
        // Computed once here, so every later request reuses the same JSONObject.
        this.deviceInfo = zzcbr.b(context, VersionInfoParcel.S0());
    }

    @Override
    public final ListenableFuture zza() {
        // A true flag value skips the SignalTask entirely and returns EmptyAdSignal.INSTANCE.
        zzbiz flag = zzbjg.vd;
        if (((Boolean) zzba.e.c.a(flag)).booleanValue()) {
            return zzhcy.a(EmptyAdSignal.INSTANCE);
        }
        return zzhcy.a(new SignalTask(this, 3));
    }

    @Override
    public final int zzb() {
        return 46;
    }
}
