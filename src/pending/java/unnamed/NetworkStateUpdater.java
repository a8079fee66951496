/*
 * Reacts to network-type changes by updating a zzaby session under its lock. It records the new
 * type, fills in a country code once, recomputes j for the type, and reports the time since the
 * last change through c. It then resets the session's counters and its estimator state.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzem;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzgts;

import java.util.Locale;

public final class NetworkStateUpdater implements zzem {
    public final zzaby session;

    public NetworkStateUpdater(zzaby session) {
        this.session = session;
    }

    @Override
    public final void zza(int networkType) {
        zzaby session = this.session;
        synchronized (session) {
            // Work happens only when the type changes or no country code is stored yet, so a
            // repeated type after a full update is ignored.
            if (session.l != networkType || session.m == null) {
                session.l = networkType;
                // For types 1, 0 and 8 only l changes, and m and every counter stay as they were.
                if (networkType == 1 || networkType == 0 || networkType == 8) {
                    return;
                }
                if (session.m == null) {
                    Context context = session.a;
                    String unused = zzfm.a;
                    String str;
                    TelephonyManager telephonyManager;
                    String networkCountryIso;
                    // The telephony network country ISO comes first; without a context, a
                    // TelephonyManager or a non-empty ISO, the default locale's country is used.
                    if (context != null
                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                        str = zzgts.b(networkCountryIso);
                    } else {
                        str = zzgts.b(Locale.getDefault().getCountry());
                    }
                    session.m = str;
                }
                session.j = session.f(networkType);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int elapsedMs = 0;
                // elapsedMs stays 0 unless e is positive.
                if (session.e > 0) {
                    elapsedMs = (int) (elapsedRealtime - session.f);
                }
                session.c(elapsedMs, session.g, session.j);
                session.f = elapsedRealtime;
                session.g = 0L;
                session.i = 0L;
                session.h = 0L;
                zzacm estimator = session.d;
                estimator.a.clear();
                estimator.c = -1;
                estimator.d = 0;
                estimator.e = 0;
            }
        }
    }
}
