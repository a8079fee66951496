/*
 * Adapts a zzlk instance to the ad8 type. Every overridden method passes its arguments unchanged
 * to the wrapped delegate and returns the delegate's result directly. No state is kept besides the
 * delegate, so threading and argument handling are whatever the delegate does.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class AppMeasurementBridge2 extends ad8 {
    public final zzlk delegate;

    /**
     * The delegate is stored as given, without a null check. A null delegate fails with a
     * NullPointerException on the first forwarded call.
     */
    public AppMeasurementBridge2(zzlk delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override
    public final long zzl() {
        return this.delegate.zzl();
    }

    @Override
    public final int h(String str) {
        return this.delegate.h(str);
    }

    /**
     * The List and Map results are returned as the delegate built them, with no copy or wrapper
     * added here.
     */
    @Override
    public final List e(String str, String str2) {
        return this.delegate.e(str, str2);
    }

    @Override
    public final Map f(String str, String str2, boolean z) {
        return this.delegate.f(str, str2, z);
    }

    @Override
    public final void a(String str, String str2, Bundle bundle) {
        this.delegate.a(str, str2, bundle);
    }

    @Override
    public final void d(String str, String str2, Bundle bundle) {
        this.delegate.d(str, str2, bundle);
    }

    @Override
    public final void b(Bundle bundle) {
        this.delegate.b(bundle);
    }

    @Override
    public final void c(String str) {
        this.delegate.c(str);
    }

    @Override
    public final void Z(String str) {
        this.delegate.Z(str);
    }
}
