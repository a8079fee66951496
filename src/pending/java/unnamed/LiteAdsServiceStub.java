/*
 * Implements the ads service class from the Google Mobile Ads SDK with fixed answers: both request
 * methods end in B1, which passes a message about missing or outdated Google Play services to
 * zzo.c and posts a DispatchRunnable carrying this stub and code 3 through zzf.b, while zzf and
 * zzh return null and zzg returns false.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzbm;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class LiteAdsServiceStub extends zzbm {
    public final zzff delegate;

    public LiteAdsServiceStub(zzff delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void B1(zzm request, int statusCode) {
        zzo.c("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        zzf.b.post(new DispatchRunnable(this, 3));
    }

    @Override
    public final void N1(zzm request) {
        // N1 takes the same path as B1, passing 1 as the status.
        this.B1(request, 1);
    }

    @Override
    public final String zzf() {
        return null;
    }

    @Override
    public final boolean zzg() {
        return false;
    }

    @Override
    public final String zzh() {
        return null;
    }
}
