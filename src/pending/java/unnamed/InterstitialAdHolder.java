/*
 * Holds one pending interstitial load, its callbacks and ad unit, and delivers at most one
 * outcome: D3 passes the error to callbacks.source, c passes the stored zzeui to the zzftr's a
 * field. Both act only when interstitialAd and callbacks are set and then clear all three fields,
 * so whichever runs first wins and later calls do nothing until the fields are set again.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzbj;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzeui;
import com.google.android.gms.internal.ads.zzftr;

public final class InterstitialAdHolder extends zzbj {
    public zzeui interstitialAd;
    public FutureAdapter callbacks;
    public String adUnitId;

    @Override
    public final void D3(zze error) {
        FutureAdapter interstitialAdLoadCallback = callbacks;
        if (this.interstitialAd != null && interstitialAdLoadCallback != null) {
            String errorString = error.T0().toString();
            String adUnitId = this.adUnitId;
            // Capacity 57 is the length of the two fixed text parts; String.valueOf makes a null
            // ad unit read as "null".
            zzo.f(new StringBuilder(errorString.length() + 57 + String.valueOf(adUnitId).length()).append("Failed to load interstitial ad with error: ").append(errorString).append(" for ad unit: ").append(adUnitId).toString());
            interstitialAdLoadCallback.source.c(error);
            this.interstitialAd = null;
            this.callbacks = null;
            this.adUnitId = null;
        }
    }

    @Override
    public final void c() {
        // The cast runs before the null checks, so callbacks must be a zzftr or null when c is
        // called.
        zzftr interstitialAdLoadCallback = (zzftr) callbacks;
        zzeui interstitialAd = this.interstitialAd;
        if (interstitialAd != null && interstitialAdLoadCallback != null) {
            interstitialAdLoadCallback.a.c(interstitialAd);
            this.interstitialAd = null;
            this.callbacks = null;
            this.adUnitId = null;
        }
    }
}
